/*
 * Answers each of the app's server calls from tables held in memory and filled at construction;
 * the payment calls only build request data with fixed ids and a locally made MD5 sign, unlike the
 * real payment services.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in server's in-memory state, seeded from /seed.json on the class path, and the logic of
 * each Api path. Every answer is computed from this state and the request.
 */
class State {

    /** One row of a table; the keys of rows that the app reads are the JSON keys of its beans. */
    static class Row extends LinkedHashMap<String, Object> {
        String s(String key) {
            Object v = get(key);
            return v == null ? "" : v.toString();
        }

        Row with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** A failed call: code other than 200 and the message the app shows. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parameters of one request: query, form fields and multipart text parts, plus uploaded files. */
    static class Req {
        final Map<String, String> query;
        final Map<String, String> form = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        final String host;

        Req(Map<String, String> query, String host) {
            this.query = query;
            this.host = host;
        }

        String p(String key) {
            String v = form.containsKey(key) ? form.get(key) : query.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return form.containsKey(key) || query.containsKey(key);
        }

        String base() {
            return "http://" + host + "/PioneerTimes/";
        }
    }

    /** An uploaded file; its part name does not matter. */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static final String[] CONSULT_STATES = {"待支付", "待接诊", "接诊中", "已回复", "已完成", "已取消", "已退款", "已过期"};
    static final String[] DEGREES = {"好评", "中评", "差评"};

