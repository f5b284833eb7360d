/*
 * Turns a long press on the title into a kind-3 report to the bar's MultiClickListener.
 */
package listeners;

import android.view.View;

import com.ixbevia.lib.common.widget.titlebar.TitleBar;

/**
 * Long press on a TitleBar's title. It goes to the bar's MultiClickListener as kind 3 and counts
 * as handled only when a listener is set.
 */
public final class TitleBarLongClickListener implements View.OnLongClickListener {

    public final TitleBar bar;

    public TitleBarLongClickListener(TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onLongClick(View view) {
        MultiClickListener listener = bar.multiClickListener;
        if (listener == null) {
            // Returning false leaves the press unconsumed, so the view's normal handling continues
            // when no listener is set.
            return false;
        }
        listener.onClick(view, 3);
        return true;
    }
}
