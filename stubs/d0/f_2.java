// Stands in for androidx.fragment DefaultSpecialEffectsController.AnimationEffect (R8 name d0.f_2): one running animation of an operation.
package d0;

public final class f_2 {
    public final AnimationInfo c;

    public f_2(AnimationInfo animationInfo) {
        this.c = animationInfo;
    }
}
