/*
 * Wires the app's objects as a tree of components: the root holds the context module and one
 * cached AppDatabase, and hands out builders for activity-retained components, which build
 * activity components, whose factory factory builds view model components on demand. Each child
 * gets references to its parents through its builder, so a view model provider reaches the shared
 * database through the root. Builders must be given their inputs (activity, saved state handle)
 * before build(). Every view model provider makes a new view model on each get(), while the
 * database and each retained lifecycle are made once through DoubleCheck.
 */
package app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.sytavik.MEAMApplication;
import com.sytavik.database.AppDatabase;
import com.sytavik.ui.MainActivity;
import com.sytavik.viewmodel.DefaultTemplatesViewModel;
import com.sytavik.viewmodel.MainViewModel;
import com.sytavik.viewmodel.RedditTemplatesViewModel;
import com.sytavik.viewmodel.StorageViewModel;
import com.sytavik.viewmodel.TenorGifTemplatesViewModel;

import app.api.RedditApi;
import app.api.TenorApi;
import app.navgraph.BaseMainActivity;
import app.repository.DefaultTemplatesRepository;
import app.repository.RedditTemplatesRepository;
import app.repository.TenorGifTemplatesRepository;
import app.template.TemplateCache;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApplicationComponent extends ApplicationComponentBase {

    /**
     * Field initializers run before the constructor body, so this self reference is already set
     * when the constructor and retainedComponentBuilder pass it on.
     */
    public final ApplicationComponent component = this;

    /**
     * Read lazily by DatabaseProvider.get() for the Context and by the activity component's
     * factory factory for the Application.
     */
    public final ApplicationContextModule appModule;

    @Override
    public void inject(MEAMApplication app) {

    }

    /**
     * Per-activity component that keeps its application and retained parents so the view model
     * factory it builds reaches the same database and retained scope.
     */
    public static final class ActivityComponent extends ActivityComponentBase {

        public final ApplicationComponent appComponent;

        public final ActivityRetainedComponent retainedComponent;


        @Override
        public void injectBaseMainActivity(BaseMainActivity baseMainActivity) {

        }


        @Override
        public void injectMainActivity(MainActivity mainActivity) {

        }


        /**
         * The five class names given here must match the keys built in ViewModelComponent.getHiltViewModelMap(), or
         * a name would have no provider. The count 5 must equal the number of names.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The null check turns a missing Application into a NullPointerException carrying this
            // message, before the factory is built.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // A new ViewModelComponentBuilder is passed on each call, so every view model
            // component made through it shares this activity's parents but gets its own providers.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, ImmutableSet.of("com.sytavik.viewmodel.DefaultTemplatesViewModel", "com.sytavik.viewmodel.MainViewModel", "com.sytavik.viewmodel.RedditTemplatesViewModel", "com.sytavik.viewmodel.StorageViewModel", "com.sytavik.viewmodel.TenorGifTemplatesViewModel"), new ViewModelComponentBuilder(appComponent, retainedComponent, null));
        }

        /**
         * Only the two parents are kept; the activity argument is not stored.
         */
        public ActivityComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Holds one provider per view model, each an index-tagged ViewModelProvider; none of them
     * caches, so each get() builds a fresh view model.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {

        public final ViewModelComponent viewModelComponent;

        public Provider<DefaultTemplatesViewModel> defaultTemplatesProvider;

        public Provider<MainViewModel> mainViewModelProvider;

        public Provider<RedditTemplatesViewModel> redditTemplatesProvider;

        public Provider<StorageViewModel> storageProvider;

        public Provider<TenorGifTemplatesViewModel> tenorGifTemplatesProvider;


        /**
         * ImmutableMap.of rejects duplicate keys and null values, so all five provider fields must
         * be set, which the constructor does, before this map is asked for.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // One provider per view model, keyed by class name.
            return ImmutableMap.<String, Provider<ViewModel>>of(
                    "com.sytavik.viewmodel.DefaultTemplatesViewModel", (Provider) defaultTemplatesProvider,
                    "com.sytavik.viewmodel.MainViewModel", (Provider) mainViewModelProvider,
                    "com.sytavik.viewmodel.RedditTemplatesViewModel", (Provider) redditTemplatesProvider,
                    "com.sytavik.viewmodel.StorageViewModel", (Provider) storageProvider,
                    "com.sytavik.viewmodel.TenorGifTemplatesViewModel", (Provider) tenorGifTemplatesProvider);
        }

        public ViewModelComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle, ComponentMarker componentMarker) {
            viewModelComponent = this;
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
            // The indexes 0 to 4 select the case in ViewModelProvider.get(); they must stay in
            // step with that switch, or get() builds the wrong view model or throws
            // AssertionError.
            defaultTemplatesProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 0);
            mainViewModelProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 1);
            redditTemplatesProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 2);
            storageProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 3);
            tenorGifTemplatesProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 4);
        }

        /**
         * One class serves all five view models: the index picks the construction path, and the
         * unchecked casts to T hold only while each field's declared type matches its index.
         */
        public static final class ViewModelProvider<T> implements Provider<T> {

            /**
             * Only the view model component and the index are kept; the application component is
             * reached through the view model component at get() time.
             */
            public ViewModelProvider(ApplicationComponent parent, ActivityRetainedComponent retainedComponent, ViewModelComponent viewModelComponent, int id) {
                this.viewModelComponent = viewModelComponent;
                this.index = id;
            }


            @Override
            public T get() {
                // Builds a new object graph on every call; nothing here is memoized, unlike the
                // database provider.
                switch (index) {
                    case 0:
                        // The database comes from the root's DoubleCheck provider, so every
                        // DefaultTemplatesViewModel shares one AppDatabase, and the first such
                        // call opens it.
                        AppDatabase database = viewModelComponent.appComponent.appDatabaseProvider.get();
                        TemplateCache templateDao = database.getTemplateDao();
                        // A null DAO fails here with NullPointerException instead of later inside
                        // the repository.
                        Objects.requireNonNull(templateDao, "Cannot return null from a non-@Nullable @Provides method");
                        DefaultTemplatesRepository defaultTemplatesRepository = new DefaultTemplatesRepository(templateDao);
                        return (T)new DefaultTemplatesViewModel(defaultTemplatesRepository);

                    case 1:
                        return (T)new MainViewModel();

                    case 2:
                        // Each call builds its own Retrofit instance and Gson converter; nothing
                        // is shared with the index 4 path or with earlier calls.
                        Retrofit.Builder redditRetrofitBuilder = new Retrofit.Builder();
                        Gson redditSerializer = new Gson();
                        GsonConverterFactory redditConverterFactory = GsonConverterFactory.create(redditSerializer);
                        redditRetrofitBuilder.addConverterFactory(redditConverterFactory);
                        // The system property points runs and tests at a local server.
                        redditRetrofitBuilder.baseUrl(System.getProperty("reddit.baseUrl", "https://www.reddit.com"));
                        // Retrofit's create() returns an implementation of the interface whose
                        // requests go to the base URL set above.
                        RedditApi redditApi = (RedditApi) redditRetrofitBuilder.build().create(RedditApi.class);
                        RedditTemplatesRepository redditTemplatesRepository = new RedditTemplatesRepository(redditApi);
                        return (T)new RedditTemplatesViewModel(redditTemplatesRepository);

                    case 3:
                        return (T)new StorageViewModel();

                    case 4:
                        // Same construction as index 2, but against TenorApi and its own base URL;
                        // as Retrofit requires, a base URL with a path, given through the
                        // property, must end in '/'.
                        Retrofit.Builder tenorRetrofitBuilder = new Retrofit.Builder();
                        Gson tenorSerializer = new Gson();
                        GsonConverterFactory tenorConverterFactory = GsonConverterFactory.create(tenorSerializer);
                        tenorRetrofitBuilder.addConverterFactory(tenorConverterFactory);
                        // The system property points runs and tests at a local server.
                        tenorRetrofitBuilder.baseUrl(System.getProperty("tenor.baseUrl", "https://g.tenor.com/v1/"));
                        TenorApi tenorApi = (TenorApi) tenorRetrofitBuilder.build().create(TenorApi.class);
                        TenorGifTemplatesRepository tenorGifTemplatesRepository = new TenorGifTemplatesRepository(tenorApi);
                        return (T)new TenorGifTemplatesViewModel(tenorGifTemplatesRepository);
                }

                // Reached only for an index outside 0 to 4; the error carries that index.
                throw new AssertionError(index);
            }


            /**
             * Fixed at construction; it alone decides which switch case get() takes.
             */
            public final int index;

            public final ViewModelComponent viewModelComponent;
        }

        public final ActivityRetainedComponent retainedComponent;

        public final ApplicationComponent appComponent;
    }

    /**
     * Middle layer between the application and activity components; holds the lifecycle provider
     * and hands out activity component builders bound to itself.
     */
    public static final class ActivityRetainedComponent extends RetainedComponentBase {

        /**
         * Set to this before the constructor body, so RetainedProvider and each
         * ActivityComponentBuilder receive a non-null reference.
         */
        public final ActivityRetainedComponent retainedComponent = this;

        public Provider<ActivityRetainedLifecycle> provider;

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a new builder bound to this component and its application parent.
            return new ActivityComponentBuilder(appComponent, retainedComponent, null);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Through DoubleCheck, the first call creates the Lifecycle and later calls on this
            // component return that same instance.
            return provider.get();
        }

        public ActivityRetainedComponent(ApplicationComponent parent, ComponentMarker marker) {
            final int providerId = 0;
            final ApplicationComponent applicationComponent = parent;

            appComponent = applicationComponent;
            Provider retainedProvider = new RetainedProvider<>(applicationComponent, retainedComponent, providerId);
            // The provider is wrapped in DoubleCheck once; a provider that is already of that type is
            // used as it is.
            provider = !(retainedProvider instanceof DoubleCheck) ? DoubleCheck.provider(retainedProvider) : retainedProvider;
        }

        /**
         * Every get() returns a new ActivityRetainedComponentManager.Lifecycle. The constructor arguments are not kept.
         */
        public static final class RetainedProvider<T> implements Provider<T> {

            public RetainedProvider(ApplicationComponent component, ActivityRetainedComponent activityRetainedComponent, int id) {}

            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }

        public final ApplicationComponent appComponent;
    }

    /**
     * Keeps only the parents. savedStateHandle starts as null.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

        public ViewModelComponentBuilder(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, ComponentMarker componentMarker) {
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Each build() makes a new ViewModelComponent with fresh providers, passing the
            // current handle, so one builder can be reused.
            return new ViewModelComponent(appComponent, retainedComponent, savedStateHandle, null);
        }

        public SavedStateHandle savedStateHandle;
        public final ActivityRetainedComponent retainedComponent;
        public final ApplicationComponent appComponent;
    }

    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

        public ActivityComponentBuilder(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, ComponentMarker componentMarker) {
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponent(appComponent, retainedComponent, activity);
        }

        public Activity activity;
        public final ActivityRetainedComponent retainedComponent;
        public final ApplicationComponent appComponent;
    }

    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

        public ActivityRetainedComponentBuilder(ApplicationComponent parent, ComponentMarker componentMarker) {
            appComponent = parent;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each build() creates a separate retained component with its own DoubleCheck
            // lifecycle, so two builds never share one Lifecycle.
            return new ActivityRetainedComponent(appComponent, null);
        }

        public final ApplicationComponent appComponent;
    }

    /**
     * Holds the DoubleCheck wrapper set in the constructor, so every read from a view model
     * provider yields the one shared database.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder per call, bound to this root through component.
        return new ActivityRetainedComponentBuilder(component, null);
    }

    /**
     * Opens the Room database by hand: builds the configuration, loads the implementation class by
     * name and initializes it. It caches nothing itself; the root wraps it in DoubleCheck so this
     * runs once.
     */
    public static final class DatabaseProvider<T> implements Provider<T> {
        public final ApplicationComponent component;

        @Override
        public T get() {
            // The Context is fetched from the module on each call, so get() must not run before
            // appModule is set.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);

            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
            Context applicationContext = context.getApplicationContext();

            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            // The loop copies these start versions into a set; with the single entry 1 the set is
            // {1}, and it goes into the configuration.
            int[] migrationStartVersions = new int[] {1};
            HashSet<Integer> migrationStartAndEndVersions = new HashSet(1);

            for(int i = 0; i < 1; ++i) {
                int v = migrationStartVersions[i];
                migrationStartAndEndVersions.add(v);
            }

            // getApplicationContext() may return null, which is rejected here with
            // IllegalArgumentException before any database work.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            } else {
                // This one IO executor is passed twice to the configuration.
                Executor executor = ArchTaskExecutor.getIOThreadExecutor();
                // getSystemService may return null, in which case the check below falls back to
                // TRUNCATE.
                ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
                // Write-ahead logging, except on low-RAM devices
                RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                        ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
                // The database is opened under the name app_database with the framework SQLite
                // helper; the migration container is passed as built above, with nothing added to
                // it.
                DatabaseConfiguration configuration = new DatabaseConfiguration(applicationContext, "app_database", new FrameworkSQLiteOpenHelperFactory(),
                        migrationContainer, null, false, journalMode,
                        executor, executor, false, true, false,
                        migrationStartAndEndVersions, null, null, null,
                        null, null);

                // The generated implementation is named after the database class with an "_Impl" suffix
                String fullPackage = AppDatabase.class.getPackage().getName();
                // Example: for com.sytavik.database.AppDatabase the package is stripped to
                // AppDatabase, giving com.sytavik.database.AppDatabase_Impl. A nested Outer.Inner
                // would become Outer_Inner_Impl.
                String databaseCanonicalName = AppDatabase.class.getCanonicalName();
                // Worked example: the 20-character package plus its dot gives substring(21),
                // leaving AppDatabase. In the default package nothing is cut and no prefix is
                // added.
                String subPackageDatabaseName = fullPackage.isEmpty() ? databaseCanonicalName : databaseCanonicalName.substring(fullPackage.length() + 1);
                subPackageDatabaseName = subPackageDatabaseName.replace('.', '_');
                String implNameDatabase = subPackageDatabaseName + "_Impl";
                String dbImplPath = fullPackage.isEmpty() ? implNameDatabase : fullPackage + "." + implNameDatabase;
                try {
                    // Loading through AppDatabase's own class loader, with initialize set to true,
                    // finds the implementation beside the database class; newInstance() needs an
                    // accessible no-argument constructor.
                    Class dbImpl = Class.forName(dbImplPath, true, AppDatabase.class.getClassLoader());
                    RoomDatabase db = (RoomDatabase) dbImpl.newInstance();
                    // Opens the helper, matches auto migration specs and type converters, and
                    // registers the database's migrations (2 to 3).
                    db.init(configuration);
                    // The unchecked cast matches the Provider<AppDatabase> type this provider is
                    // stored as.
                    return (T) db;
                } catch (ClassNotFoundException e) {
                    // The message names both the database class and the implementation name that
                    // was looked up.
                    throw new RuntimeException(new StringBuilder("cannot find implementation for ").append(AppDatabase.class.getCanonicalName())
                            .append(". ")
                            .append(implNameDatabase)
                            .append(" does not exist").toString());
                } catch (IllegalAccessException e) {
                    // Access and instantiation failures are rethrown as RuntimeException, each
                    // message naming the database class.
                    throw new RuntimeException(new StringBuilder("Cannot access the constructor").append(AppDatabase.class.getCanonicalName()).toString());
                } catch (InstantiationException e) {
                    throw new RuntimeException(new StringBuilder("Failed to create an instance of ").append(AppDatabase.class.getCanonicalName()).toString());
                }
            }
        }

        /**
         * Only the parent is kept; this provider serves one type, so the id picks nothing.
         */
        public DatabaseProvider(ApplicationComponent parent, int id) {
            component = parent;
        }
    }

    /**
     * appModule is assigned before the provider is built, and the provider reads appModule only
     * when get() runs.
     */
    public ApplicationComponent(ApplicationContextModule appModule, ComponentMarker componentMarker) {
        this.appModule = appModule;
        // component already refers to this here, because its field initializer ran before this
        // body.
        Provider provider = new DatabaseProvider<>(component, 0);
        // The database provider is wrapped once, so every read goes through DoubleCheck.
        appDatabaseProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    }

}
