// Stands in for kotlin.NoWhenBranchMatchedException (kotlin-stdlib): an exhaustive `when` found no branch.
package coroutines;

import kotlin.NoWhenBranchMatchedException;

public class NoBranchException extends NoWhenBranchMatchedException {

    public NoBranchException() {
        super();
    }

    public NoBranchException(String message) {
        super(message);
    }
}
