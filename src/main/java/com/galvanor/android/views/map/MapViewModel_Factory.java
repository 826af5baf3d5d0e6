/*
 * Builds MapViewModel objects from four repository providers: effort, location, interaction and
 * user. The providers are stored once by create or the constructor. get reads all four and passes
 * their values to newInstance, which calls the MapViewModel constructor with them in the same
 * order. newInstance can also be called with ready repositories, leaving the providers out.
 */
package com.galvanor.android.views.map;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.LocationRepository;
import com.galvanor.android.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MapViewModel_Factory(Provider<EffortRepository> efforteRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The parameter efforteRepositoryProvider is the one stored as effortRepositoryProvider, and
    // it is read first in get.
    this.effortRepositoryProvider = efforteRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MapViewModel get() {
    // Java evaluates arguments left to right, so the providers are read in field order, and an
    // exception from one stops the later ones from being read. Every call yields a new view model.
    return newInstance(effortRepositoryProvider.get(), locationRepositoryProvider.get(), interactionRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MapViewModel_Factory create(Provider<EffortRepository> efforteRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MapViewModel_Factory(efforteRepositoryProvider, locationRepositoryProvider, interactionRepositoryProvider, userRepositoryProvider);
  }

  public static MapViewModel newInstance(EffortRepository efforteRepository,
      LocationRepository locationRepository, InteractionRepository interactionRepository,
      UserRepository userRepository) {
    return new MapViewModel(efforteRepository, locationRepository, interactionRepository, userRepository);
  }
}
