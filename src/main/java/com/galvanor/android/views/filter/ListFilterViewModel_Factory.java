/*
 * Builds ListFilterViewModel instances for Dagger: get pulls a SharedPreferences from the held
 * provider on each call and passes it to newInstance, which only calls the view model's
 * constructor.
 */
package com.galvanor.android.views.filter;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListFilterViewModel_Factory implements Factory<ListFilterViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ListFilterViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ListFilterViewModel get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static ListFilterViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ListFilterViewModel_Factory(sharedPreferencesProvider);
  }

  /**
   * Static, so a caller that already holds a SharedPreferences can build the view model without
   * going through any provider.
   */
  public static ListFilterViewModel newInstance(SharedPreferences sharedPreferences) {
    return new ListFilterViewModel(sharedPreferences);
  }
}
