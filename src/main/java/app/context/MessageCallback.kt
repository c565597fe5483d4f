package app.context

/**
 * A MessageHandler that receives its message already cast to T.
 */
interface MessageCallback<T> : MessageHandler<T> {
    fun onMessage(message: T)

    /**
     * The cast is unchecked, so a wrong type fails at onMessage, not here. A null passes through
     * as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(obj: Any?) = onMessage(obj as T)
}
