// Stands in for androidx.core ViewCompat.saveAttributeDataForStyleable (R8 name O.I_2); ViewCompat itself needs androidx.core's R.
package O;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public final class I_2 {
    private I_2() {}

    public static void j(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            // ViewCompat also takes the default style resource and passes it on; this stub has no
            // such argument and always passes 0.
            view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
        }
    }
}
