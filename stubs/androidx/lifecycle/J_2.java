// Stands in for androidx.lifecycle ViewModelProvider.NewInstanceFactory's companion (R8 name J_2): the VIEW_MODEL_KEY.
package androidx.lifecycle;

public final class J_2 {
    public static final Object b = new Object() {
        @Override
        public String toString() {
            return "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY";
        }
    };

    private J_2() {}
}
