// Stands in for jxl's cell format under the name the export code uses: jxl.write.WritableCellFormat.
package s2;

import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;

public final class l_2 extends WritableCellFormat {

    public l_2(WritableFont font) {
        super(font);
    }
}
