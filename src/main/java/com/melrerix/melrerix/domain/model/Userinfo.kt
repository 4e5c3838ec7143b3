package com.melrerix.melrerix.domain.model

/**
 * The panel's user_info: the account it answers for.
 */
data class Userinfo(
    val username: String?,
    val password: String?,
    val auth: Int,
)
