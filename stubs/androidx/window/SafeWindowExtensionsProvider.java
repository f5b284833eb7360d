// Stands in for androidx.window's SafeWindowExtensionsProvider: the class loader that looks for the window extensions.
package androidx.window;

public final class SafeWindowExtensionsProvider {
    public final ClassLoader loader;

    public SafeWindowExtensionsProvider(ClassLoader loader) {
        this.loader = loader;
    }
}
