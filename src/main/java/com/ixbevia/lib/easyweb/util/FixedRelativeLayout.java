/*
 * A RelativeLayout that keeps the side and top window insets for itself and passes a copy holding
 * only the bottom inset to the normal RelativeLayout handling.
 */
package com.ixbevia.lib.easyweb.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class FixedRelativeLayout extends RelativeLayout {

    /**
     * Index 0 holds the left inset, 1 the top and 2 the right; index 3 is never written here and
     * stays 0.
     */
    public final int[] insetsCache;

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.insetsCache = new int[4];
    }

    /**
     * Stores the left, top and right system window insets and passes on only the bottom one.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int[] window = this.insetsCache;
        int left = insets.getSystemWindowInsetLeft();
        window[0] = left;
        this.insetsCache[1] = insets.getSystemWindowInsetTop();
        this.insetsCache[2] = insets.getSystemWindowInsetRight();
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                0, 0,
                0, insets.getSystemWindowInsetBottom()));
    }
}
