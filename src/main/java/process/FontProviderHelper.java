/*
 * Resolves the running process's name in two stages. On newer SDKs it asks the platform directly.
 * Otherwise it scans ActivityManager's running-process list for the entry whose pid equals
 * Process.myPid(). processName is never written here; callers store the result in it themselves.
 */
package process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Finds the name of the current process; processName is the caller's cache of it.
 */
public final class FontProviderHelper {

    public static String processName;

    private FontProviderHelper() {
    }

    /** The current process name: Application.getProcessName() on API 28+, else the ActivityManager entry of this pid, else "". */
    public static String getProcessName(Context context) {
        // Application.getProcessName() exists only from API 28, so the version check must guard
        // the call. A null answer still falls through to the process-list scan.
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid && info.processName != null) {
                        return info.processName;
                    }
                }
            }
        }
        return "";
    }
}
