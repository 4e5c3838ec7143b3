/*
 * Fetches the channel list from the panel API with one fixed username and password, then maps the
 * ChaineDto it returns to a domain Chaine.
 */
package com.melrerix.melrerix.interactors

import com.melrerix.melrerix.domain.domainMapper.ChaineDtoMapper
import com.melrerix.melrerix.domain.model.Chaine
import com.melrerix.melrerix.netWork.api.API

class ChaineProvider(
    private val api: API,
    private val chaineDtoMapper: ChaineDtoMapper,
) {
    /**
     * Nothing here catches a failed request, so its exception reaches the caller.
     */
    suspend fun getListChaineFromNetwork(): Chaine {
        return chaineDtoMapper.mapToDomainModel(api.getChaine("YOUR_USERNAME", "YOUR_PASSWORD"))
    }
}
