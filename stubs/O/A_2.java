// Stands in for androidx.core ViewCompat.getElevation (R8 name O.A_2); ViewCompat itself needs androidx.core's R.
package O;

import android.view.View;

public final class A_2 {
    private A_2() {}

    public static float e(View view) {
        return view.getElevation();
    }
}
