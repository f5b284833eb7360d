// Stands in for jxl's font under the name the export code uses: jxl.write.WritableFont.
package s2;

import jxl.write.WritableFont;

public final class m_2 extends WritableFont {

    public m_2(WritableFont.FontName name, int points, boolean bold) {
        super(name, points, bold ? WritableFont.BOLD : WritableFont.NO_BOLD);
    }
}
