/*
 * Answers each HeartbeatMsg with a packet of id 2320 and an empty body, sent through
 * MainActivity.sendData.
 */
package app.mirror.link.session.core.handler.main;

import app.context.MessageCodec
import app.context.MessageHandler
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`HeartbeatProto$HeartbeatMsg` as HeartbeatMsg

class HeartbeatReplyHandler<T>(@JvmField val activity: MainActivity) : MessageHandler<T> {
    override fun handle(obj: Any?) {
        // The cast only enforces the type; the reply uses none of its fields.
        val obj = obj as HeartbeatMsg

        MainActivity.sendData(activity, MessageCodec.pack(2320, byteArrayOf()))
    }
}
