/*
 * Supplies an object chosen by a kind number fixed at construction. get() switches on kind and
 * returns either a field of the PerfComponents module, a GaugeManager or RemoteConfigManager
 * singleton, or one of the module's two providers. Every branch passes its result through
 * requireNonNull, so a null field or singleton throws NullPointerException with the provider
 * message instead of being returned.
 */
package app.perf;

import ac.e_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import fb.d_2;

import java.util.Objects;

import k9.c_2;

import z5.g_2;

public final class ComponentFactory implements zd.a_2 {
    public final int kind;
    public final PerfComponents module;

    /**
     * Every branch stores the module the same way, including kind 0 through the default branch, so
     * kind only changes what get() returns.
     */
    public ComponentFactory(PerfComponents module, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.module = module;
                break;
            case 2:
                this.module = module;
                break;
            case 3:
                this.module = module;
                break;
            case 4:
                this.module = module;
                break;
            case 5:
                this.module = module;
                break;
            case 6:
                this.module = module;
                break;
            default:
                this.module = module;
        }
    }

    /**
     * @return Provider from Module
     */
    public eb.b_2 getProvider() {
        // Kind 4 gets primaryProvider. Any other kind that reaches this method gets
        // secondaryProvider.
        switch (kind) {
            case 4:
                eb.b_2<e_2> primary = this.module.primaryProvider;
                Objects.requireNonNull(primary, "Cannot return null from a non-@Nullable @Provides method");
                return primary;
            default:
                eb.b_2<g_2> secondary = this.module.secondaryProvider;
                Objects.requireNonNull(secondary, "Cannot return null from a non-@Nullable @Provides method");
                return secondary;
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Kinds 0, 3 and 5 use none of the module's fields, yet they still require the
                // module to be non-null.
                Objects.requireNonNull(this.module);
                ob.b_2 defaultInstance = ob.b_2.e();
                Objects.requireNonNull(defaultInstance, "Cannot return null from a non-@Nullable @Provides method");
                return defaultInstance;
            case 1:
                c_2 config = this.module.config;
                Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
                return config;
            case 2:
                d_2 session = this.module.session;
                Objects.requireNonNull(session, "Cannot return null from a non-@Nullable @Provides method");
                return session;
            case 3:
                Objects.requireNonNull(this.module);
                GaugeManager gaugeManager = GaugeManager.getInstance();
                Objects.requireNonNull(gaugeManager, "Cannot return null from a non-@Nullable @Provides method");
                return gaugeManager;
            case 4:
                return getProvider();
            case 5:
                Objects.requireNonNull(this.module);
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Objects.requireNonNull(remoteConfigManager, "Cannot return null from a non-@Nullable @Provides method");
                return remoteConfigManager;
            // Any kind not listed above lands here, such as 6 or -1. getProvider() then falls
            // through to its own default and returns secondaryProvider.
            default:
                return getProvider();
        }
    }
}
