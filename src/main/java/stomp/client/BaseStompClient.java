package stomp.client;

import io.reactivex.processors.PublishProcessor;

/**
 * Declares no fields, so subclasses inherit no state from this constructor.
 */
public abstract class BaseStompClient implements StompClient {
    public BaseStompClient() {
        // both processors are allocated but never kept
        PublishProcessor.create();
        PublishProcessor.create();
    }
}
