package app.context

class Heartbeat {

    class Parser : ByteDecoder() {
        /**
         * Ignores the payload bytes, so every heartbeat decodes to a new empty instance.
         */
        override fun parseFrom(data: ByteArray, from: Int, to: Int): Any {
            return Heartbeat()
        }

    }
}
