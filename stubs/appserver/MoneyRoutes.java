// Part of the stand-in for the app's server (see AppServer): the routes of withdrawing, bank cards, records and
// bills, with their state.
package appserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MoneyRoutes {

    /** One bank card of a user. */
    static final class Card {
        int wesUserBankId;
        String bankCard;
        String bankName;
        String bigPic = "";
        String bankViewPic = "";
    }

    /** One withdrawal application, as the records list shows it (examineStatus "1" = being processed). */
    static final class Withdrawal {
        String pkWithdrawalId;
        String withdrawalsNumbe;
        String withdrawalType;
        String applyMoney;
        String poundage = "2";
        String actualMoney;
        String bankName;
        String bankCard;
        String gmtCreate;
        String examineStatus = "1";
        String operateStatus = "0";
    }

    /** One line of the bill; billSort 1 = scholarship, 2 = balance (鼓励金), 3 = course value, 4 = payments. */
    static final class Bill {
        int billSort;
        String billSortName;
        String billType;
        double money;
        String statusName = "已完成";
        String bankTransfer = "";
        String serialNumber;
        String completionTime;
        String payType = "";
    }

    /** One course payment (payStatus 1 = paid, 3 = refund applied for, 4 = refunded; payType 1 Alipay, 2 WeChat). */
    static final class Payment {
        int deductionId;
        String institutionName;
        String payee;
        double actuallyPayMoney;
        double unpaidTotal;
        double deductibleBalance;
        double deductibleRights;
        int payType = 2;
        int payStatus = 1;
        String remark = "";
        String createTime;
        String payRefundFinishTime;
    }

    /** A user's money: balance, commission, scholarship, cards, withdrawals, bills and course payments. */
    static final class Account {
        double userMoney;
        double commissionMoney;
        final List<Card> banks = new ArrayList<>();
        transient double scholarship;
        final transient List<Withdrawal> withdrawals = new ArrayList<>();
        final transient List<Bill> bills = new ArrayList<>();
        final transient List<Payment> payments = new ArrayList<>();
    }

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final AppServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextCardId = 1;
    private int nextWithdrawalId = 1;
    private int nextPaymentId = 1;
    private int nextSerial = 1;

    private MoneyRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        MoneyRoutes routes = new MoneyRoutes(server);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/apply/query/all_bank", AppServer.Envelope.A,
                routes::allBanks);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/auth/add_bank", AppServer.Envelope.A, routes::addBank);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "//user/auth/del_bank", AppServer.Envelope.A,
                routes::delBank);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/apply/add_withdraw", AppServer.Envelope.A,
                routes::addWithdraw);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/apply/query_withdraw", AppServer.Envelope.A,
                routes::queryWithdraw);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/qy", AppServer.Envelope.A, routes::equity);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/course/record/bill/query", AppServer.Envelope.A,
                routes::bills);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/course/record/payment/record",
                AppServer.Envelope.A, routes::payments);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/course/record/application/drawback",
                AppServer.Envelope.A, routes::applyRefund);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/order/course/record/revocation/application/drawback",
                AppServer.Envelope.A, routes::cancelRefund);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/common/balance/scholarship", AppServer.Envelope.A,
                routes::scholarship);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/common/balance/turnoutmoney", AppServer.Envelope.A,
                routes::scholarship);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/common/balance/transfer", AppServer.Envelope.A,
                routes::transfer);
        server.moneyRoutes = routes;
    }

    Account account(User user) {
        return accounts.computeIfAbsent(user.userId, id -> new Account());
    }

    /** POST /user/apply/query/all_bank (authorised): the balance, the commission and the cards. */
    private Object allBanks(Call call) {
        return account(server.authorise(call));
    }

    /** POST /user/auth/add_bank {bankCard, bankPhone, verifiyCode} (authorised): a card, checked with the type-4
     *  SMS code sent to bankPhone. */
    private Object addBank(Call call) {
        User user = server.authorise(call);
        String bankCard = call.text("bankCard").replace(" ", "");
        if (!bankCard.matches("\\d{12,19}")) {
            throw new ApiFailure(500, "银行卡号不正确");
        }
        if (!server.useSmsCode(call.text("bankPhone"), "4", call.text("verifiyCode"))) {
            throw new ApiFailure(500, "验证码错误");
        }
        Card card = new Card();
        card.wesUserBankId = nextCardId++;
        card.bankCard = bankCard;
        card.bankName = call.text("bankName").isEmpty() ? "银行卡" : call.text("bankName");
        account(user).banks.add(card);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wesUserBankId", card.wesUserBankId);
        return data;
    }

    /** POST //user/auth/del_bank {wesUserBankId} (authorised; the app's path has the double slash): removes a card. */
    private Object delBank(Call call) {
        Account account = account(server.authorise(call));
        Card card = card(account, call.text("wesUserBankId"));
        if (card == null) {
            throw new ApiFailure(500, "银行卡不存在");
        }
        account.banks.remove(card);
        return null;
    }

    /** POST /user/apply/add_withdraw {applyMoney, applyType, bankCardId} (authorised): applies for a withdrawal
     *  of the balance (applyType 1) or the commission (2) to one of the user's cards; the amount (fee
     *  included) leaves the balance at once. */
    private Object addWithdraw(Call call) {
        Account account = account(server.authorise(call));
        Card card = card(account, call.text("bankCardId"));
        if (card == null) {
            throw new ApiFailure(500, "请选择银行卡");
        }
        boolean commission = "2".equals(call.text("applyType"));
        double money;
        try {
            money = Double.parseDouble(call.text("applyMoney"));
        } catch (NumberFormatException e) {
            throw new ApiFailure(500, "提现金额不正确");
        }
        if (money < 5) {
            throw new ApiFailure(500, "最小提现金额5元");
        }
        if (money > (commission ? account.commissionMoney : account.userMoney)) {
            throw new ApiFailure(500, "可提现余额不足");
        }
        if (commission) {
            account.commissionMoney -= money;
        } else {
            account.userMoney -= money;
        }
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.pkWithdrawalId = String.valueOf(nextWithdrawalId++);
        withdrawal.withdrawalsNumbe = serial("TX");
        withdrawal.withdrawalType = commission ? "2" : "1";
        withdrawal.applyMoney = String.valueOf(money);
        withdrawal.actualMoney = String.valueOf(Math.max(money - 2, 0));
        withdrawal.bankName = card.bankName;
        withdrawal.bankCard = card.bankCard;
        withdrawal.gmtCreate = now();
        account.withdrawals.add(0, withdrawal);
        if (!commission) {
            Bill bill = bill(account, 2, "申请提现", -money);
            bill.statusName = "处理中";
            bill.bankTransfer = card.bankName + "(" + card.bankCard.substring(card.bankCard.length() - 4) + ")";
            bill.serialNumber = withdrawal.withdrawalsNumbe;
        }
        return null;
    }

    /** POST /user/apply/query_withdraw {applyType, pageNum, pageSize} (authorised): the user's withdrawals of
     *  that type, newest first, one page. */
    private Object queryWithdraw(Call call) {
        Account account = account(server.authorise(call));
        List<Withdrawal> found = new ArrayList<>();
        for (Withdrawal withdrawal : account.withdrawals) {
            if (withdrawal.withdrawalType.equals(call.text("applyType"))) {
                found.add(withdrawal);
            }
        }
        Map<String, Object> data = page(found, call, "list");
        data.put("totalCount", found.size());
        return data;
    }

    /** POST /user/qy (authorised): the user's balances as the bill screen shows them, the worth of the places held
     *  and the total of them. */
    private Object equity(Call call) {
        User user = server.authorise(call);
        Account account = account(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("userPhone", user.phone);
        data.put("userMoney", money(account.userMoney));
        data.put("userBounty", money(account.commissionMoney));
        data.put("maxWithdrawalScholarship", money(account.scholarship));
        data.put("courseValue", money(server.holdingRoutes.courseValue(user)));
        data.put("totalAsset", totalAsset(user));
        return data;
    }

    /** The user's total assets as /user/qy gives them: balance, scholarship and the worth of the places held. */
    String totalAsset(User user) {
        Account account = account(user);
        return money(account.userMoney + account.scholarship + server.holdingRoutes.courseValue(user));
    }

    /** POST /order/course/record/bill/query {moneyType, pageNum, pageSize, queryTime} (authorised): the bill
     *  lines of one sort (all when moneyType is empty) in the month of queryTime ("2024.3" or "2024-3"),
     *  newest first. */
    private Object bills(Call call) {
        Account account = account(server.authorise(call));
        List<Bill> found = new ArrayList<>();
        for (Bill bill : account.bills) {
            if ((call.text("moneyType").isEmpty() || call.text("moneyType").equals(String.valueOf(bill.billSort)))
                    && inMonth(bill.completionTime, call.text("queryTime"))) {
                found.add(bill);
            }
        }
        return page(found, call, "Bills");
    }

    /** POST /order/course/record/payment/record {pageNum, pageSize, queryTime, payStatus} (authorised): the
     *  user's course payments of that status and month (each may be empty for all), newest first. */
    private Object payments(Call call) {
        Account account = account(server.authorise(call));
        List<Payment> found = new ArrayList<>();
        for (Payment payment : account.payments) {
            if ((call.text("payStatus").isEmpty() || call.text("payStatus").equals(String.valueOf(payment.payStatus)))
                    && inMonth(payment.createTime, call.text("queryTime"))) {
                found.add(payment);
            }
        }
        return page(found, call, "payRecord");
    }

    /** POST /order/course/record/application/drawback {deductionId} (authorised): a paid course payment gets a
     *  refund application. */
    private Object applyRefund(Call call) {
        Payment payment = payment(call, 1, "该订单不能申请退款");
        payment.payStatus = 3;
        return null;
    }

    /** POST /order/course/record/revocation/application/drawback {deductionId} (authorised): the refund
     *  application is withdrawn and the payment is paid again. */
    private Object cancelRefund(Call call) {
        Payment payment = payment(call, 3, "该订单没有退款申请");
        payment.payStatus = 1;
        return null;
    }

    /** POST /common/balance/scholarship and /common/balance/turnoutmoney (authorised): the scholarship, all of
     *  which may be moved into the balance. */
    private Object scholarship(Call call) {
        return money(account(server.authorise(call)).scholarship);
    }

    /** POST /common/balance/transfer {jxjBalanceMoeny} (authorised): moves that much scholarship into the
     *  balance. */
    private Object transfer(Call call) {
        Account account = account(server.authorise(call));
        double money;
        try {
            money = Double.parseDouble(call.text("jxjBalanceMoeny"));
        } catch (NumberFormatException e) {
            throw new ApiFailure(500, "转出金额不正确");
        }
        if (money < 0.01 || money > account.scholarship + 1e-9) {
            throw new ApiFailure(500, "转出金额不正确");
        }
        account.scholarship -= money;
        account.userMoney += money;
        bill(account, 1, "转出至账户余额", -money);
        bill(account, 2, "奖学金转入", money);
        return null;
    }

    /** For tests: money that reaches the user by ways outside these jobs ("userMoney", "commissionMoney" or
     *  "scholarship"). */
    void credit(User user, String kind, double money) {
        Account account = account(user);
        if ("commissionMoney".equals(kind)) {
            account.commissionMoney += money;
        } else if ("scholarship".equals(kind)) {
            account.scholarship += money;
            bill(account, 1, "奖学金收入", money);
        } else {
            account.userMoney += money;
            bill(account, 2, "鼓励金收入", money);
        }
    }

    double money(User user, String kind) {
        Account account = account(user);
        return "commissionMoney".equals(kind) ? account.commissionMoney
                : "scholarship".equals(kind) ? account.scholarship : account.userMoney;
    }

    /** For tests: a course payment the user made (by scanning an institution's code, outside these jobs). */
    int addPayment(User user, String institutionName, double money) {
        Account account = account(user);
        Payment payment = new Payment();
        payment.deductionId = nextPaymentId++;
        payment.institutionName = institutionName;
        payment.payee = institutionName;
        payment.actuallyPayMoney = money;
        payment.unpaidTotal = money;
        payment.createTime = now();
        payment.payRefundFinishTime = payment.createTime;
        account.payments.add(0, payment);
        Bill bill = bill(account, 4, "课程支付", -money);
        bill.payType = "微信";
        return payment.deductionId;
    }

    private Payment payment(Call call, int status, String refusal) {
        Account account = account(server.authorise(call));
        for (Payment payment : account.payments) {
            if (String.valueOf(payment.deductionId).equals(call.text("deductionId"))) {
                if (payment.payStatus != status) {
                    throw new ApiFailure(500, refusal);
                }
                return payment;
            }
        }
        throw new ApiFailure(500, "订单不存在");
    }

    private static Card card(Account account, String id) {
        for (Card card : account.banks) {
            if (String.valueOf(card.wesUserBankId).equals(id)) {
                return card;
            }
        }
        return null;
    }

    private Bill bill(Account account, int sort, String type, double money) {
        Bill bill = new Bill();
        bill.billSort = sort;
        bill.billSortName = new String[]{"", "奖学金", "鼓励金", "囤课价格", "资金变动"}[sort];
        bill.billType = type;
        bill.money = money;
        bill.serialNumber = serial("ZD");
        bill.completionTime = now();
        account.bills.add(0, bill);
        return bill;
    }

    /** One page (pageNum from 1, pageSize) of the items under the key, with total and pages. */
    private static Map<String, Object> page(List<?> items, Call call, String key) {
        int size = call.integer("pageSize", 10);
        int number = call.integer("pageNum", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", items.size());
        data.put("pages", (items.size() + size - 1) / size);
        data.put(key, AppServer.slice(items, number, size));
        return data;
    }

    /** Whether the time ("yyyy-MM-dd HH:mm:ss") falls in the month given as "2024.3" or "2024-3" (empty: any). */
    private static boolean inMonth(String time, String month) {
        if (month.isEmpty()) {
            return true;
        }
        String[] parts = month.split("[.-]");
        return time.startsWith(String.format(Locale.ROOT, "%s-%02d", parts[0], Integer.parseInt(parts[1])));
    }

    private String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%06d", nextSerial++);
    }

    private static String now() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.ROOT).format(new Date());
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
