/*
 * Same fields as Chaine; ChaineDtoMapper converts between the two.
 */
package com.melrerix.melrerix.domain.model

data class ChaineDto(
    val user_info: Userinfo,
    var available_channels: Map<String, AvailableChannels>,
)
