package random;

import java.util.Random;

/**
 * 平台实现的入口
 */
public final class RandomGuard {

    /** 当前平台默认的 Random */
    public Random defaultPlatformRandom() {
        return RandomProviders.provider.getRandom();
    }
}
