package app.di;

/**
 * Base of ActivityRetainedComponent. It declares no members beyond its four interfaces.
 */
public abstract class RetainedComponentBase implements id.a_2, ld.a_2.a_3, ld.c_2.c_3, nd.a_2 {

}
