// Part of the stand-in for the app's server (see AppServer): the routes of holdings, orders, comments and exchange,
// with their state. Holdings are computed from the paid orders that CourseRoutes keeps.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HoldingRoutes {

    /** One comment on a course. */
    static final class Comment {
        String goodsCode;
        String userId;
        String userPhone;
        String nickName;
        String headIcon;
        String content;
        String gmtCreate;
    }

    /** One unsubscription (resale) of places held. */
    static final class Resell {
        int pkResellId;
        String userId;
        String goodsCode;
        String goodsName;
        int resellAmount;
        double price;
        String resellTradeNumber;
        String gmtCreate;
    }

    /** One exchange of places held for a course's awards, with or without the paid added service. */
    static final class Exchange {
        String orderNumber;
        int pkAdditionalId;
        String userId;
        String goodsCode;
        int amount;
        boolean additional;
        String consignee;
        String consigneePhone;
        String consigneeAddress;
        /** "0" awaiting payment of the added service, "1" paid, "2" without one. */
        String status;
        String gmtCreate;
    }

    private final AppServer server;
    /** Every comment, oldest first (goods/detailNew lists a course's comments). */
    final List<Comment> comments = new ArrayList<>();
    final List<Resell> resells = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();

    private HoldingRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        HoldingRoutes routes = new HoldingRoutes(server);
        server.holdingRoutes = routes;
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/goods/holdNew", AppServer.Envelope.A, routes::holdings);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/orderList", AppServer.Envelope.B, routes::orderList);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/comment", AppServer.Envelope.B, routes::comment);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/resell", AppServer.Envelope.B, routes::resell);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/resellListDetail", AppServer.Envelope.B,
                routes::resellList);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/orderListDetail", AppServer.Envelope.B,
                routes::orderDetail);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/resellDetail", AppServer.Envelope.B,
                routes::resellDetail);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/goods/exchange", AppServer.Envelope.A, routes::holdings);
        server.on("GET", AppServer.hosts("api.exchange.example", "www.api.example"), "/order/convert/additional", AppServer.Envelope.A,
                routes::additional);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/convert/query", AppServer.Envelope.A, routes::awards);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/convert/apply", AppServer.Envelope.A,
                routes::applyExchange);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/additional/query_record", AppServer.Envelope.A,
                routes::addedServices);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/additional/additionalPay", AppServer.Envelope.B,
                routes::payAddedService);
    }

    /** The holding routes of this server. */
    static HoldingRoutes of(AppServer server) {
        return server.holdingRoutes;
    }

    /** The comments on the course, newest first, as goods/detailNew lists them (commentList). */
    List<Map<String, Object>> commentsOn(String goodsCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.goodsCode.equals(goodsCode)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", comment.nickName);
                row.put("headIcon", comment.headIcon);
                row.put("userPhone", comment.userPhone);
                row.put("gmtCreate", comment.gmtCreate);
                row.put("content", comment.content);
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** POST /goods/holdNew {pageNum, pageSize} (authorised): one row per course of the user's paid orders, with the
     *  places held, their average price and today's price, one page of them. */
    private Object holdings(Call call) {
        User user = server.authorise(call);
        int size = call.integer("pageSize", 10);
        int page = call.integer("pageNum", 1);
        return AppServer.Paged.of(held(user), page, size);
    }

    /** The worth of the places the user holds, at their courses' prices (/user/qy's courseValue). */
    double courseValue(User user) {
        double value = 0;
        for (Map<String, Object> row : held(user)) {
            value += (Integer) row.get("balance") * (Double) row.get("sellPrice");
        }
        return value;
    }

    /** One row per course of the user's paid orders, with the places held, their average price and today's price. */
    private List<Map<String, Object>> held(User user) {
        CourseRoutes courses = server.courseRoutes;
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        Map<String, Double> paid = new LinkedHashMap<>();
        for (CourseRoutes.Order order : courses.orders) {
            if (!order.userId.equals(user.userId) || !"1".equals(order.status)) {
                continue;
            }
            Map<String, Object> row = rows.get(order.proNum);
            if (row == null) {
                JsonObject course = courses.byProNum(order.proNum);
                Map<String, Object> detail = courses.course(course);
                row = new LinkedHashMap<>();
                row.put("id", detail.get("id"));
                row.put("memberId", Integer.parseInt(user.userId));
                row.put("prodSymbol", order.proNum);
                row.put("prodName", order.proName);
                row.put("pic", detail.get("pic"));
                row.put("guidePrice", detail.get("guidePrice"));
                row.put("transferRate", detail.get("transferRate"));
                row.put("orHot", detail.get("orHot"));
                row.put("orderStatus", detail.get("orderStatus"));
                row.put("sellPrice", course.get("orderPrice").getAsDouble());
                row.put("balance", 0);
                row.put("frozenBalance", 0);
                row.put("isLock", 0);
                row.put("infoDetail", detail);
                rows.put(order.proNum, row);
                paid.put(order.proNum, 0.0);
            }
            row.put("balance", (Integer) row.get("balance") + order.amount);
            paid.put(order.proNum, paid.get(order.proNum) + order.totalMoney);
            row.put("averagePrice", paid.get(order.proNum) / (Integer) row.get("balance"));
        }
        for (Map.Entry<String, Map<String, Object>> row : rows.entrySet()) {
            row.getValue().put("balance", balance(user, row.getKey()));
        }
        return new ArrayList<>(rows.values());
    }

    /** The order's status as the orders list shows it: 1 awaiting payment, 2 paid by transfer awaiting the back
     *  office, 5 done. */
    private static int listStatus(CourseRoutes.Order order) {
        return "0".equals(order.status) ? 1 : "2".equals(order.status) ? 2 : 5;
    }

    /** POST /order/orderList {fkUserId, orderStatus (0 = all), dateSelect, pageNumb} (the app sends no token): the
     *  user's orders, newest first, ten a page, as {totalElement, wesOrderDtos}. */
    private Object orderList(Call call) {
        User user = server.usersById.get(call.text("fkUserId"));
        if (user == null) {
            throw new ApiFailure(500, "用户不存在");
        }
        int status = call.integer("orderStatus", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (CourseRoutes.Order order : server.courseRoutes.orders) {
            if (!order.userId.equals(user.userId) || (status != 0 && status != listStatus(order))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("pkOrderId", Integer.parseInt(order.orderId));
            row.put("fkUserId", Integer.parseInt(user.userId));
            row.put("goodsCode", order.proNum);
            row.put("goodsName", order.proName);
            row.put("gmtCreate", order.createTime);
            row.put("orderTotalMoney", String.format(java.util.Locale.ROOT, "%.2f", order.totalMoney));
            row.put("orderAmount", order.amount);
            row.put("orderTradeNumber", order.orderTradeNumber);
            row.put("orderStatus", listStatus(order));
            boolean done = "1".equals(order.status);
            row.put("tradeTotalMoney", done ? String.format(java.util.Locale.ROOT, "%.2f", order.totalMoney) : "0.00");
            row.put("tradeAmount", done ? order.amount : 0);
            row.put("refundmentMoney", "0.00");
            found.add(0, row);
        }
        return orderPage(found, call);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** The places of the course the user holds: paid orders less unsubscriptions. */
    private int balance(User user, String goodsCode) {
        int balance = 0;
        for (CourseRoutes.Order order : server.courseRoutes.orders) {
            if (order.userId.equals(user.userId) && order.proNum.equals(goodsCode) && "1".equals(order.status)) {
                balance += order.amount;
            }
        }
        for (Resell resell : resells) {
            if (resell.userId.equals(user.userId) && resell.goodsCode.equals(goodsCode)) {
                balance -= resell.resellAmount;
            }
        }
        for (Exchange exchange : exchanges) {
            if (exchange.userId.equals(user.userId) && exchange.goodsCode.equals(goodsCode)) {
                balance -= exchange.amount;
            }
        }
        return balance;
    }

    /** POST /order/comment {content, goodsCode, goodsName} (authorised): a comment on a course the user holds. */
    private Object comment(Call call) {
        User user = server.authorise(call);
        if (call.text("content").isEmpty()) {
            throw new ApiFailure(500, "请输入评论内容");
        }
        server.courseRoutes.byProNum(call.text("goodsCode"));
        Comment comment = new Comment();
        comment.goodsCode = call.text("goodsCode");
        comment.userId = user.userId;
        comment.userPhone = user.phone;
        comment.nickName = user.nickName;
        comment.headIcon = user.headIcon;
        comment.content = call.text("content");
        comment.gmtCreate = now();
        comments.add(comment);
        return null;
    }

    /** POST /order/resell {goodsId, amount, price, goodsName} (authorised): unsubscribes places held, at most the
     *  balance. */
    private Object resell(Call call) {
        User user = server.authorise(call);
        int amount = placesHeld(call, user, call.text("goodsId"), "退订");
        Resell resell = new Resell();
        resell.pkResellId = resells.size() + 1;
        resell.userId = user.userId;
        resell.goodsCode = call.text("goodsId");
        resell.goodsName = call.text("goodsName");
        resell.resellAmount = amount;
        resell.price = Double.parseDouble(call.text("price"));
        resell.gmtCreate = now();
        resell.resellTradeNumber = "R" + System.currentTimeMillis() + resell.pkResellId;
        resells.add(resell);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resellTradeNumber", resell.resellTradeNumber);
        data.put("pkResellId", String.valueOf(resell.pkResellId));
        return data;
    }

    /** POST /order/resellListDetail {fkUserId, resellStatus (0 = all), dateSelect, pageNumb} (the app sends no token):
     *  the user's unsubscriptions, newest first, ten a page; each awaits settlement (status 1) until the back office
     *  settles it. */
    private Object resellList(Call call) {
        User user = server.usersById.get(call.text("fkUserId"));
        if (user == null) {
            throw new ApiFailure(500, "用户不存在");
        }
        String status = call.text("resellStatus");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Resell resell : resells) {
            if (!resell.userId.equals(user.userId) || !(status.isEmpty() || "0".equals(status) || "1".equals(status))) {
                continue;
            }
            double total = resell.price * resell.resellAmount;
            double rate = server.courseRoutes.byProNum(resell.goodsCode).get("transferRate").getAsDouble();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("pkResellId", resell.pkResellId);
            row.put("fkUserId", Integer.parseInt(user.userId));
            row.put("goodsCode", resell.goodsCode);
            row.put("goodsName", resell.goodsName);
            row.put("gmtCreate", resell.gmtCreate);
            row.put("resellTradeNumber", resell.resellTradeNumber);
            row.put("resellAmount", resell.resellAmount);
            row.put("resellTradeAmount", 0);
            row.put("resellTotalMoney", String.format(java.util.Locale.ROOT, "%.2f", total));
            row.put("brokerageMoney", String.format(java.util.Locale.ROOT, "%.2f", total * rate));
            row.put("tradeTotalMoney", "0.00");
            row.put("carryingCharge", "0.00");
            row.put("resellStatus", 1);
            row.put("resellStatusStr", "退订中");
            found.add(0, row);
        }
        return orderPage(found, call);
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** POST /order/orderListDetail {pkOrderId} (the app sends no token): the fund movements of the order: its
     *  payment once paid. */
    private Object orderDetail(Call call) {
        for (CourseRoutes.Order order : server.courseRoutes.orders) {
            if (order.orderId.equals(call.text("pkOrderId"))) {
                List<Map<String, Object>> rows = new ArrayList<>();
                if ("1".equals(order.status)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("orderTradeNumber", order.orderTradeNumber);
                    row.put("bankrollType", 1);
                    row.put("bankrollTypeStr", "订购付款");
                    row.put("bankrollStatus", 4);
                    row.put("bankrollStatusStr", "已完成");
                    row.put("bankrollFlowtoStr", order.proName);
                    row.put("money", money(order.totalMoney));
                    row.put("actuallyMoney", money(order.totalMoney));
                    row.put("payDate", order.createTime);
                    rows.add(row);
                }
                return rows;
            }
        }
        throw new ApiFailure(500, "订单不存在");
    }

    /** POST /order/resellDetail {pkResellId} (the app sends no token): the fund movements of the unsubscription: the
     *  proceeds less brokerage to the balance, awaiting settlement, and the incentive (proceeds less the places'
     *  average cost). */
    private Object resellDetail(Call call) {
        for (Resell resell : resells) {
            if (String.valueOf(resell.pkResellId).equals(call.text("pkResellId"))) {
                double total = resell.price * resell.resellAmount;
                double rate = server.courseRoutes.byProNum(resell.goodsCode).get("transferRate").getAsDouble();
                int bought = 0;
                double paid = 0;
                for (CourseRoutes.Order order : server.courseRoutes.orders) {
                    if (order.userId.equals(resell.userId) && order.proNum.equals(resell.goodsCode)
                            && "1".equals(order.status)) {
                        bought += order.amount;
                        paid += order.totalMoney;
                    }
                }
                Map<String, Object> proceeds = new LinkedHashMap<>();
                proceeds.put("pkResellId", resell.pkResellId);
                proceeds.put("orderTradeNumber", resell.resellTradeNumber);
                proceeds.put("bankrollType", 1);
                proceeds.put("bankrollTypeStr", "所得");
                proceeds.put("bankrollStatus", 1);
                proceeds.put("bankrollStatusStr", "处理中");
                proceeds.put("bankrollFlowtoStr", "账户余额");
                proceeds.put("money", money(total));
                proceeds.put("actuallyMoney", money(total * (1 - rate)));
                proceeds.put("willTime", resell.gmtCreate);
                proceeds.put("exRefundmentNumber", resell.resellTradeNumber);
                Map<String, Object> incentive = new LinkedHashMap<>();
                incentive.put("pkResellId", resell.pkResellId);
                incentive.put("bankrollType", 2);
                incentive.put("bankrollTypeStr", "鼓励金");
                incentive.put("bankrollStatus", 1);
                incentive.put("bankrollStatusStr", "处理中");
                incentive.put("bankrollFlowtoStr", "账户余额");
                incentive.put("profitMoney", money(total - paid / bought * resell.resellAmount));
                List<Map<String, Object>> rows = new ArrayList<>();
                rows.add(proceeds);
                rows.add(incentive);
                return rows;
            }
        }
        throw new ApiFailure(500, "退订记录不存在");
    }

    /** GET http://api.exchange.example/order/convert/additional: the added service an exchange may take, as the
     *  catalogue offers it (name, cheap, price, prix = the price paid, detail = its page). */
    private Map<String, Object> additional(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : server.catalogue().getAsJsonObject("additional").entrySet()) {
            data.put(field.getKey(), field.getValue().getAsString());
        }
        return data;
    }

    /** POST /order/convert/query {productSymbol} (authorised): the course's awards for each place exchanged: an
     *  incentive of a tenth of the price and a timetable. */
    private Object awards(Call call) {
        server.authorise(call);
        JsonObject course = server.courseRoutes.byProNum(call.text("productSymbol"));
        List<Map<String, Object>> awards = new ArrayList<>();
        String[] names = {"鼓励金", "课程表"};
        for (int type = 1; type <= 2; type++) {
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("pkAwardId", course.get("id").getAsInt() * 10 + type);
            award.put("fkGoodsId", course.get("id").getAsInt());
            award.put("goodsCode", course.get("proNum").getAsString());
            award.put("goodsName", course.get("proName").getAsString());
            award.put("awardName", names[type - 1]);
            award.put("awardRadix", 1);
            award.put("awardRatio", type == 1 ? 0.1 : 1);
            award.put("awardType", type);
            awards.add(award);
        }
        return awards;
    }

    /** POST /order/convert/apply {productSymbol, amount, isAdditional, consignee, consigneePhone, consigneeAddress}
     *  (authorised): exchanges places held, at most the balance; with the added service it awaits payment, and
     *  orderNumber and pkAdditionalId come back beside the data. */
    private Object applyExchange(Call call) {
        User user = server.authorise(call);
        int amount = placesHeld(call, user, call.text("productSymbol"), "兑换");
        if (call.text("consignee").isEmpty() || call.text("consigneeAddress").isEmpty()) {
            throw new ApiFailure(500, "请填写收货信息");
        }
        Exchange exchange = new Exchange();
        exchange.pkAdditionalId = exchanges.size() + 1;
        exchange.orderNumber = "E" + System.currentTimeMillis() + exchange.pkAdditionalId;
        exchange.userId = user.userId;
        exchange.goodsCode = call.text("productSymbol");
        exchange.amount = amount;
        exchange.additional = "1".equals(call.text("isAdditional"));
        exchange.consignee = call.text("consignee");
        exchange.consigneePhone = call.text("consigneePhone");
        exchange.consigneeAddress = call.text("consigneeAddress");
        exchange.status = exchange.additional ? "0" : "2";
        exchange.gmtCreate = now();
        exchanges.add(exchange);
        return new AppServer.Paged(null).with("orderNumber", exchange.orderNumber)
                .with("pkAdditionalId", String.valueOf(exchange.pkAdditionalId));
    }

    /** POST /order/additional/query_record {pageNum, pageSize} (authorised): the user's exchanges with the added
     *  service, newest first, one page: orderState 1 awaiting payment, 2 paid. */
    private Object addedServices(Call call) {
        User user = server.authorise(call);
        Map<String, Object> service = additional(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Exchange exchange : exchanges) {
            if (exchange.userId.equals(user.userId) && exchange.additional) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderState", "0".equals(exchange.status) ? 1 : 2);
                row.put("serviceName", service.get("name"));
                row.put("gmtCreate", exchange.gmtCreate);
                row.put("money", Double.parseDouble((String) service.get("prix")));
                row.put("externalTradeNumber", "");
                row.put("orderNumber", exchange.orderNumber);
                row.put("pkAdditionalId", exchange.pkAdditionalId);
                rows.add(0, row);
            }
        }
        int size = call.integer("pageSize", 10);
        int page = call.integer("pageNum", 1);
        return AppServer.Paged.of(rows, page, size);
    }

    /** POST /order/additional/additionalPay {orderNumber, pkAdditionalId, payType, money} (authorised): the payment
     *  request of one added service awaiting payment, for Alipay (1) or WeChat Pay (2); it stays unpaid here. */
    private Object payAddedService(Call call) {
        User user = server.authorise(call);
        for (Exchange exchange : exchanges) {
            if (exchange.userId.equals(user.userId) && exchange.orderNumber.equals(call.text("orderNumber"))
                    && String.valueOf(exchange.pkAdditionalId).equals(call.text("pkAdditionalId"))) {
                if (!"0".equals(exchange.status)) {
                    throw new ApiFailure(500, "该增值服务无需支付");
                }
                if (!call.text("money").equals(additional(call).get("prix"))) {
                    throw new ApiFailure(500, "支付金额有误");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if ("1".equals(call.text("payType"))) {
                    // This stub's Alipay string carries only the trade number and amount; Alipay's
                    // app payment also needs app_id, method and a signature.
                    data.put("alipayStr", "out_trade_no=" + exchange.orderNumber + "&total_amount=" + call.text("money"));
                } else {
                    Map<String, Object> nonceStr = new LinkedHashMap<>();
                    nonceStr.put("appId", "wx-appserver");
                    nonceStr.put("partnerId", "appserver");
                    nonceStr.put("prepayId", "prepay-" + exchange.orderNumber);
                    nonceStr.put("package", "Sign=WXPay");
                    // This stub's nonce and sign are hex hash codes; WeChat Pay expects a random
                    // nonce and a signature over the fields made with the merchant's key.
                    nonceStr.put("nonceStr", Integer.toHexString(exchange.hashCode()));
                    nonceStr.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    nonceStr.put("sign", Integer.toHexString(exchange.orderNumber.hashCode()));
                    data.put("nonceStr", nonceStr);
                }
                return data;
            }
        }
        throw new ApiFailure(500, "增值服务不存在");
    }

    /** The request's page (pageNumb, 10 rows) of order rows, inside {totalElement, wesOrderDtos}, totalPage beside. */
    private static Object orderPage(List<Map<String, Object>> found, Call call) {
        int page = call.integer("pageNumb", 1);
        AppServer.Paged rows = AppServer.Paged.of(found, page, 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalElement", found.size());
        data.put("wesOrderDtos", rows.data);
        return new AppServer.Paged(data).with("totalPage", rows.top.get("totalPage"));
    }

    /** The request's amount of places of a course, refused when not positive or more than the user holds; what
     *  names the unsubscription (退订) or the exchange (兑换) in the messages. */
    private int placesHeld(Call call, User user, String goods, String what) {
        int amount = call.text("amount").matches("\\d{1,6}") ? Integer.parseInt(call.text("amount")) : 0;
        if (amount <= 0) {
            throw new ApiFailure(500, "请输入" + what + "数量");
        }
        if (amount > balance(user, goods)) {
            throw new ApiFailure(500, "可" + what + "数量不足");
        }
        return amount;
    }
}
