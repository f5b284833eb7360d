// Stands in for jxl's WorkbookParser (the workbook read from a file) as the export code names it:
// l is the last sheet read, d the file data (setting its a to null closes the workbook), x the
// settings. jxl keeps the parser's last sheet private and clears it itself on close.
package k2;

import jxl.Workbook;

public final class SourceWorkbook {

    /** A part of the read workbook that can be cleared. */
    public interface Part {
        void d();
    }

    /** The file data of the read workbook. */
    public final class Data {
        private Object a = book;

        public Object getA() {
            return a;
        }

        public void setA(Object value) {
            a = value;
            if (value == null) book.close();
        }
    }

    public final Workbook book;
    private final s_2 settings;
    private final Data data;

    public SourceWorkbook(Workbook book, s_2 settings) {
        this.book = book;
        this.settings = settings;
        this.data = new Data();
    }

    public Part getL() {
        return null;
    }

    public Data getD() {
        return data;
    }

    public s_2 getX() {
        return settings;
    }
}
