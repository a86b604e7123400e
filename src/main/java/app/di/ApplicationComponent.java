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
import app.api.TenorGifApi;
import app.dao.TemplateDao;
import app.navgraph.BaseMainActivity;
import app.repository.DefaultTemplatesRepository;
import app.repository.RedditTemplatesRepository;
import app.repository.TenorGifTemplatesRepository;

import fc.r_2;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import l7.x6_2;

import m3.u_2;

import u3.k_2;
import u3.t_2;
import u3.w_2;
import u3.z_2;

import uf.x_2;

/**
 * Root of the component tree. Every child component and builder keeps a reference to this instance
 * and reads appModule and appDatabaseProvider through it.
 */
public final class ApplicationComponent extends ApplicationComponentBase {

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor passes it to DatabaseProvider.
     */
    public final ApplicationComponent component = this;

    public final md.a_2 appModule;

    @Override
    public void inject(MEAMApplication app) {

    }

    /**
     * Per-activity component. It keeps the parent and retained component so that view model
     * components built from it share both.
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
         * The five class names given here must match the keys built in ViewModelComponent.a(), or
         * a name would have no provider. The count 5 must equal the number of names.
         */
        @Override
        public kd.b_2 a() {
            Application application = r_2.m(appComponent.appModule.a);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            int i = g9.e_2.z;
            return new kd.b_2(application, g9.e_2.y(5, "com.sytavik.viewmodel.DefaultTemplatesViewModel", "com.sytavik.viewmodel.MainViewModel", "com.sytavik.viewmodel.RedditTemplatesViewModel", "com.sytavik.viewmodel.StorageViewModel", "com.sytavik.viewmodel.TenorGifTemplatesViewModel"), new ViewModelComponentBuilder(appComponent, retainedComponent, null));
        }

        public ActivityComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Holds one provider per view model, and exposes them as a map keyed by class name.
     */
    public static final class ViewModelComponent extends ViewModelComponentBase {

        public final ViewModelComponent viewModelComponent;

        public zd.a_2<DefaultTemplatesViewModel> defaultTemplatesProvider;

        public zd.a_2<MainViewModel> mainViewModelProvider;

        public zd.a_2<RedditTemplatesViewModel> redditTemplatesProvider;

        public zd.a_2<StorageViewModel> storageProvider;

        public zd.a_2<TenorGifTemplatesViewModel> tenorGifTemplatesProvider;


