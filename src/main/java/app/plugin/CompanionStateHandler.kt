/*
 * Stores one JSON string under the key "companionStateJsonV1" in the SharedPreferences that the
 * owner's `storeProvider` supplies lazily. Mode 0 replies with the stored string, or null if the
 * key is absent, and any other mode saves the first list element.
 */
package app.plugin

import android.content.SharedPreferences
import app.helper.JsBridgeProxy
import io.flutter.plugin.common.BasicMessageChannel

class CompanionStateHandler(val owner: JsBridgeProxy, val mode: Int) : BasicMessageChannel.MessageHandler {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply) {
        when (mode) {
            0 -> {
                val r = try {
                    // Reading `value` resolves the Lazy, so the preferences are created on first
                    // use.
                    listOf(((owner.storeProvider as Lazy<*>).value as SharedPreferences).getString("companionStateJsonV1", null))
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
            else -> {
                // The cast runs before the try, so a malformed message throws rather than replying
                // with an error.
                val payload = (message as List<*>)[0] as String
                val r = try {
                    ((owner.storeProvider as Lazy<*>).value as SharedPreferences).edit().putString("companionStateJsonV1", payload).apply()
                    // `apply()` writes to disk asynchronously, so this reply can arrive before the
                    // write is persisted.
                    listOf(null)
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
        }
    }
}
