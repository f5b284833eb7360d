// Stands in for androidx.fragment SpecialEffectsController.Operation (R8 name d0.Y_2): completes once its last effect is done.
package d0;

import java.util.ArrayList;
import java.util.List;

public class Y_2 {
    public final List<f_2> effects = new ArrayList<>();
    public final List<Runnable> completionListeners = new ArrayList<>();
    public boolean isComplete;

    /** addEffect */
    public final void a(f_2 effect) {
        effects.add(effect);
    }

    /** completeEffect */
    public final void c(f_2 effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            isComplete = true;
            for (Runnable listener : new ArrayList<>(completionListeners)) {
                listener.run();
            }
        }
    }
}
