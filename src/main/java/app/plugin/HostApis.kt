/*
 * setUp builds one AppHost and one activity-owner JsBridgeProxy and shares them among ten
 * BasicMessageChannels, each named from P, a group and a method name. Each handler is given the
 * index of its name in its list, so list order decides the index a channel's handler works with.
 * wrapError shapes a failure as the three-element [code, message, details] list.
 */
package app.plugin

import android.util.Log
import com.velraro.moyujiaoluo.MainActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** Puts each message handler on its channel, with the codec variant that owns its reply type. */
object HostApis {
    /**
     * Every channel name starts with this, for example P + "action/" + "dial".
     */
    private const val P = "com.velraro.moyujiaoluo/"

    @JvmStatic
    fun setUp(messenger: BinaryMessenger, activity: MainActivity) {
        val host = AppHost(activity)
        val owner = app.helper.JsBridgeProxy(activity)
        // getHostInfo gets index 0 and dial index 4, so inserting or reordering names changes the
        // index each channel's handler receives.
        listOf("getHostInfo", "canLaunchApp", "openSystemSettings", "openUrl", "dial").forEachIndexed { i, n ->
            BasicMessageChannel(messenger, P + "action/" + n, MessageCodec.quadStringCodec).setMessageHandler(ActionHandler(host, i))
        }
        // The companion channels use the variant-1 codec, and both handlers share the one proxy,
        // so they see the same lazily built store.
        listOf("getCompanionState", "setCompanionState").forEachIndexed { i, n ->
            BasicMessageChannel(messenger, P + "companion/" + n, MessageCodec.quadStringAltCodec).setMessageHandler(CompanionStateHandler(owner, i))
        }
        listOf("permissionStatus", "requestPermission", "openPermissionSettings").forEachIndexed { i, n ->
            BasicMessageChannel(messenger, P + "permission/" + n, MessageCodec.boolTripleCodec).setMessageHandler(PermissionHandler(host, i))
        }
    }
}

/** The error reply of a message handler: [code, message, details]. */
fun wrapError(exception: Throwable): List<Any?> = listOf(
    exception.javaClass.simpleName,
    exception.toString(),
    "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
)
