/*
 * Builds OrganizerWorkerFactory instances from a map keyed by ListenableWorker subclass, whose
 * values are providers of ChildWorkerFactory. No module is involved: the OrganizerWorkerFactory
 * constructor is called directly with the resolved map.
 */
package com.galvanor.android.di.modules;

import androidx.work.ListenableWorker;

import com.galvanor.android.util.ChildWorkerFactory;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class OrganizerWorkerFactory_Factory implements Factory<OrganizerWorkerFactory> {
  /**
   * The whole map is obtained through one provider, and its values stay as providers, so no
   * ChildWorkerFactory is built in this class.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider;

  public OrganizerWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public OrganizerWorkerFactory get() {
    // Each call fetches the map again and constructs a new OrganizerWorkerFactory.
    return newInstance(workerFactoriesProvider.get());
  }

  public static OrganizerWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerFactoriesProvider) {
    return new OrganizerWorkerFactory_Factory(workerFactoriesProvider);
  }

  public static OrganizerWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerFactories) {
    return new OrganizerWorkerFactory(workerFactories);
  }
}
