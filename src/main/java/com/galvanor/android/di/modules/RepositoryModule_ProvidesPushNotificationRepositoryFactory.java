/*
 * Supplies PushNotificationRepository instances by forwarding to RepositoryModule's
 * providesPushNotificationRepository. Each get() pulls a PushNotificationApi from its provider and
 * passes it, with the stored module, to the static helper. Nothing is cached here, so any reuse
 * across calls depends on the module method and on the provider's own scoping.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.PushNotificationApi;
import com.galvanor.android.repositories.PushNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPushNotificationRepositoryFactory implements Factory<PushNotificationRepository> {
  private final RepositoryModule module;

  private final Provider<PushNotificationApi> pushNotificationApiProvider;

  public RepositoryModule_ProvidesPushNotificationRepositoryFactory(RepositoryModule module,
      Provider<PushNotificationApi> pushNotificationApiProvider) {
    this.module = module;
    this.pushNotificationApiProvider = pushNotificationApiProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // The API is resolved on each call rather than at construction, so building this factory never
    // creates it.
    return providesPushNotificationRepository(module, pushNotificationApiProvider.get());
  }

  public static RepositoryModule_ProvidesPushNotificationRepositoryFactory create(
      RepositoryModule module, Provider<PushNotificationApi> pushNotificationApiProvider) {
    return new RepositoryModule_ProvidesPushNotificationRepositoryFactory(module, pushNotificationApiProvider);
  }

  public static PushNotificationRepository providesPushNotificationRepository(
      RepositoryModule instance, PushNotificationApi pushNotificationApi) {
    // A null returned by the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPushNotificationRepository(pushNotificationApi));
  }
}
