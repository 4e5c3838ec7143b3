/*
 * Supplies app-wide singletons to Hilt: one shared ChaineDtoMapper, and the application context
 * cast to ApplicationController.
 */
package com.melrerix.melrerix.di

import android.content.Context
import com.melrerix.melrerix.ApplicationController
import com.melrerix.melrerix.domain.domainMapper.ChaineDtoMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideChaineDtoMapper() = ChaineDtoMapper()

    /**
     * The cast throws ClassCastException if the running application class is not
     * ApplicationController.
     */
    @Singleton
    @Provides
    fun provideApplication(@ApplicationContext app: Context) = app as ApplicationController
}
