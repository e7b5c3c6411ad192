// Part of the stand-in for the app's server (see AppServer): a refused request. The dispatcher turns it into the
// route's envelope with this code and message (500 = error with a message, 501 = short token expired,
// 502 = log in again).
package appserver;

public class ApiFailure extends RuntimeException {

    final int code;

    public ApiFailure(int code, String message) {
        super(message);
        this.code = code;
    }
}
