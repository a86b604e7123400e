/*
 * Injection hook for the application, called from BaseApplication.onCreate().
 */
package app.di;

import com.sytavik.MEAMApplication;

public interface ApplicationInjector {

    void inject(MEAMApplication app);
}
