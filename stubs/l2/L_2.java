// Stands in for jxl's BIFF record type codes (jxl.biff.Type) under the names the string-table
// writer uses: s = SST, u = EXTSST.
package l2;

public final class L_2 {

    public static final L_2 s = new L_2(0x00FC);
    public static final L_2 u = new L_2(0x00FF);

    public final int value;

    private L_2(int value) {
        this.value = value;
    }
}
