/*
 * Keeps the sink and, during construction, registers with the sdk a ParamEventForwarder that
 * delivers events to that sink through this object.
 */
package app.analytics;

import o9.a_2;

public final class ForwarderRegistrar {
    public final a_2.b_2 sink;

    public ForwarderRegistrar(k7.a_2 sdk, a_2.b_2 listener) {
        this.sink = listener;
        sdk.a(new ParamEventForwarder(this));
    }
}
