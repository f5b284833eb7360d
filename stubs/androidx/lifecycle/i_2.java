// Stands in for androidx.lifecycle HasDefaultViewModelProviderFactory (R8 name i_2): its default creation extras.
package androidx.lifecycle;

public interface i_2 {
    d0.l_2 a();
}
