/*
 * Wraps one call to PrivacyEntry.clearCache in a coroutine body; invoke builds a fresh copy
 * through create and runs that copy's body at once.
 */
package app.privacy;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CacheClearTask extends SuspendLambda implements Function2<Object, Object, Object>
{

	private final PrivacyEntry cache;

	@Override
	public final Continuation create(Object obj, Continuation completion)
	{
		return new CacheClearTask(cache, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj1)
	{
		// The scope argument is only cast and never used, and the copy keeps the same cache
		// reference.
		return ((CacheClearTask)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		cache.clearCache();
		return Unit.INSTANCE;
	}

	public CacheClearTask(PrivacyEntry privacyentry, Continuation completion)
	{
		super(2, completion);
		cache = privacyentry;
	}
}
