package app.context

/**
 * Handles one message object posted to ReceiverMessageHub for the id it is registered under.
 */
fun interface MessageHandler<T> {
    /**
     * obj is untyped. MessageCallback casts it to T for the implementer.
     */
    fun handle(obj: Any?)
}
