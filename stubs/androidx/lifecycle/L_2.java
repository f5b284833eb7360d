// Stands in for androidx.lifecycle ViewModelStoreOwner (R8 name L_2).
package androidx.lifecycle;

public interface L_2 {
    /** getViewModelStore */
    ViewModelMap f();
}
