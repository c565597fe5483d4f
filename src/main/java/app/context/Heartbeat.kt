/*
 * Heartbeat.Parser ignores the bytes and range it is given and returns a new, empty Heartbeat.
 */
package app.context

import app.protocol.decoding.Decoder

class Heartbeat {

    class Parser : Decoder<Any> {
        override fun parseFrom(data: ByteArray, from: Int, to: Int): Any {
            return Heartbeat()
        }

    }
}
