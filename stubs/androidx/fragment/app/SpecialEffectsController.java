// Stands in for androidx.fragment SpecialEffectsController (its Operation: completes once its last effect is done).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class SpecialEffectsController {
    private SpecialEffectsController() {}

    public static class Operation {
        public final List<DefaultSpecialEffectsController.AnimationEffect> effects = new ArrayList<>();
        public final List<Runnable> completionListeners = new ArrayList<>();
        public boolean isComplete;

        public final void addEffect(DefaultSpecialEffectsController.AnimationEffect effect) {
            effects.add(effect);
        }

        public final void completeEffect(DefaultSpecialEffectsController.AnimationEffect effect) {
            if (effects.remove(effect) && effects.isEmpty()) {
                isComplete = true;
                for (Runnable listener : new ArrayList<>(completionListeners)) {
                    listener.run();
                }
            }
        }
    }
}
