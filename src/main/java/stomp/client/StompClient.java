/*
 * Contract for a client that connects, subscribes to destinations, and streams events and message
 * bodies.
 */
package stomp.client;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import stomp.frame.StompEvent;

public interface StompClient {
    Completable connect();

    Flowable<StompEvent> events();

    Flowable<String> messages();

    Completable subscribe(String destination);
}
