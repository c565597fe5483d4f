/*
 * Handles incoming video display messages and exposes a shared instance. Each message is cast to
 * VideoDisplayMsg and logged, and its videoDisplay value is stored in the default MMKV under
 * "videoDisplay".
 */
package com.cyvivik.android.zlink.rainbow.features.main

import app.context.MessageCallback
import app.util.log.Logger
import com.tencent.mmkv.MMKV
import com.cyvivik.android.zlink.rainbow.proto.`VideoDisplayProto$VideoDisplayMsg` as VideoDisplayMsg

/**
 * 视频显示消息处理类
 */
class VideoDisplayHandler : MessageCallback<Any> {

    companion object {
        // 单例模式
        val instance = VideoDisplayHandler()
    }

    override fun onMessage(message: Any) {
        handleVideoDisplay(message)
    }

    /**
     * 处理视频显示消息
     */
    private fun handleVideoDisplay(message: Any) {
        // Any other message type makes this cast throw ClassCastException.
        val videoDisplayMsg = message as VideoDisplayMsg
        Logger.d("Video display info res $videoDisplayMsg")
        val videoDisplayInt = videoDisplayMsg.videoDisplay
        val kv = MMKV.defaultMMKV()
        kv.putInt("videoDisplay", videoDisplayInt)
        MMKV.defaultMMKV().apply()
    }
}
