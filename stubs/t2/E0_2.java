// Stands in for jxl's SSTContinueRecord (package-private in jxl.write.biff): a CONTINUE record
// (0x003C) of the shared string table. It starts with the rest of a string cut short before (T),
// then whole strings: f = the strings, g = their full lengths, i = the data bytes used.
package t2;

import java.util.ArrayList;

public final class E0_2 extends BiffRecord {

    /** The most data bytes one record holds. */
    private static final int MAX_BYTES = 8224;

    public ArrayList<String> f = new ArrayList<>(50);
    public ArrayList<Integer> g = new ArrayList<>(50);
    public int i;

    private String first;
    private int firstLength;
    private boolean includeLength;

    public E0_2() {
        super(0x003C);
    }

    /**
     * Puts the first string, with its length when includeLength, else with only the flag byte.
     * Returns the chars that did not fit, 0 when it fitted whole.
     */
    public int T(String s, boolean includeLength) {
        this.includeLength = includeLength;
        firstLength = s.length();
        int bytes = s.length() * 2 + (includeLength ? 3 : 1);
        if (bytes <= MAX_BYTES) {
            first = s;
            i += bytes;
            return 0;
        }
        int chars = includeLength ? (MAX_BYTES - 4) / 2 : (MAX_BYTES - 2) / 2;
        first = s.substring(0, chars);
        i = MAX_BYTES - 1;
        return s.length() - chars;
    }

    @Override
    protected byte[] data() {
        byte[] data = new byte[i];
        int pos;
        if (includeLength) {
            putShort(firstLength, data, 0);
            data[2] = 0x01;
            pos = 3;
        } else {
            data[0] = 0x01;
            pos = 1;
        }
        pos = putChars(first, data, pos);
        putStrings(f, g, data, pos);
        return data;
    }
}
