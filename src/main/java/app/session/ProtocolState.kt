package app.session

/**
 * The protocol version the head unit sent with its 2312 init message; 0 until then.
 */
object ProtocolState {
    /**
     * The field is volatile, so a version set on one thread is seen at once on the others.
     */
    @Volatile
    @JvmField
    var version: Int = 0
}
