package app.navgraph;

import com.sytavik.ui.MainActivity;

/**
 * Injects a MainActivity; it has no injected fields.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
