// Stands in for jxl's writable sheet (WritableSheetImpl, package-private) and its row records
// (RowRecord, package-private) as the export code uses them; numRows is the sheet's row count.
package xls;

import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public final class SheetWriter {

    /** Excel's widest column, in characters. */
    private static final int MAX_WIDTH = 255;

    public final WritableSheet sheet;
    private int numRows;

    public SheetWriter(WritableSheet sheet) {
        this.sheet = sheet;
        this.numRows = sheet.getRows();
    }

    public void addCell(WritableCell cell) throws WriteException {
        sheet.addCell(cell);
    }

    public void setColumnView(int col, int width) {
        sheet.setColumnView(col, Math.min(width, MAX_WIDTH));
    }

    public Row getRowRecord(int row) {
        // jxl keeps one RowRecord per row, but this makes a new Row on every call, so the outline
        // level, group start and font-height match set on it are lost and never reach the sheet.
        return new Row(row);
    }

    public int getNumRows() {
        return numRows;
    }

    public void setNumRows(int count) {
        numRows = count;
    }

    /**
     * One row's view: rowHeight in 1/20 pt, whether it matches the default font height, whether it
     * is collapsed (hidden), its outline level, and whether a group starts here.
     */
    public final class Row {
        private final int index;
        private int rowHeight;
        private boolean matchesDefaultFontHeight = true;
        private boolean collapsed;
        private int outlineLevel;
        private boolean groupStart;

        Row(int index) {
            this.index = index;
            this.rowHeight = sheet.getRowView(index).getSize();
        }

        public int getRowHeight() { return rowHeight; }

        public void setRowHeight(int height) throws RowsExceededException {
            rowHeight = height;
            sheet.setRowView(index, rowHeight, collapsed);
        }

        public boolean getMatchesDefaultFontHeight() { return matchesDefaultFontHeight; }

        public void setMatchesDefaultFontHeight(boolean matches) { matchesDefaultFontHeight = matches; }

        public boolean getCollapsed() { return collapsed; }

        public void setCollapsed(boolean collapsed) throws RowsExceededException {
            this.collapsed = collapsed;
            sheet.setRowView(index, rowHeight, this.collapsed);
        }

        public int getOutlineLevel() { return outlineLevel; }

        public void setOutlineLevel(int level) { outlineLevel = level; }

        public boolean getGroupStart() { return groupStart; }

        public void setGroupStart(boolean groupStart) { this.groupStart = groupStart; }
    }
}
