/*
 * Abstract source of a java.util.Random, with one subclass per platform.
 */
package random;

import java.util.Random;

/**
 * 平台 Random 的来源
 */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
