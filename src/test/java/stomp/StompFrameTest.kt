/*
 * Pins how StompFrame equality treats destinations and header lists, and that DestinationMatcher
 * needs a destination header equal to the frame's destination.
 */
package stomp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stomp.frame.StompHeader
import stomp.frame.StompHeaders
import stomp.match.DestinationMatcher

class StompFrameTest {
    @Test
    fun framesEqualByDestinationAndHeadersNullOrNot() {
        val headers = listOf(StompHeader("id", "0"))
        assertEquals(StompFrame("/a", null), StompFrame("/a", null))
        // The ArrayList copy holds the same header instances, so the lists compare equal and the
        // hash codes match.
        assertEquals(StompFrame("/a", headers), StompFrame("/a", ArrayList(headers)))
        assertEquals(StompFrame("/a", headers).hashCode(), StompFrame("/a", ArrayList(headers)).hashCode())
        // A null header list never equals a non-null one, in either order.
        assertNotEquals(StompFrame("/a", null), StompFrame("/a", headers))
        assertNotEquals(StompFrame("/a", headers), StompFrame("/a", null))
        assertNotEquals(StompFrame("/a", headers), StompFrame("/b", headers))
        // A new StompHeader with the same name and value makes the frames unequal, so headers
        // compare by instance.
        assertNotEquals(StompFrame("/a", headers), StompFrame("/a", listOf(StompHeader("id", "0"))))
    }

    @Test
    fun destinationMatchNeedsTheHeaderAndIsExact() {
        val frame = StompFrame("/topic/a", null)
        val matcher = DestinationMatcher()
        // Without a destination header nothing matches.
        assertFalse(matcher.matches(frame, StompHeaders(mapOf("id" to "0"))))
        assertTrue(matcher.matches(frame, StompHeaders(mapOf("destination" to "/topic/a"))))
        // The match is exact: a different case or a longer path fails.
        assertFalse(matcher.matches(frame, StompHeaders(mapOf("destination" to "/topic/A"))))
        assertFalse(matcher.matches(frame, StompHeaders(mapOf("destination" to "/topic/a/b"))))
    }
}
