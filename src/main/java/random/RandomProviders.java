package random;

import platform.SdkVersion;

import randomsource.FallbackRandomProvider;

/**
 * 默认 Random 实现的选择
 * - SDK 版本已知且 < 34: 使用按线程分配的 ThreadLocalRandomProvider
 * - 其余情况: 使用 FallbackRandomProvider
 */
public abstract class RandomProviders {

    public static final RandomGuard randomGuard = new RandomGuard();

    /** 默认的 Random 实现 */
    public static final RandomProvider provider;

    static {
        Integer sdkInt = SdkVersion.sdkInt;
        // A null sdkInt (version unknown) selects FallbackRandomProvider, as does 34 or higher.
        // For example, 33 gets the per-thread provider.
        provider = (sdkInt != null && sdkInt < 34)
                ? new ThreadLocalRandomProvider()
                : new FallbackRandomProvider();
    }
}
