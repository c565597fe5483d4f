/*
 * Checks small standalone helpers: the chain of holder and list factories, the StringConcat
 * formatting helpers, the display width and height preferences, how ChunkedLogTree splits long
 * messages, and how TrackerState's foreground flag follows activities as they start and stop.
 */
package app.parts

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.core.common.base.runtime.ChunkedLogTree
import app.core.common.base.runtime.state.TrackerState
import app.core.data.model.parse.entity.BaseRecord
import app.core.data.model.parse.entity.factory.AboutBinding
import app.core.data.model.parse.entity.factory.HolderListFactory
import app.core.data.model.parse.entity.factory.HolderListFactoryProvider
import app.core.data.model.parse.entity.factory.LaunchTask
import app.core.data.model.parse.entity.factory.SplashNavigateTask
import app.util.text.format.StringConcat
import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity
import flagEnabled.capture.prefs.getDisplayHeight
import flagEnabled.capture.prefs.getDisplayWidth
import flagEnabled.capture.prefs.setDisplayHeight
import flagEnabled.capture.prefs.setDisplayWidth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import app.core.data.model.parse.entity.factory.AppContextHolder as HolderFactory

@RunWith(RobolectricTestRunner::class)
class SmallPartsTest {

    @Test
    fun poolFactoryChainHandsOutItsItemsAndEmptyLists() {
        // Each factory's createElement or createItem yields the next link in the chain, down to
        // LaunchTask, whose item is a BaseRecord; both createList calls come back empty whatever
        // size is passed.
        val listFactory = HolderListFactoryProvider.INSTANCE.createElement() as HolderListFactory
        assertTrue(listFactory.createList(4).isEmpty())
        val holder = listFactory.createItem() as HolderFactory
        val splash = holder.createElement() as SplashNavigateTask
        val about = splash.createElement() as AboutBinding
        // Two calls give two distinct objects, so AboutBinding builds a fresh item each time.
        assertNotSame(about.createItem(), about.createItem())
        val launch = about.createItem() as LaunchTask
        assertTrue(launch.createList(2).isEmpty())
        assertTrue(launch.createItem() is BaseRecord)
    }

    @Test
    fun stringConcatHelpers() {
        assertEquals("v5x", StringConcat.concatIntString("v", 5, "x"))
        assertEquals("a1b2c", StringConcat.concatWithInts("a", 1, "b", 2, "c"))
        // The same builder goes to both append helpers, so the second result keeps the first's s12
        // before adding 7 and z.
        val builder = StringBuilder("s")
        assertEquals("s12", StringConcat.appendTwo(builder, "1", "2"))
        assertEquals("s127z", StringConcat.appendIntChar(builder, 7, 'z'))
        // A null middle part is written out as the text null.
        assertEquals("anullb", StringConcat.concatWithHandler("a", null, "b"))
        assertEquals(37, StringConcat.scaleInt(100, 3, 8, 0))
        assertEquals(5f, StringConcat.scaleFloat(10f, 2f, 0.5f, 1f), 0f)
        // A bare RecyclerView has no adapter and no layout manager, so the label reports both as
        // null.
        val view = RecyclerView(RuntimeEnvironment.getApplication())
        assertTrue(StringConcat.appendExceptionLabel(view, StringBuilder("x")).contains(", adapter:null, layout:null, context:"))
    }

    @Test
    fun displayPrefsKeepWidthAndHeightApart() {
        // A fresh preference store reads 0 for both sizes; setting them to different values and
        // reading both back shows that neither write overwrites the other.
        assertEquals(0, getDisplayWidth())
        assertEquals(0, getDisplayHeight())
        setDisplayWidth(1920)
        setDisplayHeight(720)
        assertEquals(1920, getDisplayWidth())
        assertEquals(720, getDisplayHeight())
    }

    @Test
    fun chunkedLogTreeSplitsLongMessagesAtBreaksAnd4000Characters() {
        val tree = ChunkedLogTree()
        fun logged(message: String): List<String> {
            ShadowLog.clear()
            // A null tag still lands under tag zj, which is where the output is read from.
            tree.log(priority = Log.INFO, tag = null, message = message, t = null)
            return ShadowLog.getLogsForTag("zj").map { it.msg }
        }
        assertEquals(listOf("short\nmessage"), logged("short\nmessage"))
        // 9000 characters with no line break split into 4000 + 4000 + 1000.
        assertEquals(listOf(4000, 4000, 1000), logged("a".repeat(9000)).map { it.length })
        // 4100 b's are first cut at 4000, leaving 100; the two line breaks then split the rest
        // into those 100 b's, an empty line and c, while a short message keeps its break in one
        // entry.
        assertEquals(listOf("b".repeat(4000), "b".repeat(100), "", "c"), logged("b".repeat(4100) + "\n\nc"))
    }

    @Test
    fun foregroundFlagFollowsStartedActivities() {
        // The flag stays true while any of the started activities is still started and turns false
        // only after the last one stops.
        val first = Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertTrue(TrackerState.isForeground)
        val second = Robolectric.buildActivity(SettingActivity::class.java).setup()
        first.pause().stop()
        assertTrue(TrackerState.isForeground)
        second.pause().stop()
        assertFalse(TrackerState.isForeground)
        first.destroy()
        second.destroy()
    }
}
