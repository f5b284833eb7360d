package app.bridge;

import kotlin.jvm.functions.Function0;

/**
 * 把 Function0 包装为 Runnable，run() 时调用目标。
 */
public final class DeferredCall implements Runnable {

    public final int index;
    public final Function0<Object> target;

    public DeferredCall(Function0<Object> target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so any index value simply runs target.invoke().
        switch (index) {
            case 0: {
                target.invoke();
                return;
            }

            default: {
                target.invoke();
                return;
            }
        }
    }
}
