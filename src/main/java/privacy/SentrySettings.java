/*
 * Mutable runtime configuration for the privacy sentry. The constructor seeds detectors with one
 * LogcatWriter, so a fresh instance starts with exactly one detector.
 */
package privacy;

import app.privacy.LogcatWriter;

import sentry.SentryConfig;

import java.util.ArrayList;

/**
 * 隐私哨兵的运行时配置。
 * <p>
 * 包含超时阈值、监测器列表及其他配置。
 */
public final class SentrySettings {
    public long timeoutMillis = 180_000;        // 默认 3 分钟超时
    public SentryConfig sentryConfig;
    public ArrayList detectors;
    public String tag;
    public boolean active = true;
    public volatile boolean running = true;     // 并发安全可见
    /**
     * Defaults to false; PrivacyOfficer.isEnabled reports this value.
     */
    public volatile boolean enabled;

    public SentrySettings() {
        LogcatWriter entry = new LogcatWriter();
        if(this.detectors == null) {
            this.detectors = new ArrayList();
        }
        if (this.detectors != null) {
            this.detectors.add(entry);
        }
    }
}
