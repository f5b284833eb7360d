// Stands in for the callback wrapper of androidx.emoji2 EmojiCompatInitializer (R8 name Z.l_2): forwards, then stops the loader's executor.
package Z;

import java.util.concurrent.ThreadPoolExecutor;

public final class l_2 extends J2.e_2 {
    private final J2.e_2 callback;
    private final ThreadPoolExecutor executor;

    public l_2(J2.e_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void q(Throwable throwable) {
        try {
            callback.q(throwable);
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
