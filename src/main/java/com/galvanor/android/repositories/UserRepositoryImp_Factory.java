/*
 * Builds UserRepositoryImp from a UserDao, the whole AppDatabase, an OkHttp OkHttpClient, a
 * PushNotificationRepository and a DispatcherProvider. All five arrive as Providers kept in final
 * fields and are resolved in that order on each get(). The repository therefore receives both a
 * single DAO and the database object itself, plus a raw HTTP client rather than an api interface.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.UserDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserRepositoryImp_Factory implements Factory<UserRepositoryImp> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * The OkHttpClient provider is stored as apiClientProvider, and its result is passed as the
   * apiClient constructor argument.
   */
  private final Provider<OkHttpClient> apiClientProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public UserRepositoryImp_Factory(Provider<UserDao> userDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<OkHttpClient> apiClientProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userDaoProvider = userDaoProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiClientProvider = apiClientProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserRepositoryImp get() {
    // Each call constructs a new UserRepositoryImp. An exception from any of the five providers
    // propagates before the constructor runs, so no repository is built.
    return newInstance(userDaoProvider.get(), appDatabaseProvider.get(), apiClientProvider.get(), pushNotificationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static UserRepositoryImp_Factory create(Provider<UserDao> userDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<OkHttpClient> apiClientProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new UserRepositoryImp_Factory(userDaoProvider, appDatabaseProvider, apiClientProvider, pushNotificationRepositoryProvider, dispatcherProvider);
  }

  public static UserRepositoryImp newInstance(UserDao userDao, AppDatabase appDatabase,
      OkHttpClient apiClient, PushNotificationRepository pushNotificationRepository,
      DispatcherProvider dispatcherProvider) {
    return new UserRepositoryImp(userDao, appDatabase, apiClient, pushNotificationRepository, dispatcherProvider);
  }
}
