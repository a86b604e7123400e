package app.di;

/**
 * Base of ViewModelComponent. It declares no members beyond its two interfaces.
 */
public abstract class ViewModelComponentBase implements kd.c_2.b_2, nd.a_2 {

}
