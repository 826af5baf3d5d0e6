/*
 * Builds UpdateFcmTokenWorker instances from a Context, WorkerParameters and a
 * PushNotificationRepository. The constructor only stores the three providers. get reads each one
 * at call time and passes the values, in constructor order, through newInstance to the worker
 * constructor. create is a static shortcut for the constructor, and newInstance is for callers
 * that already hold the values and need no provider lookups.
 */
package com.galvanor.android.util.fcm;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvanor.android.repositories.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateFcmTokenWorker_Factory implements Factory<UpdateFcmTokenWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParametersProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  public UpdateFcmTokenWorker_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.workerParametersProvider = workerParametersProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  // Each call returns a new UpdateFcmTokenWorker, because newInstance always calls the
  // constructor. This factory keeps no instance.
  @Override
  public UpdateFcmTokenWorker get() {
    return newInstance(contextProvider.get(), workerParametersProvider.get(), pushNotificationRepositoryProvider.get());
  }

  public static UpdateFcmTokenWorker_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    return new UpdateFcmTokenWorker_Factory(contextProvider, workerParametersProvider, pushNotificationRepositoryProvider);
  }

  public static UpdateFcmTokenWorker newInstance(Context context, WorkerParameters workerParams,
      PushNotificationRepository pushNotificationRepositoryImp) {
    return new UpdateFcmTokenWorker(context, workerParams, pushNotificationRepositoryImp);
  }
}
