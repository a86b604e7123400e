package app.analytics;

import java.util.HashSet;
import java.util.Set;

import o9.a_2;

public final class EventSinkRegistry {
    public final a_2.b_2 sink;
    public final Set<String> blockedEvents;

    public EventSinkRegistry(k7.a_2 sdk, a_2.b_2 listener) {
        this.sink = listener;
        // The set starts empty, so nothing is forwarded until names are added. It is made before
        // the forwarder is registered, which may deliver an event at once.
        this.blockedEvents = new HashSet<>();
        sdk.a(new EventForwarder(this));
    }
}
