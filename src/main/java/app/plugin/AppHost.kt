/*
 * Wraps MainActivity for the message handlers: hostInfo reads the app's label, package and version
 * through PackageManager, launch starts an intent and returns any failure as a Result, and
 * applyMode opens this app's settings page.
 */
package app.plugin

import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import com.velraro.moyujiaoluo.MainActivity

/** The host services the handlers use. */
class AppHost(val activity: MainActivity) {
    fun hostInfo(): QuadString {
        val pm = activity.packageManager
        val info = pm.getPackageInfo(activity.packageName, 0)
        // A null versionName becomes ""; the long version code, which joins versionCode and
        // versionCodeMajor, is sent as text.
        return QuadString(
            activity.applicationInfo.loadLabel(pm).toString(),
            activity.packageName,
            info.versionName ?: "",
            PackageInfoCompat.getLongVersionCode(info).toString()
        )
    }

    /** Starts the intent; a failed start is the result's exception. */
    fun launch(intent: Intent): Result<Boolean> = runCatching {
        activity.startActivity(intent)
        true
    }

    /** Opens this app's system settings page, where the permission of the mode is set. */
    fun applyMode(mode: Int) {
        activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName)))
    }
}
