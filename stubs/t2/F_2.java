// Stands in for jxl's jxl.write.biff.File (package-private constructor): the BIFF byte sink. Its a
// is the output that counts the bytes written so far (d).
package t2;

import java.io.IOException;
import java.io.OutputStream;

public final class F_2 {

    /** An output that knows its position. */
    public static final class Output {
        private final OutputStream out;
        private int position;

        Output(OutputStream out) {
            this.out = out;
        }

        public void a(byte[] bytes) throws IOException {
            out.write(bytes);
            position += bytes.length;
        }

        public int d() {
            return position;
        }
    }

    public final Output a;

    public F_2(OutputStream out) {
        a = new Output(out);
    }

    /** Writes one whole record. */
    public void a(BiffRecord record) throws IOException {
        a.a(record.a());
    }
}