    final Map<String, List<Row>> tables;
    /** Verification codes by "phone/type". */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name, served under upload/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    State() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            tables = new Gson().fromJson(reader, new TypeToken<Map<String, List<Row>>>() {
            }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- table helpers ----

    List<Row> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<Row> where(String table, Predicate<Row> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    List<Row> of(String table, Row user) {
        return where(table, r -> mine(r, user));
    }

    static boolean mine(Row r, Row user) {
        return r.s("user_id").equals(user.s("id"));
    }

    static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    Row find(String table, String key, String value) {
        for (Row r : t(table)) {
            if (r.s(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    Row need(String table, String key, String value, String msg) {
        Row r = find(table, key, value);
        if (r == null || value.isEmpty()) {
            throw fail(msg);
        }
        return r;
    }

    Row add(String table, String idKey, Row r) {
        int max = 0;
        for (Row o : t(table)) {
            try {
                max = Math.max(max, Integer.parseInt(o.s(idKey)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering
            }
        }
        r.put(idKey, String.valueOf(max + 1));
        t(table).add(r);
        return r;
    }

    static Row row(Object... kv) {
        Row r = new Row();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    static Row pick(Row r, String... keys) {
        Row out = new Row();
        for (String k : keys) {
            out.put(k, r.s(k));
        }
        return out;
    }

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    static <T> List<T> newest(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** start is a 1-based page number; the size is limit when sent, else 10; [] past the end. */
    static <T> List<T> page(List<T> list, Req q) {
        int start = Math.max(1, num(q.p("start"), 1));
        int size = Math.max(1, num(q.p("limit"), 10));
        int from = (start - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    String setting(String key) {
        return t("settings").get(0).s(key);
    }

    /** The user named by the query parameter patient_id. */
    Row me(Req q) {
        String id = q.query.getOrDefault("patient_id", "");
        if (id.isEmpty()) {
            throw new Fail(401, "请先登录");
        }
        Row u = find("users", "id", id);
        if (u == null) {
            throw new Fail(401, "用户不存在，请重新登录");
        }
        return u;
    }

    Row owned(String table, String key, String value, Row user, String msg) {
        Row r = find(table, key, value);
        if (r == null || value.isEmpty() || !mine(r, user)) {
            throw fail(msg);
        }
        return r;
    }

    /** Category id for an id or a category text. */
    String cat(String v) {
        for (Row c : t("categories")) {
            if (c.s("id").equals(v) || c.s("text").equals(v)) {
                return c.s("id");
            }
        }
        return v;
    }

    boolean inCat(Row r, Req q) {
        return q.p("classify").isEmpty() || cat(r.s("classify")).equals(cat(q.p("classify")));
    }

    String save(Upload u) {
        String name = u.filename == null ? "" : u.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "") : ".jpg";
        String key = "u" + (uploads.size() + 1) + ext;
        uploads.put(key, u.bytes);
        return "upload/" + key;
    }

    List<String> saveAll(Req q) {
        return map(q.files, this::save);
    }

    // ---- account ----

    Row loginBean(Row u) {
        return pick(u, "id", "phone", "picture", "nickname");
    }

    Row personInfo(Row u) {
        return pick(u, "id", "picture", "phone", "nickname", "sex", "desc", "points");
    }

    Object login(Req q) {
        Row u = find("users", "phone", q.p("phone"));
        if (u == null || q.p("phone").isEmpty()) {
            throw fail("该手机号未注册");
        }
        if (!u.s("password").equals(q.p("password"))) {
            throw fail("密码错误");
        }
        return loginBean(u);
    }

    /** The SMS sender is a plain stand-in: the code is made here and returned in data, no SMS is sent. */
    Object verificationCode(Req q) {
        String phone = q.p("phone");
        String type = q.p("type");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        boolean known = find("users", "phone", phone) != null;
        if ("1".equals(type) && known) {
            throw fail("该手机号已注册");
        } else if ("3".equals(type) && !known) {
            throw fail("该手机号未注册");
        } else if (!Arrays.asList("1", "2", "3").contains(type)) {
            throw fail("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        return code;
    }

    private void useCode(Req q, String type) {
        String key = q.p("phone") + "/" + type;
        if (q.p("verificationCode").isEmpty() || !q.p("verificationCode").equals(codes.get(key))) {
            throw fail("验证码错误");
        }
        if (q.p("password").isEmpty()) {
            throw fail("密码不能为空");
        }
        codes.remove(key);
    }

    Object register(Req q) {
        if (find("users", "phone", q.p("phone")) != null) {
            throw fail("该手机号已注册");
        }
        useCode(q, "1");
        String phone = q.p("phone");
        Row u = add("users", "id", row("phone", phone, "password", q.p("password"), "nickname", "用户" + phone.substring(phone.length() - 4),
                "sex", "", "desc", "", "picture", "img/avatar0.png", "points", "0"));
        for (Row c : where("coupons", c -> c.s("user_id").equals("new"))) {
            Row copy = new Row();
            copy.putAll(c);
            add("coupons", "id", copy.with("user_id", u.s("id")));
        }
        return u.s("id");
    }

    Object forgetPassword(Req q) {
        Row u = need("users", "phone", q.p("phone"), "该手机号未注册");
        useCode(q, "3");
        u.put("password", q.p("password"));
        return "";
    }

    Object changeHeadPicture(Req q) {
        Row u = me(q);
        if (q.files.isEmpty()) {
            throw fail("请选择图片");
        }
        u.put("picture", save(q.files.get(0)));
        return u.s("picture");
    }

    Object feedback(Req q) {
        Row u = me(q);
        if (q.p("advice").isEmpty()) {
            throw fail("反馈内容不能为空");
        }
        add("feedback", "id", row("user_id", u.s("id"), "advice", q.p("advice"), "create_time", now()));
        return "";
    }

    /** Partial update of the user's own data: nickname, sex, desc, password with the old one, and phone with its code. */
    Object supplementInfo(Req q) {
        Row u = me(q);
        if (q.has("phone")) {
            Row other = find("users", "phone", q.p("phone"));
            if (!q.p("phone").matches("1\\d{10}")) {
                throw fail("手机号格式不正确");
            } else if (other != null && other != u) {
                throw fail("该手机号已注册");
            } else if (!q.p("verificationCode").equals(codes.get(q.p("phone") + "/2"))) {
                throw fail("验证码错误");
            }
        }
        if (q.has("password") && q.p("password").isEmpty()) {
            throw fail("密码不能为空");
        } else if (q.has("password") && !q.p("oldPassword").equals(u.s("password"))) {
            throw fail("原始密码错误");
        }
        if (q.has("nickname") && q.p("nickname").isEmpty()) {
            throw fail("昵称不能为空");
        }
        for (String k : new String[]{"nickname", "sex", "desc", "phone", "password"}) {
            if (q.has(k)) {
                u.put(k, q.p(k));
            }
        }
        return personInfo(u);
    }

    // ---- home, articles, news ----

    List<Row> classify(String table) {
        return map(t(table), c -> pick(c, "id", "text").with("name", c.s("text")));
    }

    List<Row> banners(Req q, String kind) {
        return map(where("banners", b -> b.s("kind").equals(kind) && inCat(b, q)), b -> "home".equals(kind)
                ? row("img_url", b.s("img"), "url", q.base() + "patientApp/findArticleDetail?article_id=" + b.s("article_id"))
                : row("img", b.s("img")));
    }

    int discussCount(String key, String id) {
        return where("comments", c -> c.s(key).equals(id)).size();
    }

    @SuppressWarnings("unchecked")
    static List<String> list(Row r, String key) {
        Object v = r.get(key);
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    List<Row> articles(Req q) {
        return newest(where("articles", a -> inCat(a, q)));
    }

    Row articleBean(Row a) {
        List<String> pictures = list(a, "pictures");
        return row("pictures", pictures.subList(0, Math.min(3, pictures.size())),
                "article", pick(a, "id", "title", "create_time", "watch_count").with("discussCount", String.valueOf(discussCount("article_id", a.s("id")))));
    }

    List<Row> news(Req q) {
        return map(page(newest(where("articles", a -> "1".equals(a.s("news")) && inCat(a, q))), q),
                a -> pick(a, "id", "title", "create_time", "watch_count").with("img", list(a, "pictures").get(0))
                        .with("sort", String.valueOf(discussCount("article_id", a.s("id")))));
    }

    List<Row> answers(Req q) {
        List<Row> rows = newest(where("consults", c -> "0".equals(c.s("is_open")) && !c.s("answer").isEmpty() && inCat(c, q)));
        if ("0".equals(q.p("flag"))) {
            rows = rows.subList(0, Math.min(3, rows.size()));
        }
        return map(rows, c -> {
            Row d = doctor(c.s("doctor_id"));
            return row("doctor_picture", d.s("doctor_picture"), "doctor_name", d.s("doctorName"), "name", d.s("levelName"),
                    "content", c.s("content"), "re_content", c.s("answer"));
        });
    }

    /** Top-level comments of an article or a circle post, newest first, with their replies. */
    List<Row> comments(String key, String id) {
        return map(newest(where("comments", c -> c.s(key).equals(id) && c.s("re_id").isEmpty())), c -> {
            Row u = find("users", "id", c.s("user_id"));
            List<Row> replies = map(where("comments", r -> r.s("re_id").equals(c.s("id"))), r -> row("nickname",
                    find("users", "id", r.s("user_id")).s("nickname"), "content", r.s("content"), "create_time", r.s("create_time")));
            return row("pinglunId", c.s("id"), "picture", u.s("picture"), "nickname", u.s("nickname"), "create_time", c.s("create_time"),
                    "content", c.s("content"), "hudongpinglun", replies);
        });
    }

    Object comment(Req q, String key, String table, String idKey, String missing) {
        Row u = me(q);
        need(table, idKey, q.p(key), missing);
        if (q.p("content").isEmpty()) {
            throw fail("评论不能为空");
        }
        String re = "";
        if (!q.p("re_discuss_id").isEmpty()) {
            Row target = find("comments", "id", q.p("re_discuss_id"));
            if (target == null || !target.s(key).equals(q.p(key))) {
                throw fail("回复的评论不存在");
            }
            re = target.s("re_id").isEmpty() ? target.s("id") : target.s("re_id");
        }
        return add("comments", "id", row(key, q.p(key), "user_id", u.s("id"), "content", q.p("content"), "create_time", now(), "re_id", re)).s("id");
    }

    List<Row> products(List<String> ids) {
        return ids.stream().map(id -> find("products", "id", id)).filter(p -> p != null).map(this::productBean).collect(Collectors.toList());
    }

    Row productBean(Row p) {
        return pick(p, "id", "name", "picture", "producer_information", "specification", "price", "is_prescription");
    }

    // ---- doctors, consultations ----

    Row doctor(String id) {
        Row d = find("doctors", "id", id);
        if (d == null) {
            return row("doctorName", "", "doctor_picture", "", "levelName", "");
        }
        Row out = pick(d, "id", "doctorName", "doctor_picture", "hospital", "department", "good_at", "price", "star_level",
                "prescriptionCount", "waitTime", "prescription", "classify");
        Row level = find("levels", "id", d.s("level"));
        out.put("levelName", level == null ? "" : level.s("text"));
        out.put("totalCount", String.valueOf(where("consults", c -> c.s("doctor_id").equals(id) && !c.s("answer").isEmpty()).size()));
        return out;
    }

    List<Row> doctors(Predicate<Row> test) {
        return map(where("doctors", test), d -> doctor(d.s("id")));
    }

    Object selectByName(Req q) {
        String name = q.p("name");
        if (name.isEmpty()) {
            throw fail("搜索内容不能为空");
        }
        if ("1".equals(q.p("flag"))) {
            return doctors(d -> (d.s("doctorName") + d.s("hospital") + d.s("department") + d.s("good_at")).contains(name));
        }
        return map(where("products", p -> (p.s("name") + p.s("producer_information")).contains(name)), this::productBean);
    }

    Object openQuestionCount(Req q) {
        return row("count", String.valueOf(where("consults", c -> "0".equals(c.s("is_open"))).size()), "tip", setting("tip"), "price", setting("consult_price"));
    }

    /** kind "1": a question by doctor level (addConsult); kind "2": to one doctor (askForDoctor). */
    Object consult(Req q, String kind) {
        Row u = me(q);
        String sick = q.p("1".equals(kind) ? "sick_persion_id" : "sick_person_id");
        owned("patients", "id", sick, u, "请选择患者");
        if (q.p("content").isEmpty() && q.files.isEmpty()) {
            throw fail("问题描述不能为空");
        }
        String price;
        String doctorId = "";
        if ("1".equals(kind)) {
            need("levels", "text", q.p("doctor_level"), "请选择医生级别");
            price = setting("consult_price");
        } else {
            doctorId = need("doctors", "id", q.p("doctor_id"), "医生不存在").s("id");
            price = doctor(doctorId).s("price");
        }
        return add("consults", "my_id", row("user_id", u.s("id"), "kind", kind, "sick_id", sick, "classify", cat(q.p("classify")),
                "doctor_level", q.p("doctor_level"), "doctor_id", doctorId, "content", q.p("content"), "pictures", saveAll(q),
                "is_prescription", q.p("is_prescription"), "is_open", q.p("is_open"), "price", price, "state", "0",
                "quiz_time", now(), "answer", "")).s("my_id");
    }

    Object myAsk(Req q, String kind) {
        Row u = me(q);
        return map(newest(where("consults", c -> mine(c, u) && c.s("kind").equals(kind))), c -> {
            Row d = doctor(c.s("doctor_id"));
            boolean assigned = !d.s("doctorName").isEmpty();
            return row("my_id", c.s("my_id"), "quiz_time", c.s("quiz_time"), "state", num(c.s("state"), 0), "content", c.s("content"),
                    "doctor_name", assigned ? d.s("doctorName") : c.s("doctor_level"), "doctor_picture", assigned ? d.s("doctor_picture") : "img/doctor0.png");
        });
    }

    boolean follows(Row u, String doctorId) {
        return !where("follows", f -> mine(f, u) && f.s("doctor_id").equals(doctorId)).isEmpty();
    }

    Object attentions(Req q) {
        Row u = me(q);
        return map(of("follows", u), f -> doctor(f.s("doctor_id")));
    }

    Object cancelDoctor(Req q) {
        Row u = me(q);
        if (!t("follows").removeIf(f -> mine(f, u) && f.s("doctor_id").equals(q.p("doctor_id")))) {
            throw fail("未关注该医生");
        }
        return "";
    }

    // ---- circle ----

    List<Row> circles(Req q) {
        Row viewer = find("users", "id", q.query.getOrDefault("patient_id", ""));
        List<Row> rows;
        if (q.has("classify")) {
            rows = where("circles", c -> inCat(c, q));
        } else {
            Row u = me(q);
            rows = of("circles", u);
        }
        return map(page(newest(rows), q), c -> {
            Row author = find("users", "id", c.s("user_id"));
            String id = c.s("circle_id");
            List<Row> praises = where("praises", p -> p.s("circle_id").equals(id));
            return row("circle_id", id, "picture", author.s("picture"), "nikename", author.s("nickname"), "content", c.s("content"),
                    "create_time", c.s("create_time"), "discussCount", String.valueOf(discussCount("circle_id", id)),
                    "praiseCount", String.valueOf(praises.size()),
                    "is_praise", viewer != null && praises.stream().anyMatch(p -> p.s("user_id").equals(viewer.s("id"))),
                    "pictureList", map(list(c, "pictures"), p -> row("picture", p)));
        });
    }

    Object praise(Req q) {
        Row u = me(q);
        String id = need("circles", "circle_id", q.p("circle_id"), "动态不存在").s("circle_id");
        if (where("praises", p -> p.s("circle_id").equals(id) && mine(p, u)).isEmpty()) {
            t("praises").add(row("user_id", u.s("id"), "circle_id", id));
        }
        return String.valueOf(where("praises", p -> p.s("circle_id").equals(id)).size());
    }

    Object issue(Req q) {
        Row u = me(q);
        if (q.p("classify").isEmpty()) {
            throw fail("圈子分类不能为空");
        }
        if (q.p("content").isEmpty() && q.files.isEmpty()) {
            throw fail("动态内容不能为空");
        }
        return add("circles", "circle_id", row("user_id", u.s("id"), "classify", cat(q.p("classify")), "content", q.p("content"),
                "pictures", saveAll(q), "create_time", now())).s("circle_id");
    }

    // ---- shop, cart, coupons, orders ----

    Object storeIndex(Req q) {
        return map(page(where("products", p -> inCat(p, q)), q), this::productBean);
    }

    Object storeDiscuss(Req q) {
        String id = q.p("stroe_id");
        return map(page(newest(where("reviews", r -> r.s("store_id").equals(id) && r.s("degree").equals(q.p("type")))), q), r -> {
            Row u = find("users", "id", r.s("user_id"));
            return row("picture", u.s("picture"), "nickname", u.s("nickname"), "content", r.s("content"), "create_time", r.s("create_time"));
        });
    }

    List<Row> cart(Row u) {
        return of("cart", u);
    }

    Object addShopCar(Req q) {
        Row u = me(q);
        Row p = need("products", "id", q.p("store_id"), "商品不存在");
        int count = num(q.p("count"), 0);
        if (count <= 0) {
            throw fail("商品数量不能为空");
        }
        for (Row c : cart(u)) {
            if (c.s("store_id").equals(p.s("id"))) {
                c.put("count", String.valueOf(num(c.s("count"), 0) + count));
                return c.s("shopCarId");
            }
        }
        return add("cart", "shopCarId", row("user_id", u.s("id"), "store_id", p.s("id"), "count", String.valueOf(count), "price", p.s("price"))).s("shopCarId");
    }

    Object cartList(Req q) {
        return map(newest(cart(me(q))), c -> productBean(find("products", "id", c.s("store_id")))
                .with("shopCarId", c.s("shopCarId")).with("count", c.s("count")).with("price", c.s("price")));
    }

    Object cartCount(Req q) {
        return String.valueOf(cart(me(q)).stream().mapToInt(c -> num(c.s("count"), 0)).sum());
    }

    List<Row> cartRows(Row u, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<Row> rows = where("cart", c -> mine(c, u) && wanted.contains(c.s("shopCarId")));
        if (rows.isEmpty()) {
            throw fail("请选择商品");
        }
        return rows;
    }

    Object deleteShopCar(Req q) {
        t("cart").removeAll(cartRows(me(q), q.p("shopCars")));
        return "";
    }

    Row defaultAddress(Row u) {
        List<Row> all = of("addresses", u);
        for (Row a : all) {
            if ("1".equals(a.s("is_default"))) {
                return a;
            }
        }
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    Object jieSuan(Req q) {
        Row a = defaultAddress(me(q));
        if (a == null) {
            throw fail("请先添加收货地址");
        }
        return row("shippingAddress", pick(a, "id", "name", "phone", "pc_address", "detail_address"), "youfei", setting("youfei"),
                "youmiane", setting("youmiane"));
    }

    List<Row> coupons(Row u) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return where("coupons", c -> mine(c, u) && c.s("used").isEmpty() && c.s("expiration_time").compareTo(today) >= 0);
    }

    Object findCoupon(Req q) {
        return map(coupons(me(q)), c -> pick(c, "id", "price", "scope", "desc", "expiration_time"));
    }

    /** The new-user coupon, once: later calls answer {} so the app's dialog shows only the first time. */
    Object findAllCoupon(Req q) {
        for (Row c : coupons(me(q))) {
            if ("1".equals(c.s("newuser")) && c.s("shown").isEmpty()) {
                c.put("shown", "1");
                return pick(c, "id", "price", "scope", "desc", "expiration_time");
            }
        }
        return new Row();
    }

    /** Makes a shop order of lines {store_id, count, price}; shipping as the app adds it: when the goods cost less than youmiane. */
    String order(Req q, Row u, List<Row> lines) {
        Row address = owned("addresses", "id", q.p("address_id"), u, "未选择收货地址");
        BigDecimal goods = BigDecimal.ZERO;
        for (Row l : lines) {
            goods = goods.add(money(l.s("price")).multiply(new BigDecimal(l.s("count"))));
        }
        BigDecimal fee = money(setting("youfei"));
        fee = goods.compareTo(money(setting("youmiane"))) < 0 ? fee : BigDecimal.ZERO.setScale(2);
        BigDecimal total = goods.add(fee);
        Row coupon = null;
        if (!q.p("coupon_id").isEmpty()) {
            coupon = coupons(u).stream().filter(c -> c.s("id").equals(q.p("coupon_id"))).findFirst().orElseThrow(() -> fail("优惠券不可用"));
            if (goods.compareTo(money(coupon.s("scope"))) < 0) {
                throw fail("订单金额未满" + coupon.s("scope") + "元，不能使用该优惠券");
            }
            total = total.subtract(money(coupon.s("price"))).max(BigDecimal.ZERO.setScale(2));
        }
        Row o = add("orders", "orderId", row("user_id", u.s("id"), "state", "待支付", "address", address(address), "coupon_id", q.p("coupon_id"),
                "youfei", fee.toPlainString(), "total", total.toPlainString(), "hidden", "", "create_time", now()));
        if (coupon != null) {
            coupon.put("used", o.s("orderId"));
        }
        for (Row l : lines) {
            t("orderLines").add(row("order_id", o.s("orderId"), "store_id", l.s("store_id"), "count", l.s("count"), "price", l.s("price"), "reviewed", ""));
        }
        return o.s("orderId");
    }

    Object shopCarOrder(Req q) {
        Row u = me(q);
        List<Row> rows = cartRows(u, q.p("shop_carsId"));
        String id = order(q, u, rows);
        t("cart").removeAll(rows);
        return id;
    }

    Object immediatelyBuy(Req q) {
        Row u = me(q);
        Row p = need("products", "id", q.p("store_id"), "商品不存在");
        int count = num(q.p("count"), 0);
        if (count <= 0) {
            throw fail("商品数量不能为空");
        }
        return order(q, u, Collections.singletonList(row("store_id", p.s("id"), "count", String.valueOf(count), "price", p.s("price"))));
    }

    List<Row> lines(Row o) {
        return where("orderLines", l -> l.s("order_id").equals(o.s("orderId")));
    }

    Row orderBean(Row o) {
        List<Row> goods = map(lines(o), l -> productBean(find("products", "id", l.s("store_id"))).with("price", l.s("price")).with("count", l.s("count"))
                .with("totalPrice", money(l.s("price")).multiply(new BigDecimal(l.s("count"))).toPlainString()));
        return row("orderId", o.s("orderId"), "state", o.s("state"), "totalPrice", o.s("total"), "goods", goods);
    }

    Object orders(Req q) {
        Row u = me(q);
        return map(newest(where("orders", o -> mine(o, u) && o.s("hidden").isEmpty()
                && (q.p("state").isEmpty() || q.p("state").equals(o.s("state"))))), this::orderBean);
    }

    Row order(Req q, String key, String... states) {
        Row o = owned("orders", "orderId", q.p(key), me(q), "订单不存在");
        if (!o.s("hidden").isEmpty()) {
            throw fail("订单不存在");
        }
        if (!Arrays.asList(states).contains(o.s("state"))) {
            throw fail("订单状态为" + o.s("state") + "，不能进行此操作");
        }
        return o;
    }

    Object cancelOrder(Req q) {
        Row o = order(q, "order_id", "待支付");
        o.put("state", "已取消");
        o.put("hidden", "1");
        for (Row c : where("coupons", c -> c.s("used").equals(o.s("orderId")))) {
            c.put("used", "");
        }
        return "";
    }

    Object deleteOrder(Req q) {
        order(q, "order_id", "待评价", "已评价").put("hidden", "1");
        return "";
    }

    Object confirmDelivery(Req q) {
        order(q, "store_order_id", "已发货").put("state", "待评价");
        return "";
    }

    Object appraise(Req q) {
        Row u = me(q);
        Row o = order(q, "order_id", "待评价");
        Row line = lines(o).stream().filter(l -> l.s("store_id").equals(q.p("store_id")) && l.s("reviewed").isEmpty()).findFirst()
                .orElseThrow(() -> fail("该商品已评价"));
        String degree = q.has("degree") ? q.p("degree") : "0";
        if (!Arrays.asList("0", "1", "2").contains(degree)) {
            throw fail("请选择评价等级");
        }
        add("reviews", "id", row("store_id", line.s("store_id"), "user_id", u.s("id"), "order_id", o.s("orderId"), "degree", degree,
                "content", q.p("content").isEmpty() ? "用户未填写评价内容" : q.p("content"), "pictures", saveAll(q), "create_time", now()));
        line.put("reviewed", "1");
        if (lines(o).stream().noneMatch(l -> l.s("reviewed").isEmpty())) {
            o.put("state", "已评价");
        }
        return "";
    }

    // ---- payment: a plain stand-in; it makes the order string or the WeChat request and never marks anything paid ----

    Row payable(Req q, String kind) {
        Row u = me(q);
        if ("shop".equals(kind)) {
            Row o = order(q, "order_id", "待支付");
            return row("id", o.s("orderId"), "money", o.s("total"), "subject", "商城订单" + o.s("orderId"));
        }
        Row c = owned("consults", "my_id", q.p("order_id"), u, "订单不存在");
        if (!c.s("kind").equals(kind) || !"0".equals(c.s("state"))) {
            throw fail("该订单不需要支付");
        }
        return row("id", c.s("my_id"), "money", c.s("price"), "subject", ("1".equals(kind) ? "图文咨询" : "专家咨询") + c.s("my_id"));
    }

    Object aliPay(Req q, String kind) {
        Row p = payable(q, kind);
        // The order string carries the fixed app_id "stub" and a sign that is only the MD5 hex of
        // the id and amount, with no sign_type and no URL encoding, whereas an Alipay app-pay
        // order string needs a registered app_id and an RSA signature over its sorted parameters,
        // so the Alipay SDK would reject it.
        return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + kind + "-" + p.s("id")
                + "&total_amount=" + p.s("money") + "&subject=" + p.s("subject") + "&timestamp=" + now() + "&sign=" + md5(p.s("id") + p.s("money"));
    }

    Object weixinPay(Req q, String kind) {
        Row p = payable(q, kind);
        // appid and partnerid are the fixed text "stub" and prepayid is made locally from the kind
        // and id rather than obtained from WeChat Pay's unified order call, and the sign below is
        // an MD5 of this map's toString plus the amount, not WeChat Pay's MD5 of the sorted
        // key=value pairs with the merchant key, so the WeChat SDK would not accept the request.
        Row r = row("appid", "stub", "partnerid", "stub", "prepayid", "wx" + kind + p.s("id"), "noncestr", Long.toHexString(random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        r.put("packageX", "Sign=WXPay");
        r.put("sign", md5(r.toString() + p.s("money")));
        return r;
    }

    static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02X", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- addresses, patients ----

    static String address(Row a) {
        return a.s("name") + " " + a.s("phone") + " " + a.s("pc_address") + " " + a.s("detail_address");
    }

    Object addresses(Req q) {
        Row u = me(q);
        return map(newest(of("addresses", u)), a -> pick(a, "id", "name", "phone", "pc_address", "detail_address", "zip_code", "is_default"));
    }

    private static final String[] ADDRESS_KEYS = {"name", "phone", "pc_address", "detail_address", "zip_code", "is_default"};

    Object saveAddress(Req q, boolean create) {
        Row u = me(q);
        Row a = create ? row("user_id", u.s("id"), "zip_code", "", "is_default", "0") : owned("addresses", "id", q.p("id"), u, "地址不存在");
        for (String k : ADDRESS_KEYS) {
            if (q.has(k)) {
                if (q.p(k).isEmpty() && !"zip_code".equals(k)) {
                    throw fail("收货信息不能为空");
                }
                a.put(k, q.p(k));
            }
        }
        if (create) {
            for (String k : ADDRESS_KEYS) {
                if (a.s(k).isEmpty() && !"zip_code".equals(k)) {
                    throw fail("收货信息不能为空");
                }
            }
            if (defaultAddress(u) == null) {
                a.put("is_default", "1");
            }
            add("addresses", "id", a);
        }
        if ("1".equals(a.s("is_default"))) {
            for (Row o : where("addresses", o -> mine(o, u) && o != a)) {
                o.put("is_default", "0");
            }
        }
        return a.s("id");
    }

    Object deleteAddress(Req q) {
        Row u = me(q);
        Row a = owned("addresses", "id", q.p("id"), u, "地址不存在");
        t("addresses").remove(a);
        Row next = defaultAddress(u);
        if ("1".equals(a.s("is_default")) && next != null) {
            next.put("is_default", "1");
        }
        return "";
    }

    private static final String[] PATIENT_KEYS = {"name", "sex", "birthday", "weight", "medical_history", "allergy_history", "liver", "kidney", "pregnancy"};

    Object patients(Req q) {
        Row u = me(q);
        return map(of("patients", u), p -> {
            Row out = row("id", p.s("id"));
            out.putAll(pick(p, PATIENT_KEYS));
            return out;
        });
    }

    Object savePatient(Req q, boolean create) {
        Row u = me(q);
        Row p = create ? row("user_id", u.s("id")) : owned("patients", "id", q.p("id"), u, "患者不存在");
        for (String k : PATIENT_KEYS) {
            if (q.has(k)) {
                p.put(k, q.p(k));
            }
        }
        if (p.s("name").isEmpty()) {
            throw fail("姓名不能为空");
        }
        return create ? add("patients", "id", p).s("id") : p.s("id");
    }

    // ---- points ----

    void points(Row u, int delta, String title, String desc) {
        u.put("points", String.valueOf(num(u.s("points"), 0) + delta));
        add("pointsLog", "id", row("user_id", u.s("id"), "title", title, "desc", desc, "integral", (delta >= 0 ? "+" : "") + delta, "create_time", now()));
    }

    boolean signedToday(Row u) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return !where("pointsLog", l -> mine(l, u) && "每日签到".equals(l.s("title")) && l.s("create_time").startsWith(today)).isEmpty();
    }

    /** Check-in: adds the day's points once a day. */
    boolean signIn(Row u) {
        if (signedToday(u)) {
            return false;
        }
        points(u, num(setting("sign_points"), 10), "每日签到", "签到获得积分");
        return true;
    }

    Object pointsLog(Req q) {
        Row u = me(q);
        return map(page(newest(of("pointsLog", u)), q), l -> pick(l, "title", "create_time", "integral", "desc"));
    }

    Object pointsGoods(Req q) {
        return map(page(t("pointsGoods"), q), g -> pick(g, "goodsid", "store_picture", "name", "price"));
    }

    private void take(Row u, Row order) {
        int price = num(order.s("price"), 0);
        if (num(u.s("points"), 0) < price) {
            throw fail("积分不足");
        }
        points(u, -price, "积分兑换", "兑换" + order.s("name"));
        order.put("state", "1");
    }

    /** Exchange: the order is made and paid at once with the user's points. */
    Object exchange(Req q) {
        Row u = me(q);
        Row g = need("pointsGoods", "goodsid", q.p("jifenid"), "商品不存在");
        Row a = owned("addresses", "id", q.p("address_id"), u, "未选择收货地址");
        Row o = row("user_id", u.s("id"), "goodsid", g.s("goodsid"), "name", g.s("name"), "price", g.s("price"), "count", "1", "state", "0",
                "address", address(a), "hidden", "", "create_time", now());
        take(u, o);
        return add("pointsOrders", "orderId", o).s("orderId");
    }

    Row pointsOrder(Req q, String key) {
        Row o = owned("pointsOrders", "orderId", q.p(key), me(q), "订单不存在");
        if (!o.s("hidden").isEmpty()) {
            throw fail("订单不存在");
        }
        return o;
    }

    Object payPointsOrder(Req q) {
        Row o = pointsOrder(q, "orderNumber");
        if (!"0".equals(o.s("state"))) {
            throw fail("该订单已兑换");
        }
        take(me(q), o);
        return "";
    }

    /** Cancels an unpaid points order, or removes a paid one from the list. */
    Object cancelPointsOrder(Req q) {
        pointsOrder(q, "jifenid").put("hidden", "1");
        return "";
    }

    Object pointsOrders(Req q) {
        Row u = me(q);
        return map(page(newest(where("pointsOrders", o -> mine(o, u) && o.s("hidden").isEmpty()
                && (q.p("state").isEmpty() || q.p("state").equals(o.s("state"))))), q), o -> pick(o, "orderId", "state", "name", "count", "price")
                .with("store_picture", find("pointsGoods", "goodsid", o.s("goodsid")).s("store_picture")));
    }

    // ---- messages, customer service ----

    Object messages(Req q) {
        return map(page(newest(t("messages")), q), m -> pick(m, "id", "title", "create_time"));
    }

    Object kefu(Req q) {
        Row u = me(q);
        return map(of("kefu", u), k -> row("flag", num(k.s("flag"), 0), "content", k.s("content"), "create_time", k.s("create_time")));
    }

    Object sendMessage(Req q) {
        Row u = me(q);
        if (q.p("content").isEmpty()) {
            throw fail("内容不能为空");
        }
        return add("kefu", "id", row("user_id", u.s("id"), "flag", "0", "content", q.p("content"), "create_time", now())).s("id");
    }
}
