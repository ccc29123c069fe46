/*
 * Matches received headers to a frame only when their destination equals the frame's destination
 * exactly.
 */
package stomp.match;

import stomp.StompFrame;
import stomp.frame.StompHeaders;

public class DestinationMatcher implements FrameMatcher {
    @Override
    public boolean matches(StompFrame stompFrame, StompHeaders stompHeaders) {
        // A missing destination header never matches any frame.
        String destination = stompHeaders.getHeader("destination");
        if (destination == null) {
            return false;
        }
        return stompFrame.destination.equals(destination);
    }
}
