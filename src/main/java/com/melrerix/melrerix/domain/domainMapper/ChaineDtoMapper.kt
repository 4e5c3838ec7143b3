/*
 * Converts between ChaineDto and Chaine by copying user_info and available_channels in both
 * directions; list overloads map each element in order, and single-object overloads delegate to
 * the per-item methods.
 */
package com.melrerix.melrerix.domain.domainMapper

import com.melrerix.melrerix.domain.model.Chaine
import com.melrerix.melrerix.domain.model.ChaineDto
import com.melrerix.melrerix.utils.DomainMapper

class ChaineDtoMapper : DomainMapper<ChaineDto, Chaine> {
    override fun mapToDomainModel(model: ChaineDto): Chaine {
        // The same Userinfo and map instances are passed along, so both objects share them.
        return Chaine(
            user_info = model.user_info, available_channels = model.available_channels
        )
    }

    override fun mapFromDomainModel(model: Chaine): ChaineDto {
        return ChaineDto(
            user_info = model.user_info, available_channels = model.available_channels
        )
    }

    fun toDomainList(initial: List<ChaineDto>): List<Chaine> {
        return initial.map {
            mapToDomainModel(it)
        }
    }

    fun toDomainList(initial: ChaineDto): Chaine {
        return mapToDomainModel(initial)
    }

    fun fromDomainList(initial: List<Chaine>): List<ChaineDto> {
        return initial.map {
            mapFromDomainModel(it)
        }
    }

    fun fromDomainList(initial: Chaine): ChaineDto {
        return mapFromDomainModel(initial)
    }
}
