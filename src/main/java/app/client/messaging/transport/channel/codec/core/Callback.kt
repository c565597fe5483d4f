/*
 * Declares a one-method interface that hands a single result of type T to onResult.
 */
package app.client.messaging.transport.channel.codec.core

interface Callback<T> {
    fun onResult(t: T)
}
