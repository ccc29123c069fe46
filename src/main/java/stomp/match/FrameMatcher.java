/*
 * Decides whether a frame matches a set of received headers.
 */
package stomp.match;

import stomp.StompFrame;
import stomp.frame.StompHeaders;

public interface FrameMatcher {
    boolean matches(StompFrame stompFrame, StompHeaders stompHeaders);
}
