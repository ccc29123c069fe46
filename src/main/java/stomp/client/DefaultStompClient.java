package stomp.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stomp.StompFrame;
import stomp.frame.StompEvent;
import stomp.frame.StompHeader;
import stomp.frame.StompHeaders;
import stomp.match.DestinationMatcher;

public class DefaultStompClient extends BaseStompClient {
    public final Map<String, String> headers;
    private final String url;
    private final OkHttpClient httpClient;
    private final PublishProcessor<StompEvent> events = PublishProcessor.create();
    private final PublishProcessor<String> messages = PublishProcessor.create();
    /** One frame per subscribe() call: its destination and the headers of its SUBSCRIBE. */
    private final List<StompFrame> subscriptions = new CopyOnWriteArrayList<>();
    private final DestinationMatcher matcher = new DestinationMatcher();
    private WebSocket webSocket;

    public DefaultStompClient(String url, Map<String, String> headers, OkHttpClient httpClient) {
        // Null headers become an empty HashMap, so headers is never null. A given map is kept, not
        // copied.
        if (headers == null) {
            headers = new HashMap<>();
        }
        this.headers = headers;
        this.url = url;
        this.httpClient = httpClient;
    }

    /**
     * Opens a WebSocket to url and sends CONNECT with headers. Completes on CONNECTED; fails on an
     * ERROR frame or a failed socket.
     */
    @Override
    public Completable connect() {
        return Completable.create(emitter -> this.webSocket = this.httpClient.newWebSocket(
                new Request.Builder().url(this.url).build(), new Listener(emitter)));
    }

    @Override
    public Flowable<StompEvent> events() {
        return this.events;
    }

    @Override
    public Flowable<String> messages() {
        return this.messages;
    }

    /**
     * Sends SUBSCRIBE on the connected socket. The bodies of the MESSAGE frames for destination
     * then reach messages().
     */
    @Override
    public Completable subscribe(String destination) {
        return Completable.fromAction(() -> {
            List<StompHeader> subscribeHeaders = Arrays.asList(
                    new StompHeader("id", String.valueOf(this.subscriptions.size())),
                    new StompHeader("destination", destination));
            this.subscriptions.add(new StompFrame(destination, subscribeHeaders));
            this.webSocket.send(frame("SUBSCRIBE", subscribeHeaders));
        });
    }

    /** A STOMP 1.2 frame without a body: command line, header lines, blank line, NUL byte. */
    private static String frame(String command, List<StompHeader> frameHeaders) {
        StringBuilder builder = new StringBuilder(command).append('\n');
        for (StompHeader header : frameHeaders) {
            builder.append(header.name).append(':').append(header.value).append('\n');
        }
        return builder.append('\n').append('\0').toString();
    }

    /** Reads the frames of one connection; the answer to its CONNECT settles connect(). */
    private class Listener extends WebSocketListener {
        private final CompletableEmitter emitter;

        Listener(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            List<StompHeader> connectHeaders = new ArrayList<>();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connectHeaders.add(new StompHeader(header.getKey(), header.getValue()));
            }
            webSocket.send(frame("CONNECT", connectHeaders));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Command line, header lines (the first of a repeated header counts), blank line, then
            // the body up to the NUL byte.
            int blankLine = text.indexOf("\n\n");
            String[] lines = text.substring(0, blankLine).split("\n");
            Map<String, String> frameHeaders = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                frameHeaders.putIfAbsent(lines[i].substring(0, colon), lines[i].substring(colon + 1));
            }
            String body = text.substring(blankLine + 2, text.indexOf('\0', blankLine));
            if (lines[0].equals("CONNECTED")) {
                events.onNext(new StompEvent(StompEvent.EventType.OPENED));
                this.emitter.onComplete();
            } else if (lines[0].equals("ERROR")) {
                fail(new IOException(frameHeaders.get("message")));
            } else if (lines[0].equals("MESSAGE")) {
                StompHeaders received = new StompHeaders(frameHeaders);
                for (StompFrame subscription : subscriptions) {
                    if (matcher.matches(subscription, received)) {
                        messages.onNext(body);
                        break;
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            events.onNext(new StompEvent(StompEvent.EventType.CLOSED));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            fail(t instanceof Exception ? (Exception) t : new Exception(t));
        }

        private void fail(Exception exception) {
            events.onNext(new StompEvent(StompEvent.EventType.ERROR, exception));
            this.emitter.tryOnError(exception);
        }
    }
}
