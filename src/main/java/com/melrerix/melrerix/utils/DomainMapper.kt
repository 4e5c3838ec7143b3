/*
 * Converts both ways between a type T and a domain model.
 */
package com.melrerix.melrerix.utils

interface DomainMapper<T, DomainModel> {
    fun mapToDomainModel(model: T): DomainModel

    fun mapFromDomainModel(model: DomainModel): T
}
