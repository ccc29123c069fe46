/*
 * Reads frame headers by name from the map passed in, which is kept as given; an absent name
 * yields null.
 */
package stomp.frame;

import java.util.Map;

/**
 * The headers of a received frame, by name.
 */
public class StompHeaders {
    private final Map<String, String> headers;

    public StompHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getHeader(String name) {
        return this.headers.get(name);
    }
}
