// Stands in for jxl's text cell under the name the export code uses: jxl.write.Label.
package s2;

import jxl.format.CellFormat;
import jxl.write.Label;

public final class g_2 extends Label {

    public g_2(int col, int row, String text, CellFormat format) {
        super(col, row, text, format);
    }
}
