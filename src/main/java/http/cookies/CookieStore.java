package http.cookies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CookieStore implements Iterable<String> {

    public final HashMap<String, String> cookies = new HashMap<>();
    public final ArrayList<Cookie> cookieList = new ArrayList<>();

    public CookieStore(Map<String, String> headers) {
        String cookieString = headers.get("cookie");
        if (cookieString != null) {
            String[] splitCookies = cookieString.split(";");
            for (String cookie : splitCookies) {
                String[] c = cookie.trim().split("=");
                if (c.length == 2) {
                    cookies.put(c[0], c[1]);
                }
            }
        }
    }

    /**
     * Delegates to the passed response the given cookies.
     */
    public final void applyTo(org.protocols.http.response.c_2 response) {
        for (Cookie c : cookieList) {
            String s = String.format("%s=%s; expires=%s", c.name, c.value, c.expires);
            response.j.add(s);
        }
    }

    @Override
    public final Iterator<String> iterator() {
        return cookies.keySet().iterator();
    }

}
