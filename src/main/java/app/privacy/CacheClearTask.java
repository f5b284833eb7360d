package app.privacy;

import E2.p_2;

import kotlinx.coroutines.CoroutineScope;

import u2.i_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CacheClearTask extends SuspendLambda implements p_2
{

	private final PrivacyEntry cache;

	@Override
	public final Continuation create(Object obj, Continuation completion)
	{
		return new CacheClearTask(cache, completion);
	}

	@Override
	public final Object i(Object obj, Object obj1)
	{
		// Runs on a fresh copy bound to the given completion.
		return ((CacheClearTask)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(i_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		// There is no try here, so exceptions from clearCache propagate, unlike in DeleteFileTask.
		cache.clearCache();
		return i_2.a;
	}

	public CacheClearTask(PrivacyEntry privacyentry, Continuation completion)
	{
		super(2, completion);
		cache = privacyentry;
	}
}
