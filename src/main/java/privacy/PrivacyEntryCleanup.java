/*
 * Coroutine body launched once for each privacy entry. It calls delete on the entry, then
 * decrements a counter shared by all the launched cleanups, and the cleanup that brings the
 * counter to zero sets PrivacyOfficer.stopped. create copies the entry and counter into a fresh
 * instance, and invoke runs the body at once; the body has no suspension points.
 */
package privacy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.privacy.PrivacyEntry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * 哨兵协程 —— 处理 PrivacyEntry 并递减计数
 * 计数归零时将 PrivacyOfficer 标记为 stopped
 */
public final class PrivacyEntryCleanup extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PrivacyEntry entry;
    public final Ref.IntRef counter;

    public PrivacyEntryCleanup(PrivacyEntry entry, Ref.IntRef counter, Continuation continuation) {
        super(2, continuation);
        this.entry = entry;
        this.counter = counter;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new PrivacyEntryCleanup(entry, counter, continuation);
    }


    @Override
    public Object invoke(Object p1, Object p2) {
        return ((PrivacyEntryCleanup) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        entry.delete();

        // 计数递减, under the counter's lock, as the cleanups run in parallel on IO threads
        synchronized (counter) {
            // The counter starts at the number of launched cleanups, so only the last one to
            // finish sees zero. With no entries, none run and stopped stays false.
            if (--counter.element == 0) {
                PrivacyOfficer.stopped.set(true);
            }
        }

        return Unit.INSTANCE;
    }
}
