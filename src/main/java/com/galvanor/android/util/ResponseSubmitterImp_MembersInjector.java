/*
 * Performs member injection for ResponseSubmitterImp through one method call rather than field
 * assignment: submitResponses is called with a Context taken from the stored provider.
 * ResponseSubmitterImp_Factory also uses the static injectSubmitResponses, so both paths make the
 * same call.
 */
package com.galvanor.android.util;

import android.content.Context;

import dagger.MembersInjector;

import java.util.List;
import java.util.UUID;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseSubmitterImp_MembersInjector implements MembersInjector<ResponseSubmitterImp> {
  private final Provider<Context> applicationContextProvider;

  public ResponseSubmitterImp_MembersInjector(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<ResponseSubmitterImp> create(
      Provider<Context> applicationContextProvider) {
    return new ResponseSubmitterImp_MembersInjector(applicationContextProvider);
  }

  @Override
  public void injectMembers(ResponseSubmitterImp instance) {
    injectSubmitResponses(instance, applicationContextProvider.get());
  }

  // Returns the Flow that submitResponses produces. Both injectMembers and
  // ResponseSubmitterImp_Factory.get discard it.
  public static Flow<List<UUID>> injectSubmitResponses(ResponseSubmitterImp instance,
      Context context) {
    return instance.submitResponses(context);
  }
}
