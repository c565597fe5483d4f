package app.context

import app.client.messaging.transport.channel.codec.core.MessageWrapper

/**
 * The hub's wrapper around one registered handler.
 */
interface MessageReceiver {
    /**
     * msg carries both the message id and its payload, as posted to the hub.
     */
    fun receive(msg: MessageWrapper)
}
