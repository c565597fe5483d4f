/*
 * Routes wrapped messages by their integer id to registered handlers, with incoming and outgoing
 * traffic each on its own background HandlerThread. postIn and postOut put a message into an
 * Android Message and queue it on the matching Handler. The matching CarlifeLaunchTask callback
 * then runs dispatch against the receivers or senders table on that thread. Registration writes to
 * these shared tables under the object's lock, while dispatch reads them without it and relies on
 * ConcurrentHashMap. Each handler is wrapped in a BooleanListThreadLocal, which logs any exception
 * from handling instead of throwing it.
 */
package app.context

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import app.client.messaging.transport.channel.codec.core.MessageWrapper as Message
import app.util.log.Logger
import java.util.concurrent.ConcurrentHashMap

object ReceiverMessageHub{

    /**
     * The outer key is the message id and the inner map is keyed by handler, so a handler appears
     * at most once per id and registering it again replaces its wrapper.
     */
    @JvmField val receivers: MutableMap<Int, MutableMap<MessageHandler<*>, MessageReceiver>> = ConcurrentHashMap()
    @JvmField val senders: MutableMap<Int, MutableMap<MessageHandler<*>, MessageReceiver>> = ConcurrentHashMap()

    @JvmField val receiverThread: HandlerThread = HandlerThread("ReceiverMessageHubThread").apply { start() }
    @JvmField val receiverHandler: Handler = Handler.createAsync(receiverThread.looper, CarlifeLaunchTask.receiverCallback)

    @JvmField val senderThread: HandlerThread = HandlerThread("SenderMessageHubThread").apply { start() }
    @JvmField val senderHandler: Handler = Handler.createAsync(senderThread.looper, CarlifeLaunchTask.senderCallback)

    //actually, this is synchronized with the instance ...
    @Synchronized
    @SuppressLint("LogNotTimber")
    fun <T> registerReceiver(id:Int, msgHandler: MessageHandler<in T>){
        // putHandler returns false when the handler was already present, but it has still replaced
        // the old wrapper, so only the log differs.
        if(!putHandler(receivers, id, msgHandler)){
            Logger.log("$id has already registered a receiver")
        }
    }

    @Synchronized
    @SuppressLint("LogNotTimber")
    fun <T> registerSender(id:Int, msgSender: MessageHandler<in T>){
        if(!putHandler(senders, id, msgSender)){
            Logger.log("$id has already registered a sender")
        }
    }

    fun <T> unregisterReceiver(id:Int, msgHandler: MessageHandler<in T>){
        synchronized(this) {
            val removed = synchronized(this) {
                val msgHandlers = receivers[id]
                // removed is true only when this id had the handler. The inner map stays even when
                // it becomes empty, and dispatch then logs that no handler is registered.
                msgHandlers != null && msgHandlers[msgHandler] != null && msgHandlers.remove(msgHandler) != null
            }
            Logger.log("receiver removed $removed for msg ${Integer.toHexString(id)}")
        }
    }

    // Returns false when the handler was already registered for this id
    fun <T> putHandler(handlers:MutableMap<Int, MutableMap<MessageHandler<*>, MessageReceiver>>, id:Int, msgHandler: MessageHandler<in T>):Boolean{
        // Reading and then storing the inner map is not atomic, so callers hold the object lock to
        // keep two registrations for one id from each creating a map and losing one.
        val msgHandlers = handlers[id] ?: ConcurrentHashMap()
        val previous = msgHandlers.put(msgHandler, BooleanListThreadLocal(msgHandler))
        handlers[id] = msgHandlers
        return previous == null
    }

    fun postOut(msg: Message): Boolean {
        // CarlifeLaunchTask never reads the what code and routes by its own id instead. The method
        // returns true whatever sendMessage reports.
        val m = senderHandler.obtainMessage(2)
        m.isAsynchronous = true
        m.obj = msg
        senderHandler.sendMessage(m)
        return true
    }


    fun postIn(msg: Message): Boolean {
        val m = receiverHandler.obtainMessage(1)
        m.isAsynchronous = true
        m.obj = msg
        receiverHandler.sendMessage(m)
        return true
    }

    fun dispatch(map:Map<Int, MutableMap<MessageHandler<*>, MessageReceiver>>, msg: Message) {
        // A missing or empty inner map falls through to the log; for example, what 0x1A with no
        // handlers logs "no handler registered for 1a". After delivery, run yields Unit, not null,
        // so the log is skipped.
        map[msg.what]?.takeUnless { it.isEmpty() }?.run {
            values.forEach { it.receive(msg) }
        } ?: Logger.log("no handler registered for ${Integer.toHexString(msg.what)}")
    }

    class CarlifeLaunchTask(@JvmField val id:Int): Handler.Callback{

        override fun handleMessage(msg: android.os.Message): Boolean {
            // A payload that is not a MessageWrapper is dropped silently but still reported as
            // handled.
            when (id) {
                R_CALLBACK_ID -> {
                    (msg.obj as? Message)?.let { dispatch(receivers, it)}
                    return true
                }
                S_CALLBACK_ID -> {
                    (msg.obj as? Message)?.let { dispatch(senders, it) }
                    return true
                }
                else -> {
                    //SHOULD NEVER BE HERE
                    throw NullPointerException()
                }
            }
        }

        companion object{
            private const val R_CALLBACK_ID = 0
            private const val S_CALLBACK_ID = 1

            @JvmField val receiverCallback: CarlifeLaunchTask = CarlifeLaunchTask(R_CALLBACK_ID)
            @JvmField val senderCallback: CarlifeLaunchTask = CarlifeLaunchTask(S_CALLBACK_ID)
        }
    }


    class BooleanListThreadLocal<T>(@JvmField val handler: MessageHandler<in T>) : MessageReceiver {
        /**
         * Because exceptions are logged rather than rethrown, one failing handler does not stop
         * dispatch to the other handlers for the same id.
         */
        override fun receive(msg: Message) {
            try{
                @Suppress("UNCHECKED_CAST")
                handler.handle(msg.obj as T)
            }catch (e:Exception){
                Logger.log(e)
                Logger.log("message type mismatch $e")
            }
        }
    }

}
