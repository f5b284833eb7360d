// Stands in for the two jxl entry points the export code calls under this short name:
// p = Workbook.getWorkbook(InputStream), i = Workbook.createWorkbook(File, Workbook).
package H0;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jxl.Workbook;
import jxl.read.biff.BiffException;

import k2.SourceWorkbook;
import k2.s_2;

import t2.d1_2;

public final class C_2 {

    private C_2() {}

    /** Reads a whole workbook from the stream. */
    public static SourceWorkbook p(InputStream in) throws IOException, BiffException {
        s_2 settings = new s_2();
        return new SourceWorkbook(Workbook.getWorkbook(in, settings.settings), settings);
    }

    /** A writable copy of source that writes to file. */
    public static d1_2 i(File file, SourceWorkbook source) throws IOException {
        return new d1_2(Workbook.createWorkbook(file, source.book));
    }
}
