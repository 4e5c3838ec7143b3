/*
 * One channel entry; every field, numbers and ids included, is a non-null String.
 */
package com.melrerix.melrerix.domain.model

data class AvailableChannels(
    val num: String,
    val name: String,
    val stream_type: String,
    val type_name: String,
    val stream_id: String,
    val stream_icon: String,
    val epg_channel_id: String,
    val added: String
)
