// Stands in for appcompat R.styleable.AppCompatImageView (R8 name i.a_2): {android:src, srcCompat, tint, tintMode}.
package i;

public final class a_2 {
    public static final int[] f = com.velraro.moyujiaoluo.R.styleable.AppCompatImageView;

    private a_2() {}
}
