// Stands in for androidx.window's core Version: major, minor and patch, compared through their packed value.
package androidx.window.core;

import java.math.BigInteger;

import app.plugin.DeferredTask;

/**
 * androidx.window defines equals by value; this stub keeps identity equality.
 */
public final class Version implements Comparable<Version> {
    public final int major;
    public final int minor;
    public final int patch;
    private BigInteger bigInteger;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    private BigInteger packed() {
        if (bigInteger == null) {
            bigInteger = (BigInteger) new DeferredTask(7, this).invoke();
        }
        return bigInteger;
    }

    @Override
    public int compareTo(Version other) {
        return packed().compareTo(other.packed());
    }
}
