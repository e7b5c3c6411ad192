// Part of the stand-in for the app's server (see AppServer): the routes of the course catalogue, ordering and paying,
// with their state. Courses come from the catalogue; the places left of each course and the users' orders are kept
// here (HoldingRoutes reads the orders). Payments are answered unpaid: an order is paid only when a test says so.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CourseRoutes {

    /** The company account a large payment is transferred to. */
    static final String COMPANY_ACCOUNT = "6222020200112233445";
    static final String COMPANY_ACCOUNT_NAME = "课程交易服务有限公司";
    /** The smallest order total that may be paid by bank transfer. */
    static final double BIG_PAY_MIN = 100000;

    /** One order of a course. */
    static final class Order {
        String orderId;
        String orderTradeNumber;
        String userId;
        String proNum;
        String proName;
        String mode;
        int amount;
        double price;
        double totalMoney;
        /** "0" unpaid, "1" paid, "2" transfer voucher sent, awaiting the back office. */
        String status = "0";
        String createTime;
        int payType;
        String transferRemark;
        String uploadCertificate;
        String cardNumber;
        String cardholder;
    }

    private final AppServer server;
    /** proNum → places left. */
    private final Map<String, Integer> left = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** Uploaded transfer vouchers: certificate URL → the user who uploaded it. */
    private final Map<String, String> certificates = new HashMap<>();
    private int nextOrderId = 5001;

    /** The catalogue's courses (C106, a group package, is large enough for a bank transfer: five places = 100 000). */
    private final List<JsonObject> courses = new ArrayList<>();

    private CourseRoutes(AppServer server) {
        this.server = server;
        for (JsonElement course : server.catalogue().getAsJsonArray("courses")) {
            courses.add(course.getAsJsonObject());
        }
        for (JsonObject c : courses) {
            left.put(c.get("proNum").getAsString(), c.get("initAmount").getAsInt());
        }
    }

    static void register(AppServer server) {
        CourseRoutes routes = new CourseRoutes(server);
        server.courseRoutes = routes;
        java.util.Set<String> main = AppServer.hosts(AppServer.MAIN);
        server.on("POST", main, "/goods/info", AppServer.Envelope.A, routes::goodsInfo);
        server.on("POST", main, "/goods/cate", AppServer.Envelope.A, routes::goodsCate);
        server.on("POST", main, "/goods/price", AppServer.Envelope.A, routes::goodsPrice);
        server.on("POST", main, "/order/submit", AppServer.Envelope.B, routes::submit);
        server.on("POST", main, "/order/pay", AppServer.Envelope.B, routes::pay);
        server.on("POST", main, "/order/bigAmountPay", AppServer.Envelope.A, routes::bigAmountPay);
        server.on("POST", main, "/order/upload", AppServer.Envelope.A, routes::upload);
        server.on("POST", main, "/order/uploadOssConfirm", AppServer.Envelope.A, routes::uploadConfirm);
    }

    /** A catalogue course as the app reads it (HomeBean), with its category list; initAmount = the places left. */
    Map<String, Object> course(JsonObject c) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : c.entrySet()) {
            JsonElement value = field.getValue();
            row.put(field.getKey(), value.getAsJsonPrimitive().isNumber() ? (Object) value.getAsBigDecimal() : value.getAsString());
        }
        row.put("initAmount", left.get(c.get("proNum").getAsString()));
        Map<String, Object> cate = new LinkedHashMap<>();
        cate.put("cateName", c.get("cateName").getAsString());
        row.put("cateList", Collections.singletonList(cate));
        return row;
    }

    JsonObject byProNum(String proNum) {
        for (JsonObject course : courses) {
            if (course.get("proNum").getAsString().equals(proNum)) {
                return course;
            }
        }
        throw new ApiFailure(500, "课程不存在");
    }

    /** POST /goods/info {limit, page, orHot, orderStatus, status, proName, organizationIds, proNums, productCates,
     *  productIds}: the courses that fit every filter given (empty = any), one page of them. */
    private Object goodsInfo(Call call) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject course : courses) {
            Map<String, Object> row = course(course);
            if (fits(call, "orHot", row) && fits(call, "orderStatus", row) && fits(call, "status", row)
                    && String.valueOf(row.get("proName")).contains(call.text("proName"))
                    && listed(call, "organizationIds", row.get("organId"))
                    && listed(call, "proNums", row.get("proNum")) && listed(call, "productCates", row.get("cateId"))
                    && listed(call, "productIds", row.get("id"))) {
                found.add(row);
            }
        }
        int limit = call.integer("limit", 10);
        int page = call.integer("page", 1);
        return AppServer.Paged.of(found, page, limit);
    }

    private static boolean fits(Call call, String name, Map<String, Object> row) {
        return call.text(name).isEmpty() || call.text(name).equals(String.valueOf(row.get(name)));
    }

    private static boolean listed(Call call, String name, Object value) {
        JsonElement list = call.json.get(name);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement item : list.getAsJsonArray()) {
            if (item.getAsString().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    /** POST /goods/cate {productCateId, cateName, status}: the categories (all when productCateId is empty). */
    private Object goodsCate(Call call) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement cate : server.catalogue().getAsJsonArray("categories")) {
            if (listed(call, "productCateId", cate.getAsJsonObject().get("id"))
                    && cate.getAsJsonObject().get("cateName").getAsString().contains(call.text("cateName"))) {
                found.add(cate);
            }
        }
        return found;
    }

    /** POST /goods/price {userPhone, authToken, memberId, productSymbol} (authorised): today's price of the course. */
    private Object goodsPrice(Call call) {
        server.authorise(call);
        JsonObject course = byProNum(call.text("productSymbol"));
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("dateTime", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        price.put("maxPrice", course.get("orderPrice").getAsString());
        List<Object> prices = new ArrayList<>();
        prices.add(price);
        return prices;
    }

    /** POST /order/submit {goodsId, goodsName, mode, amount, price, payType} (authorised): an unpaid order of a course
     *  open for orders, at today's price, within the places left (which it takes). */
    private Object submit(Call call) {
        User user = server.authorise(call);
        JsonObject course = byProNum(call.text("goodsId"));
        if (!"0".equals(course.get("orderStatus").getAsString())) {
            throw new ApiFailure(500, "该课程暂未开放订购");
        }
        int amount = call.text("amount").matches("\\d{1,6}") ? Integer.parseInt(call.text("amount")) : 0;
        if (amount <= 0) {
            throw new ApiFailure(500, "请输入订购数量");
        }
        String proNum = course.get("proNum").getAsString();
        if (left.get(proNum) <= 0) {
            throw new ApiFailure(500, "该课程已售罄");
        }
        if (amount > left.get(proNum)) {
            throw new ApiFailure(500, "剩余份数不足");
        }
        double price = course.get("orderPrice").getAsDouble();
        if (call.text("price").isEmpty() || Double.parseDouble(call.text("price")) != price) {
            throw new ApiFailure(500, "价格已变动，请重新下单");
        }
        left.put(proNum, left.get(proNum) - amount);
        Order order = new Order();
        order.orderId = String.valueOf(nextOrderId++);
        order.orderTradeNumber = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + order.orderId;
        order.userId = user.userId;
        order.proNum = proNum;
        order.proName = course.get("proName").getAsString();
        order.mode = call.text("mode");
        order.amount = amount;
        order.price = price;
        order.totalMoney = price * amount;
        order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("orderTradeNumber", order.orderTradeNumber);
        data.put("switch", order.totalMoney >= BIG_PAY_MIN ? "1" : "0");
        return data;
    }

    /** The user's unpaid order with this id (and trade number, when given). */
    private Order unpaid(User user, String orderId, String orderTradeNumber) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId) && order.userId.equals(user.userId)
                    && (orderTradeNumber.isEmpty() || order.orderTradeNumber.equals(orderTradeNumber))) {
                if (!"0".equals(order.status)) {
                    throw new ApiFailure(500, "订单已支付");
                }
                return order;
            }
        }
        throw new ApiFailure(500, "订单不存在");
    }

    /** POST /order/pay {orderId, orderTradeNumber, payType (1 Alipay, 2 WeChat, 3 transfer), money} (authorised): the
     *  payment request for the pay SDK, for the order's own total; the order stays unpaid. */
    private Object pay(Call call) {
        User user = server.authorise(call);
        Order order = unpaid(user, call.text("orderId"), call.text("orderTradeNumber"));
        if (call.text("money").isEmpty() || Math.abs(Double.parseDouble(call.text("money")) - order.totalMoney) > 0.005) {
            throw new ApiFailure(500, "支付金额有误");
        }
        String total = String.format(Locale.ROOT, "%.2f", order.totalMoney);
        Map<String, Object> data = new LinkedHashMap<>();
        order.payType = Integer.parseInt(call.text("payType"));
        if (order.payType == 1) {
            // This stub signs the string with the order's hex hash code; Alipay's app payment
            // expects an RSA signature over the parameters and rejects any other.
            data.put("alipayStr", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + order.orderTradeNumber + "\",\"total_amount\":\"" + total
                    + "\",\"subject\":\"" + order.proName + "\"}&sign=" + Integer.toHexString(order.hashCode()));
        } else if (order.payType == 2) {
            Map<String, Object> req = new LinkedHashMap<>();
            req.put("appId", "wx0000000000000000");
            req.put("partnerId", "1900000109");
            req.put("prepayId", "wx" + order.orderTradeNumber);
            req.put("package", "Sign=WXPay");
            req.put("nonceStr", Long.toHexString(server.random.nextLong()));
            req.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This stub's sign is the request map's hex hash code, whereas WeChat Pay expects a
            // signature over these fields made with the merchant's key.
            req.put("sign", Integer.toHexString(req.hashCode()));
            data.put("nonceStr", req);
        } else if (order.payType == 3) {
            if (order.totalMoney < BIG_PAY_MIN) {
                throw new ApiFailure(500, "大额支付额度必须大于10万");
            }
        } else {
            throw new ApiFailure(500, "支付方式不正确");
        }
        return data;
    }

    /** POST /order/bigAmountPay {pkOrderId, type:"3"} (authorised): the company account to transfer the order's
     *  total to, with the remark that identifies the transfer. */
    private Object bigAmountPay(Call call) {
        User user = server.authorise(call);
        Order order = unpaid(user, call.text("pkOrderId"), "");
        if (order.totalMoney < BIG_PAY_MIN) {
            throw new ApiFailure(500, "大额支付额度必须大于10万");
        }
        order.transferRemark = "JHT" + order.orderId;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companyAccount", COMPANY_ACCOUNT);
        data.put("companyAccountName", COMPANY_ACCOUNT_NAME);
        data.put("orderTotalMoney", String.format(Locale.ROOT, "%.2f", order.totalMoney));
        data.put("transferRemark", order.transferRemark);
        data.put("pkOrderId", order.orderId);
        data.put("orderTradeNumber", order.orderTradeNumber);
        return data;
    }

    /** POST /order/upload?userId&authToken&userPhone, multipart with a file (authorised): stores the voucher image,
     *  answers its address. */
    private Object upload(Call call) {
        User user = server.authorise(call);
        if (!call.body.contains("filename=")) {
            throw new ApiFailure(500, "请选择图片");
        }
        String address = "http://static.assets.example/jht/voucher/" + user.userId + "-" + (certificates.size() + 1)
                + ".jpg";
        certificates.put(address, user.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uploadCertificate", address);
        return data;
    }

    /** POST /order/uploadOssConfirm {pkOrderId, type, transferRemark, uploadCertificate, cardNumber, cardholder}
     *  (authorised): keeps the transfer voucher with the order, which then awaits the back office. */
    private Object uploadConfirm(Call call) {
        User user = server.authorise(call);
        Order order = unpaid(user, call.text("pkOrderId"), "");
        if (!user.userId.equals(certificates.get(call.text("uploadCertificate")))) {
            throw new ApiFailure(500, "请上传转账凭证");
        }
        if (call.text("cardNumber").isEmpty() || call.text("cardholder").isEmpty()) {
            throw new ApiFailure(500, "请填写付款信息");
        }
        order.uploadCertificate = call.text("uploadCertificate");
        order.cardNumber = call.text("cardNumber");
        order.cardholder = call.text("cardholder");
        order.status = "2";
        return null;
    }

    /** Lists a copy of the course copyOf as proNum, or takes proNum off when copyOf is null (for tests). */
    void list(String proNum, String copyOf) {
        if (copyOf == null) {
            courses.remove(byProNum(proNum));
            return;
        }
        JsonObject copy = byProNum(copyOf).deepCopy();
        copy.addProperty("proNum", proNum);
        courses.add(copy);
        left.put(proNum, copy.get("initAmount").getAsInt());
    }

    /** Reports the user's unpaid order as paid, as the pay services would (for tests). */
    void paid(String userId, String orderId) {
        for (Order order : orders) {
            if (order.userId.equals(userId) && order.orderId.equals(orderId) && "0".equals(order.status)) {
                order.status = "1";
            }
        }
    }

    /** The user's orders as field maps (for tests). */
    List<Map<String, Object>> ordersOf(String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId.equals(userId)) {
                Map<String, Object> fields = new LinkedHashMap<>();
                fields.put("orderId", order.orderId);
                fields.put("proNum", order.proNum);
                fields.put("amount", order.amount);
                fields.put("totalMoney", order.totalMoney);
                fields.put("status", order.status);
                fields.put("uploadCertificate", order.uploadCertificate);
                fields.put("cardNumber", order.cardNumber);
                fields.put("cardholder", order.cardholder);
                found.add(fields);
            }
        }
        return found;
    }
}
