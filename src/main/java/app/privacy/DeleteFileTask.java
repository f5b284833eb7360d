package app.privacy;

import kotlin.jvm.functions.Function2;

import N2.v_2;

import privacy.PrivacyOfficer;

import android.util.Log;

import java.io.File;

import kotlin.Unit;

import w2.d_2;

import y2.f_2;

public final class DeleteFileTask extends f_2 implements Function2<Object, Object, Object>
{

	private final String path;

	@Override
	public final d_2 c(Object obj, d_2 completion)
	{
		DeleteFileTask deletefiletask = new DeleteFileTask(path, completion);
		return deletefiletask;
	}

	@Override
	public final Object invoke(Object obj, Object obj1)
	{
		// Each run uses a fresh copy made by c, so path is the only state carried over.
		return ((DeleteFileTask)c((v_2)obj, (d_2)obj1)).m(Unit.INSTANCE);
	}

	@Override
	public final Object m(Object obj)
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

	public DeleteFileTask(String s, d_2 completion)
	{
		super(2, completion);
		path = s;
	}
}
