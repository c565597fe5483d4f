package com.cyvivik.android.zlink.rainbow.features.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    /**
     * btConnected is a plain field, not LiveData, so a change to it notifies no one.
     */
    var btConnected = false

    // Nullable because Java compares it with Boolean.TRUE.
    var pendingStart: Boolean? = null

    // Pulsed true then false when the head unit's 2312 init arrives.
    val initEvent = MutableLiveData<Boolean>()
}
