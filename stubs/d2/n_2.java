// Stand-in for the Flutter embedding: io.flutter.plugin.common.MethodChannel.Result.
package d2;

public interface n_2 {

    /** error */
    void a(String code, String message, Object details);

    /** success */
    void b(Object result);

    /** notImplemented */
    void c();
}
