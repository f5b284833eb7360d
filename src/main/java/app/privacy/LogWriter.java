/*
 * Base for sinks that receive a method name, alias and parameter text.
 */
package app.privacy;

public abstract class LogWriter
{

	public abstract void log(String methodName, String methodAlis, String paramsStr);
}
