/*
 * Forwards each accepted event to the ForwarderRegistrar's sink under code 3, with its name,
 * timestamp and parameter Bundle.
 */
package app.analytics;

import android.os.Bundle;

import k7.a_2;

public final class ParamEventForwarder implements a_2.a_3 {
    public final ForwarderRegistrar registry;

    @Override // k7.a_2.a_3
    public final void a(String origin, String name, Bundle params, long timestampMillis) {
        // An event with a null origin, with origin "crash", or with a name contained in b_2.a is
        // dropped before any Bundle is built.
        if (origin == null || origin.equals("crash") || b_2.a.contains(name)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putLong("timestampInMillis", timestampMillis);
        extras.putBundle("params", params);
        this.registry.sink.a(3, extras);
    }

    public ParamEventForwarder(ForwarderRegistrar forwarderRegistrar) {
        this.registry = forwarderRegistrar;
    }
}
