// Stands in for jxl's writable workbook (WritableWorkbookImpl) as the export code names it:
// j = getSheet, l = write, g = close.
package t2;

import java.io.IOException;
import java.util.HashMap;

import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public final class d1_2 {

    public final WritableWorkbook book;
    private final HashMap<Integer, c1_2> sheets = new HashMap<>();

    public d1_2(WritableWorkbook book) {
        this.book = book;
    }

    public c1_2 j(int index) {
        c1_2 sheet = sheets.get(index);
        if (sheet == null) {
            sheet = new c1_2(book.getSheet(index));
            sheets.put(index, sheet);
        }
        return sheet;
    }

    public void l() throws IOException {
        book.write();
    }

    public void g() throws IOException, WriteException {
        book.close();
    }
}
