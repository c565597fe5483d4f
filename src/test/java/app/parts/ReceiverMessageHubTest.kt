/*
 * Drives ReceiverMessageHub with posted MessageWrapper messages and checks delivery per id: every
 * receiver of an id gets each incoming message, unregistering stops only that handler, outgoing
 * messages reach only the senders, and an unknown id or a throwing handler is logged without
 * stopping delivery.
 */
package app.parts

import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.MessageHandler
import app.context.ReceiverMessageHub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ReceiverMessageHubTest {

    private val hub = ReceiverMessageHub

    /**
     * Posting only queues work on the hub's receiver and sender threads; idling both loopers runs
     * it, so the results can be checked right after.
     */
    private fun idleHub() {
        shadowOf(hub.receiverThread.looper).idle()
        shadowOf(hub.senderThread.looper).idle()
    }

    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

    @After
    fun clearHub() {
        hub.receivers.clear()
        hub.senders.clear()
    }

    @Test
    fun deliversToEveryHandlerOfAnIdUntilUnregistered() {
        val first = mutableListOf<Any?>()
        val second = mutableListOf<Any?>()
        // Kept in a val because unregistering needs the same handler instance.
        val firstHandler = MessageHandler<Any> { first.add(it) }
        hub.registerReceiver(4242, firstHandler)
        hub.registerReceiver<Any>(4242) { second.add(it) }
        hub.postIn(MessageWrapper(4242, "x"))
        idleHub()
        assertEquals(listOf("x"), first)
        assertEquals(listOf("x"), second)

        hub.unregisterReceiver(4242, firstHandler)
        hub.postIn(MessageWrapper(4242, "y"))
        idleHub()
        assertEquals(listOf("x"), first)
        assertEquals(listOf("x", "y"), second)

        // Outgoing messages go to the senders of the id only.
        val sent = mutableListOf<Any?>()
        hub.registerSender<Any>(4242) { sent.add(it) }
        hub.postOut(MessageWrapper(4242, "z"))
        idleHub()
        assertEquals(listOf("z"), sent)
        assertEquals(listOf("x", "y"), second)
    }

    @Test
    fun logsAnUnknownIdAndSurvivesAThrowingHandler() {
        // The expected log shows the id 0x1234 as 1234, so ids are printed in hexadecimal.
        hub.postIn(MessageWrapper(0x1234, "x"))
        idleHub()
        assertTrue(logged("no handler registered for 1234"))

        val got = mutableListOf<Any?>()
        // This handler throws on each message; the next handler must still get both messages, and
        // the test expects a 'message type mismatch' log.
        hub.registerReceiver<Any>(0x1234) { throw IllegalStateException("boom") }
        hub.registerReceiver<Any>(0x1234) { got.add(it) }
        hub.postIn(MessageWrapper(0x1234, "x"))
        hub.postIn(MessageWrapper(0x1234, "y"))
        idleHub()
        assertEquals(listOf("x", "y"), got)
        assertTrue(logged("message type mismatch"))
    }
}
