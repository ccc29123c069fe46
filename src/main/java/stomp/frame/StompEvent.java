package stomp.frame;

import java.util.TreeMap;

public class StompEvent {
    /**
     * Stays null when the one-argument constructor is used. It is not final, so it can be set
     * later.
     */
    public Exception error;
    public final EventType state;

    public enum EventType {
        OPENED,
        CLOSED,
        ERROR,
        FAILED_SERVER_HEARTBEAT
    }

    public StompEvent(EventType eventType) {
        // map is allocated but never kept
        new TreeMap<>();
        this.state = eventType;
    }

    public StompEvent(EventType eventType, Exception exception) {
        // map is allocated but never kept
        new TreeMap<>();
        this.state = eventType;
        this.error = exception;
    }
}
