/*
 * Joins the application injector with Hilt's entry point that supplies activity-retained component
 * builders.
 */
package app.di;

public abstract class ApplicationComponentBase implements ApplicationInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
