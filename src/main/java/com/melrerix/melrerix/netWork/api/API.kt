package com.melrerix.melrerix.netWork.api

import com.melrerix.melrerix.domain.model.ChaineDto
import retrofit2.http.GET
import retrofit2.http.Query

/** The panel's channel list for an account. */
interface API {
    /**
     * A relative path, resolved against the Retrofit base URL; both credentials travel as query
     * parameters.
     */
    @GET("panel_api.php")
    suspend fun getChaine(
        @Query("username") username: String,
        @Query("password") password: String,
    ): ChaineDto
}
