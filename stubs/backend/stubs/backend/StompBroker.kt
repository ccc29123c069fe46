// A stand-in for the backend's STOMP message broker: STOMP 1.2 frames over a WebSocket that
// mockwebserver upgrades. CONNECT -> CONNECTED (or ERROR when the client does not accept 1.2),
// SUBSCRIBE (id, destination), SEND -> MESSAGE to each subscription of its destination, DISCONNECT.
package stubs.backend

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** Upgrades each request it is given to a broker connection; a backend stand-in hands it its STOMP path. */
class StompBroker : Dispatcher() {
    class Subscription(val socket: WebSocket, val id: String, val destination: String)

    val subscriptions = CopyOnWriteArrayList<Subscription>()
    private val messageIds = AtomicInteger()

    override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(listener)

    /** Sends body as a MESSAGE to each subscription of destination. */
    fun send(destination: String, body: String) = subscriptions.filter { it.destination == destination }.forEach {
        it.socket.send(frame("MESSAGE", "destination" to destination, "subscription" to it.id,
            "message-id" to "${messageIds.incrementAndGet()}", body = body))
    }

    private fun frame(command: String, vararg headers: Pair<String, String>, body: String = "") =
        "$command\n${headers.joinToString("") { "${it.first}:${it.second}\n" }}\n$body\u0000"

    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val lines = text.substringBefore("\n\n").lines()
            val headers = lines.drop(1).reversed().associate { it.substringBefore(':') to it.substringAfter(':') }
            // Other commands, UNSUBSCRIBE among them, are ignored, so a subscription lasts until
            // its socket closes, while a STOMP 1.2 broker drops it on UNSUBSCRIBE.
            when (lines[0]) {
                "CONNECT", "STOMP" -> if ("1.2" in headers["accept-version"].orEmpty().split(',')) {
                    webSocket.send(frame("CONNECTED", "version" to "1.2"))
                } else {
                    webSocket.send(frame("ERROR", "message" to "Supported protocol versions are 1.2"))
                    webSocket.close(1000, null)
                }
                "SUBSCRIBE" -> subscriptions += Subscription(webSocket, headers["id"]!!, headers["destination"]!!)
                "SEND" -> send(headers["destination"]!!, text.substringAfter("\n\n").substringBefore('\u0000'))
                "DISCONNECT" -> {
                    headers["receipt"]?.let { webSocket.send(frame("RECEIPT", "receipt-id" to it)) }
                    webSocket.close(1000, null)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            subscriptions.removeAll { it.socket == webSocket }
        }
    }
}
