/*
 * Builds a title bar: the constructor reads styled attributes, inflates a fixed layout into this
 * view, then sizes, colors, shows or hides the left, close, right-text and title views from those
 * values. Child views are looked up through findViewCached, which stores findViewById hits in
 * viewCache, so lookups only succeed after the inflate step. onMeasure fixes the bar's height at
 * barHeight plus statusBarHeight, and the constructor applies the same status bar height as top
 * padding so the inflated content sits below it.
 */
package com.ixbevia.lib.common.widget.titlebar;

import checks.NullChecks;

import app.helper.ViewUtils;

import app.res.ResourceIds;

import listeners.MultiClickListener;
import listeners.TitleBarClickListener;
import listeners.TitleBarLongClickListener;

import helper.ResourceHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixbevia.lib.common.R;

import java.util.LinkedHashMap;

public final class TitleBar extends FrameLayout {

    public static final int DEFAULT_FLAG = View.SYSTEM_UI_FLAG_VISIBLE;

    /**
     * Starting icon size in pixels, read from a dimension resource and truncated to int; the
     * constructor replaces it when index 8 of the styled attributes is set, and setRightIcon uses
     * it for the drawable bounds.
     */
    public int iconSize = (int) ViewUtils.appContext.getResources().getDimension(R.dimen.title_bar_default_icon_size);

    /**
     * Starting bar height in pixels; onMeasure reads this field, so the constructor updates it
     * whenever index 4 supplies its own height.
     */
    public int barHeight = (int) ViewUtils.appContext.getResources().getDimension(R.dimen.title_bar_default_nav_bar_height);

    /**
     * Set once in the constructor: 0 unless index 5 is true, otherwise the platform
     * "status_bar_height" dimension.
     */
    public final Integer statusBarHeight;

    /**
     * Maps a view id (boxed Integer) to the child view found for it; filled lazily by
     * findViewCached.
     */
    public final LinkedHashMap viewCache;

    public MultiClickListener multiClickListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        viewCache = new LinkedHashMap();
        NullChecks.checkParameter(context, "context");
        // The numeric indices read below are positions in ResourceIds.ids, not attribute ids.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.ids);
        NullChecks.checkExpression(typedArray, "context.obtainStyledAttr…rs, R.styleable.TitleBar)");
        // -1 is the "not set" sentinel: a set value becomes a non-null Integer, an unset one stays
        // null, so later steps keep the layout's defaults.
        int navBarHeight = typedArray.getDimensionPixelSize(4, -1);
        Integer barHeight;
        if (navBarHeight != -1) {
            barHeight = Integer.valueOf(navBarHeight);
        } else {
            barHeight = null;
        }
        int iconSize = typedArray.getDimensionPixelSize(6, -1);
        Integer drawableSize;
        if (iconSize != -1) {
            drawableSize = Integer.valueOf(iconSize);
        } else {
            drawableSize = null;
        }
        // getDimension returns the unrounded float, and the exact -1.0f default is what the
        // comparison tests for.
        float textSize = typedArray.getDimension(13, -1.0f);
        Float titleTextSize;
        if (textSize == -1) {
            titleTextSize = null;
        } else {
            titleTextSize = textSize;
        }
        int mDrawableSize = typedArray.getDimensionPixelSize(8, -1);
        Integer intrinsicWidth;
        if (mDrawableSize != -1) {
            intrinsicWidth = Integer.valueOf(mDrawableSize);
        } else {
            intrinsicWidth = null;
        }
        float rightTextSize = typedArray.getDimension(9, -1.0f);
        Float rightSize;
        if (rightTextSize != -1) {
            rightSize = Float.valueOf(rightTextSize);
        } else {
            rightSize = null;
        }

        // getColorStateList returns null when the attribute is absent, which later leaves the
        // layout's text color in place.
        ColorStateList titleTextColor = typedArray.getColorStateList(12);
        if (titleTextColor == null) {
            titleTextColor = null;
        }
        ColorStateList rightTextColor = typedArray.getColorStateList(7);
        if (rightTextColor == null) {
            rightTextColor = null;
        }
        boolean hasFeedback = typedArray.getBoolean(1, false);//是否显示左按钮
        boolean showClose = typedArray.getBoolean(3, false);
        boolean showRight = typedArray.getBoolean(10, false);
        // Unlike the other flags, the title is bold unless the attribute turns it off.
        boolean titleBold = typedArray.getBoolean(11, true);
        boolean hasStatusBar = typedArray.getBoolean(5, false);
        int left_icon = typedArray.getResourceId(0, -1);
        Integer left;
        if (left_icon != -1) {
            left = Integer.valueOf(left_icon);
        } else {
            left = null;
        }

