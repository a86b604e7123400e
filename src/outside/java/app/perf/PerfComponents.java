/*
 * Holds the config, session and two providers that ComponentFactory hands out by kind. Each field
 * is set once in the constructor, which accepts nulls; a null is rejected only when
 * ComponentFactory.get() tries to return it.
 */
package app.perf;

import ac.e_2;

import fb.d_2;

import k9.c_2;

import z5.g_2;

public class PerfComponents {
    public final eb.b_2<e_2> primaryProvider;
    public final c_2 config;
    public final d_2 session;

    public final eb.b_2<g_2> secondaryProvider;

    public PerfComponents(c_2 config, d_2 session, eb.b_2<e_2> primaryProvider, eb.b_2<g_2> secondaryProvider) {
        this.config  = config;
        this.session = session;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