        @Override
        public Map<String, zd.a_2<m3.w_2>> a() {
            k8.g_2.c("com.sytavik.viewmodel.DefaultTemplatesViewModel", defaultTemplatesProvider);
            k8.g_2.c("com.sytavik.viewmodel.MainViewModel", mainViewModelProvider);
            k8.g_2.c("com.sytavik.viewmodel.RedditTemplatesViewModel", redditTemplatesProvider);
            k8.g_2.c("com.sytavik.viewmodel.StorageViewModel", storageProvider);
            k8.g_2.c("com.sytavik.viewmodel.TenorGifTemplatesViewModel", tenorGifTemplatesProvider);

            // Keys sit at even indices and each provider sits at the odd index right after its
            // key.
            Object[] keyVals = {
                    "com.sytavik.viewmodel.DefaultTemplatesViewModel", defaultTemplatesProvider,
                    "com.sytavik.viewmodel.MainViewModel", mainViewModelProvider,
                    "com.sytavik.viewmodel.RedditTemplatesViewModel", redditTemplatesProvider
                    , "com.sytavik.viewmodel.StorageViewModel", storageProvider,
                    "com.sytavik.viewmodel.TenorGifTemplatesViewModel", tenorGifTemplatesProvider
            };

            x6_2.n(5, 5);

            // Open-addressing table of key indices; the element width depends on the table size
            int tableSize = g9.e_2.v(5);
            Object table;

            // The slot width follows tableSize, not the entry count. Every slot starts as -1,
            // which marks it empty.
            if (tableSize <= 128) {
                byte[] byteTable = new byte[tableSize];
                Arrays.fill(byteTable,(byte) -1);

                for(int i = 0; i < 5; ++i) {
                    int keyIndex = i * 2;
                    Object k = keyVals[keyIndex];
                    // keyIndex is always even, so ^ 1 gives the paired value slot: key at 4, value
                    // at 5.
                    Object v = keyVals[keyIndex ^ 1];
                    k8.g_2.c(k, v);
                    int tableIndex = k8.g_2.q(k.hashCode());

                    while (true) {
                        // The mask wraps correctly only when tableSize is a power of two. The loop
                        // ends only at a free slot or an equal key, so the table needs more slots
                        // than entries.
                        tableIndex &= tableSize - 1;
                        // & 255 turns the -1 fill into 255, and no key index here reaches that
                        // value.
                        int existingKeyIndex = byteTable[tableIndex] & 255;
                        if (existingKeyIndex == 255) {
                            byteTable[tableIndex] = (byte)keyIndex;
                            break;
                        }

                        // A duplicate key throws instead of overwriting the earlier entry.
                        if (keyVals[existingKeyIndex].equals(k)) {
                            throw g9.h_2.d(k, v, keyVals, existingKeyIndex);
                        }

                        ++tableIndex;
                    }
                }

                table = byteTable;
            } else if (tableSize <= 32768) {
                short[] shortTable = new short[tableSize];
                Arrays.fill(shortTable,(short) -1);

                for(int i = 0; i < 5; ++i) {
                    int keyIndex = i * 2;
                    Object k = keyVals[keyIndex];
                    Object v = keyVals[keyIndex ^ 1];
                    k8.g_2.c(k, v);
                    int tableIndex = k8.g_2.q(k.hashCode());

                    while (true) {
                        tableIndex &= tableSize - 1;
                        // & 0xffff maps the -1 fill to 65535, the empty marker for short slots.
                        int existingKeyIndex = shortTable[tableIndex] & '\uffff';
                        if (existingKeyIndex == '\uffff') {
                            shortTable[tableIndex] = (short)keyIndex;
                            break;
                        }

                        if (keyVals[existingKeyIndex].equals(k)) {
                            throw g9.h_2.d(k, v, keyVals, existingKeyIndex);
                        }

                        ++tableIndex;
                    }
                }

                table = shortTable;
            } else {
                int[] intTable = new int[tableSize];
                Arrays.fill(intTable, -1);

                for(int i = 0; i < 5; ++i) {
                    int keyIndex = i * 2;
                    Object k = keyVals[keyIndex];
                    Object v = keyVals[keyIndex ^ 1];
                    k8.g_2.c(k, v);
                    int tableIndex = k8.g_2.q(k.hashCode());

                    while (true) {
                        tableIndex &= tableSize - 1;
                        int existingKeyIndex = intTable[tableIndex];
                        if (existingKeyIndex == -1) {
                            intTable[tableIndex] = keyIndex;
                            break;
                        }

                        if (keyVals[existingKeyIndex].equals(k)) {
                            throw g9.h_2.d(k, v, keyVals, existingKeyIndex);
                        }

                        ++tableIndex;
                    }
                }

                table = intTable;
            }

            // The result keeps the probe table, the interleaved key and value array, and the entry
            // count 5.
            return new g9.h_2(table, keyVals, 5);
        }

