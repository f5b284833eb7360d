package app.plugin

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import com.velraro.moyujiaoluo.MainActivity

/** Puts each message handler on its channel, with the codec variant that owns its reply type. */
object HostApis {
    private const val P = "com.velraro.moyujiaoluo/"

    @JvmStatic
    fun setUp(messenger: BinaryMessenger, activity: MainActivity) {
        val host = AppHost(activity)
        val owner = app.helper.JsBridgeProxy(activity)
        listOf("getHostInfo", "canLaunchApp", "openSystemSettings", "openUrl", "dial").forEachIndexed { i, n ->
            BasicMessageChannel(messenger, P + "action/" + n, MessageCodec.quadStringCodec).setMessageHandler(ActionHandler(host, i))
        }
        listOf("getCompanionState", "setCompanionState").forEachIndexed { i, n ->
            BasicMessageChannel(messenger, P + "companion/" + n, MessageCodec.quadStringAltCodec).setMessageHandler(CompanionStateHandler(owner, i))
        }
        listOf("permissionStatus", "requestPermission", "openPermissionSettings").forEachIndexed { i, n ->
            BasicMessageChannel(messenger, P + "permission/" + n, MessageCodec.boolTripleCodec).setMessageHandler(PermissionHandler(host, i))
        }
    }
}
