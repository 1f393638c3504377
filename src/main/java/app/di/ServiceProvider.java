package app.di;

import android.content.Context;

import adapter.CallAdapterProvider;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.dradevik.pe.addons.mods.data.database.LocalDatabase;
import com.dradevik.pe.addons.mods.data.network.ApiService;

import converter.JsonConverterFactory;
import dao.AddonDao;
import app.addons.dao.QueryAddonDao;
import dispatch.DispatcherProvider;
import exclusion.ExclusionPolicy;
import holders.DatabaseHolder;
import http.HttpClient;
import http.HttpClientBuilder;
import json.JsonConverter;
import logging.LoggingInterceptor;
import migrations.SchemaMigration;
import roomdb.DatabaseBuilder;
import support.Checks;
import util.DurationChecks;
import wiring.NullChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor$Level;

import providers.ObjectProvider;
import retrofit2.Retrofit;

public final class ServiceProvider implements ObjectProvider {

    public final AppComponent component;
    public final int providerId;

    public ServiceProvider(AppComponent component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0:
                return new com.dradevik.pe.addons.mods.data.source.impl.AddonRepositoryImpl(
                        (ApiService) component.retrofitProvider.get(),
                        (AddonDao) component.daoProvider.get(),
                        (DispatcherProvider) component.repositoryProvider.get());

            case 1:
                // HTTP/1.1-only client with 30 second timeouts
                LoggingInterceptor interceptor = new LoggingInterceptor();
                interceptor.level = HttpLoggingInterceptor$Level.NONE;
                HttpClientBuilder builder = new HttpClientBuilder();
                builder.interceptors.add(interceptor);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                builder.connectTimeout = DurationChecks.checkDuration(30000L, unit);
                builder.writeTimeout = DurationChecks.checkDuration(30000L, unit);
                builder.readTimeout = DurationChecks.checkDuration(30000L, unit);
                List<Protocol> DEFAULT_PROTOCOLS = Collections.singletonList(Protocol.HTTP_1_1);
                ArrayList protocolsCopy = kotlin.collections.d_2.n1((Collection) DEFAULT_PROTOCOLS);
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
                if (!Checks.areEqual(protocolsCopy, builder.protocols)) {
                    builder.routeDatabase = null;
                }
                List unmodifiableList = Collections.unmodifiableList(protocolsCopy);
                builder.protocols = unmodifiableList;
                HttpClient okHttp = new HttpClient(builder);

                // JSON mapping with snake_case field names
                ExclusionPolicy versionModifier = ExclusionPolicy.standard;
                FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;

                HashMap instanceCreators = new HashMap<>();
                ArrayList factories = new ArrayList<>();
                ArrayList hierarchyFactories = new ArrayList<>();
                int factoriesSize = factories.size();
                ArrayList arrayList = new ArrayList<>(hierarchyFactories.size() + factoriesSize + 3);
                arrayList.addAll(factories);
                Collections.reverse(arrayList);
                ArrayList target = new ArrayList<>(hierarchyFactories);
                Collections.reverse(target);
                arrayList.addAll(target);

                JsonConverter jsonConverter = new JsonConverter(
                                            versionModifier,
                                            fieldNamingPolicy,
                                            instanceCreators,
                                            true,
                                            true,
                                            longSerializationPolicy,
                                            arrayList);
                Object api = new Retrofit.Builder()
                        .baseUrl("https://api.example/api/v1/")
                        .addConverterFactory(new JsonConverterFactory(jsonConverter))
                        .addCallAdapterFactory(new CallAdapterProvider(null))
                        .client(okHttp)
                        .build()
                        .create(ApiService.class);
                return (ApiService) api;
            case 2: {
                LocalDatabase database = (LocalDatabase) component.databaseProvider.get();
                AddonDao dao = database.addonDao();
                NullChecks.requireProvided(dao);
                return dao;
            }

            case 3: {
                Context context = component.contextModule.b;
                NullChecks.requireProvided(context);
                DatabaseHolder holder = LocalDatabase.holder;
                LocalDatabase instance = LocalDatabase.instance;
                if (instance == null) {
                    synchronized (holder) {
                        instance = LocalDatabase.instance;
                        if (instance == null) {
                            DatabaseBuilder databaseBuilder = k4_2.f(context, LocalDatabase.class, "Addons.db");
                            databaseBuilder.allowMainThreadQueries = true;
                            databaseBuilder.addMigrations(new SchemaMigration(2), LocalDatabase.migration);
                            databaseBuilder.requireMigration = false;
                            databaseBuilder.allowDestructiveMigrationOnDowngrade = true;
                            instance = LocalDatabase.instance = (LocalDatabase) databaseBuilder.build();
                        }
                    }
                }
                return instance;
            }

            case 4:
                return new DispatcherProvider();

            case 5:
                return new com.dradevik.pe.addons.mods.data.source.impl.ReviewRepositoryImpl(
                        (ApiService) component.retrofitProvider.get(),
                        (DispatcherProvider) component.repositoryProvider.get());

            case 6:
                return new com.dradevik.pe.addons.mods.data.source.impl.QueryAddonRepositoryImpl(
                        (QueryAddonDao) component.localDaoProvider.get(),
                        (DispatcherProvider) component.repositoryProvider.get());

            case 7: {
                LocalDatabase database = (LocalDatabase) component.databaseProvider.get();
                QueryAddonDao dao = database.queryAddonDao();
                NullChecks.requireProvided(dao);
                return dao;
            }

            default:
                throw new AssertionError(providerId);
        }
    }
}
