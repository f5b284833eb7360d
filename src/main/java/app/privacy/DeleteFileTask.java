package app.privacy;

import E2.p_2;

import kotlinx.coroutines.CoroutineScope;

import privacy.PrivacyOfficer;

import android.util.Log;

import java.io.File;

import u2.i_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DeleteFileTask extends SuspendLambda implements p_2
{

	private final String path;

	@Override
	public final Continuation create(Object obj, Continuation completion)
	{
		return new DeleteFileTask(path, completion);
	}

	@Override
	public final Object i(Object obj, Object obj1)
	{
		// Each run uses a fresh copy made by create, so path is the only state carried over.
		return ((DeleteFileTask)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(i_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		// A missing file does nothing. Any exception is printed and i_2.a is still returned, so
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
			return i_2.a;
		}
		return i_2.a;
	}

	public DeleteFileTask(String s, Continuation completion)
	{
		super(2, completion);
		path = s;
	}
}
