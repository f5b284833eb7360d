// Stands in for appcompat TooltipCompatHandler, the tooltip below API 26; shows the text as a Toast.
package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

public final class TooltipCompatHandler implements View.OnLongClickListener, View.OnHoverListener {
    /** the handler waiting to show on hover */
    public static TooltipCompatHandler sPendingHandler;
    /** the handler whose tooltip is showing */
    public static TooltipCompatHandler sActiveHandler;

    public final View mAnchor;
    private final CharSequence text;
    private final Runnable showRunnable = this::show;
    private Toast toast;

    public TooltipCompatHandler(View anchor, CharSequence tooltipText) {
        this.mAnchor = anchor;
        this.text = tooltipText;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void setPendingHandler(TooltipCompatHandler handler) {
        if (sPendingHandler != null) {
            sPendingHandler.mAnchor.removeCallbacks(sPendingHandler.showRunnable);
        }
        sPendingHandler = handler;
        if (handler != null) {
            handler.mAnchor.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    /**
     * Appcompat shows a popup at the anchor and hides it itself after a timeout; this stub shows a
     * short Toast with no timer.
     */
    private void show() {
        if (sActiveHandler != null) {
            sActiveHandler.hide();
        }
        sActiveHandler = this;
        toast = Toast.makeText(mAnchor.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void hide() {
        if (sActiveHandler == this) {
            sActiveHandler = null;
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        }
        if (sPendingHandler == this) {
            setPendingHandler(null);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        show();
        return true;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_HOVER_MOVE && sActiveHandler == null && sPendingHandler != this) {
            setPendingHandler(this);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            hide();
        }
        return false;
    }
}
