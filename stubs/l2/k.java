// Stands in for jxl.biff.CellReferenceHelper (jxl 2.6.12): a(column, row) = getCellReference, e.g. (2, 4) -> "C5".
package l2;

import jxl.biff.CellReferenceHelper;

public final class k {

    private k() {
    }

    public static String a(int column, int row) {
        return CellReferenceHelper.getCellReference(column, row);
    }
}
