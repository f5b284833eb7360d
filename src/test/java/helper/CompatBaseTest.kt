/*
 * Exercises CompatBase under Robolectric. The tests launch the in-app web page and run data
 * migrations in order, with clean-up failures merged into one exception. They also check small
 * byte, formatting, class and continuation helpers. Step and cont build the smallest inputs those
 * calls accept.
 */
package helper

import android.content.Intent
import androidx.datastore.core.DataMigration
import app.helper.CompatBase
import com.velraro.moyujiaoluo.web.MoyujiaoluoWebActivity
import datastore.InitializerApi
import jxl.common.AssertionFailed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class CompatBaseTest {

    @Test
    fun openWebPage() {
        val app = RuntimeEnvironment.getApplication()
        // An ftp URL starts nothing. An https URL opens MoyujiaoluoWebActivity with the URL in the
        // url extra.
        CompatBase.openWebPage(app, "ftp://example.com/a")
        assertNull(shadowOf(app).nextStartedActivity)
        CompatBase.openWebPage(app, "https://example.com/a")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MoyujiaoluoWebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/a", intent.getStringExtra("url"))
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /**
     * A migration that adds add to an Int and runs only when add is non-zero. Its clean-up throws
     * with fail as the message when fail is set.
     */
    private class Step(val add: Int, val fail: String?) : DataMigration<Any?> {
        override suspend fun shouldMigrate(currentData: Any?) = add != 0
        override suspend fun migrate(currentData: Any?): Any? = currentData as Int + add
        override suspend fun cleanUp() { if (fail != null) throw IllegalStateException(fail) }
    }

    /**
     * The continuation carries ctx, so interceptContinuation sees whatever interceptor that
     * context holds.
     */
    private fun cont(ctx: CoroutineContext) = object : coroutines.InterceptableContinuation(object : Continuation<Any?> {
        override val context = ctx
        override fun resumeWith(result: Result<Any?>) {}
    }) {
        override fun invokeSuspend(result: Result<Any?>): Any? = null
    }

    @Test
    fun helpers() {
        var stored: Any? = 1
        val api = object : InitializerApi {
            // updateData applies the transform to stored and writes the result back, giving one
            // value that the migrations chain through.
            override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = transform(stored).also { stored = it }
        }
        val failure = assertThrows(IllegalStateException::class.java) {
            // Traced: stored starts at 1, Step(2) makes it 3, Step(0) is skipped by shouldMigrate,
            // and Step(3) makes it 6. Clean-up runs only for the two steps that migrated. The
            // first failure is thrown with the later one suppressed on it, so "skipped" never
            // appears.
            runBlocking { CompatBase.invokeAllSuspend(listOf(Step(2, "one"), Step(0, "skipped"), Step(3, "two")), api) }
        }
        assertEquals(6, stored)
        assertEquals("one", failure.message)
        assertEquals("two", failure.suppressed.single().message)

        // Bytes 0x80 through 0xBF have the UTF-8 continuation pattern 10xxxxxx; ASCII 'a' and the
        // lead byte 0xC3 do not.
        assertTrue(CompatBase.isContinuationByte(0x80.toByte()) && CompatBase.isContinuationByte(0xBF.toByte()))
        assertFalse(CompatBase.isContinuationByte('a'.code.toByte()) || CompatBase.isContinuationByte(0xC3.toByte()))

        assertEquals("C5", CompatBase.formatPair(2, 4))
        // A primitive Kotlin class maps to its Java wrapper, and a reference class maps to itself.
        assertEquals(Integer::class.java, CompatBase.toWrapperClass(Int::class))
        assertEquals(String::class.java, CompatBase.toWrapperClass(String::class))

        val dispatched = cont(Dispatchers.Default)
        // With a dispatcher in the context, the continuation is wrapped in a
        // DispatchedContinuation. That wrapper is cached, so a second call returns the same
        // object. With no interceptor the continuation comes back unchanged.
        val intercepted = CompatBase.interceptContinuation(dispatched)
        assertTrue(intercepted is coroutines.DispatchedContinuation)
        assertSame(intercepted, CompatBase.interceptContinuation(dispatched))
        val plain = cont(EmptyCoroutineContext)
        assertSame(plain, CompatBase.interceptContinuation(plain))

        CompatBase.requireCondition("unused", true)
        CompatBase.ensureCondition(true)
        // Only a false condition throws, and it carries the given message.
        assertEquals("bad", assertThrows(AssertionFailed::class.java) { CompatBase.requireCondition("bad", false) }.message)
        assertThrows(AssertionFailed::class.java) { CompatBase.ensureCondition(false) }
    }
}
