// Part of the stand-in for the app's server (see AppServer): the routes of invitations and promotion, with their state.
// A user's customers are the users whose inviterId is theirs (set at their first login from recommend_code). The
// commission is made of bonuses (type 1 daily, 2 quarterly, 3 monthly), credited to a user by a test's own call
// (credit), which also adds them to the commission that MoneyRoutes keeps for withdrawing; the figures, the bonus
// lists and the special-bonus groups are computed from them.
package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class InviteRoutes {

    /** The host of the invitation pages that the links and QR codes lead to. */
    static final String LINK_HOST = "http://h5.appserver.example";

    /** One bonus credited to a user. */
    static final class Bonus {
        final int type;
        /** "yyyy-MM-dd" */
        final String calcDate;
        final BigDecimal money;

        Bonus(int type, String calcDate, BigDecimal money) {
            this.type = type;
            this.calcDate = calcDate;
            this.money = money;
        }
    }

    private final AppServer server;
    /** userId → bonuses, in the order credited. */
    private final Map<String, List<Bonus>> bonuses = new HashMap<>();
    /** The three poster backgrounds, as data URLs (PNG). */
    private final String[] posters = new String[3];

    private InviteRoutes(AppServer server) {
        this.server = server;
        Color[] colors = {new Color(0xE8, 0x4C, 0x3D), new Color(0x3D, 0x8B, 0xE8), new Color(0x4C, 0xB8, 0x6E)};
        for (int i = 0; i < posters.length; i++) {
            posters[i] = poster(colors[i]);
        }
    }

    static void register(AppServer server) {
        InviteRoutes routes = new InviteRoutes(server);
        server.inviteRoutes = routes;
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/agency", AppServer.Envelope.A, routes::agency);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/agency/customer", AppServer.Envelope.A,
                routes::customers);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/agency/bonus", AppServer.Envelope.A, routes::bonuses);
    }

    /** The invitation routes of a server (for tests). */
    public static InviteRoutes of(AppServer server) {
        return server.inviteRoutes;
    }

    /** The user's invitation link (the QR code's content). */
    static String link(User user) {
        return LINK_HOST + "/invite?code=" + user.invitationCode;
    }

    /** Credits a bonus to the user with this phone (and to their commission): type 1 daily, 2 quarterly,
     *  3 monthly; calcDate "yyyy-MM-dd". */
    public void credit(String phone, int type, String calcDate, String money) {
        synchronized (server) {
            bonuses.computeIfAbsent(server.user(phone).userId, id -> new ArrayList<>())
                    .add(new Bonus(type, calcDate, new BigDecimal(money)));
            server.moneyRoutes.credit(server.user(phone), "commissionMoney", Double.parseDouble(money));
        }
    }

    /** POST /user/agency {inviteCode} (authorised): the links, posters and the commission figures: every bonus
     *  credited (totalMoney) and the commission not yet withdrawn (commisionMoney, kept by MoneyRoutes). */
    private Object agency(Call call) {
        User user = server.authorise(call);
        BigDecimal total = BigDecimal.ZERO;
        for (Bonus bonus : bonusesOf(user)) {
            total = total.add(bonus.money);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 1; i <= posters.length; i++) {
            data.put("shareUrl" + i, link(user) + "&poster=" + i);
            data.put("pic" + i, posters[i - 1]);
        }
        data.put("headIcon", user.headIcon);
        data.put("nickName", user.nickName);
        data.put("invitationCode", user.invitationCode);
        data.put("desc", "邀请好友注册教汇，一起学好课");
        data.put("totalMoney", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("commisionMoney", server.moneyRoutes.money(user, "commissionMoney"));
        data.put("customerCount", String.valueOf(customersOf(user).size()));
        return data;
    }

    /** POST /user/agency/customer {inviteCode, pageNum?, pageSize?} (authorised): the people the user invited,
     *  newest first, with each one's total assets; one page when pageNum is given, with totalCount beside data. */
    private Object customers(Call call) {
        User user = server.authorise(call);
        List<User> customers = customersOf(user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User customer : page(customers, call)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userPhone", customer.phone.substring(0, 3) + "****" + customer.phone.substring(7));
            row.put("realName", customer.realName);
            row.put("registerDate", customer.registerDate);
            row.put("totalAsset", server.moneyRoutes.totalAsset(customer));
            rows.add(row);
        }
        return new AppServer.Paged(rows).with("totalCount", customers.size());
    }

    /**
     * POST /user/agency/bonus (authorised). With queryTime ("2026.12") and an optional type: that month's bonuses
     * grouped by date, newest first ({date, list: [{calcDate, money, type}]}). Otherwise one page
     * (pageNum, pageSize) of all bonuses, newest first, with totalPage beside data.
     */
    private Object bonuses(Call call) {
        User user = server.authorise(call);
        List<Bonus> all = new ArrayList<>(bonusesOf(user));
        all.sort((a, b) -> b.calcDate.compareTo(a.calcDate));
        String queryTime = call.text("queryTime");
        if (!queryTime.isEmpty()) {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Bonus bonus : all) {
                String[] ymd = bonus.calcDate.split("-");
                String month = Integer.parseInt(ymd[0]) + "." + Integer.parseInt(ymd[1]);
                if (month.equals(queryTime) && (call.text("type").isEmpty()
                        || call.text("type").equals(String.valueOf(bonus.type)))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("calcDate", bonus.calcDate);
                    item.put("money", bonus.money.setScale(2, RoundingMode.HALF_UP).toPlainString());
                    item.put("type", bonus.type);
                    groups.computeIfAbsent(bonus.calcDate, d -> new ArrayList<>()).add(item);
                }
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("date", group.getKey());
                entry.put("list", group.getValue());
                data.add(entry);
            }
            return data;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Bonus bonus : page(all, call)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", Integer.parseInt(user.userId));
            row.put("userPhone", user.phone);
            row.put("commisionType", bonus.type);
            row.put("money", bonus.money.doubleValue());
            row.put("calcDate", bonus.calcDate);
            rows.add(row);
        }
        int pageSize = call.integer("pageSize", 10);
        return new AppServer.Paged(rows).with("totalPage", String.valueOf((all.size() + pageSize - 1) / pageSize));
    }

    private List<Bonus> bonusesOf(User user) {
        return bonuses.getOrDefault(user.userId, Collections.emptyList());
    }

    private List<User> customersOf(User user) {
        List<User> customers = new ArrayList<>();
        for (User candidate : server.usersById.values()) {
            if (user.userId.equals(candidate.inviterId)) {
                customers.add(candidate);
            }
        }
        customers.sort((a, b) -> Integer.compare(Integer.parseInt(b.userId), Integer.parseInt(a.userId)));
        return customers;
    }

    /** The page that pageNum (from 1) names, or the whole list when the call gives no pageNum. */
    private static <T> List<T> page(List<T> list, Call call) {
        if (call.text("pageNum").isEmpty()) {
            return list;
        }
        return AppServer.slice(list, Integer.parseInt(call.text("pageNum")), call.integer("pageSize", 10));
    }

    private static String poster(Color color) {
        BufferedImage image = new BufferedImage(60, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 60, 100);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