        /**
         * Provider ids 0 to 4 must match the cases handled in ViewModelProvider.get().
         */
        public ViewModelComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, u_2 viewModelCLifecycle, ComponentMarker componentMarker) {
            viewModelComponent = this;
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
            defaultTemplatesProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 0);
            mainViewModelProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 1);
            redditTemplatesProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 2);
            storageProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 3);
            tenorGifTemplatesProvider = new ViewModelProvider<>(parent, activityRetainedComponent, this, 4);
        }

        /**
         * Nothing is cached. Every get() builds a new view model along with its repository and
         * dependencies.
         */
        public static final class ViewModelProvider<T> implements zd.a_2<T> {

            public ViewModelProvider(ApplicationComponent parent, ActivityRetainedComponent retainedComponent, ViewModelComponent viewModelComponent, int id) {
                this.viewModelComponent = viewModelComponent;
                this.index = id;
            }


            @Override
            public T get() {
                // Only ids 0 to 4 are handled; any other id ends in an AssertionError.
                switch (index) {
                    case 0:
                        // The database comes from the application-wide provider, so every
                        // DefaultTemplatesViewModel shares the same instance.
                        AppDatabase database = viewModelComponent.appComponent.appDatabaseProvider.get();
                        TemplateDao templateDao = database.templateDao();
                        Objects.requireNonNull(templateDao, "Cannot return null from a non-@Nullable @Provides method");
                        DefaultTemplatesRepository defaultTemplatesRepository = new DefaultTemplatesRepository(templateDao);
                        return (T)new DefaultTemplatesViewModel(defaultTemplatesRepository);

                    case 1:
                        return (T)new MainViewModel();

                    case 2:
                        // Each call builds its own builder and serializer, and nothing is shared
                        // between the Reddit and Tenor cases.
                        x_2.b_2 redditRetrofitBuilder = new x_2.b_2();
                        dc.g_2 redditSerializer = new dc.g_2();
                        vf.a_2 redditConverterFactory = new vf.a_2(redditSerializer);
                        redditRetrofitBuilder.c.add(redditConverterFactory);
                        redditRetrofitBuilder.a("https://www.reddit.com");
                        RedditApi redditApi = (RedditApi) redditRetrofitBuilder.b().b(RedditApi.class);
                        RedditTemplatesRepository redditTemplatesRepository = new RedditTemplatesRepository(redditApi);
                        return (T)new RedditTemplatesViewModel(redditTemplatesRepository);

                    case 3:
                        return (T)new StorageViewModel();

                    case 4:
                        x_2.b_2 tenorRetrofitBuilder = new x_2.b_2();
                        dc.g_2 tenorSerializer = new dc.g_2();
                        vf.a_2 tenorConverterFactory = new vf.a_2(tenorSerializer);
                        tenorRetrofitBuilder.c.add(tenorConverterFactory);
                        tenorRetrofitBuilder.a("https://g.tenor.com/v1/");
                        TenorGifApi tenorApi = (TenorGifApi) tenorRetrofitBuilder.b().b(TenorGifApi.class);
                        TenorGifTemplatesRepository tenorGifTemplatesRepository = new TenorGifTemplatesRepository(tenorApi);
                        return (T)new TenorGifTemplatesViewModel(tenorGifTemplatesRepository);
                }

                throw new AssertionError(index);
            }


            public final int index;

            public final ViewModelComponent viewModelComponent;
        }

        public final ActivityRetainedComponent retainedComponent;

        public final ApplicationComponent appComponent;
    }

    /**
     * Component that sits between the application component and the per-activity components.
     */
    public static final class ActivityRetainedComponent extends RetainedComponentBase {

        /**
         * This is set by its initializer before the constructor body runs, so the constructor can
         * pass it to RetainedProvider.
         */
        public final ActivityRetainedComponent retainedComponent = this;

        public zd.a_2<hd.a_2> provider;

        /**
         * Each call returns a new builder tied to this retained component.
         */
        @Override
        public jd.a_2 a() {
            return new ActivityComponentBuilder(appComponent, retainedComponent, null);
        }

        @Override
        public hd.a_2 b() {
            return provider.get();
        }

        public ActivityRetainedComponent(ApplicationComponent parent, ComponentMarker marker) {
            final int providerId = 0;
            final ApplicationComponent applicationComponent = parent;

            appComponent = applicationComponent;
            zd.a_2 retainedProvider = new RetainedProvider<>(applicationComponent, retainedComponent, providerId);
            Object uninitialized = od.a_2.c;
            // The provider is wrapped in od.a_2 once; a provider that is already of that type is
            // used as it is.
            provider = !(retainedProvider instanceof od.a_2) ? new od.a_2<>(retainedProvider) : retainedProvider;
        }

        /**
         * Every get() returns a new ld.c_2.d_2. The constructor arguments are not kept.
         */
        public static final class RetainedProvider<T> implements zd.a_2<T> {

            public RetainedProvider(ApplicationComponent component, ActivityRetainedComponent activityRetainedComponent, int id) {}

            @Override
            public T get() {
                return (T)new ld.c_2.d_2();
            }
        }

        public final ApplicationComponent appComponent;
    }

    /**
     * Keeps only the parents. module starts as null.
     */
    public static final class ViewModelComponentBuilder implements jd.c_2 {

        public ViewModelComponentBuilder(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, ComponentMarker componentMarker) {
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
        }

        public u_2 module;
        public final ActivityRetainedComponent retainedComponent;
        public final ApplicationComponent appComponent;
    }

    /**
     * Keeps only the parents. activity starts as null.
     */
    public static final class ActivityComponentBuilder implements jd.a_2 {

        public ActivityComponentBuilder(ApplicationComponent parent, ActivityRetainedComponent activityRetainedComponent, ComponentMarker componentMarker) {
            appComponent = parent;
            retainedComponent = activityRetainedComponent;
        }

        public Activity activity;
        public final ActivityRetainedComponent retainedComponent;
        public final ApplicationComponent appComponent;
    }

    public static final class ActivityRetainedComponentBuilder implements jd.b_2 {

        public ActivityRetainedComponentBuilder(ApplicationComponent parent, ComponentMarker componentMarker) {
            appComponent = parent;
        }

        public final ApplicationComponent appComponent;
    }

    /**
     * Set once in the constructor; ViewModelProvider case 0 reads it.
     */
    public zd.a_2<AppDatabase> appDatabaseProvider;

    /**
     * Each call returns a new builder over this component.
     */
    @Override
    public jd.b_2 b() {
        return new ActivityRetainedComponentBuilder(component, null);
    }

    /**
     * Builds the database by loading its generated implementation class. It then matches auto
     * migration specs and type converters and registers migrations.
     */
    public static final class DatabaseProvider<T> implements zd.a_2<T> {
        public final ApplicationComponent component;

        @Override
        public T get() {
            Context context = component.appModule.a;

            // A null context fails here with a NullPointerException, before the null check on the
            // application context below.
            Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
            Context applicationContext = context.getApplicationContext();

            t_2.b_2 migrationContainer = new t_2.b_2();
            // After the loop the set holds only version 1.
            int[] migrationStartVersions = new int[] {1};
            HashSet<Integer> migrationStartAndEndVersions = new HashSet(1);

            for(int i = 0; i < 1; ++i) {
                int v = migrationStartVersions[i];
                migrationStartAndEndVersions.add(v);
            }

            // A null application context throws before any database object is created.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            } else {
                Executor executor = m.a_2.A;
                ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
                // Journal mode 3 enables write-ahead logging; low-RAM devices fall back to 2
                int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
                k_2 configuration = new k_2(applicationContext, "app_database", new z3.c_2(),
                        migrationContainer, null, false, journalMode,
                        executor, executor, false, true, false,
                        migrationStartAndEndVersions, null, null, null,
                        null, null);

                // The generated implementation is named after the database class with an "_Impl" suffix
                String fullPackage = AppDatabase.class.getPackage().getName();
                // Example: for com.sytavik.database.AppDatabase the package is stripped to
                // AppDatabase, giving com.sytavik.database.AppDatabase_Impl. A nested Outer.Inner
                // would become Outer_Inner_Impl.
                String ittyPackageDatabase = AppDatabase.class.getCanonicalName();
                // With an empty package the whole canonical name is used and no leading dot is
                // added.
                String subPackageDatabaseName = fullPackage.isEmpty() ? ittyPackageDatabase : ittyPackageDatabase.substring(fullPackage.length() + 1);
                subPackageDatabaseName = subPackageDatabaseName.replace('.', '_');
                String implNameDatabase = subPackageDatabaseName + "_Impl";
                String dbImplPath = fullPackage.isEmpty() ? implNameDatabase : fullPackage + "." + implNameDatabase;
                try {
                    // A missing class ends up in the ClassNotFoundException handler below.
                    Class dbImpl = Class.forName(dbImplPath, true, AppDatabase.class.getClassLoader());
                    t_2 db = (t_2)dbImpl.newInstance();
                    // db.d must be assigned first, because the db.m lookups further down take it
                    // as an argument.
                    db.d = db.d(configuration);
                    Set requiredAutoMigrationSpecs = db.f();
                    BitSet usedSpecs = new BitSet();
                    Iterator iter = requiredAutoMigrationSpecs.iterator();

                    int index;
                    while(iter.hasNext()) {
                        Class spec = (Class)iter.next();
                        int foundIndex = -1;

                        // The scan starts at the last provided spec, so a later entry wins when
                        // several match.
                        for(index = configuration.f.size() - 1; index >= 0; --index) {
                            Class<?> providedSpec = configuration.f.get(index).getClass();
                            if (spec.isAssignableFrom(providedSpec)) {
                                usedSpecs.set(index);
                                foundIndex = index;
                                break;
                            }
                        }

                        // A required spec with no matching instance stops creation.
                        if (foundIndex < 0) {
                            throw new IllegalArgumentException(a.e_2.a("A required auto migration spec (")
                                    .append(spec.getCanonicalName())
                                    .append(") is missing in the database configuration.")
                                    .toString());
                        }

                        db.h.put(spec, configuration.f.get(foundIndex));
                    }

                    // Every provided spec must have been claimed above; any leftover one throws.
                    for(index = configuration.f.size() - 1; index >= 0; --index) {
                        if (!usedSpecs.get(index)) {

                            throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                        }
                    }

                    Iterator iterMigrations = db.e(db.h).iterator();

                    while(iterMigrations.hasNext()) {
                        v3.b_2 migration = (v3.b_2) iterMigrations.next();
                        // A migration is added only if nothing is registered yet for its start
                        // version, so entries already in the configuration take precedence.
                        if (!Collections.unmodifiableMap(configuration.d.a).containsKey(migration.a)) {
                            t_2.b_2 config = configuration.d;
                            v3.b_2[] migrations = new v3.b_2[]{migration};
                            Objects.requireNonNull(config);
                            int length = migrations.length;

                            for(int i = 0; i < length; ++i) {
                                v3.b_2 migrationAddition = migrations[i];
                                int start = migrationAddition.a;
                                int end = migrationAddition.b;
                                // Migrations are grouped by start version, each in a TreeMap keyed
                                // by end version.
                                TreeMap<Integer, v3.b_2> targetMap = config.a.get(start);
                                if (targetMap == null) {
                                    targetMap = new TreeMap();
                                    config.a.put(start, targetMap);
                                }

                                v3.b_2 existing = targetMap.get(end);
                                // For the same start and end, the new migration replaces the old
                                // one and a warning is logged.
                                if (existing != null) {
                                    Log.w("ROOM", "Overriding migration " + existing + " with " + migrationAddition);
                                }

                                targetMap.put(end, migrationAddition);
                            }
                        }
                    }

                    w_2 autoCloser = (w_2) db.m(w_2.class, db.d);
                    if (autoCloser != null) {
                        autoCloser.D = configuration;
                    }

                    u3.e_2 expansionListener = (u3.e_2) db.m(u3.e_2.class, db.d);
                    if (expansionListener != null) {
                        // Always fails with a NullPointerException
                        Objects.requireNonNull(db.e);
                        throw null;
                    }

                    boolean wal = false;
                    // Write-ahead logging is on only for journal mode 3, as chosen above.
                    if (configuration.g == 3) {
                        wal = true;
                    }

                    db.d.setWriteAheadLoggingEnabled(wal);
                    db.g = null;
                    db.b = configuration.h;
                    db.c = new z_2(configuration.i);
                    db.f = false;
                    Map requiredConverters = db.g();
                    BitSet usedConverters = new BitSet();
                    Iterator iterConverters = requiredConverters.entrySet().iterator();

                    while(iterConverters.hasNext()) {
                        Map.Entry entry = (Map.Entry)iterConverters.next();
                        Class<?> daoName = (Class)entry.getKey();
                        Iterator iterTypes = ((List)entry.getValue()).iterator();

                        while(iterTypes.hasNext()) {
                            Class<?> converter = (Class)iterTypes.next();

                            // This uses the same last-wins scan as for specs, with -1 meaning no
                            // match.
                            index = configuration.e.size() - 1;
                            while(true) {
                                if (index < 0) {
                                    index = -1;
                                    break;
                                }

                                Object converterInstance = configuration.e.get(index);
                                if (converter.isAssignableFrom(converterInstance.getClass())) {
                                    usedConverters.set(index);
                                    break;
                                }

                                --index;
                            }

                            if (index < 0) {
                                throw new IllegalArgumentException("A required type converter (" + converter + ") for " + daoName.getCanonicalName() + " is missing in the database configuration.");
                            }

                            db.m.put(converter, configuration.e.get(index));
                        }
                    }

                    // Every provided converter must be required by some DAO; an unused one throws.
                    for(index = configuration.e.size() - 1; index >= 0; --index) {
                        if (!usedConverters.get(index)) {

                            throw new IllegalArgumentException(f0.e_2.a("Unexpected type converter ", configuration.e.get(index), ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."));
                        }
                    }

                    return (T) db;
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(a.e_2.a("cannot find implementation for "
                            ).append(AppDatabase.class.getCanonicalName())
                            .append(". ")
                            .append(implNameDatabase)
                            .append(" does not exist").toString());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(a.e_2.a("Cannot access the constructor").append(AppDatabase.class.getCanonicalName()).toString());
                } catch (InstantiationException e) {
                    throw new RuntimeException(a.e_2.a("Failed to create an instance of ").append(AppDatabase.class.getCanonicalName()).toString());
                }
            }
        }

        public DatabaseProvider(ApplicationComponent parent, int id) {
            component = parent;
        }
    }

    /**
     * appModule is assigned before the provider is built, and the provider reads appModule.a only
     * when get() runs.
     */
    public ApplicationComponent(md.a_2 appModule, ComponentMarker componentMarker) {
        this.appModule = appModule;
        zd.a_2 provider = new DatabaseProvider<>(component, 0);
        Object uninitialized = od.a_2.c;
        // The database provider is wrapped once, so every read goes through od.a_2.
        appDatabaseProvider = !(provider instanceof od.a_2) ? new od.a_2<>(provider) : provider;
    }

}
