/*
 * Implementers get the packet undecoded and read the new size or orientation from it themselves.
 */
package app.context

import app.client.messaging.transport.channel.codec.core.MessageWrapper as Packet

/**
 * 接收动态分辨率、横竖屏改变
 */
interface ResolutionChangeListener {
    fun onAdaptiveResolutionChanged(event: Packet)
}
