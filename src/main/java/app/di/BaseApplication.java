package app.di;

import android.app.Application;

import com.sytavik.MEAMApplication;

public abstract class BaseApplication extends Application implements nd.b_2 {

    public final ld.d_2 dispatchingInjector = new ld.d_2(new ld.e_2() {
    });

    @Override
    public final Object f() {
        return dispatchingInjector.f();
    }

    /**
     * Injection runs before super.onCreate(). This object must be a MEAMApplication, or the cast
     * throws.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) f()).inject((MEAMApplication) this);
        super.onCreate();
    }
}
