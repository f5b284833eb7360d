/*
 * Thin wrappers over single platform calls for notification channels and views. Each one changes
 * its argument in place and returns nothing.
 */
package notification;

import android.view.View;

import android.app.NotificationChannel;

/**
 * 通知渠道与视图的底层操作辅助工具
 */
public abstract class NotificationChannels {

    /** 允许渠道在DND(勿扰)模式下提醒 */
    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    /** 将 AutofillView 标记为支持自动填充(important for autofill) */
    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /** 移除声音 */
    public static void silenceSound(NotificationChannel channel) {
        // Channel sound settings apply only if set before the channel is created with the
        // notification manager.
        channel.setSound(null, null);
    }
}
