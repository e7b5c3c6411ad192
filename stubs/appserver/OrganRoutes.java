// Part of the stand-in for the app's server (see AppServer): the routes of organisations and paying by scanning a code, with their state.
// Organisations and their shops come from catalogue.json ("organisations": one entry per shop). A payment code is
// made at a shop (the shop's side of the service, not in the app: paymentCode below) and paid by scanning it; the
// payment may be covered in part or whole by the user's deductions: scholarship, withdrawable balance and course
// rights (member wallets), kept here per user.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class OrganRoutes {

    /** One course right of a user: what is left of it can pay for courses. */
    static final class Wallet {
        int memberWalletId;
        String goodsName;
        String goodsCode;
        double left;
    }

    /** A user's deductions. */
    static final class Deductions {
        double scholarship;
        double balance;
        final List<Wallet> wallets = new ArrayList<>();
    }

    /** A payment code made at a shop, and once paid through the app, its record. */
    static final class PaymentCode {
        int qrCodePayId;
        String code;
        JsonObject shop;
        int unpaidTotal;
        boolean paid;
    }

    /** A payment of a code (a deduction record). */
    public static final class Payment {
        public String deductionId;
        public String userId;
        public int qrCodePayId;
        public int payType;
        public boolean paid;
        public double unpaidTotal;
        public double deductibleScholarship;
        public double deductibleBalance;
        public double deductibleRights;
        public int memberWalletId;
        public double actuallyPayMoney;
        public String institutionName;
        public String payee;
        public String createTime;
    }

    private final AppServer server;
    private final Map<String, Deductions> deductions = new HashMap<>();
    private final Map<String, PaymentCode> codes = new HashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private int nextCodeId = 1;
    private int nextWalletId = 1;
    private int nextDeductionId = 1;

    private OrganRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        OrganRoutes routes = new OrganRoutes(server);
        server.organRoutes = routes;
        Set<String> main = AppServer.hosts(AppServer.MAIN);
        server.on("GET", main, "/user/organ/list", AppServer.Envelope.A, routes::organList);
        server.on("POST", main, "/user/organ/find/by/name", AppServer.Envelope.A, routes::findByName);
        server.on("POST", main, "/user/organ/other/address", AppServer.Envelope.A, routes::otherAddress);
        server.on("POST", main, "/order/queryInfo", AppServer.Envelope.A, routes::queryInfo);
        server.on("POST", main, "/order/equitySelection", AppServer.Envelope.A, routes::equitySelection);
        server.on("POST", main, "/order/useRecommendation", AppServer.Envelope.A, routes::useRecommendation);
        server.on("POST", main, "/order/coursePayment", AppServer.Envelope.A, routes::coursePayment);
        server.on("POST", main, "/order/coursePaymentPageSuccess", AppServer.Envelope.A, routes::paymentRecord);
    }

    /** This area's part of the server. */
    public static OrganRoutes of(AppServer server) {
        return server.organRoutes;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Plain Java for tests: what the app's flows here do not do themselves (under the server's lock, as requests are)

    /** Gives the user scholarship and withdrawable balance. */
    public void setDeductions(String phone, double scholarship, double balance) {
        synchronized (server) {
            Deductions d = deductions(server.user(phone).userId);
            d.scholarship = scholarship;
            d.balance = balance;
        }
    }

    /** Gives the user a course right worth the amount; returns its memberWalletId. */
    public int addRight(String phone, String goodsName, double amount) {
        synchronized (server) {
            Wallet wallet = new Wallet();
            wallet.memberWalletId = nextWalletId++;
            wallet.goodsName = goodsName;
            wallet.goodsCode = "G" + wallet.memberWalletId;
            wallet.left = amount;
            deductions(server.user(phone).userId).wallets.add(wallet);
            return wallet.memberWalletId;
        }
    }

    /** What is left of a course right. */
    public double rightLeft(String phone, int memberWalletId) {
        synchronized (server) {
            return wallet(deductions(server.user(phone).userId), memberWalletId).left;
        }
    }

    public double scholarship(String phone) {
        synchronized (server) {
            return deductions(server.user(phone).userId).scholarship;
        }
    }

    public double balance(String phone) {
        synchronized (server) {
            return deductions(server.user(phone).userId).balance;
        }
    }

    /** Makes a payment code for the amount at the shop (the shop's side) and returns the text of its QR code:
     *  "jhtpay:{shopId}&{code}" (the app pays the part after "&"). */
    public String paymentCode(String shopId, int amount) {
        synchronized (server) {
            PaymentCode code = new PaymentCode();
            code.qrCodePayId = nextCodeId++;
            code.code = Long.toHexString(server.random.nextLong() & Long.MAX_VALUE);
            code.shop = shop(shopId);
            code.unpaidTotal = amount;
            codes.put(code.code, code);
            return "jhtpay:" + shopId + "&" + code.code;
        }
    }

    /** The payments made by the user. */
    public List<Payment> payments(String phone) {
        synchronized (server) {
            List<Payment> list = new ArrayList<>();
            for (Payment payment : payments.values()) {
                if (payment.userId.equals(server.user(phone).userId)) {
                    list.add(payment);
                }
            }
            return list;
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // Organisations

    private List<JsonObject> shops() {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement element : server.catalogue().getAsJsonArray("organisations")) {
            shops.add(element.getAsJsonObject());
        }
        return shops;
    }

    private JsonObject shop(String shopId) {
        for (JsonObject shop : shops()) {
            if (shop.get("shopId").getAsString().equals(shopId)) {
                return shop;
            }
        }
        throw new ApiFailure(500, "机构不存在");
    }

    /** GET /user/organ/list?pageNum&pageSize: the organisations (one item each), for the institution tab. */
    private Object organList(Call call) {
        Map<String, JsonObject> organs = new LinkedHashMap<>();
        for (JsonObject shop : shops()) {
            organs.putIfAbsent(shop.get("organId").getAsString(), shop);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject shop : AppServer.slice(new ArrayList<>(organs.values()), intParam(call, "pageNum", 1),
                intParam(call, "pageSize", 10))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("organId", shop.get("organId").getAsString());
            item.put("logo", shop.get("logo").getAsString());
            item.put("organName", shop.get("organName").getAsString());
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("followList", items);
        return data;
    }

    /** POST /user/organ/find/by/name {lat, lon, organName, searchPageNum, searchPageSize, recommendPageNum,
     *  recommendPageSize} (authorised): the shops whose organisation or shop name holds the text, and the others,
     *  nearest first, as recommendations. */
    private Object findByName(Call call) {
        User user = server.authorise(call);
        String text = call.text("organName").trim();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject shop : byDistance(call)) {
            boolean hit = !text.isEmpty() && (shop.get("organName").getAsString().contains(text)
                    || shop.get("shopName").getAsString().contains(text));
            (hit ? found : others).add(shop);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isSearch", shopPage(call, user, found, intParam(call, "searchPageNum", 1),
                intParam(call, "searchPageSize", 10), "organList"));
        data.put("isRecommend", shopPage(call, user, others, intParam(call, "recommendPageNum", 1),
                intParam(call, "recommendPageSize", 10), "organList"));
        return data;
    }

    /** POST /user/organ/other/address {organId, shopId, lat, lon, pageNum, pageSize} (authorised): the other shops
     *  of the organisation, nearest first. */
    private Object otherAddress(Call call) {
        User user = server.authorise(call);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject shop : byDistance(call)) {
            if (shop.get("organId").getAsString().equals(call.text("organId"))
                    && !shop.get("shopId").getAsString().equals(call.text("shopId"))) {
                others.add(shop);
            }
        }
        return shopPage(call, user, others, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10),
                "addressList");
    }

    private List<JsonObject> byDistance(Call call) {
        List<JsonObject> shops = shops();
        shops.sort((a, b) -> Integer.compare(distance(call, a), distance(call, b)));
        return shops;
    }

    /** Metres from the request's lat/lon to the shop. */
    private static int distance(Call call, JsonObject shop) {
        double lat1 = Math.toRadians(Double.parseDouble(call.text("lat")));
        double lon1 = Math.toRadians(Double.parseDouble(call.text("lon")));
        double lat2 = Math.toRadians(shop.get("latitude").getAsDouble());
        double lon2 = Math.toRadians(shop.get("longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private Map<String, Object> shopPage(Call call, User user, List<JsonObject> shops, int pageNum, int pageSize,
            String listKey) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject shop : AppServer.slice(shops, pageNum, pageSize)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("organId", shop.get("organId").getAsInt());
            item.put("shopId", shop.get("shopId").getAsString());
            item.put("organName", shop.get("organName").getAsString());
            item.put("titleName", shop.get("shopName").getAsString());
            item.put("companyName", shop.get("companyName").getAsString());
            item.put("address", shop.get("address").getAsString());
            item.put("logo", shop.get("logo").getAsString());
            item.put("organDesc", "");
            item.put("followStatus", ProfileRoutes.of(server).follows(user.phone).contains(shop.get("shopId").getAsString())
                    ? 1 : 0);
            item.put("distance", distance(call, shop));
            item.put("label", new ArrayList<String>());
            items.add(item);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", shops.size());
        page.put("totalPage", (shops.size() + pageSize - 1) / pageSize);
        page.put(listKey, items);
        return page;
    }

    /** As Call.integer, but a number with decimals counts by its whole part. */
    private static int intParam(Call call, String name, int otherwise) {
        String value = call.text(name);
        return value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Paying by scanning a code

    private Deductions deductions(String userId) {
        return deductions.computeIfAbsent(userId, id -> new Deductions());
    }

    private static Wallet wallet(Deductions d, int memberWalletId) {
        for (Wallet wallet : d.wallets) {
            if (wallet.memberWalletId == memberWalletId) {
                return wallet;
            }
        }
        return null;
    }

    /** The right that covers most of the amount (the first of equals), or null when the user has none left. */
    private static Wallet recommended(Deductions d, double amount) {
        Wallet best = null;
        for (Wallet wallet : d.wallets) {
            if (wallet.left > 0 && (best == null || Math.min(wallet.left, amount) > Math.min(best.left, amount))) {
                best = wallet;
            }
        }
        return best;
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, Object> right(Wallet wallet, double amount) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("memberWalletId", wallet.memberWalletId);
        item.put("deductibleGoodsName", wallet.goodsName);
        item.put("deductibleGoodsCode", wallet.goodsCode);
        item.put("useTotalRights", cents(wallet.left));
        item.put("deductibleRights", cents(Math.max(0, Math.min(wallet.left, amount))));
        item.put("deductibleAmount", (int) Math.floor(Math.max(0, Math.min(wallet.left, amount))));
        item.put("boolan", 0);
        return item;
    }

    private PaymentCode unpaidCode(String text) {
        PaymentCode code = codes.get(text);
        if (code == null) {
            throw new ApiFailure(500, "无效的付款码");
        }
        if (code.paid) {
            throw new ApiFailure(500, "该付款码已支付");
        }
        return code;
    }

    /** POST /order/queryInfo {qrCodePayString} (authorised): the payment of the code, with the user's deductions
     *  applied by default (scholarship first, then balance, then the best course right). */
    private Object queryInfo(Call call) {
        User user = server.authorise(call);
        PaymentCode code = unpaidCode(call.text("qrCodePayString"));
        Deductions d = deductions(user.userId);
        double scholarship = Math.min(d.scholarship, code.unpaidTotal);
        double balance = Math.min(d.balance, code.unpaidTotal - scholarship);
        double rest = code.unpaidTotal - scholarship - balance;
        Wallet wallet = recommended(d, rest);
        double totalRights = 0;
        for (Wallet w : d.wallets) {
            totalRights += w.left;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qrCodePayId", code.qrCodePayId);
        data.put("institutionName", code.shop.get("organName").getAsString());
        data.put("payee", code.shop.get("shopName").getAsString());
        data.put("unpaidTotal", code.unpaidTotal);
        data.put("useScholarships", cents(d.scholarship));
        data.put("scholarshipsStatus", d.scholarship > 0 ? 1 : 0);
        data.put("deductibleScholarship", cents(scholarship));
        data.put("cashWithdrawalBalance", cents(d.balance));
        data.put("withdrawalBalanceStatus", d.balance > 0 ? 1 : 0);
        data.put("deductibleBalance", cents(balance));
        data.put("rightsStatus", wallet == null ? 0 : 1);
        data.put("useTotalRights", wallet == null ? cents(totalRights) : cents(wallet.left));
        if (wallet != null) {
            Map<String, Object> right = right(wallet, rest);
            data.put("memberWalletId", wallet.memberWalletId);
            data.put("deductibleGoodsName", wallet.goodsName);
            data.put("deductibleGoodsCode", wallet.goodsCode);
            data.put("deductibleRights", right.get("deductibleRights"));
            data.put("deductibleAmount", right.get("deductibleAmount"));
        }
        return data;
    }

    /** POST /order/equitySelection {actuallyPayMoney, deductibleRights, pageNum, pageSize} (authorised): the user's
     *  course rights with what each can pay of the amount still to pay plus the right now applied, and totalPage. */
    private Object equitySelection(Call call) {
        User user = server.authorise(call);
        double amount = Double.parseDouble(call.text("actuallyPayMoney"))
                + (call.text("deductibleRights").isEmpty() ? 0 : Double.parseDouble(call.text("deductibleRights")));
        List<Wallet> wallets = deductions(user.userId).wallets;
        int pageSize = intParam(call, "pageSize", 10);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Wallet wallet : AppServer.slice(wallets, intParam(call, "pageNum", 1), pageSize)) {
            if (wallet.left > 0) {
                items.add(right(wallet, amount));
            }
        }
        return new AppServer.Paged(items).with("totalPage", (wallets.size() + pageSize - 1) / pageSize);
    }

    /** POST /order/useRecommendation {actuallyPayMoney, deductibleRights} (authorised): the right that covers
     *  most of the amount still to pay plus the right now applied. */
    private Object useRecommendation(Call call) {
        User user = server.authorise(call);
        double amount = Double.parseDouble(call.text("actuallyPayMoney"))
                + (call.text("deductibleRights").isEmpty() ? 0 : Double.parseDouble(call.text("deductibleRights")));
        Wallet wallet = recommended(deductions(user.userId), amount);
        if (wallet == null) {
            throw new ApiFailure(500, "暂无可用课程权益");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(right(wallet, amount));
        return items;
    }

    /** POST /order/coursePayment {qrCodePayId, payType (1 Alipay, 2 WeChat, 3 nothing left to pay),
     *  actuallyPayMoney, the deductions and their statuses, memberWalletId, ...} (authorised). The deductions are
     *  checked against the user's; a payment they cover is made at once, one with money left to pay waits for the
     *  payment service (which answers nothing here). */
    private Object coursePayment(Call call) {
        User user = server.authorise(call);
        PaymentCode code = null;
        for (PaymentCode candidate : codes.values()) {
            if (String.valueOf(candidate.qrCodePayId).equals(call.text("qrCodePayId"))) {
                code = candidate;
            }
        }
        if (code == null) {
            throw new ApiFailure(500, "无效的付款码");
        }
        code = unpaidCode(code.code);
        Deductions d = deductions(user.userId);
        double scholarship = "1".equals(call.text("scholarshipsStatus")) ? number(call, "deductibleScholarship") : 0;
        double balance = "1".equals(call.text("withdrawalBalanceStatus")) ? number(call, "deductibleBalance") : 0;
        double rights = "1".equals(call.text("rightsStatus")) ? number(call, "deductibleRights") : 0;
        Wallet wallet = rights > 0 ? wallet(d, intParam(call, "memberWalletId", 0)) : null;
        if (scholarship < 0 || balance < 0 || rights < 0 || scholarship > d.scholarship + 0.001
                || balance > d.balance + 0.001 || (rights > 0 && (wallet == null || rights > wallet.left + 0.001))) {
            throw new ApiFailure(500, "抵扣金额有误");
        }
        double toPay = cents(code.unpaidTotal - scholarship - balance - rights);
        if (toPay < 0 || Math.abs(toPay - number(call, "actuallyPayMoney")) > 0.001) {
            throw new ApiFailure(500, "支付金额有误");
        }
        String payType = call.text("payType");
        if (!payType.matches("[123]") || ("3".equals(payType)) != (toPay == 0)) {
            throw new ApiFailure(500, "支付方式有误");
        }
        Payment payment = new Payment();
        payment.deductionId = String.valueOf(nextDeductionId++);
        payment.userId = user.userId;
        payment.qrCodePayId = code.qrCodePayId;
        payment.payType = Integer.parseInt(payType);
        payment.unpaidTotal = code.unpaidTotal;
        payment.deductibleScholarship = cents(scholarship);
        payment.deductibleBalance = cents(balance);
        payment.deductibleRights = cents(rights);
        payment.memberWalletId = wallet == null ? 0 : wallet.memberWalletId;
        payment.actuallyPayMoney = toPay;
        payment.institutionName = code.shop.get("organName").getAsString();
        payment.payee = code.shop.get("shopName").getAsString();
        payment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        payments.put(payment.deductionId, payment);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deductionId", payment.deductionId);
        if (toPay == 0) {
            d.scholarship = cents(d.scholarship - scholarship);
            d.balance = cents(d.balance - balance);
            if (wallet != null) {
                wallet.left = cents(wallet.left - rights);
            }
            code.paid = true;
            payment.paid = true;
        } else if ("1".equals(payType)) {
            data.put("alipayStr", "out_trade_no=" + payment.deductionId + "&total_amount=" + toPay);
        } else {
            Map<String, Object> nonceStr = new LinkedHashMap<>();
            nonceStr.put("appId", "wx-appserver");
            nonceStr.put("partnerId", "appserver");
            nonceStr.put("prepayId", "prepay-" + payment.deductionId);
            nonceStr.put("package", "Sign=WXPay");
            nonceStr.put("nonceStr", Long.toHexString(server.random.nextLong() & Long.MAX_VALUE));
            nonceStr.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            nonceStr.put("sign", "unsigned");
            Map<String, Object> weixin = new LinkedHashMap<>();
            weixin.put("nonceStr", nonceStr);
            data.put("weixinResponse", weixin);
        }
        return data;
    }

    private static double number(Call call, String name) {
        String value = call.text(name);
        return value.isEmpty() || "null".equals(value) ? 0 : Double.parseDouble(value);
    }

    /** POST /order/coursePaymentPageSuccess {deductionId} (authorised): the record of a payment of the user. */
    private Object paymentRecord(Call call) {
        User user = server.authorise(call);
        Payment payment = payments.get(call.text("deductionId"));
        if (payment == null || !payment.userId.equals(user.userId)) {
            throw new ApiFailure(500, "支付记录不存在");
        }
        return payment;
    }
}
