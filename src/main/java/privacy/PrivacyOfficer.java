/*
 * Holds global state for the privacy sentry: the current SentrySettings, start and stop flags, a
 * lazily built SettingsStore and a cached privacy-dialog answer. When no Application is held,
 * getApplication finds one by reflection through the platform's ActivityThread. shouldShowPrivacy
 * uses that lookup as a readiness check before it reads the stored setting once. PrivacySentryTask
 * and PrivacyEntryCleanup read settings and set stopped.
 */
package privacy;

import kotlin.LazyKt;

import android.app.Application;

import cache.SettingsStore;

import com.velraro.moyujiaoluo.MoyujiaoluoApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

/**
 * 隐私哨兵的全局状态与开关
 */
public abstract class PrivacyOfficer {

    /** 隐私配置状态实例 */
    public static volatile SentrySettings settings = new SentrySettings();

    /** 哨兵初始化闸口 */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /** 哨兵停止信号 */
    public static final AtomicBoolean stopped = new AtomicBoolean(false);

    /**
     * Built once, on the first getValue, by PrivacyCacheFactory. shouldShowPrivacy reads the
     * dialog setting from it.
     */
    public static final Lazy cacheLazy = LazyKt.lazy(PrivacyCacheFactory.instance);

    /**
     * Stays null until shouldShowPrivacy first reads the setting. After that, the cached answer is
     * reused without rereading the store.
     */
    public static AtomicBoolean privacyDialogFlag = null; // 是否显示隐私对话框
    /**
     * When non-null, getApplication returns it directly and skips reflection.
     */
    public static MoyujiaoluoApplication application = null;


    /** 获取隐私配置快照 */
    public static SentrySettings getState() { return settings; }

    /** feat: 安全获取 Application 实例 */
    public static Application getApplication() {
        Application app = application;
        if (app == null) {
            try {
                // The Application found by reflection is returned but not saved in the application
                // field, so every call made while that field is null repeats the lookup below.
                Object activityThread = null;
                Field currentActivityThreadField = null;
                try {
                    // 获取 ActivityThread 类
                    Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                    // 通过反射获取 sCurrentActivityThread 静态字段
                    currentActivityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread");
                    // 设置字段可访问性
                    currentActivityThreadField.setAccessible(true);
                    // 获取 ActivityThread 实例
                    activityThread = currentActivityThreadField.get(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the field lookup failed, fall back to currentActivityThread()
                if (activityThread == null) {
                    try {
                        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                        Method activityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
                        activityThread = activityThreadMethod.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Get the application instance using the ActivityThread instance
                Field mInitialApplicationField = null;
                if (activityThread != null) {
                    // getDeclaredField throws when the field is absent. The outer catch then turns
                    // that into a null result, as it does for every other failure in this block.
                    mInitialApplicationField = activityThread.getClass().getDeclaredField("mInitialApplication");
                }
                if (mInitialApplicationField != null) {
                    mInitialApplicationField.setAccessible(true);
                }
                Object mInitialApplication = null;
                if (activityThread != null && mInitialApplicationField != null) {
                    mInitialApplication = mInitialApplicationField.get(activityThread);
                }
                if (mInitialApplication instanceof Application) {
                    app = (Application) mInitialApplication;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                app = null;
            }
        }
        return app;
    }

    // feat: 是否显示隐私对话框
    public static boolean shouldShowPrivacy() {
        if(privacyDialogFlag == null) {
            // 尝试从设置存储读取配置
            Application app = getApplication();
            if(app == null) {
                // With no Application yet, true is returned without caching, so a later call
                // retries the read.
                return true;
            }
            // Only the exact text "true" enables the dialog. The "false" default, a missing key or
            // any other value caches false.
            privacyDialogFlag = new AtomicBoolean("true".equals(((SettingsStore) cacheLazy.getValue())
                    .getSetting("show_privacy_dialog", "false").getSecond()));
        }
        return privacyDialogFlag != null ? privacyDialogFlag.get() : false;
    }

    // feat: 返回隐私数据是否被隐藏
    public static boolean isPrivacyHidden() {
        return !shouldShowPrivacy();
    }

    // feat: 返回配置中的 enabled 标志，无配置时为 true
    public static boolean isEnabled() {
        return settings != null ? settings.enabled : true;
    }

}
