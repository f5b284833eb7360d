// Stands in for jxl's writable workbook (WritableWorkbookImpl) as the export code uses it: its
// sheets come back as SheetWriter, so the row details jxl keeps package-private can be set.
package xls;

import java.io.IOException;
import java.util.HashMap;

import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public final class WorkbookWriter {

    public final WritableWorkbook book;
    private final HashMap<Integer, SheetWriter> sheets = new HashMap<>();

    public WorkbookWriter(WritableWorkbook book) {
        this.book = book;
    }

    public SheetWriter getSheet(int index) {
        SheetWriter sheet = sheets.get(index);
        if (sheet == null) {
            sheet = new SheetWriter(book.getSheet(index));
            sheets.put(index, sheet);
        }
        return sheet;
    }

    public void write() throws IOException {
        book.write();
    }

    public void close() throws IOException, WriteException {
        book.close();
    }
}
