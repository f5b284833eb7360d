// Stand-in for the Flutter embedding: io.flutter.plugin.common.StandardMessageCodec.ExposedByteArrayOutputStream.
package d2;

import java.io.ByteArrayOutputStream;

public class t_2 extends ByteArrayOutputStream {

    public byte[] buffer() {
        return buf;
    }
}
