// Stands in for androidx.emoji2 EmojiCompatInitializer.BackgroundDefaultLoader (R8 name Y0.a_2): loads the emoji font in the background.
package Y0;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import webbridge.TaskRunnable;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void load(J2.e_2 loaderCallback) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(),
                r -> {
                    Thread thread = new Thread(r, "EmojiCompatInitializer");
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new TaskRunnable(this, loaderCallback, executor, 3));
    }
}
