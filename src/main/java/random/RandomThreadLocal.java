/*
 * Gives each thread its own java.util.Random, created lazily on first get().
 */
package random;

import java.util.Random;

/**
 * 每个线程一个 java.util.Random
 */
public final class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
