// Stands in for a library callback interface (R8 name O.N_2) that AppUtils implements; its library meaning cannot be told from any call.
package O;

public interface N_2 {
    void b();

    void c();
}
