// Part of the stand-in for the app's server (see AppServer): the routes of withdrawing, bank cards, records and
// bills, with their state.
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** A user's money: balance, commission and cards. */
    static final class Account {
        double userMoney;
        double commissionMoney;
        final List<Card> banks = new ArrayList<>();
    }

    private final AppServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextCardId = 1;

    private MoneyRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        MoneyRoutes routes = new MoneyRoutes(server);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/apply/query/all_bank", AppServer.Envelope.A,
                routes::allBanks);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/auth/add_bank", AppServer.Envelope.A, routes::addBank);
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
}
