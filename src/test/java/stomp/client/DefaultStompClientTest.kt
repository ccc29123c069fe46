/*
 * Runs DefaultStompClient against the stub Backend's broker over OkHttp WebSockets. The first test
 * subscribes the client, then publishes from a second raw socket and checks that only the body
 * sent to the subscribed destination arrives. The second checks that an ERROR reply to CONNECT
 * fails the connect Completable and is emitted as an event too. events() and messages() are
 * subscribed before connect so nothing emitted while connecting is missed.
 */
package stomp.client

import java.io.IOException
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stomp.frame.StompEvent.EventType
import stubs.backend.Backend

class DefaultStompClientTest {
    private val backend = Backend()
    private val broker = backend.broker
    private val http = OkHttpClient()
    /**
     * start() gives the base address and the STOMP endpoint sits under web/stomp; as a field
     * initializer it starts the backend for every test instance.
     */
    private val url = backend.start() + "web/stomp"

    @After
    fun stop() = backend.stop()

    @Test
    fun subscriberGetsOnlyTheBodiesSentToItsDestination() {
        val client = DefaultStompClient(url, mapOf("accept-version" to "1.2"), http)
        val events = client.events().test()
        val messages = client.messages().test()
        assertTrue(client.connect().blockingAwait(5, SECONDS))
        client.subscribe("/topic/a").blockingAwait()
        // Polls until the broker has recorded the subscription, since publishing earlier could
        // reach the broker before it.
        while (broker.subscriptions.isEmpty()) Thread.sleep(10)

        http.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {}).run {
            // Raw frames are a command line, headers, a blank line, the body and a NUL terminator;
            // the /topic/b body must not reach the client.
            send("CONNECT\naccept-version:1.2\n\n\u0000")
            send("SEND\ndestination:/topic/b\n\nb\u0000")
            send("SEND\ndestination:/topic/a\n\na\u0000")
        }
        messages.awaitCount(1).assertValues("a")
        events.assertValue { it.state == EventType.OPENED }
    }

    @Test
    fun errorAnswerToConnectFailsItAndIsAnEvent() {
        val client = DefaultStompClient(url, null, http) // no accept-version: the broker speaks only 1.2
        val events = client.events().test()
        val connect = client.connect().test()
        assertTrue(connect.await(5, SECONDS))
        assertEquals(EventType.ERROR, events.values()[0].state)
        // The connect error is the same object as the event's error and is an IOException.
        connect.assertError(events.values()[0].error).assertError(IOException::class.java)
    }
}
