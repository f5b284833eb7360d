/*
 * Runs platform helpers and numbered tasks under Robolectric and checks what they change on real
 * Android, AndroidX and Flutter objects. TaskRunnable and DeferredTask each choose their work from
 * a number, passed last or first. Each case builds the objects that branch expects and asserts its
 * side effects. The tests share nothing but the application.
 */
package helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.TintInfo
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.window.SafeWindowExtensionsProvider
import androidx.window.core.Version
import datastore.ProduceFile
import datastore.SingleProcessDataStore
import app.bridge.BackPressHandler
import app.plugin.DeferredTask
import com.velraro.moyujiaoluo.R
import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.embedding.android.KeyboardMap
import notification.NotificationChannels
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.RandomProviders
import randomsource.FallbackRandomProvider
import webbridge.BridgeHelper
import webbridge.TaskRunnable
import java.io.File
import java.math.BigInteger
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun platformHelpers() {
        // The fallback provider is in use here, and it hands out the calling thread's
        // ThreadLocalRandom.
        assertTrue(RandomProviders.provider is FallbackRandomProvider)
        assertSame(ThreadLocalRandom.current(), RandomProviders.provider.random)

        val channel = NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT)
        NotificationChannels.enableBypassDnd(channel)
        NotificationChannels.silenceSound(channel)
        assertTrue(channel.canBypassDnd())
        // Silencing the sound leaves the channel with no sound URI at all.
        assertNull(channel.sound)
        val view = View(app)
        NotificationChannels.markImportantForAutofill(view)
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.importantForAutofill)

        val segment = coroutines.sync.SemaphoreSegment(0, null, 0)
        assertEquals(16, segment.f())
        // Cancelling slot 3 stores the CANCELLED marker in that slot of acquirers.
        segment.onCancellation(3, EmptyCoroutineContext)
        assertSame(coroutines.sync.SemaphoreConstants.CANCELLED, segment.acquirers.get(3))

        val image = ImageView(app)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.srcCompat, "@android:drawable/ic_delete")
            .addAttribute(R.attr.tint, "@color/image_tint")
            .addAttribute(R.attr.tintMode, "multiply").build()
        // srcCompat sets the drawable, tint resolves to the color list, and "multiply" maps to
        // PorterDuff MULTIPLY.
        val helper = BridgeHelper(image)
        helper.loadAttributes(attrs, 0)
        assertNotNull(image.drawable)
        assertEquals(0xFF2196F3.toInt(), image.imageTintList!!.defaultColor)
        assertEquals(PorterDuff.Mode.MULTIPLY, image.imageTintMode)
        helper.method = TintInfo().apply { mTintList = image.imageTintList; mHasTintList = true }
        // With a tint list set on the tint info, applyTint puts a color filter on the drawable.
        helper.applyTint()
        assertNotNull(image.drawable.colorFilter)
    }

    @Test
    fun postedTasks() {
        val sent = ArrayList<KeyEmbedderResponder.KeyData>()
        val responder = KeyEmbedderResponder { sent.add(it) }
        // The record says key 7 is held with logical key 9. Task 2 for that pair sends a
        // synthesized key-up and removes the record.
        responder.pressingRecords[7L] = 9L
        val event = KeyEvent(100L, 250L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0)
        TaskRunnable(responder, KeyboardMap.KeyPair(7L, 9L), event, 2).run()
        // The synthesized event takes the KeyEvent's event time, 250, not its down time, 100.
        assertEquals(250L, sent.single().timestamp)
        assertFalse(sent.single().down)
        assertTrue(responder.pressingRecords.isEmpty())

        var failure: Throwable? = null
        val callback = object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: Any?) {}
            override fun onFailed(throwable: Throwable) { failure = throwable }
        }
        // A pool that may drop to zero threads; task 3 must shut it down once the load ends.
        val executor = ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue())
        TaskRunnable(EmojiCompatInitializer.BackgroundDefaultLoader(app), callback, executor, 3).run()
        // Robolectric has no font provider, so the loader fails and onFailed receives this
        // message.
        assertEquals("EmojiCompat font provider not available on this device.", failure!!.message)
        assertTrue(executor.isShutdown)

        val container = FrameLayout(app)
        val child = View(app)
        container.addView(child)
        // Starting a view transition before removeView keeps the child attached as a disappearing
        // view, so only task 4 can detach it.
        container.startViewTransition(child)
        container.removeView(child)
        val operation = SpecialEffectsController.Operation()
        var completed = false
        operation.completionListeners.add { completed = true }
        val effect = DefaultSpecialEffectsController.AnimationEffect(DefaultSpecialEffectsController.AnimationInfo(operation))
        operation.addEffect(effect)
        // Task 4 ends the view transition, which detaches the child, and completes the effect's
        // operation, which fires its completion listener.
        TaskRunnable(container, child, effect, 4).run()
        assertNull(child.parent)
        assertTrue(completed)

        val manager = FragmentManager()
        val record = BackStackRecord(manager)
        var ran = 0
        record.ops.add { ran++ }
        record.mCommitted = true
        manager.mTransitioningOp = record
        // Cancelling back while a record is transitioning runs that record's ops once and drops it
        // as the transitioning op, and the record stays committed.
        BackPressHandler(manager).onBackCancelled()
        assertNull(manager.mTransitioningOp)
        assertTrue(record.mCommitted)
        assertEquals(1, ran)
    }

    @Test
    fun deferredTasks() {
        val file = File("/data/store.preferences_pb")
        // Registering the path first lets the test see task 3 remove it.
        SingleProcessDataStore.activeFiles.add(file.absolutePath)
        DeferredTask(3, file).invoke()
        assertFalse(SingleProcessDataStore.activeFiles.contains(file.absolutePath))
        // Task 4 returns the produced file in absolute form. a.txt lacks the .preferences_pb
        // extension of the accepted file and makes the task throw.
        assertEquals(file.absoluteFile, DeferredTask(4, ProduceFile { file }).invoke())
        assertThrows(IllegalStateException::class.java) { DeferredTask(4, ProduceFile { File("a.txt") }).invoke() }

        val store = androidx.lifecycle.ViewModelMap()
        val stale = androidx.lifecycle.I_2()
        // A value placed under this key before task 5 runs is cleared by it. The value task 5
        // returns is kept, so a second run with the same owner returns that same object.
        store.a["androidx.lifecycle.internal.SavedStateHandlesVM"] = stale
        val owner = androidx.lifecycle.L_2 { store }
        val vm = DeferredTask(5, owner).invoke()
        assertTrue(vm is androidx.lifecycle.H_2)
        assertTrue(stale.cleared)
        assertSame(vm, DeferredTask(5, owner).invoke())

        // The given class loader lacks the window extension classes, so task 6 fails with
        // ClassNotFoundException.
        assertThrows(ClassNotFoundException::class.java) { DeferredTask(6, SafeWindowExtensionsProvider(javaClass.classLoader)).invoke() }
        // Task 7 must turn Version(1, 2, 3) into exactly this BigInteger, which pins how the three
        // parts are combined.
        assertEquals(BigInteger("18446744082299486211"), DeferredTask(7, Version(1, 2, 3)).invoke())
    }
}
