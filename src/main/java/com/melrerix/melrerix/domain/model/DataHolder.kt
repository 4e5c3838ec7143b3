/*
 * Holds a String-keyed map of AvailableChannels as items.
 */
package com.melrerix.melrerix.domain.model

data class DataHolder(
    val items: Map<String, AvailableChannels>
)
