/*
 * Shared constants; ListChannelSeries builds stream addresses by appending to BASE_URL.
 */
package com.melrerix

object Consts {
val  BASE_URL="http://media.example:2095/"
    val activeCode=""
}
