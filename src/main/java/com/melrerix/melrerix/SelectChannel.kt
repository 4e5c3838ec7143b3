/*
 * Callback through which the channel grid reports the chosen stream URL.
 */
package com.melrerix.melrerix

interface SelectChannel {
    fun selectCurrentChannel(url:String)
}
