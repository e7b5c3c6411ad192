// Part of the stand-in for the app's server (see AppServer): one account in the server's memory, with its session.
// A session is the long token (accessToken, given at login) and the short token (authToken) that is renewed
// with it through /user/token.
package appserver;

import java.util.ArrayList;
import java.util.List;

public class User {

    public final String userId;
    public final String phone;
    public final String invitationCode;
    /** userId of the user whose invitation code was given at the first login, or null. */
    public final String inviterId;
    public final String registerDate;

    public String deviceToken;
    public String nickName;
    public String headIcon = "";
    public String realName = "";
    public String idCard = "";
    /** "1" once the real name is verified. */
    public String userAuthentication = "0";
    public String unionId = "";
    public int isBinding;
    public int isVip;
    /** Set by registering or resetting it (AccountRoutes); null when the user has none. */
    public String password;

    /** Long token of the live session; null when there is no session. */
    public String accessToken;
    /** Current short token of the session. */
    public String authToken;
    public long authTokenIssuedAt;
    public boolean authTokenExpired;
    /** Every short token issued in the live session, the current one included. */
    final List<String> sessionAuthTokens = new ArrayList<>();

    User(String userId, String phone, String invitationCode, String inviterId, String registerDate) {
        this.userId = userId;
        this.phone = phone;
        this.invitationCode = invitationCode;
        this.inviterId = inviterId;
        this.registerDate = registerDate;
        this.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
