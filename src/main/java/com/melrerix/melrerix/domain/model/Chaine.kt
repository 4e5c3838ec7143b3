/*
 * Domain form of the payload: user info plus channels keyed by String.
 */
package com.melrerix.melrerix.domain.model

data class Chaine(
    var available_channels: Map<String, AvailableChannels>,
    val user_info: Userinfo,
)
