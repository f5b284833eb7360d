/*
 * Page-state callback given to NavigationClient. kind selects which method names are passed to
 * host.notifyPage, which runs them on the UI thread.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 页面状态回调：0 开始加载，1 加载完成，其它为加载出错。
 */
public final class WebViewCallback extends Lambda<Object> implements Function0<Object> {

    public final int kind; // 0-start, 1-finish, other-error
    public final WebViewPlatformView host;

    public WebViewCallback(WebViewPlatformView host, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                host.notifyPage(null, "showLoading");
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                host.notifyPage(null, "hideLoading");
                // On finish, the two names are sent in order: first hideLoading, then
                // hideErrorPage.
                host.notifyPage(null, "hideErrorPage");
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0 or 1, such as the 2 that WebViewPlatformView passes, sends
            // showErrorPager.
            default: {
                host.notifyPage(null, "showErrorPager");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
