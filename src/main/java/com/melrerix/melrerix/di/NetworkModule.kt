/*
 * Builds the one API instance the app injects: an OkHttp client with a logging interceptor, then
 * Retrofit bound to Consts.BASE_URL with a Gson converter for JSON bodies.
 */
package com.melrerix.melrerix.di

import com.google.gson.GsonBuilder
import com.melrerix.Consts
import com.melrerix.melrerix.netWork.api.API
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** object setting up api */

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideApi(): API {

        //add logging interceptor
        val logging = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

        //OKHTTP
        val client = OkHttpClient.Builder().addInterceptor(logging).build()
        // The client holds this same interceptor object, so redaction set after build still
        // applies to its logging.
        logging.redactHeader("Authorization")
        logging.redactHeader("Cookie")

        // configure retrofit with gson for json parse
        val retrofit = Retrofit.Builder().baseUrl(Consts.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create())).client(client)
            .build()

        return retrofit.create(API::class.java)
    }

}
