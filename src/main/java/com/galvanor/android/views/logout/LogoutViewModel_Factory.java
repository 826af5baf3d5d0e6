/*
 * Makes LogoutViewModel objects from a single UserRepository provider. get reads the provider and
 * passes the result to newInstance, which calls the constructor.
 */
package com.galvanor.android.views.logout;

import com.galvanor.android.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public LogoutViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LogoutViewModel get() {
    // Each call returns a new LogoutViewModel, even when the provider hands back the same
    // repository.
    return newInstance(userRepositoryProvider.get());
  }

  public static LogoutViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new LogoutViewModel_Factory(userRepositoryProvider);
  }

  public static LogoutViewModel newInstance(UserRepository userRepository) {
    return new LogoutViewModel(userRepository);
  }
}
