package app.di;

/**
 * Base of ApplicationComponent. It declares no members beyond its three interfaces.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, ld.c_2.a_2, nd.a_2 {

}
