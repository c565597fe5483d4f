/*
 * Relays a ScreenState message: handle casts it, logs it, then sends it through
 * MainActivity.sendData, packed under id 2309.
 */
package app.mirror.link.session.core.handler.main;

import app.context.MessageCodec
import app.context.MessageHandler
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`ScreenStateProto$ScreenState` as ScreenState
import app.util.log.Logger

class ScreenStateHandler<T>(@JvmField val activity: MainActivity) : MessageHandler<T> {
    override fun handle(obj: Any?) {
        // A null or other-typed payload makes this cast throw.
        val obj = obj as ScreenState
        Logger.d("======= MESSAGE_SCREEN_STATE:" + obj)
        MainActivity.sendData(activity, MessageCodec.pack(2309, obj))
    }

}
