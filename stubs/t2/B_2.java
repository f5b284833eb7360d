// Stands in for jxl's ExtendedSSTRecord (package-private in jxl.write.biff): the EXTSST bucket index
// of the shared string table. c = the string count, d = each bucket's absolute stream position,
// e = its offset inside its record, f = the buckets filled.
package t2;

import jxl.biff.Type;

public final class B_2 extends BiffRecord {

    public int c;
    public int[] d;
    public int[] e;
    public int f;

    public B_2(Type type) {
        super(type.value);
    }

    @Override
    protected byte[] data() {
        byte[] data = new byte[2 + 8 * d.length];
        putShort((c + 127) / 128, data, 0);
        for (int k = 0; k < d.length; k++) {
            putInt(d[k], data, 2 + k * 8);
            putShort(e[k], data, 6 + k * 8);
        }
        return data;
    }
}
