// Part of the stand-in for the app's server (see AppServer): one request as the route handlers see it, with the
// values of the path's {placeholders}, the query string and a JSON body.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Call {

    public final String method;
    public final String host;
    public final String path;
    public final String body;
    /** The body when it is a JSON object, else an empty object. */
    public final JsonObject json;
    final Map<String, String> pathParams = new HashMap<>();
    final Map<String, String> query = new HashMap<>();

    Call(String method, String host, String path, String rawQuery, String body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
        JsonObject parsed = new JsonObject();
        if (body.trim().startsWith("{")) {
            parsed = JsonParser.parseString(body).getAsJsonObject();
        }
        this.json = parsed;
        // A form body (application/x-www-form-urlencoded) is read like the query string.
        // A multipart body (starting with its "--" boundary) is left to the route.
        String form = body.trim().startsWith("{") || body.startsWith("--") || body.indexOf('=') < 0 ? "" : body.trim();
        for (String pairs : new String[]{rawQuery, form}) {
            if (pairs == null) {
                continue;
            }
            for (String pair : pairs.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(name), decode(value));
            }
        }
    }

    /** The value of a path placeholder, a JSON body field or a query parameter (in this order); null if absent. */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        JsonElement element = json.get(name);
        if (element != null && !element.isJsonNull()) {
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return query.get(name);
    }

    /** The value as param(name) gives it, "" if absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value;
    }

    /** The whole number that text(name) gives, otherwise when it is empty. */
    public int integer(String name, int otherwise) {
        String value = text(name);
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
