// Stands in for appcompat TintInfo (R8 name n0.e_2): the tint list and mode of a drawable.
package n0;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class e_2 {
    public ColorStateList a;
    public PorterDuff.Mode b;
    public boolean c;
    public boolean d;
}
