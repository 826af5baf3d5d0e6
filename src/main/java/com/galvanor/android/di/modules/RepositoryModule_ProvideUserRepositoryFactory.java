/*
 * Provides UserRepository instances built from a UserDao, the AppDatabase itself, an OkHttpClient,
 * a PushNotificationRepository and a DispatcherProvider. Every get resolves those five providers
 * in order and passes the results to RepositoryModule.provideUserRepository, and the returned
 * repository is null-checked before it is handed out. Of the factories shown, it is the only one
 * that takes a database object and an HTTP client alongside its DAO.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.UserDao;
import com.galvanor.android.repositories.PushNotificationRepository;
import com.galvanor.android.repositories.UserRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * The OkHttpClient is passed under the name apiClient; which client instance arrives depends
   * entirely on this provider's binding.
   */
  private final Provider<OkHttpClient> apiClientProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module,
      Provider<UserDao> userDaoProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<OkHttpClient> apiClientProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Plain assignment; none of the database, HTTP client or push notification providers is
    // invoked yet.
    this.module = module;
    this.userDaoProvider = userDaoProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiClientProvider = apiClientProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserRepository get() {
    // Lookups run DAO, database, HTTP client, push notification repository, then dispatcher; if
    // one throws, the rest are skipped and no user repository is produced.
    return provideUserRepository(module, userDaoProvider.get(), appDatabaseProvider.get(), apiClientProvider.get(), pushNotificationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module,
      Provider<UserDao> userDaoProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<OkHttpClient> apiClientProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module, userDaoProvider, appDatabaseProvider, apiClientProvider, pushNotificationRepositoryProvider, dispatcherProvider);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance, UserDao userDao,
      AppDatabase appDatabase, OkHttpClient apiClient,
      PushNotificationRepository pushNotificationRepository, DispatcherProvider dispatcherProvider) {
    // Throws a NullPointerException when the module returns null, so injection sites can rely on a
    // non-null UserRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(userDao, appDatabase, apiClient, pushNotificationRepository, dispatcherProvider));
  }
}
