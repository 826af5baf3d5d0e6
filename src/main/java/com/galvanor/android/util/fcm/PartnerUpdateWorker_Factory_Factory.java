/*
 * Supplies PartnerUpdateWorker.Factory, the nested type that takes only a PersonRepository and no
 * Context or WorkerParameters. get reads the repository provider on each call and builds a new
 * Factory through newInstance. Repeated get calls therefore return separate Factory objects, not a
 * cached one.
 */
package com.galvanor.android.util.fcm;

import com.galvanor.android.repositories.PersonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerUpdateWorker_Factory_Factory implements Factory<PartnerUpdateWorker.Factory> {
  private final Provider<PersonRepository> personRepositoryProvider;

  public PartnerUpdateWorker_Factory_Factory(Provider<PersonRepository> personRepositoryProvider) {
    this.personRepositoryProvider = personRepositoryProvider;
  }

  @Override
  public PartnerUpdateWorker.Factory get() {
    return newInstance(personRepositoryProvider.get());
  }

  public static PartnerUpdateWorker_Factory_Factory create(
      Provider<PersonRepository> personRepositoryProvider) {
    return new PartnerUpdateWorker_Factory_Factory(personRepositoryProvider);
  }

  public static PartnerUpdateWorker.Factory newInstance(PersonRepository personRepositoryImp) {
    return new PartnerUpdateWorker.Factory(personRepositoryImp);
  }
}
