/*
 * Wraps one outcome as data, error text or a loading flag; each factory sets one field and leaves
 * the others at their defaults.
 */
package com.melrerix.melrerix.domain.data

data class DataState<T>(
    val data: T? = null,
    val error: String? = null,
    val loading: Boolean = false,
) {
    companion object {

        fun <T> success(data: T): DataState<T> {
            return DataState(data = data)
        }

        fun <T> error(message: String): DataState<T> {
            return DataState(error = message)
        }

        fun <T> loading(): DataState<T> {
            return DataState(loading = true)
        }
    }
}
