// Stands in for androidx.emoji2's EmojiCompatInitializer: its background loader, and the callback
// wrapper that forwards the outcome, then stops the loader's executor.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import webbridge.TaskRunnable;

public final class EmojiCompatInitializer {

    private EmojiCompatInitializer() {
    }

    public static final class BackgroundDefaultLoader {
        public final Context mContext;

        public BackgroundDefaultLoader(Context context) {
            // The library stores getApplicationContext() as it is; this stub keeps the given
            // context when that call returns null.
            this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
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

    public static final class ShutdownCallback extends EmojiCompat.MetadataRepoLoaderCallback {
        private final EmojiCompat.MetadataRepoLoaderCallback callback;
        private final ThreadPoolExecutor executor;

        public ShutdownCallback(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public void onFailed(Throwable throwable) {
            try {
                callback.onFailed(throwable);
            } finally {
                executor.shutdown();
            }
        }

        @Override
        public void onLoaded(Object loaded) {
            try {
                callback.onLoaded(loaded);
            } finally {
                executor.shutdown();
            }
        }
    }
}
