package app.privacy;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import privacy.PrivacyOfficer;

import android.util.Log;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DeleteFileTask extends SuspendLambda implements Function2<Object, Object, Object>
{

	private final String path;

	@Override
	public final Continuation create(Object obj, Continuation completion)
	{
		return new DeleteFileTask(path, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj1)
	{
		// Each run uses a fresh copy made by create, so path is the only state carried over.
		return ((DeleteFileTask)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		// A missing file does nothing. Any exception is printed and Unit.INSTANCE is still returned, so
		// callers never see a failure.
		String s = path;
		File file;
		try 
		{
			file = new File(s);
			boolean flag = file.exists();
			if (flag)
			{
				file.delete();
				StringBuilder stringbuilder = (new StringBuilder("del old file  name is ")).append(s);
				String s1 = stringbuilder.toString();
				// Logged only when PrivacyOfficer is enabled or hidden.
				if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden())
					Log.i("PrivacyOfficer", s1);
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return Unit.INSTANCE;
		}
		return Unit.INSTANCE;
	}

	public DeleteFileTask(String s, Continuation completion)
	{
		super(2, completion);
		path = s;
	}
}
