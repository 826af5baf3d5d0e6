/*
 * Builds ResponseSubmitterImp objects in two steps. get takes an InteractionRepository from its
 * provider and constructs the object. It then passes the object and a Context from the second
 * provider to ResponseSubmitterImp_MembersInjector, which calls submitResponses. The static
 * newInstance only constructs the object and skips the submitResponses call.
 */
package com.galvanor.android.util;

import android.content.Context;

import com.galvanor.android.repositories.InteractionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseSubmitterImp_Factory implements Factory<ResponseSubmitterImp> {
  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<Context> applicationContextProvider;

  public ResponseSubmitterImp_Factory(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<Context> applicationContextProvider) {
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  // The object must exist before submitResponses can be called on it, so construction comes first.
  // The instance is returned only after that call has been made.
  @Override
  public ResponseSubmitterImp get() {
    ResponseSubmitterImp instance = newInstance(interactionRepositoryProvider.get());
    ResponseSubmitterImp_MembersInjector.injectSubmitResponses(instance, applicationContextProvider.get());
    return instance;
  }

  public static ResponseSubmitterImp_Factory create(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<Context> applicationContextProvider) {
    return new ResponseSubmitterImp_Factory(interactionRepositoryProvider, applicationContextProvider);
  }

  public static ResponseSubmitterImp newInstance(
      InteractionRepository interactionRepositoryImp) {
    return new ResponseSubmitterImp(interactionRepositoryImp);
  }
}
