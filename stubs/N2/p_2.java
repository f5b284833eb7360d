// Stands in for jxl.common.AssertionFailed (jxl 2.6.12), the error of jxl's Assert.verify. Unlike jxl's own
// no-argument constructor, this one does not print the stack trace itself.
package N2;

import jxl.common.AssertionFailed;

public class p_2 extends AssertionFailed {

    public p_2() {
        super((String) null);
    }

    public p_2(String message) {
        super(message);
    }
}
