// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (kotlin-stdlib) under its short name:
// c = create, m = invokeSuspend.
package y2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class f_2 extends b_2 implements FunctionBase<Object>, SuspendFunction {

    private final int arity;

    public f_2(int arity, w2.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    /** create: a fresh copy of this lambda bound to the completion. */
    public abstract w2.d_2 c(Object value, w2.d_2 completion);

    /** invokeSuspend: runs the body. */
    public abstract Object m(Object result);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) c(value, w2.d_2.of(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }

    /** Starts the lambda directly on (receiver, completion), as a suspend lambda's invoke does. */
    public Object invoke(Object receiver, Object completion) {
        return ((f_2) c(receiver, w2.d_2.of((Continuation<?>) completion))).m(Unit.INSTANCE);
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
