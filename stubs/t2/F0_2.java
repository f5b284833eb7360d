// Stands in for jxl's SSTRecord (package-private in jxl.write.biff): the first record of the shared
// string table. c = total uses, d = unique strings, e = the strings (the last may be cut short),
// f = their full lengths, h = the string bytes used.
package t2;

import java.util.ArrayList;

import jxl.biff.Type;

public final class F0_2 extends BiffRecord {

    public int c;
    public int d;
    public ArrayList<String> e;
    public ArrayList<Integer> f;
    public int h;

    public F0_2(Type type) {
        super(type.value);
    }

    @Override
    protected byte[] data() {
        byte[] data = new byte[h + 8];
        putInt(c, data, 0);
        putInt(d, data, 4);
        putStrings(e, f, data, 8);
        return data;
    }
}
