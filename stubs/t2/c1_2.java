// Stands in for jxl's writable sheet (WritableSheetImpl) and its row records as the export code
// names them: d = addCell, g = setColumnView, e = the row at an index, i = the row count.
package t2;

import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public final class c1_2 {

    /** Excel's widest column, in characters. */
    private static final int MAX_WIDTH = 255;

    public final WritableSheet sheet;
    private int rows;

    public c1_2(WritableSheet sheet) {
        this.sheet = sheet;
        this.rows = sheet.getRows();
    }

    public void d(WritableCell cell) throws WriteException {
        sheet.addCell(cell);
    }

    public void g(int col, int width) {
        sheet.setColumnView(col, Math.min(width, MAX_WIDTH));
    }

    public Row e(int row) {
        return new Row(row);
    }

    public int getI() {
        return rows;
    }

    public void setI(int count) {
        rows = count;
    }

    /**
     * One row's view: d the height in 1/20 pt, e whether it matches the default height, j whether it
     * is collapsed (hidden), k the outline level, l whether a group starts here.
     */
    public final class Row {
        private final int index;
        private int d;
        private boolean e = true;
        private boolean j;
        private int k;
        private boolean l;

        Row(int index) {
            this.index = index;
            this.d = sheet.getRowView(index).getSize();
        }

        public int getD() { return d; }

        public void setD(int height) throws RowsExceededException {
            d = height;
            sheet.setRowView(index, d, j);
        }

        public boolean getE() { return e; }

        public void setE(boolean matchesDefault) { e = matchesDefault; }

        public boolean getJ() { return j; }

        public void setJ(boolean collapsed) throws RowsExceededException {
            j = collapsed;
            sheet.setRowView(index, d, j);
        }

        public int getK() { return k; }

        public void setK(int level) { k = level; }

        public boolean getL() { return l; }

        public void setL(boolean groupStart) { l = groupStart; }
    }
}
