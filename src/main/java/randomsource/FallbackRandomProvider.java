/*
 * Implements RandomProvider by returning ThreadLocalRandom.current(), so each calling thread gets
 * its own generator without locking.
 */
package randomsource;

import random.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 使用 ThreadLocalRandom:SDK >= 34 或版本未知时的选择
 */
public final class FallbackRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
