/*
 * Provides UpdateFcmTokenWorker.Factory, the nested type that depends only on a
 * PushNotificationRepository. On every call, get takes the repository from its provider and builds
 * a new Factory through newInstance, keeping no cached copy. create wraps an existing provider,
 * while newInstance takes a repository directly. Both paths end at the same single-argument
 * Factory constructor.
 */
package com.galvanor.android.util.fcm;

import com.galvanor.android.repositories.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateFcmTokenWorker_Factory_Factory implements Factory<UpdateFcmTokenWorker.Factory> {
  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  public UpdateFcmTokenWorker_Factory_Factory(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  @Override
  public UpdateFcmTokenWorker.Factory get() {
    return newInstance(pushNotificationRepositoryProvider.get());
  }

  public static UpdateFcmTokenWorker_Factory_Factory create(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    return new UpdateFcmTokenWorker_Factory_Factory(pushNotificationRepositoryProvider);
  }

  public static UpdateFcmTokenWorker.Factory newInstance(
      PushNotificationRepository pushNotificationRepositoryImp) {
    return new UpdateFcmTokenWorker.Factory(pushNotificationRepositoryImp);
  }
}
