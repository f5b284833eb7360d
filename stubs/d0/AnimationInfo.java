// Stands in for androidx.fragment DefaultSpecialEffectsController.AnimationInfo: the operation an animation belongs to.
package d0;

public final class AnimationInfo {
    public final Y_2 a;

    public AnimationInfo(Y_2 operation) {
        this.a = operation;
    }
}
