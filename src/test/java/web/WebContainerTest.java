/*
 * Exercises the web container activity under Robolectric. start launches the activity with an
 * optional url extra, then pulls out the BridgeWebView and the TitleBarView registered for it. The
 * tests drive those through the web client, the chrome client and the title bar, and read back the
 * activities they started with next. Cases cover page options in the url, link routing, error and
 * retry, title updates from other threads, back navigation and lifecycle forwarding, JavaScript
 * interfaces on a pooled WebView, and injecting the native script once per page.
 */
package web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import com.ixbevia.lib.easyweb.jsinterface.DsbridgeJsInterfaces;
import com.velraro.moyujiaoluo.MainActivity;
import com.velraro.moyujiaoluo.web.MoyujiaoluoWebActivity;
import app.helper.ViewUtils;
import app.plugin.DeferredTask;
import config.AppContext;
import dialog.DialogJsInterface;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import pool.WebViewPool;
import script.NativeScript;
import titlebar.TitleBarRegistry;
import titlebar.TitleBarView;
import webbridge.BridgeWebView;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    static final String URL = "https://example.com/page";
    ActivityController<MoyujiaoluoWebActivity> ctl;
    BridgeWebView web;
    TitleBarView bar;

    MoyujiaoluoWebActivity start(String url) {
        ViewUtils.methodChannel = null; // no Flutter here: links take the fallback routes
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoyujiaoluoWebActivity.class);
        if (url != null) i.putExtra("url", url);
        ctl = Robolectric.buildActivity(MoyujiaoluoWebActivity.class, i).setup();
        MoyujiaoluoWebActivity a = ctl.get();
        // webController is null when no page was opened; in that case web and bar keep whatever an
        // earlier call set.
        if (a.webController != null) {
            web = (BridgeWebView) a.webController.manager.webView;
            bar = (TitleBarView) TitleBarRegistry.titleBars.get(web);
        }
        return a;
    }

    static Intent next() {
        // Each call pops the next started activity, or returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsUrlInTitleBarAndFinishesWithoutOne() {
        start(URL);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The WebView is placed inside the title bar's contentLayout, not beside it.
        assertSame(bar.contentLayout, web.getParent());
        assertEquals(View.VISIBLE, bar.leftButton.getVisibility());
        assertEquals(View.VISIBLE, bar.barLayout.getVisibility());
        // With no url the activity finishes at once.
        assertTrue(start(null).isFinishing());
    }

    @Test
    public void pageOptionsSetTitleBar() {
        // Options travel encoded in the __webview_options__ query parameter. title sets the title,
        // show_back_btn=0 hides the back button, and topbar_remove=1 hides the whole bar.
        start(URL + "?__webview_options__=" + Uri.encode("title=Hi&show_back_btn=0&topbar_remove=1"));
        assertEquals("Hi", web.webParams.magicParamBean.title);
        assertEquals(View.GONE, bar.leftButton.getVisibility());
        assertEquals(View.GONE, bar.barLayout.getVisibility());
    }

    @Test
    public void routesLinks() {
        start(URL);
        // The app's own scheme opens MainActivity with the link as its data.
        assertTrue(web.webClient.shouldOverrideUrlLoading(web, "moyujiaoluo://home"));
        Intent deep = next();
        assertEquals(MainActivity.class.getName(), deep.getComponent().getClassName());
        assertEquals("moyujiaoluo://home", deep.getDataString());
        // newPage=1 opens another web activity with the link in its url extra.
        assertTrue(web.webClient.shouldOverrideUrlLoading(web, "https://example.com/x?newPage=1"));
        assertEquals("https://example.com/x?newPage=1", next().getStringExtra("url"));
        // An unhandled scheme is swallowed: the call reports it handled, but nothing is started.
        assertTrue(web.webClient.shouldOverrideUrlLoading(web, "ftp://example.com/f"));
        assertNull(next());
        // browserOpen=1 hands the link out through ACTION_VIEW.
        assertTrue(web.webClient.shouldOverrideUrlLoading(web, "https://example.com/b?browserOpen=1"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        // A non-empty appVsLimit starts an activity with the link as data. An empty one, like a
        // plain link, stays in the WebView and returns false.
        assertTrue(web.webClient.shouldOverrideUrlLoading(web, "https://example.com/v?appVsLimit=99999"));
        assertEquals("https://example.com/v?appVsLimit=99999", next().getDataString());
        assertFalse(web.webClient.shouldOverrideUrlLoading(web, "https://example.com/in"));
        assertFalse(web.webClient.shouldOverrideUrlLoading(web, "https://example.com/v?appVsLimit="));
    }

    @Test
    public void errorPageAndRetry() {
        start(URL);
        // Error -2 on a main-frame request sets loadError and shows the right-side area holding
        // the refresh button.
        web.webClient.onReceivedError(web, request(URL), new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "down"; }
        });
        assertTrue(web.webParams.loadError);
        assertEquals(View.VISIBLE, bar.rightContainer.getVisibility());
        web.webClient.onPageFinished(web, URL);
        // Refresh reloads once, and a clean start-then-finish afterwards hides the right-side area
        // again.
        bar.refreshButton.performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        web.webClient.onPageStarted(web, URL, null);
        web.webClient.onPageFinished(web, URL);
        assertEquals(View.GONE, bar.rightContainer.getVisibility());
    }

    @Test
    public void titleBarFromAnyThread() throws Exception {
        start(URL);
        // Calls made off the main thread are posted rather than applied, so the title stays empty
        // until the main looper idles.
        Thread t = new Thread(() -> {
            bar.setTitle("T");
            bar.setTitleBarBackgroundColor("#ff0000");
            bar.setRightText("R");
            bar.setBarContentVisible(false);
        });
        t.start();
        t.join();
        assertEquals("", bar.titleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("T", bar.titleText.getText().toString());
        assertEquals("R", bar.rightText.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) bar.barLayout.getBackground()).getColor());
        assertEquals(View.GONE, bar.barLayout.getVisibility());
    }

    @Test
    public void backAndLifecycleReachWebView() {
        MoyujiaoluoWebActivity a = start(URL);
        // With history, back calls goBack and the activity stays open. Pausing forwards onPause
        // and evaluates a script containing "pause".
        shadowOf(web).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        ctl.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"pause\""));
        ctl.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
        // Without history, back finishes the activity. Destroying it destroys the WebView and
        // removes its entry from the title bar registry.
        shadowOf(web).setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        ctl.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(TitleBarRegistry.titleBars.get(web));
    }

    @Test
    public void pageObjects() {
        // The first pooled WebView is handed to the next activity. An "accessibility" interface
        // added beforehand must be removed, while android, _dsbridge (bound to the activity) and
        // the dialog interface are added.
        BridgeWebView pooled = (BridgeWebView) WebViewPool.webViews.getFirst();
        pooled.addJavascriptInterface(new Object(), "accessibility");
        AppContext.debugConfig.debug = true;
        MoyujiaoluoWebActivity a = start(URL);
        assertSame(pooled, web);
        assertNull(shadowOf(web).getJavascriptInterface("accessibility"));
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        assertSame(a, ((DsbridgeJsInterfaces) shadowOf(web).getJavascriptInterface("_dsbridge")).activity);
        ((DialogJsInterface) shadowOf(web).getJavascriptInterface("Moyujiaoluo")).injectNativeJs();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:MoyujiaoluoJSBridge.injectedCallback()", shadowOf(web).getLastLoadedUrl());

        List<String> loads = new ArrayList<>();
        DialogJsInterface fresh = new DialogJsInterface();
        // A recording WebView captures loads in order: DeferredTask with 2 loads the native script
        // first, then the callback.
        fresh.webView = new BridgeWebView(a) { public void loadUrl(String url) { loads.add(url); } };
        new DeferredTask(2, fresh).invoke();
        assertEquals(Arrays.asList("javascript:" + NativeScript.source(),
                "javascript:MoyujiaoluoJSBridge.injectedCallback()"), loads);
    }

    @Test
    public void injectsScriptOncePerPageAndLogsTimes() {
        start(URL);
        AppContext.debugConfig.debug = true;
        AppContext.debugConfig.enabled = true;
        // At progress 20 the native script is evaluated. After other JavaScript runs, progress 60
        // on the same page does not inject it again.
        web.chromeClient.onProgressChanged(web, 20);
        assertEquals(NativeScript.source(), shadowOf(web).getLastEvaluatedJavascript());
        web.evaluateJavascript("x", null);
        web.chromeClient.onProgressChanged(web, 60);
        assertEquals("x", shadowOf(web).getLastEvaluatedJavascript());
        // With debug and enabled both set, the title and the intercepted request each log one
        // entry under EasyWeb_WebTimes, two in total.
        web.chromeClient.onReceivedTitle(web, "t");
        web.webClient.shouldInterceptRequest(web, URL);
        assertEquals(2, ShadowLog.getLogsForTag("EasyWeb_WebTimes").size());
    }

    static WebResourceRequest request(String url) {
        // A minimal main-frame GET without redirect or gesture; only the url varies, and headers
        // are null.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
