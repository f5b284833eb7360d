// Stands in for appcompat's TintTypedArray (appcompat is not on the class path here): styled
// attributes whose colour state lists load through the app's own loader.
package androidx.appcompat.widget;

import app.helper.AppUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class TintTypedArray {

    private final Context context;
    private final TypedArray wrapped;

    private TintTypedArray(Context context, TypedArray wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public TypedArray getWrappedTypeArray() {
        return wrapped;
    }

    public ColorStateList getColorStateList(int index) {
        if (wrapped.hasValue(index)) {
            int resId = wrapped.getResourceId(index, 0);
            if (resId != 0) {
                // appcompat calls AppCompatResources.getColorStateList here; a zero id or null
                // result falls back to the wrapped array either way.
                ColorStateList colors = AppUtils.loadColorStateList(context, resId);
                if (colors != null) {
                    return colors;
                }
            }
        }
        return wrapped.getColorStateList(index);
    }

    public void recycle() {
        wrapped.recycle();
    }
}
