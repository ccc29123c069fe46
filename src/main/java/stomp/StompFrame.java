/*
 * Value type that pairs a destination with a header list; equals and hashCode are both defined
 * over these two fields.
 */
package stomp;

import java.util.List;

import stomp.frame.StompHeader;

public final class StompFrame {
    public final String destination;
    public final List<StompHeader> headers;

    public StompFrame(String destination, List<StompHeader> headers) {
        this.destination = destination;
        this.headers = headers;
    }

    /**
     * Destination must be non-null on both frames, because it is compared with equals directly.
     * Headers may be null, and two frames with null headers compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || StompFrame.class != obj.getClass()) {
            return false;
        }
        StompFrame stompFrame = (StompFrame) obj;
        if (!this.destination.equals(stompFrame.destination)) {
            return false;
        }
        List<StompHeader> ownHeaders = this.headers;
        List<StompHeader> otherHeaders = stompFrame.headers;
        if (ownHeaders != null) {
            result = ownHeaders.equals(otherHeaders);
        } else if (otherHeaders != null) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the destination hash plus the headers hash, with null headers adding 0,
        // so frames that are equal under equals hash alike.
        int hashCode = this.destination.hashCode() * 31;
        List<StompHeader> ownHeaders = this.headers;
        return hashCode + (ownHeaders != null ? ownHeaders.hashCode() : 0);
    }
}
