// Part of the stand-in for the app's server (see AppServer): the routes of the mine tab, profile, certification,
// points, feedback and collections, with their state.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProfileRoutes {

    /** One points record. */
    static final class Integral {
        int integralValue;
        /** 1 = given with an order (订购赠送), 2 = given with a cancellation (退订赠送). */
        int integralType;
        String createDate;
    }

    /** What the profile keeps beside User: contact details, points, follows (the balances are MoneyRoutes'). */
    static final class Profile {
        String email = "";
        String consigneeName = "";
        String consigneePhone = "";
        String address = "";
        final List<Integral> integrals = new ArrayList<>();
        /** proNum of each followed course, in following order. */
        final Set<String> courses = new LinkedHashSet<>();
        /** shopId of each followed organisation's shop, in following order. */
        final Set<String> organs = new LinkedHashSet<>();
        final List<String> feedback = new ArrayList<>();
        int uploads;
    }

    private final AppServer server;
    private final Map<String, Profile> profiles = new HashMap<>();

    private ProfileRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        ProfileRoutes routes = new ProfileRoutes(server);
        server.profileRoutes = routes;
        Set<String> main = AppServer.hosts(AppServer.MAIN);
        server.on("POST", main, "/user/personal/upload/oss/image", AppServer.Envelope.A, routes::uploadHead);
        server.on("POST", main, "/user/personal/changeName", AppServer.Envelope.A, routes::changeName);
        server.on("POST", main, "/user/modify", AppServer.Envelope.A, routes::modify);
        server.on("POST", main, "/user/auth/user", AppServer.Envelope.A, routes::certify);
        server.on("POST", main, "/common/integral", AppServer.Envelope.A, routes::integral);
        server.on("POST", main, "/common/feedback", AppServer.Envelope.A, routes::feedback);
        server.on("POST", main, "/user/follow/list", AppServer.Envelope.A, routes::followedCourses);
        server.on("POST", main, "/user/follow", AppServer.Envelope.A, routes::followCourse);
        server.on("POST", main, "/user/follow/organ/list", AppServer.Envelope.A, routes::followedOrgans);
        server.on("POST", main, "/user/follow/organ", AppServer.Envelope.A, routes::followOrgan);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Accessors for tests (plain Java, no HTTP)

    /** The profile routes of this server. */
    public static ProfileRoutes of(AppServer server) {
        return server.profileRoutes;
    }

    /** Adds a points record (type 1 = order, 2 = cancellation) dated createDate. */
    public synchronized void addIntegral(String phone, int value, int type, String createDate) {
        Integral integral = new Integral();
        integral.integralValue = value;
        integral.integralType = type;
        integral.createDate = createDate;
        profile(server.user(phone)).integrals.add(integral);
    }

    /** The feedback texts the user sent, oldest first. */
    public synchronized List<String> feedback(String phone) {
        return new ArrayList<>(profile(server.user(phone)).feedback);
    }

    /** The contact fields as /user/modify stored them: email, consigneeName, consigneePhone, address. */
    public synchronized Map<String, String> contact(String phone) {
        Profile profile = profile(server.user(phone));
        Map<String, String> contact = new LinkedHashMap<>();
        contact.put("email", profile.email);
        contact.put("consigneeName", profile.consigneeName);
        contact.put("consigneePhone", profile.consigneePhone);
        contact.put("address", profile.address);
        return contact;
    }

    /** proNum of the courses and shopId of the organisations' shops the user follows. */
    public synchronized List<String> follows(String phone) {
        Profile profile = profile(server.user(phone));
        List<String> follows = new ArrayList<>(profile.courses);
        follows.addAll(profile.organs);
        return follows;
    }

    Profile profile(User user) {
        return profiles.computeIfAbsent(user.userId, id -> new Profile());
    }

    // ---------------------------------------------------------------------------------------------------------
    // Routes

    /** POST multipart /user/personal/upload/oss/image?userId&authToken&userPhone, part "file": the new avatar's
     *  URL, which becomes the user's headIcon. */
    private Object uploadHead(Call call) {
        User user = server.authorise(call);
        Matcher part = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"").matcher(call.body);
        int start = call.body.indexOf("\r\n\r\n");
        if (!part.find() || start < 0 || call.body.length() - start <= 4 + 2) {
            throw new ApiFailure(500, "请选择图片");
        }
        Profile profile = profile(user);
        profile.uploads++;
        user.headIcon = "http://static.assets.example/jht/head/" + user.userId + "/" + profile.uploads + "_" + part.group(1);
        return user.headIcon;
    }

    /** POST /user/personal/changeName {nickName} (authorised). */
    private Object changeName(Call call) {
        User user = server.authorise(call);
        String nickName = call.text("nickName").trim();
        if (nickName.length() < 2 || nickName.length() > 8) {
            throw new ApiFailure(500, "昵称的字数只能是2-8个");
        }
        user.nickName = nickName;
        return null;
    }

    /** POST /user/modify with one or more of email, consigneeName, consigneePhone, address (authorised). */
    private Object modify(Call call) {
        Profile profile = profile(server.authorise(call));
        String email = call.param("email");
        String consigneePhone = call.param("consigneePhone");
        if (email != null && !email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            throw new ApiFailure(500, "邮箱格式不正确");
        }
        if (consigneePhone != null && !consigneePhone.matches("1\\d{10}")) {
            throw new ApiFailure(500, "手机号格式不正确");
        }
        if (email != null) {
            profile.email = email;
        }
        if (call.param("consigneeName") != null) {
            profile.consigneeName = call.param("consigneeName");
        }
        if (consigneePhone != null) {
            profile.consigneePhone = consigneePhone;
        }
        if (call.param("address") != null) {
            profile.address = call.param("address");
        }
        return null;
    }

    /** POST /user/auth/user {realName, idCard, bankCard, bankPhone, verifiyCode} (authorised): the real name,
     *  checked with the type-3 SMS code sent to bankPhone. */
    private Object certify(Call call) {
        User user = server.authorise(call);
        if (call.text("realName").trim().isEmpty()) {
            throw new ApiFailure(500, "请输入真实姓名");
        }
        if (!call.text("idCard").matches("\\d{17}[\\dXx]")) {
            throw new ApiFailure(500, "身份证号码不正确");
        }
        if (!server.useSmsCode(call.text("bankPhone"), "3", call.text("verifiyCode"))) {
            throw new ApiFailure(500, "验证码错误");
        }
        user.realName = call.text("realName").trim();
        user.idCard = call.text("idCard");
        user.userAuthentication = "1";
        return null;
    }

    /** POST /common/integral {userId, userPhone, authToken, pageNum, pageSize}: one page of the points records,
     *  newest first, with the points total (totalElement) and totalPage beside data. */
    private Object integral(Call call) {
        User user = server.authorise(call);
        List<Integral> records = new ArrayList<>(profile(user).integrals);
        Collections.reverse(records);
        int total = 0;
        for (Integral record : records) {
            total += record.integralValue;
        }
        return page(records, call).with("totalElement", String.valueOf(total));
    }

    /** POST /common/feedback {sugContent, mobile} (authorised). */
    private Object feedback(Call call) {
        Profile profile = profile(server.authorise(call));
        String content = call.text("sugContent").trim();
        if (content.isEmpty()) {
            throw new ApiFailure(500, "请留下你宝贵意见");
        }
        profile.feedback.add(content);
        return null;
    }

    /** POST /user/follow/list {pageNum, pageSize} (authorised): the followed courses, totalPage beside data. */
    private Object followedCourses(Call call) {
        Profile profile = profile(server.authorise(call));
        List<JsonElement> courses = new ArrayList<>();
        for (String proNum : profile.courses) {
            courses.add(course(proNum));
        }
        return page(courses, call);
    }

    /** POST /user/follow {goodsNum, followFlag} (authorised): "1" follows the course, "0" unfollows it. */
    private Object followCourse(Call call) {
        Profile profile = profile(server.authorise(call));
        String goodsNum = call.text("goodsNum");
        if (course(goodsNum) == null) {
            throw new ApiFailure(500, "课程不存在");
        }
        if ("1".equals(call.text("followFlag"))) {
            profile.courses.add(goodsNum);
        } else {
            profile.courses.remove(goodsNum);
        }
        return null;
    }

    /** POST /user/follow/organ/list {pageNum, pageSize} (authorised): {total, totalPage, followList}. */
    private Object followedOrgans(Call call) {
        Profile profile = profile(server.authorise(call));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String shopId : profile.organs) {
            JsonObject organ = shop(shopId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("titleName", organ.get("shopName").getAsString());
            row.put("organId", organ.get("organId").getAsInt());
            row.put("shopId", organ.get("shopId").getAsString());
            row.put("organName", organ.get("organName").getAsString());
            row.put("address", organ.get("address").getAsString());
            row.put("followStatus", 1);
            row.put("logo", organ.get("logo").getAsString());
            row.put("companyName", organ.get("companyName").getAsString());
            row.put("label", new ArrayList<String>());
            rows.add(row);
        }
        AppServer.Paged page = page(rows, call);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", rows.size());
        data.put("totalPage", page.top.get("totalPage"));
        data.put("followList", page.data);
        return data;
    }

    /** POST /user/follow/organ {organId, shopId, followFlag} (authorised): "1" follows the shop, "0" unfollows. */
    private Object followOrgan(Call call) {
        Profile profile = profile(server.authorise(call));
        String shopId = call.text("shopId");
        JsonObject shop = shop(shopId);
        if (shop == null || !shop.get("organId").getAsString().equals(call.text("organId"))) {
            throw new ApiFailure(500, "机构不存在");
        }
        if ("1".equals(call.text("followFlag"))) {
            profile.organs.add(shopId);
        } else {
            profile.organs.remove(shopId);
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------

    private JsonElement course(String proNum) {
        for (JsonElement course : server.catalogue().getAsJsonArray("courses")) {
            if (course.getAsJsonObject().get("proNum").getAsString().equals(proNum)) {
                return course;
            }
        }
        return null;
    }

    private JsonObject shop(String shopId) {
        for (JsonElement organ : server.catalogue().getAsJsonArray("organisations")) {
            if (organ.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                return organ.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page pageNum (from 1) of pageSize rows, totalPage beside it. */
    private static AppServer.Paged page(List<?> rows, Call call) {
        int pageNum = Math.max(1, (int) Double.parseDouble(call.text("pageNum").isEmpty() ? "1" : call.text("pageNum")));
        int pageSize = Math.max(1, (int) Double.parseDouble(call.text("pageSize").isEmpty() ? "10" : call.text("pageSize")));
        return AppServer.Paged.of(rows, pageNum, pageSize);
    }
}
