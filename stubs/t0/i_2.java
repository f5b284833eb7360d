// Stands in for androidx.window Version (R8 name t0.i_2): major, minor and patch, compared through their packed value.
package t0;

import java.math.BigInteger;

import app.plugin.DeferredTask;

public final class i_2 implements Comparable<i_2> {
    public final int e;
    public final int f;
    public final int g;
    private BigInteger bigInteger;

    public i_2(int major, int minor, int patch) {
        this.e = major;
        this.f = minor;
        this.g = patch;
    }

    private BigInteger packed() {
        if (bigInteger == null) {
            bigInteger = (BigInteger) new DeferredTask(7, this).invoke();
        }
        return bigInteger;
    }

    @Override
    public int compareTo(i_2 other) {
        return packed().compareTo(other.packed());
    }
}
