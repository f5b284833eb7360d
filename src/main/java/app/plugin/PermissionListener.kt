/*
 * Turns the value it is invoked with into a successful BoolTriple: first always true, second true
 * only when the value equals true, third always false.
 */
package app.plugin

/** Hands a permission result (kind 0: notifications) to the handler's reply callback. */
class PermissionListener(val owner: AppHost, val kind: Int, val callback: (Result<BoolTriple>) -> Unit) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        callback(Result.success(BoolTriple(true, p1 == true, false)))
        return Unit
    }
}
