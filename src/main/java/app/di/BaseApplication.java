/*
 * Application base that obtains the root ApplicationComponent through Hilt's component manager and
 * injects the application into it during onCreate.
 */
package app.di;

import android.app.Application;

import com.sytavik.MEAMApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * The supplier builds the root component around a context module that wraps this application.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponent(new ApplicationContextModule(BaseApplication.this), null);
        }
    });

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which creates the component through the supplier and returns
        // it.
        return componentManager.generatedComponent();
    }

    /**
     * Injects before super.onCreate() runs; the cast requires the running application to be a
     * MEAMApplication, otherwise a ClassCastException is thrown.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((MEAMApplication) this);
        super.onCreate();
    }
}
