/*
 * Lifecycle observer that casts each value to MirrorState, packs it with MessageCodec under code
 * 2308 and sends the bytes through the activity.
 */
package app.context

import androidx.lifecycle.Observer
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`MirrorStateProto$MirrorState` as MirrorState

class MirrorStateListener<T>(val activity: MainActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // Any T other than MirrorState throws here.
        val state = t as MirrorState
        val bytes = MessageCodec.pack(2308, state)
        activity.sendData(bytes)
    }
}
