// Stands in for jxl's WorkbookParser (the workbook read from a file) as the export code uses it:
// lastSheet is the last sheet read, excelFile the file data (setting its data to null closes the
// workbook), settings the workbook settings. jxl keeps the parser's last sheet private and clears
// it itself on close.
package xls;

import jxl.Workbook;
import jxl.WorkbookSettings;

public final class SourceWorkbook {

    /** A sheet of the read workbook that can be cleared. */
    public interface Sheet {
        void clear();
    }

    /** The file data of the read workbook. */
    public final class ExcelFile {
        private Object data = book;

        public Object getData() {
            return data;
        }

        public void setData(Object value) {
            data = value;
            if (value == null) book.close();
        }
    }

    public final Workbook book;
    private final WorkbookSettings settings;
    private final ExcelFile excelFile;

    public SourceWorkbook(Workbook book, WorkbookSettings settings) {
        this.book = book;
        this.settings = settings;
        this.excelFile = new ExcelFile();
    }

    public Sheet getLastSheet() {
        // This is always null here, while jxl's parser holds the last sheet it read.
        return null;
    }

    public ExcelFile getExcelFile() {
        return excelFile;
    }

    public WorkbookSettings getSettings() {
        return settings;
    }
}
