/*
 * Holds one crash report: it stamps the creation time, keeps the title and detail, and cuts the
 * stack trace down to the frames after the first reflective proxy dispatch.
 */
package app.privacy;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CrashRecord
{

	public CrashRecord(String title1, String detail1, String ss)
	{
		long currentTimeMillis = System.currentTimeMillis();
		timestamp = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(Long.valueOf(currentTimeMillis));
		title = title1;
		detail = detail1;
		boolean flag = "".equals(ss);
		if (!flag)
		{
			List lines = StringsKt.split(ss, new String[]{"\n"}, false, 0);
			// i ends as the index of the first line naming Proxy.invoke, or -1 when none does; for
			// lines a, b, Proxy.invoke, c it is 2 and only c remains.
			int i = 0;
			Iterator iterator = lines.iterator();
			do
			{
				if (!iterator.hasNext())
				{
					i = -1;
					break;
				}
				if (StringsKt.contains((String)iterator.next(), "java.lang.reflect.Proxy.invoke", false))
					break;
				i++;
			} while (true);
			// drop the frames up to and including the proxy dispatch
			if (i > 0)
			{
				// A match on the very first line (i = 0) skips this branch, so the whole trace is
				// kept.
				List list = lines.subList(i + 1, lines.size());
				String s1;
				if (list != null)
					s1 = kotlin.collections.CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null);
				else
					s1 = null;
				ss = s1;
			}
		}
		stackTrace = ss;
		// count starts at 1 and stays publicly writable.
		count = 1;
	}

	public final String getStackTraceText()
	{
		String s = stackTrace;
		boolean flag = true;
		String s1;
		// Yields "" only for a null trace.
		if ((s == null || s.length() == 0) && (s == null))
			flag = false;
		if (!flag)
			s1 = "";
		else
			s1 = stackTrace;
		return s1;
	}

	public final String detail;
	public final String stackTrace;
	public final String timestamp;
	public final String title;
	public int count;

}
