// Stands in for androidx.fragment DefaultSpecialEffectsController (its AnimationInfo and AnimationEffect).
package androidx.fragment.app;

public final class DefaultSpecialEffectsController {
    private DefaultSpecialEffectsController() {}

    /** The operation an animation belongs to. */
    public static final class AnimationInfo {
        public final SpecialEffectsController.Operation operation;

        public AnimationInfo(SpecialEffectsController.Operation operation) {
            this.operation = operation;
        }
    }

    /** One running animation of an operation. */
    public static final class AnimationEffect {
        public final AnimationInfo animationInfo;

        public AnimationEffect(AnimationInfo animationInfo) {
            this.animationInfo = animationInfo;
        }
    }
}
