/*
 * Implements TitleBarControl by forwarding each native title-bar request to the page through
 * WebViewPlatformView.notifyPage. Each request becomes one named message. Value requests send a
 * single-entry map holding the title or color. Visibility toggles send null, and their boolean
 * picks between paired show and hide names.
 */
package app.bridge;

import java.util.Map;

import titlebar.TitleBarControl;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TitleBarListener implements TitleBarControl {
    public final WebViewPlatformView host;

    public TitleBarListener(WebViewPlatformView webViewPlatformView) {
        this.host = webViewPlatformView;
    }

    @Override // titlebar.TitleBarControl
    public final void showRightButton() {
        // The right-button requests are sent as error-page messages, so the page must listen for
        // exactly these two names.
        this.host.notifyPage(null, "showErrorPager");
    }

    @Override // titlebar.TitleBarControl
    public final void hideRightButton() {
        this.host.notifyPage(null, "hideErrorPage");
    }

    @Override // titlebar.TitleBarControl
    public final void setBarContentVisible(boolean z) {
        // true sends showTitleBar and false sends hideTitleBar, so the page sees a distinct
        // message rather than a flag.
        this.host.notifyPage(null, z ? "showTitleBar" : "hideTitleBar");
    }

    @Override // titlebar.TitleBarControl
    public final void setLeftButtonVisible(boolean z) {
        this.host.notifyPage(null, z ? "showBtnLeft" : "hideBtnLeft");
    }

    @Override // titlebar.TitleBarControl
    public final void setTitle(String str) {
        Map map = MapsKt.mapOf(new Pair("title", str));
        this.host.notifyPage(map, "setTitle");
    }

    @Override // titlebar.TitleBarControl
    public final void setTitleBarBackgroundColor(String str) {
        // setTitleBarBackgroundColor and setTitleTextColor both use the key color, so only the
        // message name tells them apart.
        Map map = MapsKt.mapOf(new Pair("color", str));
        this.host.notifyPage(map, "setTitleBarBackgroundColor");
    }

    @Override // titlebar.TitleBarControl
    public final void setTitleTextColor(String str) {
        Map map = MapsKt.mapOf(new Pair("color", str));
        this.host.notifyPage(map, "setTitleTextColor");
    }
}
