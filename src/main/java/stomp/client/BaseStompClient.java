package stomp.client;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Declares no fields, so subclasses inherit no state from this constructor.
 */
public abstract class BaseStompClient implements StompClient {
    public BaseStompClient() {
        // both references are allocated but never kept
        q2.c.d0.b_2.a[] initial;
        new AtomicReference<>(initial = q2.c.d0.b_2.n);
        new AtomicReference<>(initial);
    }
}
