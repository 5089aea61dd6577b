package ctrip.sender;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host app's (old framework) SenderResultModel: what a sender returns for one
 * request. Its token is new for every request (the sender's name and a sequence number); the
 * engine keeps the request's task under it, and callers cancel and recognise the request by it.
 */
public class SenderResultModel {
    private static final AtomicInteger sequence = new AtomicInteger();
    private final String token;

    public SenderResultModel(String senderName) {
        token = senderName + "_" + sequence.incrementAndGet();
    }

    public String getToken() {
        return token;
    }
}
