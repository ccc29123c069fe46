package stomp.client;

import q2.c.i;

import stomp.frame.StompEvent;

/**
 * events() carries StompEvent values and messages() carries String values.
 */
public interface StompClient {
    q2.c.a connect();

    i<StompEvent> events();

    i<String> messages();

    q2.c.a subscribe(String str);
}
