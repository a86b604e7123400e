package app.navgraph;

/**
 * Injects a BaseMainActivity; it has no injected fields.
 */
public interface BaseMainActivityInjector {
    void injectBaseMainActivity(BaseMainActivity baseMainActivity);
}
