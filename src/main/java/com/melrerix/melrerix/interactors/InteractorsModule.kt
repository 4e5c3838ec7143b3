/*
 * Hilt module in the singleton component that tells Dagger how to build a ChaineProvider.
 * Injection therefore works only where Hilt can also provide an API and a ChaineDtoMapper.
 */
package com.melrerix.melrerix.interactors

import com.melrerix.melrerix.domain.domainMapper.ChaineDtoMapper
import com.melrerix.melrerix.netWork.api.API
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object InteractorsModule {

    /**
     * Unscoped: each injection builds a fresh ChaineProvider.
     */
    @Provides
    fun provideChaineProvider(api: API, chaineDtoMapper: ChaineDtoMapper): ChaineProvider {
        return ChaineProvider(api, chaineDtoMapper)
    }
}
