package app.analytics;

import java.util.HashSet;
import java.util.Set;

import o9.a_2;

public final class EventSinkRegistry {
    public final a_2.b_2 sink;
    public final Set<String> blockedEvents;

    public EventSinkRegistry(k7.a_2 sdk, a_2.b_2 listener) {
        this.sink = listener;
        sdk.a(new EventForwarder(this));
        // The set starts empty, so nothing is forwarded until names are added.
        this.blockedEvents = new HashSet<>();
    }
}
