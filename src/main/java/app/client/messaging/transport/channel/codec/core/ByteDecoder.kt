/*
 * Gives a Decoder for any type T whose decode ignores all its arguments and returns null.
 */
package app.client.messaging.transport.channel.codec.core

import app.protocol.decoding.Decoder
import app.protocol.decoding.DecoderRegistry

class ByteDecoder<T> : Decoder<T> {
    override fun decode(
        data: ByteArray,
        position: Int,
        length: Int,
        registry: DecoderRegistry
    ): T? {
        return null
    }
}
