/*
 * Receives events through the callback that EventSinkRegistry registers with the sdk. It forwards
 * only names found in the registry's set, sending them to the registry's sink under code 2.
 */
package app.analytics;

import android.os.Bundle;

import java.util.Set;

import k7.a_2;

import l7.n4_2;

public final class EventForwarder implements a_2.a_3 {
    public final EventSinkRegistry registry;

    @Override // k7.a_2.a_3
    public final void a(String origin, String name, Bundle params, long timestampMillis) {
        // Only events listed in the registry's set are forwarded.
        if (!this.registry.blockedEvents.contains(name)) {
            return;
        }
        Bundle extras = new Bundle();
        Set<String> excludedEvents = b_2.a;
        // A non-null result from n4_2.a replaces the name in the "events" entry; a null result
        // keeps the original name.
        String mappedName = n4_2.a(name);
        extras.putString("events", mappedName != null ? mappedName : name);
        // Only the name is forwarded; origin, params and timestamp are dropped.
        this.registry.sink.a(2, extras);
    }

    public EventForwarder(EventSinkRegistry eventSinkRegistry) {
        this.registry = eventSinkRegistry;
    }
}
