/*
 * Lazy initializer for PrivacyOfficer.cacheLazy: each invoke builds a new SettingsStore, and the
 * lazy keeps the first one it gets.
 */
package privacy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import cache.SettingsStore;

/** 缓存工厂：创建 SettingsStore 实例 */
public final class PrivacyCacheFactory extends Lambda<Object> implements Function0<Object> {
    public static final PrivacyCacheFactory instance = new PrivacyCacheFactory(0);

    @Override public Object invoke() { return new SettingsStore(); }

    public PrivacyCacheFactory(int i) { super(i); }
}
