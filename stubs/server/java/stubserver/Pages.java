package stubserver;

import stubserver.State.Req;
import stubserver.State.Row;

import java.util.List;

/** The pages of api/WebUrl.java as plain HTML, made from the server's state. */
class Pages {

    private final State s;

    Pages(State state) {
        this.s = state;
    }

    /** The page for a path, or null when the path or its item is unknown. */
    String page(String path, Req q) {
        switch (path) {
            case "patientApp/lookStoreDetail": return product(q);
            case "patientApp/detailsInfo": return gift(q);
            case "patientApp/goSignInPageJson": return signIn(q);
            case "patientApp/intoDoctorDetail": return doctor(q);
            case "patientApp/findArticleDetail": return article(q);
            case "patientApp/intoStoreOrderDetail": return order(q);
            case "patientApp/myAskDetail1": return consult(q, "1");
            case "patientApp/myAskDetail2": return consult(q, "2");
            case "patientApp/userJiFenOrderDetails": return pointsOrder(q);
            case "patientApp/goMessageDetail": return message(q);
            default: return null;
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + e(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#333}img{max-width:100%}"
                + ".price{color:#e53935;font-size:1.2em}button,.btn{padding:8px 14px;margin:4px;background:#26a69a;color:#fff;border:0;"
                + "border-radius:4px;text-decoration:none;display:inline-block}.muted{color:#888}</style></head><body>" + body + "</body></html>";
    }

    static String e(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String p(String label, String value) {
        return "<p>" + e(label) + e(value) + "</p>";
    }

    private static String img(Req q, String path) {
        return path.isEmpty() ? "" : "<img src=\"" + e(path.startsWith("http") ? path : q.base() + path) + "\">";
    }

    private Row user(Req q, String key) {
        return s.find("users", "id", q.p(key));
    }

    private String product(Req q) {
        Row g = s.find("products", "id", q.p("store_id"));
        if (g == null) {
            return null;
        }
        StringBuilder b = new StringBuilder(img(q, g.s("picture")) + "<h2>" + e(g.s("name")) + "</h2><p class=\"price\">¥" + e(g.s("price")) + "</p>"
                + p("规格：", g.s("specification")) + p("生产企业：", g.s("producer_information")) + p("处方药：", g.s("is_prescription")) + p("", g.s("desc")));
        for (int i = 0; i < State.DEGREES.length; i++) {
            String degree = String.valueOf(i);
            b.append(i == 0 ? "<p>" : "").append(State.DEGREES[i]).append(' ').append(s.where("reviews", r -> r.s("store_id").equals(g.s("id")) && r.s("degree").equals(degree)).size()).append("　");
        }
        b.append("</p><p>数量 <input id=\"n\" type=\"number\" min=\"1\" value=\"1\" style=\"width:60px\"></p>")
                .append("<button onclick=\"call('jsShopCar',count())\">加入购物车</button>")
                .append("<button onclick=\"call('jsBuy',count())\">立即购买</button>")
                .append("<button onclick=\"call('jsPingjia','").append(e(g.s("id"))).append("')\">查看评价</button>")
                .append("<script>function count(){return document.getElementById('n').value.trim();}")
                .append("function call(m,a){if(!/^\\d+$/.test(a)){alert('请输入商品数量');return;}")
                .append("if(window.android){window.android[m](a);}else{alert('请在App中操作');}}</script>");
        return html(g.s("name"), b.toString());
    }

    private String gift(Req q) {
        Row g = s.find("pointsGoods", "goodsid", q.p("shopid"));
        if (g == null) {
            return null;
        }
        return html(g.s("name"), img(q, g.s("store_picture")) + "<h2>" + e(g.s("name")) + "</h2><p class=\"price\">" + e(g.s("price")) + "积分</p>"
                + p("", g.s("desc")) + "<button onclick=\"if(window.android){window.android.exchange('" + e(g.s("goodsid"))
                + "');}else{alert('请在App中操作');}\">立即兑换</button>");
    }

    /** Daily check-in: the sign link adds the day's points once; the links ending in jifen and shangcheng are caught by the app. */
    private String signIn(Req q) {
        Row u = user(q, "id");
        if (u == null) {
            return html("签到", "<p>请先登录</p>");
        }
        String here = q.base() + "patientApp/goSignInPageJson?id=" + e(u.s("id"));
        StringBuilder b = new StringBuilder();
        if ("1".equals(q.p("sign"))) {
            b.append("<p>").append(s.signIn(u) ? "签到成功，获得" + e(s.setting("sign_points")) + "积分" : "今天已经签到过了").append("</p>");
        }
        String month = State.now().substring(0, 7);
        List<Row> days = s.where("pointsLog", l -> State.mine(l, u) && "每日签到".equals(l.s("title")) && l.s("create_time").startsWith(month));
        b.append("<h2>我的积分：").append(e(u.s("points"))).append("</h2><p>本月已签到 ").append(days.size()).append(" 天</p><p class=\"muted\">");
        for (Row d : days) {
            b.append(e(d.s("create_time").substring(5, 10))).append(' ');
        }
        b.append("</p>").append(s.signedToday(u) ? "<p>今日已签到</p>" : "<a class=\"btn\" href=\"" + here + "&sign=1\">签到</a>")
                .append("<p><a class=\"btn\" href=\"").append(here).append("&go=jifen\">积分明细</a>")
                .append("<a class=\"btn\" href=\"").append(here).append("&go=shangcheng\">积分商城</a></p>");
        return html("签到", b.toString());
    }

    /** Doctor profile; the follow link follows or unfollows the doctor for patient_id. */
    private String doctor(Req q) {
        Row d = s.find("doctors", "id", q.p("doctor_id"));
        if (d == null) {
            return null;
        }
        Row bean = s.doctor(d.s("id"));
        Row u = user(q, "patient_id");
        StringBuilder b = new StringBuilder(img(q, bean.s("doctor_picture")) + "<h2>" + e(bean.s("doctorName")) + " <small>" + e(bean.s("levelName")) + "</small></h2>"
                + p("", bean.s("hospital") + " " + bean.s("department")) + p("擅长：", bean.s("good_at")) + p("简介：", d.s("intro"))
                + p("评分：", bean.s("star_level") + "星  共" + bean.s("totalCount") + "个回答  已开" + bean.s("prescriptionCount") + "个处方")
                + p("平均响应：", bean.s("waitTime") + "分钟") + "<p class=\"price\">¥" + e(bean.s("price")) + "/次</p>");
        if (u != null) {
            if (q.has("follow")) {
                s.t("follows").removeIf(f -> State.mine(f, u) && f.s("doctor_id").equals(d.s("id")));
                if ("1".equals(q.p("follow"))) {
                    s.t("follows").add(State.row("user_id", u.s("id"), "doctor_id", d.s("id")));
                }
            }
            boolean following = s.follows(u, d.s("id"));
            b.append("<a class=\"btn\" href=\"").append(q.base()).append("patientApp/intoDoctorDetail?doctor_id=").append(e(d.s("id")))
                    .append("&patient_id=").append(e(u.s("id"))).append("&follow=").append(following ? "0\">已关注（取消关注）" : "1\">关注").append("</a>");
        }
        b.append("<h3>回答记录</h3>");
        for (Row c : State.newest(s.where("consults", c -> c.s("doctor_id").equals(d.s("id")) && "0".equals(c.s("is_open")) && !c.s("answer").isEmpty()))) {
            b.append("<p><b>问：</b>").append(e(c.s("content"))).append("<br><b>答：</b>").append(e(c.s("answer")))
                    .append(" <span class=\"muted\">").append(e(c.s("quiz_time"))).append("</span></p>");
        }
        return html(bean.s("doctorName"), b.toString());
    }

    /** Article text; each view counts. */
    private String article(Req q) {
        Row a = s.find("articles", "id", q.p("article_id"));
        if (a == null) {
            return null;
        }
        a.put("watch_count", String.valueOf(State.num(a.s("watch_count"), 0) + 1));
        return html(a.s("title"), "<h2>" + e(a.s("title")) + "</h2><p class=\"muted\">" + e(a.s("create_time")) + "  阅读 " + e(a.s("watch_count"))
                + "</p>" + img(q, State.list(a, "pictures").isEmpty() ? "" : State.list(a, "pictures").get(0)) + p("", a.s("body")));
    }

    /** The address an order was made for. */
    private String address(Row order) {
        Row a = s.find("addresses", "id", order.s("address_id"));
        return order.containsKey("address") ? order.s("address") : a == null ? "—" : State.address(a);
    }

    private String order(Req q) {
        Row o = s.find("orders", "orderId", q.p("store_order_id"));
        if (o == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<h2>订单 " + e(o.s("orderId")) + "</h2>" + p("状态：", o.s("state")) + p("下单时间：", o.s("create_time"))
                + p("收货地址：", address(o)));
        for (Row l : s.lines(o)) {
            Row g = s.find("products", "id", l.s("store_id"));
            b.append("<p>").append(img(q, g.s("picture")).replace("<img", "<img width=\"48\"")).append(' ').append(e(g.s("name")))
                    .append("  ¥").append(e(l.s("price"))).append(" × ").append(e(l.s("count"))).append("</p>");
        }
        Row coupon = s.find("coupons", "id", o.s("coupon_id"));
        b.append(p("运费：¥", o.s("youfei"))).append(p("优惠券：", coupon == null || o.s("coupon_id").isEmpty() ? "未使用" : "-¥" + coupon.s("price")))
                .append("<p class=\"price\">合计：¥").append(e(o.s("total"))).append("</p>");
        return html("订单详情", b.toString());
    }

    private String consult(Req q, String kind) {
        Row c = s.find("consults", "my_id", q.p("my_id"));
        if (c == null || !c.s("kind").equals(kind) || !c.s("user_id").equals(q.p("patient_id"))) {
            return null;
        }
        Row sick = s.find("patients", "id", c.s("sick_id"));
        Row d = s.doctor(c.s("doctor_id"));
        StringBuilder b = new StringBuilder("<h2>" + ("1".equals(kind) ? "图文咨询" : "专家咨询") + "</h2>"
                + p("状态：", State.CONSULT_STATES[State.num(c.s("state"), 0) % State.CONSULT_STATES.length]) + p("提问时间：", c.s("quiz_time"))
                + p("患者：", sick == null ? "—" : sick.s("name") + " " + sick.s("sex") + " " + sick.s("birthday"))
                + p("医生：", d.s("doctorName").isEmpty() ? c.s("doctor_level") : d.s("doctorName") + " " + d.s("levelName"))
                + p("费用：¥", c.s("price")) + p("问题：", c.s("content")));
        for (String picture : State.list(c, "pictures")) {
            b.append(img(q, picture));
        }
        b.append(p("医生回复：", c.s("answer").isEmpty() ? "医生尚未回复" : c.s("answer")));
        return html("咨询详情", b.toString());
    }

    private String pointsOrder(Req q) {
        Row o = s.find("pointsOrders", "orderId", q.p("jifenid"));
        if (o == null) {
            return null;
        }
        Row g = s.find("pointsGoods", "goodsid", o.s("goodsid"));
        return html("兑换详情", (g == null ? "" : img(q, g.s("store_picture"))) + "<h2>" + e(o.s("name")) + "</h2><p class=\"price\">" + e(o.s("price"))
                + "积分 × " + e(o.s("count")) + "</p>" + p("状态：", "1".equals(o.s("state")) ? "已兑换" : "待兑换")
                + p("收货地址：", address(o)) + p("下单时间：", o.s("create_time")));
    }

    private String message(Req q) {
        Row m = s.find("messages", "id", q.p("id"));
        return m == null ? null : html(m.s("title"), "<h2>" + e(m.s("title")) + "</h2><p class=\"muted\">" + e(m.s("create_time")) + "</p>" + p("", m.s("body")));
    }
}
