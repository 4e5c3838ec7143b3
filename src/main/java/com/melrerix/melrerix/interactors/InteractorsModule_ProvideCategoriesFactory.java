package com.melrerix.melrerix.interactors;

import com.melrerix.melrerix.domain.domainMapper.ChaineDtoMapper;
import com.melrerix.melrerix.netWork.api.API;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideCategoriesFactory implements Factory<ChaineProvider> {
  private final Provider<API> apiProvider;

  private final Provider<ChaineDtoMapper> chaineDtoMapperProvider;

  public InteractorsModule_ProvideCategoriesFactory(Provider<API> apiProvider,
      Provider<ChaineDtoMapper> chaineDtoMapperProvider) {
    this.apiProvider = apiProvider;
    this.chaineDtoMapperProvider = chaineDtoMapperProvider;
  }

  @Override
  public ChaineProvider get() {
    // Both providers are queried on every get(), so the result is not cached here and each call
    // builds a fresh ChaineProvider.
    return provideCategories(apiProvider.get(), chaineDtoMapperProvider.get());
  }

  public static InteractorsModule_ProvideCategoriesFactory create(Provider<API> apiProvider,
      Provider<ChaineDtoMapper> chaineDtoMapperProvider) {
    return new InteractorsModule_ProvideCategoriesFactory(apiProvider, chaineDtoMapperProvider);
  }

  /**
   * Static entry so callers can build a ChaineProvider without constructing the factory.
   */
  public static ChaineProvider provideCategories(API api, ChaineDtoMapper chaineDtoMapper) {
    // Fails fast with a NullPointerException if the module method returns null, because a provides
    // method may not supply null for this non-nullable binding.
    return Preconditions.checkNotNullFromProvides(InteractorsModule.INSTANCE.provideCategories(api, chaineDtoMapper));
  }
}
