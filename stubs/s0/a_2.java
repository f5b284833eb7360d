// Stands in for androidx.window SafeWindowExtensionsProvider (R8 name s0.a_2): the class loader that looks for the window extensions.
package s0;

public final class a_2 {
    public final ClassLoader a;

    public a_2(ClassLoader loader) {
        this.a = loader;
    }
}
