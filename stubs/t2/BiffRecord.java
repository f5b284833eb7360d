// Stands in for jxl's WritableRecordData: a BIFF record is its 2-byte type and 2-byte data length
// (both little-endian), then the data.
package t2;

public abstract class BiffRecord {

    private final int type;

    protected BiffRecord(int type) {
        this.type = type;
    }

    protected abstract byte[] data();

    /** The whole record: header, then data. */
    public byte[] a() {
        // jxl's WritableRecordData splits data longer than its maximum record length into CONTINUE
        // records; here all of it goes under one header, so the length field keeps only its low 16
        // bits.
        byte[] data = data();
        byte[] bytes = new byte[data.length + 4];
        putShort(type, bytes, 0);
        putShort(data.length, bytes, 2);
        System.arraycopy(data, 0, bytes, 4, data.length);
        return bytes;
    }

    static void putShort(int value, byte[] bytes, int pos) {
        bytes[pos] = (byte) value;
        bytes[pos + 1] = (byte) (value >> 8);
    }

    static void putInt(int value, byte[] bytes, int pos) {
        putShort(value, bytes, pos);
        putShort(value >> 16, bytes, pos + 2);
    }

    /** A string as UTF-16LE at pos; returns the position after it. */
    static int putChars(String s, byte[] bytes, int pos) {
        for (int k = 0; k < s.length(); k++, pos += 2) {
            putShort(s.charAt(k), bytes, pos);
        }
        return pos;
    }

    /** Each string with its full length and the uncompressed flag, then its chars. */
    static int putStrings(java.util.List<String> strings, java.util.List<Integer> lengths, byte[] bytes, int pos) {
        for (int k = 0; k < strings.size(); k++) {
            putShort(lengths.get(k), bytes, pos);
            bytes[pos + 2] = 0x01;
            pos = putChars(strings.get(k), bytes, pos + 3);
        }
        return pos;
    }
}
