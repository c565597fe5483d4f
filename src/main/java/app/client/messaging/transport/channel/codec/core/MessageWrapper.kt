package app.client.messaging.transport.channel.codec.core

/**
 * Equality and hashing use both id and msg, so equal ids with unequal msg values differ.
 */
data class MessageWrapper(
    val id: Int,
    val msg: Any
) {
    /** The message id, under the name the hub reads. */
    val what: Int get() = id

    /** The message object, under the name the hub reads. */
    val obj: Any get() = msg

    companion object {
    }
}
