package app.module.main.feature.home.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A Boolean LiveData that can be fed from any thread. */
class StateLiveData : MutableLiveData<Boolean>() {
    fun checkAndPost(v: Boolean) {
        // On the main thread the value is set at once. Elsewhere postValue defers it, and only the
        // last of several quick posts arrives.
        if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
    }
}

open class BoolStateViewModel : ViewModel() {
    val stateLiveData = StateLiveData()
}

/** Bluetooth A2DP connected (true) or not. */
class BluetoothLiveData : BoolStateViewModel()

/** Wi-Fi hotspot on (true) or off. */
class HotspotLiveData : BoolStateViewModel()
