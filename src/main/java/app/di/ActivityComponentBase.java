/*
 * Bundles the activity injector interfaces with Hilt's activity component and view model factory
 * entry point, for one concrete class to implement.
 */
package app.di;

import app.navgraph.BaseMainActivityInjector;
import app.navgraph.MainActivityInjector;

public abstract class ActivityComponentBase implements BaseMainActivityInjector, MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
