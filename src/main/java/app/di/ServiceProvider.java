/*
 * Builds the application's shared services from an integer id: 1 is an ApiService over Retrofit,
 * OkHttp and Gson, 3 is the Room LocalDatabase, and 2 and 7 are DAOs taken from that database. Id
 * 4 is a DispatcherProvider, and 0, 5 and 6 are repositories that combine these. Except for the
 * database, each get constructs a new object and fetches its dependencies through the owning
 * AppComponent's providers, so caching comes from the DoubleCheck wrappers there. Asking for id 0,
 * for example, first resolves ids 1, 2 (and through it 3) and 4.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dradevik.pe.addons.mods.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.dradevik.pe.addons.mods.data.database.LocalDatabase;
import com.dradevik.pe.addons.mods.data.network.ApiService;

import app.addons.dao.AddonCollectionDao;
import app.addons.dao.QueryAddonDao;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dispatch.DispatcherProvider;
import migrations.SchemaMigration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceProvider implements Provider {

    public final AppComponent component;
    /**
     * Picks the case in get; only 0 through 7 are handled.
     */
    public final int providerId;

    public ServiceProvider(AppComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                // Arguments are resolved left to right, so the API client and the database exist
                // before the repository is built.
                return new com.dradevik.pe.addons.mods.data.source.impl.AddonRepositoryImpl(
                        (ApiService) component.retrofitProvider.get(),
                        (AddonCollectionDao) component.daoProvider.get(),
                        (DispatcherProvider) component.dispatcherProvider.get());

            case 1:
                // HTTP/1.1-only client with 30 second timeouts
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(interceptor);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                builder.connectTimeout(30000L, unit);
                builder.writeTimeout(30000L, unit);
                builder.readTimeout(30000L, unit);
                // With HTTP_1_1 as the only entry, every check below passes and removing SPDY_3
                // leaves the list unchanged; the copy reaches the builder as an unmodifiable list.
                List<Protocol> DEFAULT_PROTOCOLS = Collections.singletonList(Protocol.HTTP_1_1);
                ArrayList protocolsCopy = new ArrayList((Collection) DEFAULT_PROTOCOLS);
                if (!protocolsCopy.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !protocolsCopy.contains(Protocol.HTTP_1_1)) {
                    throw new IllegalArgumentException(("protocols must contain h2_prior_knowledge or http/1.1: " + protocolsCopy).toString());
                }
                if (protocolsCopy.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocolsCopy.size() > 1) {
                    throw new IllegalArgumentException(("protocols containing h2_prior_knowledge cannot use other protocols: " + protocolsCopy).toString());
                }
                if (!(!protocolsCopy.contains(Protocol.HTTP_1_0))) {
                    throw new IllegalArgumentException(("protocols must not contain http/1.0: " + protocolsCopy).toString());
                }
                if (protocolsCopy.contains(null)) {
                    throw new IllegalArgumentException("protocols must not contain null".toString());
                }
                protocolsCopy.remove(Protocol.SPDY_3);
                List unmodifiableList = Collections.unmodifiableList(protocolsCopy);
                builder.protocols(unmodifiableList);
                OkHttpClient okHttp = builder.build();

                // JSON mapping with snake_case field names
                FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                // DEFAULT keeps long values as JSON numbers rather than strings.
                LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;

                // Field names map to snake_case, e.g. a Java field startTime is read from and
                // written as start_time.
                Gson jsonConverter = new GsonBuilder()
                                            .setFieldNamingPolicy(fieldNamingPolicy)
                                            .setLongSerializationPolicy(longSerializationPolicy)
                                            .create();
                // The base URL is the api_base_url setting (the add-on server)
                Context apiContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                // Retrofit builds a proxy implementing ApiService whose calls go through okHttp
                // and whose bodies are converted with jsonConverter.
                Object api = new Retrofit.Builder()
                        .baseUrl(apiContext.getString(R.string.api_base_url))
                        .addConverterFactory(GsonConverterFactory.create(jsonConverter))
                        .client(okHttp)
                        .build()
                        .create(ApiService.class);
                return (ApiService) api;
            case 2: {
                // The DAO comes from the cached database, so repeated resolutions share one
                // LocalDatabase.
                LocalDatabase database = (LocalDatabase) component.databaseProvider.get();
                AddonCollectionDao dao = database.addonDao();
                // Throws NullPointerException if addonDao returned null, instead of injecting
                // null.
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }

            case 3: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
                Preconditions.checkNotNullFromProvides(context);
                LocalDatabase.Companion holder = LocalDatabase.Companion;
                // Double-checked locking on the static LocalDatabase.instance: the unlocked read
                // skips the lock once the database is built, and the second read under the
                // Companion lock stops two threads from both building one.
                LocalDatabase instance = LocalDatabase.instance;
                if (instance == null) {
                    synchronized (holder) {
                        instance = LocalDatabase.instance;
                        if (instance == null) {
                            // Room opens a file-backed database named Addons.db using the
                            // application context.
                            RoomDatabase.Builder<LocalDatabase> databaseBuilder = Room.databaseBuilder(context, LocalDatabase.class, "Addons.db");
                            // Room otherwise rejects queries on the main thread; this lifts that
                            // check.
                            databaseBuilder.allowMainThreadQueries();
                            // Both migrations are registered before the destructive fallback,
                            // which applies only when no registered path fits.
                            databaseBuilder.addMigrations(new SchemaMigration(2), LocalDatabase.migration);
                            // no migration path: recreate the tables (also on a downgrade)
                            databaseBuilder.fallbackToDestructiveMigration();
                            // Writing the static field inside the lock publishes the instance for
                            // later calls, even from another AppComponent.
                            instance = LocalDatabase.instance = (LocalDatabase) databaseBuilder.build();
                        }
                    }
                }
                return instance;
            }

            case 4:
                // A plain new instance; AppComponent's DoubleCheck makes it the single shared
                // dispatcher.
                return new DispatcherProvider();

            case 5:
                // Uses the same cached ApiService and dispatcher as the addon repository.
                return new com.dradevik.pe.addons.mods.data.source.impl.ReviewRepositoryImpl(
                        (ApiService) component.retrofitProvider.get(),
                        (DispatcherProvider) component.dispatcherProvider.get());

            case 6:
                // Reads local data only, through the query DAO from id 7, with no network
                // dependency.
                return new com.dradevik.pe.addons.mods.data.source.impl.QueryAddonRepositoryImpl(
                        (QueryAddonDao) component.localDaoProvider.get(),
                        (DispatcherProvider) component.dispatcherProvider.get());

            case 7: {
                LocalDatabase database = (LocalDatabase) component.databaseProvider.get();
                QueryAddonDao dao = database.queryAddonDao();
                Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }

            default:
                // An unknown id fails at resolution time, with the id as the message.
                throw new AssertionError(providerId);
        }
    }
}
