/*
 * Each request under the prefix is parsed into a State.Req from the query string and any
 * url-encoded or multipart body, then handled while holding the lock on state: GET serves cached
 * placeholder PNGs, stored uploads or Pages HTML, and POST sends the path through route and wraps
 * its result or State.Fail in a JSON envelope, with other methods answered 405.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 that answers
 * the paths of api/Api.java (POST, JSON envelope {"code","msg","data"}) and the pages of
 * api/WebUrl.java (GET, plain HTML) under /PioneerTimes/, from the in-memory State seeded by
 * seed.json. Pictures are solid-colour placeholders made here; uploads are kept in memory and served
 * back under upload/. Two parts are plain stand-ins: the SMS sender (getVerificationCode returns the
 * code in data and sends nothing) and payment (aliPay/...: an order string or a WeChat request made
 * from the order; nothing is ever marked paid).
 */
public class StubServer {

    static final String PREFIX = "/PioneerTimes/";

    private final HttpServer http;
    private final State state = new State();
    private final Pages pages = new Pages(state);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> pictures = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at http://127.0.0.1:" + server.port() + PREFIX);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(PREFIX.length());
            String host = ex.getRequestHeaders().getFirst("Host");
            State.Req q = new State.Req(form(ex.getRequestURI().getRawQuery()), host == null ? "127.0.0.1:" + port() : host);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                q.form.putAll(form(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q);
            }
            synchronized (state) {
                if ("GET".equals(ex.getRequestMethod())) {
                    get(ex, path, q);
                } else if ("POST".equals(ex.getRequestMethod())) {
                    post(ex, path, q);
                } else {
                    send(ex, 405, "text/plain", new byte[0]);
                }
            }
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, State.Req q) throws IOException {
        if (path.startsWith("img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", picture(path.substring(4, path.length() - 4)));
        } else if (path.startsWith("upload/") && state.uploads.containsKey(path.substring(7))) {
            String name = path.substring(7);
            String ext = name.substring(name.lastIndexOf('.') + 1);
            send(ex, 200, "png".equals(ext) || "gif".equals(ext) || "webp".equals(ext) ? "image/" + ext : "image/jpeg", state.uploads.get(name));
        } else {
            String html = pages.page(path, q);
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                    (html == null ? Pages.html("未找到", "<p>页面不存在</p>") : html).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void post(HttpExchange ex, String path, State.Req q) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Object data = route(path, q);
            if (data == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            out.put("code", 200);
            out.put("msg", "成功");
            out.put("data", data);
        } catch (State.Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", 500);
            out.put("msg", "服务器内部错误");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** The Api paths; null for a path the app does not call. */
    private Object route(String path, State.Req q) {
        State s = state;
        switch (path) {
            case "patientApp/login": return s.login(q);
            case "patientApp/getVerificationCode": return s.verificationCode(q);
            case "patientApp/changeHeadPicture": return s.changeHeadPicture(q);
            case "patientApp/feedback": return s.feedback(q);
            case "patientApp/register": return s.register(q);
            case "patientApp/forgetPassword": return s.forgetPassword(q);
            case "patientApp/supplementInfo": return s.supplementInfo(q);
            case "patientApp/lookInfo": return s.personInfo(s.me(q));
            case "patientApp/getClassify": return s.classify("categories");
            case "patientApp/getAD": return s.banners(q, "home");
            case "patientApp/homePageThreeAsk": return s.answers(q);
            case "patientApp/lunboWeiBing": return s.banners(q, "news");
            case "patientApp/getWeiBingXianFang": return s.news(q);
            case "patientApp/findAllArticle": return State.page(s.articles(q), q).stream().map(s::articleBean).toArray();
            case "patientApp/findArticleTwo": return s.articles(q).stream().limit(2).map(s::articleBean).toArray();
            case "patientApp/findDoctor": return s.doctors(d -> s.inCat(d, q));
            case "patientApp/findDoctorLevel": return s.classify("levels");
            case "patientApp/addConsult": return s.consult(q, "1");
            case "patientApp/askForDoctor": return s.consult(q, "2");
            case "patientApp/articleDiscuss":
                return s.comments("article_id", s.need("articles", "id", q.p("article_id"), "文章不存在").s("id"));
            case "patientApp/articleShopReferrals":
                return s.products(State.list(s.need("articles", "id", q.p("article_id"), "文章不存在"), "products"));
            case "patientApp/evaluateArticle": return s.comment(q, "article_id", "articles", "id", "文章不存在");
            case "patientApp/doDiscuss": return s.comment(q, "circle_id", "circles", "circle_id", "动态不存在");
            case "patientApp/lookCircleList": return s.circles(q);
            case "patientApp/doPraise": return s.praise(q);
            case "patientApp/lookCircleDetail":
                return State.page(s.comments("circle_id", s.need("circles", "circle_id", q.p("circle_id"), "动态不存在").s("circle_id")), q);
            case "patientApp/issueInformation": return s.issue(q);
            case "patientApp/storeIndex": return s.storeIndex(q);
            case "patientApp/storeDiscuss": return s.storeDiscuss(q);
            case "patientApp/addShopCar": return s.addShopCar(q);
            case "patientApp/lookForShopCarList": return s.cartList(q);
            case "patientApp/findShopCarCount": return s.cartCount(q);
            case "patientApp/deleteShopCar": return s.deleteShopCar(q);
            case "patientApp/shopCarOrder": return s.shopCarOrder(q);
            case "patientApp/immediatelyBuy": return s.immediatelyBuy(q);
            case "patientApp/selectByName": return s.selectByName(q);
            case "patientApp/lookForOrderList": return s.orders(q);
            case "patientApp/cancelOrder": return s.cancelOrder(q);
            case "patientApp/deleteOrder": return s.deleteOrder(q);
            case "patientApp/confirmDelivery": return s.confirmDelivery(q);
            case "patientApp/appraiseGoodsOrder": return s.appraise(q);
            case "patientApp/findCoupon": return s.findCoupon(q);
            case "patientApp/findAllCoupon": return s.findAllCoupon(q);
            case "patientApp/AddressList": return s.jieSuan(q);
            case "patientApp/lookForAddressList": return s.addresses(q);
            case "patientApp/addAddress": return s.saveAddress(q, true);
            case "patientApp/modificationAddress": return s.saveAddress(q, false);
            case "patientApp/deleteAddress": return s.deleteAddress(q);
            case "patientApp/lookForSickPersion": return s.patients(q);
            case "patientApp/addSickPersion": return s.savePatient(q, true);
            case "patientApp/modificationSickPersion": return s.savePatient(q, false);
            case "patientApp/myAskList1": return s.myAsk(q, "1");
            case "patientApp/myAskList2": return s.myAsk(q, "2");
            case "patientApp/openQuestionCount": return s.openQuestionCount(q);
            case "patientApp/myAttentionDoctorList": return s.attentions(q);
            case "patientApp/cancelDoctor": return s.cancelDoctor(q);
            case "patientApp/newsPagejson": return s.messages(q);
            case "patientApp/JiFenDetails": return s.pointsLog(q);
            case "patientApp/detailsShop": return s.pointsGoods(q);
            case "patientApp/payment": return s.exchange(q);
            case "patientApp/duiJiFenOrder": return s.payPointsOrder(q);
            case "patientApp/cancelJiFenOrder": return s.cancelPointsOrder(q);
            case "patientApp/myJiFenOrder": return s.pointsOrders(q);
            case "customerService/goCustomerServiceDtail": return s.kefu(q);
            case "customerService/sendMessage": return s.sendMessage(q);
            case "aliPay/buyShopping": return s.aliPay(q, "shop");
            case "aliPay/buyTuwen": return s.aliPay(q, "1");
            case "aliPay/buyZhuanjia": return s.aliPay(q, "2");
            case "aliPay/weixinBuyShopping": return s.weixinPay(q, "shop");
            case "aliPay/weixinBuyTuwen": return s.weixinPay(q, "1");
            case "aliPay/weixinBuyZhuanjia": return s.weixinPay(q, "2");
            default: return null;
        }
    }

    /** A solid-colour placeholder picture, one colour per kind (the name without its digits). */
    private byte[] picture(String name) throws IOException {
        byte[] png = pictures.get(name);
        if (png == null) {
            String[] kinds = {"avatar", "doctor", "article", "banner", "news", "product", "gift", "circle"};
            Color[] colours = {new Color(0x90A4AE), new Color(0x26A69A), new Color(0x42A5F5), new Color(0xFFA726),
                    new Color(0xAB47BC), new Color(0xEF5350), new Color(0xFFCA28), new Color(0x66BB6A)};
            int kind = Arrays.asList(kinds).indexOf(name.replaceAll("\\d", ""));
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = (kind < 0 ? Color.LIGHT_GRAY : colours[kind]).getRGB();
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 120; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            pictures.put(name, png);
        }
        return png;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("[;\\s]filename=\"([^\"]*)\"");

    /** Parses a multipart/form-data body: text parts into the form, file parts into the uploads. */
    static void multipart(byte[] body, String boundary, State.Req q) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int next = indexOf(data, delimiter, start);
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headerEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    q.files.add(new State.Upload(file.group(1), content));
                } else {
                    q.form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
