// Stands in for jxl's WorkbookSettings as the export code names it (jxl.WorkbookSettings is final,
// so this holds one): n is the encoding, c is whether garbage collection on close is disabled.
package k2;

import jxl.WorkbookSettings;

public final class s_2 {

    public final WorkbookSettings settings = new WorkbookSettings();

    public String getN() {
        return settings.getEncoding();
    }

    public void setN(String encoding) {
        settings.setEncoding(encoding);
    }

    public boolean getC() {
        return settings.getGCDisabled();
    }
}
