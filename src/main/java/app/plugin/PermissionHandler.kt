/*
 * Answers Flutter requests about a mode that the caller picks by an Int code. Each branch first
 * maps the first list element to the StorageMode candidate with that raw value and passes the
 * result to `Checks.requireValue`. Mode 0 reports status at once as a BoolTriple, mode 1 requests
 * notification permission and replies later through a PermissionListener, and other modes hand the
 * value to `owner.applyMode`. Only mapped value 1 gets a real status; every other value gets an
 * all-false triple.
 */
package app.plugin

import android.os.Build
import androidx.core.content.ContextCompat
import app.helper.JsBridgeProxy
import checks.Checks
import io.flutter.plugin.common.BasicMessageChannel
import modes.StorageMode

class PermissionHandler(val owner: AppHost, val mode: Int) : BasicMessageChannel.MessageHandler {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply) {
        when (mode) {
            0 -> {
                // This cast is outside the try, so a malformed message throws instead of sending
                // an error reply.
                val code = (message as List<*>)[0] as Int
                // Find the mode whose raw value matches, 0 when none does
                var mapped = 0
                for (candidate in StorageMode.all(5)) {
                    if (StorageMode.rawValue(candidate) == code) {
                        mapped = candidate
                        break
                    }
                }
                // This runs before the try, so anything it throws for the mapped value is not
                // turned into an error reply.
                Checks.requireValue(mapped)
                val r = try {
                    val result = when (mapped) {
                        // On API levels below 33, notifications need no runtime permission and
                        // count as allowed; otherwise 0 means granted, so API 34 with the
                        // permission denied gives (true, false, false).
                        1 -> BoolTriple(
                            true,
                            Build.VERSION.SDK_INT < 33 ||
                                ContextCompat.checkSelfPermission(owner.activity, "android.permission.POST_NOTIFICATIONS") == 0,
                            false
                        )
                        else -> BoolTriple(false, false, false)
                    }
                    listOf(result)
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
            1 -> {
                val code = (message as List<*>)[0] as Int
                var mapped = 0
                for (candidate in StorageMode.all(5)) {
                    if (StorageMode.rawValue(candidate) == code) {
                        mapped = candidate
                        break
                    }
                }
                Checks.requireValue(mapped)
                // The reply is captured here and sent only when the callback receives a Result,
                // which can happen after `onMessage` has returned.
                val callback: (Result<BoolTriple>) -> Unit = { result ->
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        reply.reply(wrapError(error))
                    } else {
                        reply.reply(listOf(result.getOrNull()))
                    }
                }
                when (mapped) {
                    // The request is delegated to the activity, and the listener carries the
                    // callback that finally answers the channel.
                    1 -> owner.activity.requestNotificationPermission(
                        PermissionListener(owner, 0, callback)
                    )
                    else -> {
                        // Modes without a permission request reply at once with all fields false.
                        val result = Result.success(BoolTriple(false, false, false))
                        val error = result.exceptionOrNull()
                        if (error != null) {
                            reply.reply(wrapError(error))
                        } else {
                            reply.reply(listOf(result.getOrNull()))
                        }
                    }
                }
            }
            else -> {
                val code = (message as List<*>)[0] as Int
                var mapped = 0
                for (candidate in StorageMode.all(5)) {
                    if (StorageMode.rawValue(candidate) == code) {
                        mapped = candidate
                        break
                    }
                }
                Checks.requireValue(mapped)
                val r = try {
                    // A failure in `applyMode` becomes an error reply; on success, the reply is a
                    // list holding null.
                    owner.applyMode(mapped)
                    listOf(null)
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
        }
    }
}
