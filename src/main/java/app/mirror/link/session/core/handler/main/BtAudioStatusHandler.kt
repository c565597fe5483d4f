/*
 * Relays a bt_audio_ver message: handle casts it, logs it, then sends it through
 * MainActivity.sendData, packed under id 2329.
 */
package app.mirror.link.session.core.handler.main;

import app.context.MessageCodec
import app.context.MessageHandler
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import app.util.log.Logger

class BtAudioStatusHandler<T>(@JvmField val activity: MainActivity) : MessageHandler<T> {

    override fun handle(obj: Any?) {
        // A null or other-typed payload makes this cast throw.
        val obj = obj as bt_audio_ver
        Logger.d("======= MESSAGE_SEND_BT_STATUS:" + obj)
        MainActivity.sendData(activity, MessageCodec.pack(2329, obj))
    }

}
