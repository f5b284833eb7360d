/*
 * A single Runnable whose run branches on kind, so each instance carries one deferred job. The
 * three fields input, owner and extra are cast to the types that branch expects. Kind 0 reads page
 * options from a URL, applies them to the web view's config and title bar, and loads the page.
 * Kind 1 forwards a method call to a platform view's channel, kind 2 synthesizes a key event, and
 * kind 3 starts loading emoji font metadata. Any other kind finishes a fragment view transition.
 */
package webbridge;

import kotlin.jvm.internal.Intrinsics;

import params.WebPageParams;

import io.flutter.embedding.android.KeyEmbedderResponder;
import io.flutter.embedding.android.KeyboardMap.KeyPair;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.helper.JsBridgeProxy;
import app.bridge.WebViewPlatformView;

import titlebar.TitleBarControl;
import titlebar.TitleBarRegistry;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DefaultSpecialEffectsController.AnimationEffect;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run. Values other than 0 to 3 all take the view-transition path.
     */
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object extra;

    /**
     * Always builds a kind-1 job. The other constructor takes the kind explicitly, and the meaning
     * of input, owner and extra then depends on the casts in run.
     */
    public TaskRunnable(WebViewPlatformView webViewPlatformView, String input, Object extra) {
        this.kind = 1;
        this.owner = webViewPlatformView;
        this.input = input;
        this.extra = extra;
    }

    public TaskRunnable(Object input, Object owner, Object extra, int kind) {
        this.kind = kind;
        this.input = input;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The transition on the container ends for the view in owner before the effect's
            // operation is marked complete.
            default: {
                final ViewGroup viewGroup = (ViewGroup) this.input;
                Intrinsics.checkNotNullParameter(viewGroup, "$container");
                final AnimationEffect transitionState = (AnimationEffect) this.extra;
                Intrinsics.checkNotNullParameter(transitionState, "this$0");
                viewGroup.endViewTransition((View) this.owner);
                transitionState.animationInfo.operation.completeEffect(transitionState);
                return;
            }
            case 3: {
                final EmojiCompatInitializer.BackgroundDefaultLoader emojiInitRequest = (EmojiCompatInitializer.BackgroundDefaultLoader) this.input;
                final EmojiCompat.MetadataRepoLoaderCallback emojiInitCallback = (EmojiCompat.MetadataRepoLoaderCallback) this.owner;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                // getClass() forces a NullPointerException here if the loader is null.
                emojiInitRequest.getClass();
                try {
                    final FontRequestEmojiCompatConfig fontRequestResult = DefaultEmojiCompatConfig.create(emojiInitRequest.mContext);
                    if (fontRequestResult == null) {
                        // Throwing inside the try sends the missing-provider case down the same
                        // failure path as any other error.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final FontRequestEmojiCompatConfig.FontRequestMetadataLoader fontLoader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) fontRequestResult.mMetadataLoader;
                    // The executor is set under the loader's lock before load(...) starts loading.
                    synchronized (fontLoader.mLock) {
                        fontLoader.mExecutor = threadPoolExecutor;
                    }
                    // The executor is not shut down on this path. The ShutdownCallback receives
                    // both the caller's callback and the executor.
                    fontRequestResult.mMetadataLoader.load(new EmojiCompatInitializer.ShutdownCallback(emojiInitCallback, threadPoolExecutor));
                } catch (Throwable t) {
                    // Any Throwable, including the RuntimeException above, is reported to the
                    // callback, and the executor is shut down so its threads can end.
                    emojiInitCallback.onFailed(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 2: {
                final KeyEmbedderResponder keyEventDispatcher = (KeyEmbedderResponder) this.input;
                keyEventDispatcher.getClass();
                final KeyPair keyEventHolder = (KeyPair) this.owner;
                // Synthesizes a key release (first argument false) for the logical and physical
                // key pair, stamped with the original KeyEvent's time.
                keyEventDispatcher.synthesizeEvent(false, keyEventHolder.logicalKey, keyEventHolder.physicalKey, ((KeyEvent) this.extra).getEventTime());
                return;
            }
            case 1: {
                final WebViewPlatformView webViewPlatformView = (WebViewPlatformView) this.owner;
                Intrinsics.checkNotNullParameter(webViewPlatformView, "this$0");
                final String s = (String) this.input;
                Intrinsics.checkNotNullParameter(s, "$method");
                // extra is passed as the arguments and null as the result handler, so no reply
                // from the other side is handled.
                webViewPlatformView.channel.invokeMethod(s, this.extra, null);
                return;
            }
            case 0: {
                final JsBridgeProxy jsBridgeProxy = (JsBridgeProxy) this.owner;
                Intrinsics.checkNotNullParameter(jsBridgeProxy, "this$0");
                final String s2 = (String) this.input;
                String replaceAll = s2;
                // Turns every '#' into '&' so options after a fragment still parse as query
                // parameters, e.g. "p?a=1#__webview_options__=x" becomes
                // "p?a=1&__webview_options__=x".
                if (s2.contains("#")) {
                    replaceAll = s2.replaceAll("#", "&");
                }
                // The value comes back URL-decoded and is itself a query string of options.
                final String queryParameter = Uri.parse(replaceAll).getQueryParameter("__webview_options__");
                final WebPageParams magicParamBean = new WebPageParams();
                // These defaults hold whenever the options are missing, empty or lack a key:
                // loading shown, back button shown, every other flag "0".
                magicParamBean.showLoading = "1";
                magicParamBean.forbidTitle = "0";
                magicParamBean.isImmersive = "0";
                magicParamBean.noGoBack = "0";
                magicParamBean.currentPage = "0";
                magicParamBean.wholePage = "0";
                magicParamBean.newPage = "0";
                magicParamBean.wholeNewPage = "0";
                magicParamBean.topbarRemove = "0";
                magicParamBean.showBackBtn = "1";
                if (!TextUtils.isEmpty((CharSequence) queryParameter)) {
                    // The '?' prefix lets the decoded options parse as a query, e.g.
                    // "title=A&isImmersive=1" gives title "A" and isImmersive "1".
                    final Uri parse = Uri.parse("?" + queryParameter);
                    // title is copied even when absent, so it can end up null. The other fields
                    // change only for non-empty values.
                    magicParamBean.title = parse.getQueryParameter("title");
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("showLoading"))) {
                        magicParamBean.showLoading = parse.getQueryParameter("showLoading");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("forbidTitle"))) {
                        magicParamBean.forbidTitle = parse.getQueryParameter("forbidTitle");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("isImmersive"))) {
                        magicParamBean.isImmersive = parse.getQueryParameter("isImmersive");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("currentPage"))) {
                        magicParamBean.currentPage = parse.getQueryParameter("currentPage");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("wholePage"))) {
                        magicParamBean.wholePage = parse.getQueryParameter("wholePage");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("newPage"))) {
                        magicParamBean.newPage = parse.getQueryParameter("newPage");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("noGoBack"))) {
                        magicParamBean.noGoBack = parse.getQueryParameter("noGoBack");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("wholeNewPage"))) {
                        magicParamBean.wholeNewPage = parse.getQueryParameter("wholeNewPage");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("topbar_remove"))) {
                        magicParamBean.topbarRemove = parse.getQueryParameter("topbar_remove");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("showClose"))) {
                        parse.getQueryParameter("showClose");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("pullRefresh"))) {
                        parse.getQueryParameter("pullRefresh");
                    }
                    if (!TextUtils.isEmpty((CharSequence) parse.getQueryParameter("show_back_btn"))) {
                        magicParamBean.showBackBtn = parse.getQueryParameter("show_back_btn");
                    }
                }
                // With no web view the options are neither applied nor followed by a page load.
                final EasyWebView webView = (EasyWebView) jsBridgeProxy.webView;
                if (webView != null) {
                    final WebParamsConfig config = ((BridgeWebView) webView).webParams;
                    if (config != null) {
                        // Only the exact string "1" counts as true for these flags, and any other
                        // value reads as false.
                        final boolean equals = "1".equals(magicParamBean.topbarRemove);
                        final boolean equals2 = "1".equals(magicParamBean.isImmersive);
                        config.magicParamBean = magicParamBean;
                        final TitleBarControl titleBarControl = TitleBarRegistry.getTitleBar(webView);
                        if (titleBarControl != null) {
                            titleBarControl.setLeftButtonVisible("1".equals(magicParamBean.showBackBtn));
                        }
                        // Bar content is visible only when neither topbar_remove nor isImmersive
                        // is "1", e.g. isImmersive=1 alone hides it.
                        final boolean b = !equals && !equals2;
                        final TitleBarControl titleBarControl2 = TitleBarRegistry.getTitleBar(webView);
                        if (titleBarControl2 != null) {
                            titleBarControl2.setBarContentVisible(b);
                        }
                    }
                }
                // Loads s2, the URL as it was before the '#' replacement, with the map from extra.
                // This also happens when the web view had no config.
                if (webView != null) {
                    ((BridgeWebView) webView).loadPage(s2, (Map) this.extra);
                }
                return;
            }
        }
    }
}
