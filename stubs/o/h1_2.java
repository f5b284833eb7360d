// Stands in for appcompat TooltipCompatHandler (R8 name o.h1_2), the tooltip below API 26; shows the text as a Toast.
package o;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

public final class h1_2 implements View.OnLongClickListener, View.OnHoverListener {
    /** the handler waiting to show on hover */
    public static h1_2 o;
    /** the handler whose tooltip is showing */
    public static h1_2 p;

    public final View e;
    private final CharSequence text;
    private final Runnable showRunnable = this::show;
    private Toast toast;

    public h1_2(View anchor, CharSequence tooltipText) {
        this.e = anchor;
        this.text = tooltipText;
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    public static void b(h1_2 handler) {
        if (o != null) {
            o.e.removeCallbacks(o.showRunnable);
        }
        o = handler;
        if (handler != null) {
            handler.e.postDelayed(handler.showRunnable, ViewConfiguration.getLongPressTimeout());
        }
    }

    private void show() {
        if (p != null) {
            p.a();
        }
        p = this;
        toast = Toast.makeText(e.getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void a() {
        if (p == this) {
            p = null;
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        }
        if (o == this) {
            b(null);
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
        if (action == MotionEvent.ACTION_HOVER_MOVE && p == null && o != this) {
            b(this);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            a();
        }
        return false;
    }
}
