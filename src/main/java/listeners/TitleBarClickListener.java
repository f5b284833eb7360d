/*
 * Forwards a click on one TitleBar part to the bar's MultiClickListener, with the fixed kind given
 * at construction.
 */
package listeners;

import android.view.View;

import com.ixbevia.lib.common.widget.titlebar.TitleBar;

/**
 * Click on one part of a TitleBar: kind 0 is the back view, 1 the close view, 2 the right text.
 * The click goes to the bar's MultiClickListener, if one is set.
 */
public final class TitleBarClickListener implements View.OnClickListener {

    public final TitleBar bar;

    public final int kind;

    public TitleBarClickListener(TitleBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set after this object was attached still receives
        // clicks; with none set, the click is ignored.
        MultiClickListener listener = bar.multiClickListener;
        if (listener != null) {
            listener.onClick(view, kind);
        }
    }
}
