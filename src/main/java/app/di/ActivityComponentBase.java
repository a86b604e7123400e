package app.di;

import app.navgraph.BaseMainActivityInjector;
import app.navgraph.MainActivityInjector;

/**
 * Base of ActivityComponent. It declares no members beyond its four interfaces.
 */
public abstract class ActivityComponentBase implements BaseMainActivityInjector, MainActivityInjector, kd.a_2, nd.a_2 {

}
