/*
 * getRandom returns the Random that perThreadRandom holds for the calling thread.
 */
package random;

import java.util.Random;

/**
 * 为每个线程分配独立的 Random 实例
 */
public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomThreadLocal perThreadRandom = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        return (Random) perThreadRandom.get();
    }
}
