/*
 * Builds its parts as fields and wires them in the constructor: three lifecycle observers, three
 * saved-state providers under fixed keys, and a back handler for the fragment manager. onCreate
 * restores saved state and the result registry before the platform's onCreate, and each later
 * lifecycle callback mirrors its event onto fragmentLifecycleRegistry after super runs. Results
 * and back presses go through resultRegistry and backDispatcher, which hand on to Activity's own
 * handling when they take nothing.
 */
package compat;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.activityutil.ComponentStateSaver;
import app.activityutil.DeferredCallback;
import app.activityutil.FullyDrawnExecutor;
import app.activityutil.FullyDrawnReporter;
import app.activityutil.LifecycleDispatcher;
import app.activityutil.NonConfigurationHolder;
import app.activityutil.ResultRegistry;
import app.bridge.BackPressHandler;
import app.helper.CompatBase;

import contract.ResultPayload;

import core.TintSpec;

import androidx.fragment.app.FragmentManager;

import fragment.FragmentHost;

import kotlin.jvm.functions.Function0;

/**
 * The activity base: a LifecycleOwner with a saved-state registry, activity results, a back
 * dispatcher, a view-model store kept across configuration changes and a fully-drawn report.
 * Its parts are created and registered here.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /**
     * The action and extra of an IntentSender launch; onLaunch sends such an intent with
     * startIntentSenderForResult instead of startActivityForResult.
     */
    public static final String ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
    public static final String EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST";

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * lifecycleRegistry is fed by ReportFragment; fragmentLifecycleRegistry is moved by hand in
     * the lifecycle callbacks below.
     */
    public final LifecycleRegistry fragmentLifecycleRegistry = new LifecycleRegistry(this);
    public final ContextHelper contextHelper = new ContextHelper();
    public final SavedStateController savedStateController = new SavedStateController();
    /**
     * The fragment manager is created here inside its host; the constructor reaches it through
     * fragmentController.host.
     */
    public final FragmentController fragmentController = new FragmentController(new FragmentHost(new FragmentManager()));
    public final FullyDrawnExecutor fullyDrawnExecutor = new FullyDrawnExecutor(this);
    /**
     * Run by fullyDrawnExecutor at the first draw after setContentView.
     */
    public final Function0<Object> fullyDrawnCallback = new FullyDrawnReporter(this);
    /**
     * The fallback calls Activity.onBackPressed directly, bypassing this class's override, which
     * would send the press back into the dispatcher and loop.
     */
    public final BackDispatcher backDispatcher = new BackDispatcher(() -> super.onBackPressed());
    /**
     * Set on the first getViewModelStore call, from the retained holder when there is one.
     */
    public ViewModelStore viewModelStore;

    public final ResultRegistry resultRegistry = new ResultRegistry() {
        @Override
        public void onLaunch(int requestCode, CompatBase contract, Object input) {
            ComponentActivity activity = ComponentActivity.this;
            // A contract can answer without starting an activity; that answer is posted to the
            // main looper as DeferredCallback kind 0, so it arrives after launch has returned.
            ResultPayload synchronousResult = contract.buildOptions(activity, input);
            Handler handler = new Handler(Looper.getMainLooper());
            if (synchronousResult != null) {
                handler.post(new DeferredCallback(this, requestCode, synchronousResult, 0));
                return;
            }
            Intent intent = contract.buildIntent(activity, input);
            // An IntentSender request is taken from the extra and started with the same request
            // code, so its result comes back through onActivityResult like any other.
            if (ACTION_INTENT_SENDER_REQUEST.equals(intent.getAction())) {
                IntentSender sender = intent.getParcelableExtra(EXTRA_INTENT_SENDER_REQUEST);
                try {
                    activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    // A failed send is posted as DeferredCallback kind 1 with the exception, so
                    // launch itself returns normally.
                    handler.post(new DeferredCallback(this, requestCode, e, 1));
                }
                return;
            }
            // The key's request code goes with the intent, so dispatchResult can map the answer
            // back to the key.
            activity.startActivityForResult(intent, requestCode);
        }
    };

    public ComponentActivity() {
        // LifecycleRegistry dispatches in the order observers were added, so kinds 0, 1 and 2 see
        // each event in that order.
        lifecycleRegistry.addObserver(new LifecycleDispatcher(this, 0));
        lifecycleRegistry.addObserver(new LifecycleDispatcher(this, 1));
        lifecycleRegistry.addObserver(new LifecycleDispatcher(this, 2));
        TintSpec registry = savedStateController.registry;
        // These keys are fixed strings: onCreate reads the activity-result entry back by the same
        // key, and changing one loses state saved under the old key.
        registry.register("android:support:activity-result", new ComponentStateSaver(0, this));
        registry.register("android:support:lifecycle", new ComponentStateSaver(1, this));
        // Attaches the fragment manager: its state and its back callback.
        FragmentManager fragmentManager = fragmentController.host.fragmentManager;
        registry.register("android:support:fragments", new ComponentStateSaver(2, fragmentManager));
        // The lifecycle is still INITIALIZED here, so addCallback accepts the handler; added
        // first, it yields to every handler added later.
        backDispatcher.addCallback(this, new BackPressHandler(fragmentManager));
    }

    /**
     * FragmentActivity.markState(fm, CREATED): moves the fragments that are at least STARTED to
     * CREATED and tells whether any changed. The manager here hosts no fragments, so none changes.
     */
    public static boolean markFragmentsStopped(FragmentManager fragmentManager) {
        return false;
    }

    public final void addContextListener(ContextListener listener) {
        // Listeners added before onCreate receive the context when onCreate calls
        // dispatchOnContextAvailable.
        contextHelper.addListener(listener);
    }

    public final BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // getApplication is null until the activity is attached, which happens before onCreate.
        if (getApplication() == null) {
            throw new IllegalStateException("Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call.");
        }
        // The store is fixed on first use: the one kept from the previous instance after a
        // configuration change, otherwise a new empty store.
        if (viewModelStore == null) {
            NonConfigurationHolder holder = (NonConfigurationHolder) getLastNonConfigurationInstance();
            if (holder != null) {
                viewModelStore = holder.viewModelStore;
            }
            if (viewModelStore == null) {
                viewModelStore = new ViewModelStore();
            }
        }
        return viewModelStore;
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        ViewModelStore store = viewModelStore;
        if (store == null) {
            // getViewModelStore was never called: hand on the one kept from the last instance.
            NonConfigurationHolder last = (NonConfigurationHolder) getLastNonConfigurationInstance();
            if (last != null) {
                store = last.viewModelStore;
            }
        }
        // Nothing is retained only when neither this instance nor the previous one ever had a
        // store.
        if (store == null) {
            return null;
        }
        // A fresh holder carries only the store; the next instance reads it back through
        // getLastNonConfigurationInstance.
        NonConfigurationHolder holder = new NonConfigurationHolder();
        holder.viewModelStore = store;
        return holder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TintSpec registry = savedStateController.registry;
        // Saved state is restored and the result registry filled before super.onCreate, so
        // launchers registered during onCreate find their saved codes and waiting results.
        registry.performRestore(savedInstanceState);
        resultRegistry.restoreState(registry.consumeRestoredStateForKey("android:support:activity-result"));
        // Context listeners run before super.onCreate, with restored state already in place.
        contextHelper.dispatchOnContextAvailable(this);
        super.onCreate(savedInstanceState);
        // Reports the activity's lifecycle events to lifecycleRegistry.
        ReportFragment.injectIfNeededIn(this);
        // fragmentLifecycleRegistry moves only where these callbacks call handleLifecycleEvent;
        // here it reaches CREATED after the platform's onCreate.
        fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (Build.VERSION.SDK_INT >= 34) {
            // Priority 0 is PRIORITY_DEFAULT; on older versions back presses reach onBackPressed
            // instead.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackAnimationCallback(backDispatcher));
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The activity reports itself fully drawn at the first draw of its content.
        fullyDrawnExecutor.viewCreated(getWindow().getDecorView());
        // viewCreated runs first, so execute finds the listener registered and only asks for a
        // draw; fullyDrawnCallback::invoke adapts the Function0 to a Runnable and drops its return
        // value.
        fullyDrawnExecutor.execute(fullyDrawnCallback::invoke);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start, resume, pause, stop and destroy each reach fragmentLifecycleRegistry after the
        // platform callback returns.
        fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BackDispatcher's observers listen on lifecycleRegistry, not on this registry, so handler
        // removal does not depend on this call.
        fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Registry providers, the result registry's state among them, are written into the same
        // Bundle after the platform's own state.
        savedStateController.registry.performSave(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose code no key owns goes to the platform's handling; every other result ends
        // at the registry, even when it is only stored.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through the dispatcher; the platform's handling runs only as its
        // fallback.
        backDispatcher.onBackPressed();
    }
}
