package app.bridge;

/**
 * 把 E2.a_2 包装为 Runnable，run() 时调用目标。
 */
public final class DeferredCall implements Runnable {

    public final int index;
    public final F2.j_2 target;

    public DeferredCall(E2.a_2 target, int index) {
        super();
        this.index = index;
        this.target = (F2.j_2) target;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so any index value simply runs target.a().
        switch (index) {
            case 0: {
                ((E2.a_2) target).a();
                return;
            }

            default: {
                ((E2.a_2) target).a();
                return;
            }
        }
    }
}