        int close_icon = typedArray.getResourceId(2, -1);
        Integer close;
        if (close_icon != -1) {
            close = Integer.valueOf(close_icon);
        } else {
            close = null;
        }
        // Every attribute read must come before recycle, because a recycled TypedArray must not be
        // used again.
        typedArray.recycle();

        // Attaches the layout's children to this view; before this, findViewCached finds nothing
        // and caches nothing.
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_title_bar, this);

        ((FrameLayout) this.findViewCached(R.id.left_view)).setOnClickListener(new TitleBarClickListener(this, 0));
        ((FrameLayout) this.findViewCached(R.id.close_view)).setOnClickListener(new TitleBarClickListener(this, 1));
        ((TextView) this.findViewCached(R.id.tv_right)).setOnClickListener(new TitleBarClickListener(this, 2));
        ((TextView) this.findViewCached(R.id.tv_minddle_title)).setOnLongClickListener(new TitleBarLongClickListener(this));
        // Both the root's layout height and the field change, so onMeasure reports the same height
        // the layout uses.
        if (barHeight != null) {
            int barHeight_ = barHeight.intValue();
            this.barHeight = barHeight_;
            ((ConstraintLayout) this.findViewCached(R.id.rl_root)).getLayoutParams().height = barHeight_;
        }

        // Index 8 affects only iconSize, the size setRightIcon gives a drawable, not the left or
        // close images.
        if (intrinsicWidth != null) {
            this.iconSize = intrinsicWidth.intValue();
        }

        TextView tv_minddle_title = (TextView) this.findViewCached(R.id.tv_minddle_title);
        NullChecks.checkExpression(tv_minddle_title, "tv_minddle_title");
        TextView tv_right = (TextView) this.findViewCached(R.id.tv_right);
        NullChecks.checkExpression(tv_right, "tv_right");
        //iv_close_view 关闭按钮
        View iv_close_view = (ImageView) this.findViewCached(R.id.iv_close_view);
        NullChecks.checkExpression(iv_close_view, "iv_close_view");
        // Index 6 makes the close image a square of that many pixels; the left image gets the same
        // treatment below.
        if (drawableSize != null) {
            ViewGroup.LayoutParams layoutParams = iv_close_view.getLayoutParams();
            layoutParams.width = drawableSize.intValue();
            layoutParams.height = drawableSize.intValue();
        }

        //iv_left_view 返回按钮
        View iv_left_view = (ImageView) this.findViewCached(R.id.iv_left_view);
        NullChecks.checkExpression(iv_left_view, "iv_left_view");
        if (drawableSize != null) {
            ViewGroup.LayoutParams layoutParams = iv_left_view.getLayoutParams();
            layoutParams.width = drawableSize.intValue();
            layoutParams.height = drawableSize.intValue();
        }
        NullChecks.checkExpression((ImageView) this.findViewCached(R.id.iv_left_view), "iv_left_view");
        ImageView iv_left_view_ = (ImageView) this.findViewCached(R.id.iv_left_view);
        NullChecks.checkExpression(iv_left_view_, "iv_left_view");
        if (left != null) {
            iv_left_view_.setImageResource(left.intValue());
        }

        NullChecks.checkExpression((ImageView) this.findViewCached(R.id.iv_close_view), "iv_close_view");
        ImageView iv_close_view_ = (ImageView) this.findViewCached(R.id.iv_close_view);
        NullChecks.checkExpression(iv_close_view_, "iv_close_view");
        if (close != null) {
            iv_close_view_.setImageResource(close.intValue());
        }
        setRightIcon(null);
        TextView tv_minddle_title_ = tv_minddle_title;
        NullChecks.checkExpression(tv_minddle_title_, "tv_minddle_title");

        if (titleTextColor != null) {
            tv_minddle_title_.setTextColor(titleTextColor);
        }

        NullChecks.checkExpression((TextView) this.findViewCached(R.id.tv_minddle_title), "tv_minddle_title");
        TextView tv_right_ = tv_right;
        NullChecks.checkExpression(tv_right_, "tv_right");

        if (rightTextColor != null) {
            tv_right_.setTextColor(rightTextColor);
        }

        NullChecks.checkExpression((TextView) this.findViewCached(R.id.tv_right), "tv_right");
        TextView tv_minddle_title__ = tv_minddle_title;
        NullChecks.checkExpression(tv_minddle_title__, "tv_minddle_title");
        if (titleTextSize != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the raw pixel value from getDimension is
            // used without rescaling.
            tv_minddle_title__.setTextSize(0, titleTextSize.floatValue());
        }

        tv_right_ = tv_right;
        NullChecks.checkExpression(tv_right_, "tv_right");
        if (rightSize != null) {
            tv_right_.setTextSize(0, rightSize.floatValue());
        }
        tv_minddle_title_ = (TextView) this.findViewCached(R.id.tv_minddle_title);
        NullChecks.checkExpression(tv_minddle_title_, "tv_minddle_title");
        tv_minddle_title_.setTypeface(titleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        FrameLayout left_view = (FrameLayout) this.findViewCached(R.id.left_view);
        NullChecks.checkExpression(left_view, "left_view");
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        left_view.setVisibility(hasFeedback ? View.VISIBLE : View.GONE);

        FrameLayout close_view = (FrameLayout) this.findViewCached(R.id.close_view);
        NullChecks.checkExpression(close_view, "close_view");
        close_view.setVisibility(showClose ? View.VISIBLE : View.GONE);

        TextView tv_right__ = (TextView) this.findViewCached(R.id.tv_right);
        NullChecks.checkExpression(tv_right__, "tv_right");
        tv_right__.setVisibility(showRight ? View.VISIBLE : View.GONE);
        // Looked up by resource name; when index 5 is false the bar gets no padding and no extra
        // height.
        statusBarHeight = hasStatusBar ? Integer.valueOf(
                ResourceHelper.getDimensionByName(this.getContext(), "status_bar_height")) : Integer.valueOf(0);

        setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Gives the drawable square bounds of iconSize pixels and puts it at the right side of the
     * right TextView; a null drawable changes nothing.
     */
    private void setRightIcon(Drawable ivRight) {
        if (ivRight != null) {
            int bottom = iconSize;
            ivRight.setBounds(0, 0, iconSize, bottom);
            getRightTextView().setCompoundDrawables(null, null, ivRight, null);
        }
    }

    /**
     * Only hits are cached, so an id that is missing is looked up again on every call and null is
     * returned each time.
     */
    public final View findViewCached(int id) {
        Integer key = (Integer) id;
        LinkedHashMap cache = this.viewCache;
        View result = (View) cache.get(key);
        if (result == null) {
            result = ((TitleBar) this).findViewById(id);
            if (result != null) {
                cache.put(key, result);
            }
        }
        return result;
    }

    public View getLeftView() {
        FrameLayout left_view = (FrameLayout) this.findViewCached(R.id.left_view);
        NullChecks.checkExpression(left_view, "left_view");
        return (View) left_view;
    }

    public View getCloseView() {
        FrameLayout close_view = (FrameLayout) this.findViewCached(R.id.close_view);
        NullChecks.checkExpression(close_view, "close_view");
        return (View) close_view;
    }

    public TextView getRightTextView() {
        TextView tv_right = (TextView) this.findViewCached(R.id.tv_right);
        NullChecks.checkExpression(tv_right, "tv_right");
        return tv_right;
    }

    /**
     * Same view as getRightTextView, typed as a plain View.
     */
    public View getRightView() {
        return getRightTextView();
    }

    public TextView getTitleView() {
        TextView tv_minddle_title = (TextView) this.findViewCached(R.id.tv_minddle_title);
        NullChecks.checkExpression(tv_minddle_title, "tv_minddle_title");
        return tv_minddle_title;
    }

    public View getContainer() {
        return this;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int barHeight = this.barHeight;
        Integer statusBarHeight = this.statusBarHeight;
        int status_bar_height = statusBarHeight == null ? 0 : statusBarHeight.intValue();
        TitleBar.this.setMeasuredDimension(width, barHeight + status_bar_height);
    }


    /**
     * Rejects a null listener through checkParameter; the listener is only stored here.
     */
    public final void setOnMultiClickListener(MultiClickListener listener) {
        NullChecks.checkParameter(listener, "listener");
        this.multiClickListener = listener;
    }
}
