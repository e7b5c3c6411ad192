// Part of the stand-in for the app's server (see AppServer): the routes of signing in, registering, passwords, with their state.
// Signing in with an SMS code or a password (POST /user/login) and the SMS codes themselves are AppServer's; a
// user's password is kept in User.password, and a WeChat account is the user whose unionId it is (bound at WeChat
// sign-in, or from the profile by a signed-in user).
package appserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountRoutes {

    private final AppServer server;

    private AccountRoutes(AppServer server) {
        this.server = server;
    }

    static void register(AppServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/reg", AppServer.Envelope.A, routes::register);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/forget", AppServer.Envelope.A, routes::forget);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/newUser/wx/login", AppServer.Envelope.A,
                routes::wxLogin);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/newUser/binding/wx", AppServer.Envelope.A,
                routes::wxBind);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/bind/query/binding", AppServer.Envelope.A,
                routes::bindSignedIn);
        server.on("POST", AppServer.hosts(AppServer.MAIN), "/user/bind/relieve/binding", AppServer.Envelope.A,
                routes::unbind);
    }

    /** POST /user/reg {phone, pwd, sms_code, recommend_code, mode, label, device_token, device_type}: a new user
     *  with a password, checked with the type-1 SMS code; starts a session. */
    private Object register(Call call) {
        String phone = call.text("phone");
        checkPassword(call.text("pwd"));
        if (server.user(phone) != null) {
            throw new ApiFailure(500, "该手机号已注册");
        }
        if (!server.useSmsCode(phone, "1", call.text("sms_code"))) {
            throw new ApiFailure(500, "验证码错误");
        }
        User user = server.signIn(phone, call.text("recommend_code"), call.text("device_token"));
        user.password = call.text("pwd");
        return server.sessionData(user);
    }

    /** POST /user/forget {phone, pwd, sms_code}: a new password for a known user, checked with the type-2 SMS
     *  code. */
    private Object forget(Call call) {
        String phone = call.text("phone");
        checkPassword(call.text("pwd"));
        User user = server.user(phone);
        if (user == null) {
            throw new ApiFailure(500, "该手机号未注册");
        }
        if (!server.useSmsCode(phone, "2", call.text("sms_code"))) {
            throw new ApiFailure(500, "验证码错误");
        }
        user.password = call.text("pwd");
        return null;
    }

    /** POST /user/newUser/wx/login {unionId}: signs in the user the WeChat account is bound to; for an account
     *  bound to none, only {isBinding: 0, unionId}. */
    private Object wxLogin(Call call) {
        String unionId = call.text("unionId");
        if (unionId.isEmpty()) {
            throw new ApiFailure(500, "unionId不能为空");
        }
        User bound = byUnionId(unionId);
        if (bound == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isBinding", 0);
            data.put("unionId", unionId);
            return data;
        }
        return server.sessionData(server.signIn(bound.phone, "", bound.deviceToken));
    }

    /** POST /user/newUser/binding/wx {phone, unionId, sms_code, recommend_code}: binds the WeChat account to the
     *  phone's user (created if new), checked with the type-1 SMS code; starts a session. */
    private Object wxBind(Call call) {
        String phone = call.text("phone");
        String unionId = call.text("unionId");
        User user = server.user(phone);
        checkBindable(user, unionId);
        if (!server.useSmsCode(phone, "1", call.text("sms_code"))) {
            throw new ApiFailure(500, "验证码错误");
        }
        user = server.signIn(phone, call.text("recommend_code"), user == null ? "" : user.deviceToken);
        user.unionId = unionId;
        user.isBinding = 1;
        return server.sessionData(user);
    }

    /** POST /user/bind/query/binding {unionid, userAccount} (authorised): binds the WeChat account to the signed-in
     *  user; answers {unionid, userAccount}. */
    private Object bindSignedIn(Call call) {
        User user = server.authorise(call);
        String unionId = call.text("unionid");
        checkBindable(user, unionId);
        user.unionId = unionId;
        user.isBinding = 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unionid", unionId);
        data.put("userAccount", user.phone);
        return data;
    }

    /** POST /user/bind/relieve/binding {userAccount} (authorised): the signed-in user's WeChat account is unbound. */
    private Object unbind(Call call) {
        User user = server.authorise(call);
        user.unionId = "";
        user.isBinding = 0;
        return null;
    }

    /** Refuses an empty WeChat account, one bound to a user already, or a user (null: a new one) bound to another. */
    private void checkBindable(User user, String unionId) {
        if (unionId.isEmpty()) {
            throw new ApiFailure(500, "unionId不能为空");
        }
        if (byUnionId(unionId) != null) {
            throw new ApiFailure(500, "该微信号已绑定其他手机号");
        }
        if (user != null && user.isBinding == 1) {
            throw new ApiFailure(500, "该手机号已绑定其他微信号");
        }
    }

    private User byUnionId(String unionId) {
        for (User user : server.usersById.values()) {
            if (unionId.equals(user.unionId)) {
                return user;
            }
        }
        return null;
    }

    private static void checkPassword(String pwd) {
        if (pwd.length() < 6) {
            throw new ApiFailure(500, "密码不能小于6位");
        }
    }
}
