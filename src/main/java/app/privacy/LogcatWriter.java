/*
 * Sends each logged call to logcat as "msg : name-alias-params" under the PrivacyOfficer tag.
 */
package app.privacy;

import privacy.PrivacyOfficer;

import android.util.Log;

public final class LogcatWriter extends LogWriter
{

	public LogcatWriter()
	{
	}

	@Override
	public final void log(String funName, String funAlias, String paramsStr)
	{
		StringBuilder stringbuilder = (new StringBuilder()).append(funName).append("-").append(funAlias).append("-").append(paramsStr);
		String s = stringbuilder.toString();
		String s1 = (new StringBuilder("msg : ")).append(s).toString();
		// Output appears only while PrivacyOfficer reports enabled or privacy hidden.
		if (PrivacyOfficer.isEnabled() || PrivacyOfficer.isPrivacyHidden())
			Log.i("PrivacyOfficer", s1);
	}
}
