/*
 * Routes one Flutter channel request to a host action chosen by the fixed `type` given at
 * construction: 0 reads host info, 1 tests whether a package can be launched, 2 opens system
 * settings, 3 opens a URL, and any other value opens the dialer. Every reply is either a
 * one-element list holding the result, or the value `wrapError` builds from the failure.
 */
package app.plugin

import android.content.Intent
import android.net.Uri
import app.helper.JsBridgeProxy
import io.flutter.plugin.common.BasicMessageChannel

class ActionHandler(val host: AppHost, val type: Int) : BasicMessageChannel.MessageHandler {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply) {
        when (type) {
            0 -> {
                val r = try {
                    listOf(host.hostInfo())
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
            1 -> {
                // The message must be a list whose first element is a String; this cast runs
                // outside the try, so a bad message throws instead of sending an error reply.
                val packageName = (message as List<*>)[0] as String
                val r = try {
                    // True when the package manager has a launch intent for the package, for
                    // example an installed app with a launcher activity.
                    listOf(host.activity.packageManager.getLaunchIntentForPackage(packageName) != null)
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
            2 -> {
                val r = try {
                    host.activity.startActivity(Intent("android.settings.SETTINGS"))
                    listOf(null)
                } catch (t: Throwable) {
                    wrapError(t)
                }
                reply.reply(r)
            }
            3 -> {
                // Destructuring takes element 0 of the list; like the other casts, it is not
                // covered by an error reply.
                val (url) = message as List<*>
                // `launch` yields a Result, so a failure it reports goes back as `wrapError`, and
                // a success value is wrapped in a one-element list.
                val launched = host.launch(Intent("android.intent.action.VIEW", Uri.parse(url as String)))
                val error = launched.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    reply.reply(listOf(launched.getOrNull()))
                }
            }
            else -> {
                val (number) = message as List<*>
                // The number is appended without encoding, so "12345" becomes the URI tel:12345.
                val launched = host.launch(Intent("android.intent.action.DIAL", Uri.parse("tel:" + (number as String))))
                val error = launched.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    reply.reply(listOf(launched.getOrNull()))
                }
            }
        }
    }
}
