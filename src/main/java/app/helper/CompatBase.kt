/*
 * Static helpers for coroutines, reflection, UTF-8 bytes, opening a web screen and assertions,
 * plus abstract hooks for subclasses. invokeAllSuspend runs an update through InitializerApi and
 * then executes the cleanup actions gathered during it. interceptContinuation wraps a continuation
 * once with its dispatcher and returns the same wrapper afterwards. The abstract members take
 * either a future with Waiter values or an activity with an intent, and have no behavior here.
 */
package app.helper

import android.content.Context
import android.content.Intent
import androidx.concurrent.futures.AbstractResolvableFuture

import com.velraro.moyujiaoluo.web.MoyujiaoluoWebActivity
import compat.ComponentActivity
import contract.ResultPayload
import coroutines.DispatchedContinuation
import coroutines.InterceptableContinuation
import datastore.InitializerApi
import datastore.MigrationsTransform
import futures.Listener
import futures.Waiter

import java.util.ArrayList
import jxl.biff.CellReferenceHelper
import jxl.common.AssertionFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher

abstract class CompatBase {
    companion object {
        @JvmStatic
        suspend fun invokeAllSuspend(deferreds: List<*>, api: InitializerApi) {
            val thrownByInvokeOnCompletion = ArrayList<suspend () -> Unit>()
            api.updateData(MigrationsTransform(deferreds, thrownByInvokeOnCompletion, null))
            var th: Throwable? = null
            for (disposableHandle in thrownByInvokeOnCompletion) {
                try {
                    disposableHandle()
                } catch (th2: Throwable) {
                    if (th == null) {
                        th = th2
                    } else {
                        th.addSuppressed(th2)
                    }
                }
            }
            if (th != null) {
                throw th
            }
        }

        @JvmStatic
        fun formatPair(a: Int, b: Int): String {
            return CellReferenceHelper.getCellReference(a, b)
        }

        @JvmStatic
        fun toWrapperClass(kClass: KClass<out Any>): Class<out Any> {
            val jClass = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (!jClass.isPrimitive()) {
                return jClass
            }
            val name = jClass.getName()
            return when (name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> jClass
            }
        }

        @JvmStatic
        fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // A continuation that is not an InterceptableContinuation is returned unchanged and
            // nothing is cached.
            val interceptable = continuation as? InterceptableContinuation ?: return continuation
            // Kept in cachedIntercepted, so only the first call builds a wrapper and later calls
            // return that same object.
            val existingContinuation = interceptable.cachedIntercepted
            if (existingContinuation != null) {
                return existingContinuation
            }
            val element = interceptable.context[ContinuationInterceptor] as ContinuationInterceptor?
            val newContinuation: Continuation<Any?> = if (element != null) {
                // The context's interceptor must be a CoroutineDispatcher or this cast throws;
                // with no interceptor the continuation itself is cached and returned.
                DispatchedContinuation(element as CoroutineDispatcher, interceptable)
            } else {
                interceptable
            }
            interceptable.cachedIntercepted = newContinuation
            return newContinuation
        }

        @JvmStatic
        fun isContinuationByte(byteValue: Byte): Boolean {
            return byteValue < -64
        }

        @JvmStatic
        fun openWebPage(context: Context, url: String) {
            // URLs rejected by ViewUtils.isAllowedUrl are ignored without starting anything.
            if (!ViewUtils.isAllowedUrl(url)) return

            val intent = Intent(context, MoyujiaoluoWebActivity::class.java)
            // The address travels under the extra key "url".
            intent.putExtra("url", url)
            // Starting from a non-activity context requires a new task
            if (context !is ComponentActivity) {
                intent.addFlags(268435456)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun requireCondition(message: String, condition: Boolean) {
            if (!condition) {
                throw AssertionFailed(message)
            }
        }

        @JvmStatic
        fun ensureCondition(condition: Boolean) {
            if (!condition) {
                val error = AssertionFailed(null)
                error.printStackTrace()
                throw error
            }
        }
    }

    abstract fun casListeners(future: AbstractResolvableFuture<*>, listener: Listener): Boolean

    /**
     * Returns null unless a subclass overrides it; onResultChanged likewise defaults to doing
     * nothing.
     */
    open fun buildOptions(activity: ComponentActivity, input: Any): ResultPayload? = null

    abstract fun casValue(future: AbstractResolvableFuture<*>, expected: Any, update: Any?): Boolean

    abstract fun casWaiters(future: AbstractResolvableFuture<*>, expected: Waiter, update: Waiter): Boolean

    abstract fun buildIntent(activity: ComponentActivity, input: Any): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    open fun onResultChanged(value: Boolean) {}

    abstract fun putNext(waiter: Waiter, next: Waiter)

    abstract fun onEnabledChanged(value: Boolean)

    abstract fun putThread(waiter: Waiter, thread: Thread)
}
