/*
 * Handles back gestures in one of two ways, chosen by mode. In mode 0 the owner is a web activity:
 * back steps through its WebView history, and closes the activity once there is none left. In mode
 * 1 the owner is a FragmentManager: a cancelled predictive back re-commits the transitioning
 * record and then clears it. Each constructor sets enabled, mode and owner together, and owner's
 * type has to match mode because each branch casts it.
 */
package app.bridge;

import android.util.Log;

import com.velraro.moyujiaoluo.web.MoyujiaoluoWebActivity;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

public final class BackPressHandler {

    public boolean enabled;
    public final CopyOnWriteArrayList callbacks;

    /**
     * 0 means owner is the web activity and 1 means a FragmentManager; for any other value both
     * onBackPressed and onBackCancelled do nothing.
     */
    public int mode;
    public Object owner;
    public Function0<Object> onBackCallback;

    public BackPressHandler(boolean z) {
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public void onBackCancelled() {
        switch (mode) {
            case 1: {
                FragmentManager manager = (FragmentManager) owner;
                // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled
                // for the FragmentManager tag.
                boolean loggable = Log.isLoggable("FragmentManager", 3);
                if (loggable) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = " + true + " fragment manager " + manager);
                }

                BackStackRecord record = manager.mTransitioningOp;
                if (record != null) {
                    // mCommitted is reset first so that commitInternal(false) accepts the record
                    // again; pending actions then run and postponed transactions are forced.
                    record.mCommitted = false;
                    record.commitInternal(false);

                    manager.execPendingActions(true);
                    manager.forcePostponedTransactions();

                    Iterator it = manager.mBackStackChangeListeners.iterator();
                    while (it.hasNext()) {
                        throw FragmentManager.unsupportedListener(it);
                    }
                }

                // manager.mTransitioningOp is cleared whether or not a record was pending.
                manager.mTransitioningOp = null;
            }
        }
    }

    public final void onBackStarted() {
        // 空实现
    }

    public void onBackPressed() {
        switch (mode) {
            case 0: {
                // Back goes through the page's history first; with none left the activity closes.
                MoyujiaoluoWebActivity activity = (MoyujiaoluoWebActivity) owner;
                controller.WebViewController webController = activity.webController;
                webbridge.EasyWebView easyWebView = webController != null ? webController.manager.webView : null;
                // If there is no controller, no manager.webView or no WebView, this ends up null
                // and the activity finishes.
                android.webkit.WebView webView = easyWebView != null ? ((webbridge.BridgeWebView) easyWebView).getWebView() : null;
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            }
        }
    }

    /**
     * The activity variant starts enabled.
     */
    public BackPressHandler(MoyujiaoluoWebActivity activity) {
        this(true);
        this.mode = 0;
        this.owner = activity;
    }

    /**
     * The FragmentManager variant starts disabled.
     */
    public BackPressHandler(FragmentManager manager) {
        this(false);
        this.mode = 1;
        this.owner = manager;
    }
}
