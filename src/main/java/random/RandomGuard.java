package random;

/**
 * 平台实现的持有者;RandomProviders 在类加载时创建
 */
public final class RandomGuard {
}
