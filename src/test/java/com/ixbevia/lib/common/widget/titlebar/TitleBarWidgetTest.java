/*
 * Robolectric tests of the title bar widget. They check XML attributes mapped onto child views,
 * height with status-bar padding, a single multi-click listener receiving every click with a kind
 * index, and FixedRelativeLayout's inset filtering.
 */
package com.ixbevia.lib.common.widget.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.ixbevia.lib.common.R;
import com.ixbevia.lib.easyweb.util.FixedRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleBarWidgetTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void attributesSetVisibilityColoursSizesAndIcons() {
        // Sizes are in px, so on Robolectric's default mdpi screen the asserted numbers equal the
        // attribute values. The #rrggbb colours become opaque ARGB ints.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backVisible, "true")
                .addAttribute(R.attr.rightVisible, "true")
                .addAttribute(R.attr.titleBold, "false")
                .addAttribute(R.attr.titleTextColor, "#ff0000")
                .addAttribute(R.attr.rightTextColor, "#00ff00")
                .addAttribute(R.attr.titleTextSize, "21px")
                .addAttribute(R.attr.rightTextSize, "13px")
                .addAttribute(R.attr.iconSize, "30px")
                .addAttribute(R.attr.backIcon, "@drawable/title_bar_close")
                .build();
        TitleBar bar = new TitleBar(context, attrs);

        assertEquals(View.VISIBLE, bar.getLeftView().getVisibility());
        // The close view stays GONE although backVisible is true, so that attribute drives only
        // the left view.
        assertEquals(View.GONE, bar.getCloseView().getVisibility());
        assertEquals(View.VISIBLE, bar.getRightView().getVisibility());
        assertEquals(0xffff0000, bar.getTitleView().getCurrentTextColor());
        assertEquals(0xff00ff00, bar.getRightTextView().getCurrentTextColor());
        assertEquals(21f, bar.getTitleView().getTextSize(), 0f);
        assertEquals(13f, bar.getRightTextView().getTextSize(), 0f);
        // titleBold false leaves the default typeface rather than a bold one.
        assertSame(Typeface.DEFAULT, bar.getTitleView().getTypeface());
        ImageView back = (ImageView) bar.findViewById(R.id.iv_left_view);
        ImageView close = (ImageView) bar.findViewById(R.id.iv_close_view);
        // iconSize sets the size of both icon images; one width and one height are sampled.
        assertEquals(30, back.getLayoutParams().width);
        assertEquals(30, close.getLayoutParams().height);
        // The back image now shows the close art: a circle, where the default back art is a square.
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) back.getDrawable()).getShape());
    }

    @Test
    public void measuredHeightAddsStatusBarWhenAsked() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customNavBarHeight, "50px")
                .addAttribute(R.attr.fitStatusBar, "true")
                .build();
        TitleBar bar = new TitleBar(context, attrs);
        // The height spec asks for exactly 400, yet the measured height is 74. The bar therefore
        // sets its height itself.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        bar.measure(spec, spec);

        // The platform status bar is 24dp, 24 px at mdpi.
        assertEquals(50 + 24, bar.getMeasuredHeight());
        // fitStatusBar puts the status-bar height into the top padding while the inner root keeps
        // the custom nav height, so 50 + 24 = 74.
        assertEquals(24, bar.getPaddingTop());
        assertEquals(50, bar.findViewById(R.id.rl_root).getLayoutParams().height);
    }

    @Test
    public void clicksAndTitleLongPressReachTheMultiClickListener() {
        TitleBar bar = new TitleBar(context, Robolectric.buildAttributeSet().build());
        List<Object> got = new ArrayList<>();
        // Each event appends its kind index and then its view, in click order.
        bar.setOnMultiClickListener((view, kind) -> {
            got.add(kind);
            got.add(view);
        });

        bar.getLeftView().performClick();
        bar.getCloseView().performClick();
        bar.getRightView().performClick();
        // A long press on the title, not a click, is what reaches the listener, with kind 3.
        bar.getTitleView().performLongClick();

        // Four events with two entries each.
        assertEquals(8, got.size());
        // The kinds follow the call order above: 0 back, 1 close, 2 right, 3 title.
        assertEquals(List.of(0, 1, 2, 3), List.of(got.get(0), got.get(2), got.get(4), got.get(6)));
        assertSame(bar.getLeftView(), got.get(1));
        assertSame(bar.getCloseView(), got.get(3));
        assertSame(bar.getRightView(), got.get(5));
        assertSame(bar.getTitleView(), got.get(7));
    }

    @Test
    public void fixedRelativeLayoutPassesOnOnlyTheBottomInset() {
        FixedRelativeLayout layout = new FixedRelativeLayout(context, null);
        WindowInsets[] seen = new WindowInsets[1];
        View child = new View(context) {
            @Override
            public WindowInsets onApplyWindowInsets(WindowInsets insets) {
                seen[0] = insets;
                return insets;
            }
        };
        layout.addView(child);

        // System window insets of left 1, top 2, right 3 and bottom 4.
        layout.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());

        // The layout keeps left, top and right in its cache but stores 0 for bottom.
        assertEquals(List.of(1, 2, 3, 0), List.of(layout.insetsCache[0], layout.insetsCache[1],
                layout.insetsCache[2], layout.insetsCache[3]));
        // The child sees only the bottom inset, 4, with the other sides at zero: the complement of
        // what the layout keeps.
        assertEquals(Insets.of(0, 0, 0, 4), seen[0].getSystemWindowInsets());
    }
}
