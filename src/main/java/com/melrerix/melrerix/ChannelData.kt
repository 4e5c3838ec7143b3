/*
 * Plain data holder pairing a channel image string with its name.
 */
package com.melrerix.melrerix

data class ChannelData(val image:String,
                       val channelName:String)
