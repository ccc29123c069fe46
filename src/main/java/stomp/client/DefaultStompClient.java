package stomp.client;

import java.util.HashMap;
import java.util.Map;

import w2.f0;

public class DefaultStompClient extends BaseStompClient {
    public final Map<String, String> headers;

    public DefaultStompClient(String url, Map<String, String> map, f0 httpClient) {
        // A null map becomes an empty HashMap, so headers is never null. A given map is kept, not
        // copied.
        if (map == null) {
            map = new HashMap<>();
        }
        this.headers = map;
    }
}
