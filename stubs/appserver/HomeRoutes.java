// Part of the stand-in for the app's server (see AppServer): the routes of the home feed, course details, calculators, VIP, with their state.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class HomeRoutes {

    /** One VIP order of a user; paid only when a payment reports it so. */
    static final class VipOrder {
        String orderNo;
        String price;
        boolean paid;
    }

    private final AppServer server;
    /** userId → VIP orders. */
    private final Map<String, List<VipOrder>> vipOrders = new HashMap<>();
    private int nextVipOrder = 1;
    /** The latest published version of the app (0: none), whether updating to it is forced, its package URL. */
    private int latestVersion;
    private boolean updateForced;
    private String updateUrl = "";
    /** userId → notice inbox, newest first. */
    private final Map<String, List<Map<String, Object>>> inboxes = new HashMap<>();

    private HomeRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        HomeRoutes routes = new HomeRoutes(server);
        server.homeRoutes = routes;
        Set<String> main = AppServer.hosts(AppServer.MAIN);
        server.on("POST", main, "/common/advertise", AppServer.Envelope.A, routes::banners);
        server.on("POST", main, "/user/organ/recommended", AppServer.Envelope.A, routes::recommendedOrgans);
        server.on("POST", main, "/goods/detailNew", AppServer.Envelope.A, routes::goodsDetail);
        server.on("GET", AppServer.hosts("203.0.113.1"), "/exchange/resource/announcement/{id}", AppServer.Envelope.A,
                routes::announcement);
        server.on("POST", main, "/common/msg", AppServer.Envelope.A, routes::messages);
        server.on("GET", AppServer.hosts("www.edu-update.example"), "/common/version", AppServer.Envelope.A,
                routes::version);
        server.on("GET", main, "/order/vipConfig", AppServer.Envelope.A, routes::vipConfig);
        server.on("POST", main, "/order/vipPay", AppServer.Envelope.A, routes::vipPay);
    }

    /** POST /common/advertise {userPhone, authToken, userId} (authorised): the banner pictures. */
    private Object banners(Call call) {
        server.authorise(call);
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement element : server.catalogue().getAsJsonArray("banners")) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("url", element.getAsJsonObject().get("url").getAsString());
            banner.put("link", element.getAsJsonObject().get("link").getAsString());
            data.add(banner);
        }
        return data;
    }

    /** POST /user/organ/recommended {lat, lon} (authorised): the organisations' shops, nearest first, with their
     *  distance in metres and whether the user follows them. */
    private Object recommendedOrgans(Call call) {
        User user = server.authorise(call);
        double lat = Double.parseDouble(call.text("lat"));
        double lon = Double.parseDouble(call.text("lon"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement element : server.catalogue().getAsJsonArray("organisations")) {
            JsonObject organ = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"organId", "shopId", "organName", "shopName", "companyName", "address", "logo"}) {
                item.put(key, organ.get(key).getAsString());
            }
            item.put("followStatus", ProfileRoutes.of(server).follows(user.phone).contains(organ.get("shopId").getAsString())
                    ? 1 : 0);
            item.put("distance", String.valueOf(Math.round(1000 * km(lat, lon, organ.get("latitude").getAsDouble(), organ.get("longitude").getAsDouble()))));
            data.add(item);
        }
        data.sort((a, b) -> Double.compare(Double.parseDouble((String) a.get("distance")),
                Double.parseDouble((String) b.get("distance"))));
        return data;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A course as the lists carry it: the catalogue's fields, its category list, and rushEnd as a time in
     *  milliseconds ("0" when it has none). */
    private static Map<String, Object> course(JsonObject course) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : course.entrySet()) {
            item.put(field.getKey(), field.getValue());
        }
        Map<String, Object> cate = new LinkedHashMap<>();
        cate.put("cateName", course.get("cateName").getAsString());
        List<Object> cateList = new ArrayList<>();
        cateList.add(cate);
        item.put("cateList", cateList);
        return item;
    }

    private JsonObject courseByProNum(String proNum) {
        for (JsonElement element : server.catalogue().getAsJsonArray("courses")) {
            if (element.getAsJsonObject().get("proNum").getAsString().equals(proNum)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiFailure(500, "课程不存在");
    }

    /** POST /goods/detailNew {goodsCode, memberId, pageNum, pageSize} (authorised): the course with the user's follow
     *  flag, and one page of its comments (HoldingRoutes). */
    private Object goodsDetail(Call call) {
        User user = server.authorise(call);
        JsonObject course = courseByProNum(call.text("goodsCode"));
        Map<String, Object> item = course(course);
        item.put("prodSymbol", course.get("proNum").getAsString());
        item.put("balance", course.get("initAmount").getAsInt());
        item.put("sellPrice", course.get("orderPrice").getAsString());
        item.put("followFlag", ProfileRoutes.of(server).follows(user.phone).contains(course.get("proNum").getAsString())
                ? 1 : 0);
        List<Object> list = new ArrayList<>();
        list.add(item);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        int size = call.integer("pageSize", 10);
        int page = call.integer("pageNum", 1);
        AppServer.Paged comments = AppServer.Paged.of(HoldingRoutes.of(server).commentsOn(call.text("goodsCode")), page, size);
        data.put("commentList", comments.data);
        return new AppServer.Paged(data).with("totalPage", comments.top.get("totalPage"));
    }

    /** GET http://203.0.113.1/exchange/resource/announcement/{id}: one notice of the catalogue. */
    private Object announcement(Call call) {
        for (JsonElement element : server.catalogue().getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (notice.get("id").getAsString().equals(call.text("id"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", notice.get("title").getAsString());
                data.put("createTime", notice.get("createTime").getAsString());
                data.put("content", notice.get("content").getAsString());
                return data;
            }
        }
        throw new ApiFailure(500, "公告不存在");
    }

    private List<Map<String, Object>> inbox(User user) {
        return inboxes.computeIfAbsent(user.userId, id -> new ArrayList<>());
    }

    /** A plain message (type 1) at the top of the user's inbox. */
    void addNotice(User user, String title, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msgTitle", title);
        message.put("msgDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        message.put("msgContent", content);
        message.put("msgType", 1);
        message.put("msgSubContent", "");
        inbox(user).add(0, message);
    }

    /** POST /common/msg {pageNum, pageSize} (authorised): one page of the user's inbox with the page count. */
    private Object messages(Call call) {
        User user = server.authorise(call);
        int pageNum = Integer.parseInt(call.text("pageNum"));
        int pageSize = Integer.parseInt(call.text("pageSize"));
        List<Map<String, Object>> all = inbox(user);
        return AppServer.Paged.of(all, pageNum, pageSize).with("totalCount", all.size());
    }

    /** A new version: its package (a stand-in file named after it) is served from the main host. */
    void publishUpdate(int versionCode, boolean forced) {
        latestVersion = versionCode;
        updateForced = forced;
        String path = "/download/jht-" + versionCode + ".apk";
        server.files.put(AppServer.MAIN + path, ("package of version " + versionCode).getBytes(StandardCharsets.UTF_8));
        updateUrl = "http://" + AppServer.MAIN + path;
    }

    /** GET https://www.edu-update.example/common/version?currentVersionIOS=: resource 0 with the package URL when
     *  a newer version than the caller's is published, else 1; stronger 1 when updating is forced. */
    private Object version(Call call) {
        boolean newer = latestVersion > Integer.parseInt(call.text("currentVersionIOS"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resource", newer ? 0 : 1);
        data.put("url", newer ? updateUrl : "");
        data.put("stronger", newer && updateForced ? 1 : 0);
        return data;
    }

    /** GET /order/vipConfig: the VIP offer. */
    private Object vipConfig(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("price", server.catalogue().getAsJsonObject("vip").get("price").getAsString());
        data.put("days", server.catalogue().getAsJsonObject("vip").get("days").getAsInt());
        return data;
    }

    /** POST /order/vipPay {payType} (authorised): a new unpaid VIP order, answered with the order string the
     *  payment SDK is given. */
    private Object vipPay(Call call) {
        User user = server.authorise(call);
        if (!"1".equals(call.text("payType"))) {
            throw new ApiFailure(500, "支付方式不正确");
        }
        VipOrder order = new VipOrder();
        order.orderNo = String.format(Locale.ROOT, "VIP%08d", nextVipOrder++);
        order.price = server.catalogue().getAsJsonObject("vip").get("price").getAsString();
        vipOrders.computeIfAbsent(user.userId, id -> new ArrayList<>()).add(order);
        return "out_trade_no=" + order.orderNo + "&total_amount=" + order.price + "&subject=VIP";
    }
}
