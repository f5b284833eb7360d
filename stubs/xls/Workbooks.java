// Stands in for the two jxl entry points the export code calls: jxl.Workbook.getWorkbook(InputStream)
// and jxl.Workbook.createWorkbook(File, Workbook), handing back the stand-ins for what they make.
package xls;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

public final class Workbooks {

    private Workbooks() {}

    /** Reads a whole workbook from the stream. */
    public static SourceWorkbook getWorkbook(InputStream in) throws IOException, BiffException {
        WorkbookSettings settings = new WorkbookSettings();
        return new SourceWorkbook(Workbook.getWorkbook(in, settings), settings);
    }

    /** A writable copy of source that writes to file. */
    public static WorkbookWriter createWorkbook(File file, SourceWorkbook source) throws IOException {
        return new WorkbookWriter(Workbook.createWorkbook(file, source.book));
    }
}
