package app.privacy;

import kotlin.jvm.functions.Function2;

import N2.v_2;

import kotlin.Unit;

import w2.d_2;

import y2.f_2;

public final class CacheClearTask extends f_2 implements Function2<Object, Object, Object>
{

	private final PrivacyEntry cache;

	@Override
	public final d_2 c(Object obj, d_2 completion)
	{
		CacheClearTask cacheclearentry = new CacheClearTask(cache, completion);
		return cacheclearentry;
	}

	@Override
	public final Object invoke(Object obj, Object obj1)
	{
		// Runs on a fresh copy bound to the given completion.
		return ((CacheClearTask)c((v_2)obj, (d_2)obj1)).m(Unit.INSTANCE);
	}

	@Override
	public final Object m(Object obj)
	{
		// There is no try here, so exceptions from clearCache propagate, unlike in DeleteFileTask.
		cache.clearCache();
		return Unit.INSTANCE;
	}

	public CacheClearTask(PrivacyEntry privacyentry, d_2 completion)
	{
		super(2, completion);
		cache = privacyentry;
	}
}
