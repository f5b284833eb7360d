/*
 * Robolectric tests of the web activity's base behaviour. They cover view-model retention and
 * clearing, result dispatch and its saved-state restore, fragment lifecycle on save, back-gesture
 * routing, fully-drawn reporting and the deferred-callback variants. Each test builds the activity
 * through start with a fixed https URL extra. idle drains the main looper so posted work has run
 * before the asserts.
 */
package activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import app.activityutil.DeferredCallback;
import app.activityutil.ResultRegistry;
import app.helper.CompatBase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velraro.moyujiaoluo.web.MoyujiaoluoWebActivity;
import compat.ComponentActivity;
import contract.ResultPayload;
import futures.Listener;
import futures.Waiter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ActivityBaseTest {
    /**
     * Without a bundle the activity runs through setup (create, start, resume). With one,
     * setup(saved) restores from it, as after process recreation.
     */
    static ActivityController<MoyujiaoluoWebActivity> start(Bundle saved) {
        Intent url = new Intent(RuntimeEnvironment.getApplication(), MoyujiaoluoWebActivity.class)
                .putExtra("url", "https://example.com/");
        ActivityController<MoyujiaoluoWebActivity> c = Robolectric.buildActivity(MoyujiaoluoWebActivity.class, url);
        return saved == null ? c.setup() : c.setup(saved);
    }

    static void idle() {
        // Runs every task queued on the main looper. Tests call it after launch so any posted
        // result delivery has already happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // sync input gives a result at once; "sender" asks for an IntentSender; else an Intent.
    static class Contract extends CompatBase {
        /**
         * Only the "sync" input yields a payload. The test below expects it to be delivered as "S"
         * with nothing started.
         */
        public ResultPayload buildOptions(ComponentActivity a, Object in) {
            return "sync".equals(in) ? new ResultPayload("S") : null;
        }
        public Intent buildIntent(ComponentActivity a, Object in) {
            if (!"sender".equals(in)) return new Intent("pick");
            // The IntentSender comes from a PendingIntent, which needs an explicit mutability flag
            // on newer APIs, so FLAG_IMMUTABLE is set.
            return new Intent(ComponentActivity.ACTION_INTENT_SENDER_REQUEST).putExtra(ComponentActivity.EXTRA_INTENT_SENDER_REQUEST,
                    PendingIntent.getActivity(a, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        }
        /**
         * Echoes the raw code and data as a two-element list, so tests can assert exactly what was
         * dispatched.
         */
        public Object parseResult(int code, Intent data) { return Arrays.asList(code, data); }
        /**
         * No-op overrides of the remaining CompatBase hooks.
         */
        public boolean casListeners(AbstractResolvableFuture<?> f, Listener l) { return false; }
        public boolean casValue(AbstractResolvableFuture<?> f, Object e, Object x) { return false; }
        public boolean casWaiters(AbstractResolvableFuture<?> f, Waiter e, Waiter x) { return false; }
        public void putNext(Waiter w, Waiter n) {}
        public void onEnabledChanged(boolean v) {}
        public void putThread(Waiter w, Thread t) {}
    }

    @Test
    public void lifecycleKeepsStoreAcrossRotationAndClearsItOnDestroy() {
        ActivityController<MoyujiaoluoWebActivity> ctl = start(null);
        boolean[] cleared = {false}, cancelled = {false};
        ViewModelStore store = ctl.get().viewModelStore;
        // The model's closeable flips cleared when the store clears the model.
        store.put("vm", new ViewModel(() -> cleared[0] = true) {});
        // recreate simulates a configuration change. The same store must carry over and the model
        // must stay uncleared.
        ctl.recreate();
        assertSame(store, ctl.get().viewModelStore);
        assertFalse(cleared[0]);
        // A child view that records onCancelPendingInputEvents, which the pause and stop must
        // trigger.
        ctl.get().addContentView(new View(ctl.get()) {
            public void onCancelPendingInputEvents() { cancelled[0] = true; super.onCancelPendingInputEvents(); }
        }, new android.view.ViewGroup.LayoutParams(1, 1));
        ctl.pause().stop();
        assertTrue(cancelled[0]);
        // Only a real destroy, not the earlier recreate, clears the store and ends the lifecycle
        // in DESTROYED.
        ctl.destroy();
        assertTrue(cleared[0]);
        assertEquals(Lifecycle.State.DESTROYED, ctl.get().lifecycleRegistry.getCurrentState());
    }

    @Test
    public void resultsReachCallbacksOnceAndSurviveSave() {
        ActivityController<MoyujiaoluoWebActivity> ctl = start(null);
        MoyujiaoluoWebActivity a = ctl.get();
        ResultRegistry r = a.resultRegistry;
        List<Object> got = new ArrayList<>();
        int rc = r.register("sync", new Contract(), got::add);
        r.launch("sync", "sync");
        idle();
        // Replays a second result for the same request code after delivery. The callback still
        // holds only "S", so a code is consumed once.
        new DeferredCallback(r, rc, new ResultPayload("again"), 0).run();
        assertEquals(Arrays.asList("S"), got);
        // Code 7 was never issued, so dispatch reports false.
        assertFalse(r.dispatchResult(7, Activity.RESULT_OK, null));

        // Makes starting the IntentSender throw. The registry must then report a cancelled result
        // that carries the exception under the send-intent-exception extra.
        shadowOf(a).setThrowIntentSenderException(true);
        r.register("sender", new Contract(), got::add);
        r.launch("sender", "sender");
        idle();
        // Index 1, because the sync result occupies index 0 of got.
        List<?> failed = (List<?>) got.get(1);
        assertEquals(Activity.RESULT_CANCELED, failed.get(0));
        assertNotNull(((Intent) failed.get(1)).getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION"));

        r.register("pick", new Contract(), got::add);
        r.launch("pick", "pick");
        // The pick launch is still pending when state is saved, so the saved state must describe
        // it.
        Bundle saved = new Bundle();
        ctl.saveInstanceState(saved);
        // The registry writes four entries under its saved-state key.
        assertEquals(4, saved.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                .getBundle("android:support:activity-result").size());
        ResultRegistry restored = start(saved).get().resultRegistry;
        // The code is read from the old registry. Restore must keep the key-to-code mapping so a
        // result for that code still matches "pick".
        int pickRc = r.keyToRc.get("pick");
        assertEquals(Arrays.asList("pick"), restored.launchedKeys);
        // The result arrives before anyone registers "pick" in the new registry. It is held and
        // handed over when a callback registers, as the late list shows.
        assertTrue(restored.dispatchResult(pickRc, Activity.RESULT_OK, null));
        List<Object> late = new ArrayList<>();
        restored.register("pick", new Contract(), late::add);
        assertEquals(Arrays.asList(Arrays.asList(Activity.RESULT_OK, null)), late);
    }

    @Test
    public void savingStopsFragments() {
        ActivityController<MoyujiaoluoWebActivity> ctl = start(null);
        assertEquals(Lifecycle.State.RESUMED, ctl.get().fragmentLifecycleRegistry.getCurrentState());
        Bundle saved = new Bundle();
        // saveInstanceState alone, without pause or stop, moves the fragment registry from RESUMED
        // down to CREATED.
        ctl.saveInstanceState(saved);
        assertEquals(Lifecycle.State.CREATED, ctl.get().fragmentLifecycleRegistry.getCurrentState());
    }

    @Test
    public void backGestureReachesBackPressHandlerThroughTheWindow() throws Exception {
        // Robolectric's package parser skips the manifest's opt-in; set it from the manifest as Android does.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // With the flag on, the window routes back through OnBackInvokedDispatcher. Its top
        // callback is the activity's handler, fetched below.
        ShadowApplication.setEnableOnBackInvokedCallback(manifest.contains("android:enableOnBackInvokedCallback=\"true\""));
        MoyujiaoluoWebActivity a = start(null).get();
        OnBackAnimationCallback gesture = (OnBackAnimationCallback)
                a.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback();
        // A gesture started at progress 0.5 must reach the activity's back dispatcher as its
        // current back event.
        gesture.onBackStarted(new BackEvent(1, 2, 0.5f, BackEvent.EDGE_LEFT));
        assertEquals(0.5f, a.getBackDispatcher().backEvent.progress, 0f);
        // A cancelled gesture must leave the activity running.
        gesture.onBackCancelled();
        assertFalse(a.isFinishing());
        android.webkit.WebView web = (android.webkit.WebView) a.webController.manager.webView;
        // With history available, back navigates the web view exactly once instead of finishing.
        // Without history, the same gesture finishes the activity.
        shadowOf(web).setCanGoBack(true);
        gesture.onBackInvoked();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(web).setCanGoBack(false);
        gesture.onBackInvoked();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fullyDrawnBackEventAndDeferredKinds() {
        MoyujiaoluoWebActivity a = start(null).get();
        // Simulates the first draw, so the executor reports the activity fully drawn.
        a.fullyDrawnExecutor.onDraw();
        assertTrue(shadowOf(a).getReportFullyDrawn());
        // EDGE_RIGHT appears as swipeEdge 1, and the int touch positions are printed as floats.
        assertEquals("BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=1}",
                new app.activityutil.BackEventCompat(new BackEvent(1, 2, 0.5f, BackEvent.EDGE_RIGHT)).toString());
        BottomSheetBehavior<View> sheet = new BottomSheetBehavior<>();
        // Run synchronously, so the sheet already has the requested state when run returns.
        new DeferredCallback(sheet, new View(a), BottomSheetBehavior.STATE_EXPANDED).run();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        TextView text = new TextView(a);
        // The typeface-and-style variant applies BOLD to the text view.
        new DeferredCallback(text, Typeface.MONOSPACE, Typeface.BOLD).run();
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
    }
}
