package app.client.messaging.transport.channel.codec.core

/**
 * Equality and hashing use both id and msg, so equal ids with unequal msg values differ.
 */
data class MessageWrapper(
    val id: Int,
    val msg: Any
) {
    companion object {
    }
}
