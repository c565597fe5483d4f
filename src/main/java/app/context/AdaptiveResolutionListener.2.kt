package app.context

/**
 * 接收动态分辨率、横竖屏改变
 */
interface AdaptiveResolutionListener {
    /**
     * Receives the whole decoded Packet, both its type and its message.
     */
    fun onAdaptiveResolutionChanged(event: Packet)
}
