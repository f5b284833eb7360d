/*
 * Subclasses keep records in memory and supply delete, which writes them to filePath, and
 * clearCache, which drops them. The constructor starts its removal in GlobalScope, so no lifecycle
 * cancels it and the constructor does not wait for it.
 */
package app.privacy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A printer that owns a result file. Building one removes the file a previous run left behind.
 */
public abstract class PrivacyEntry extends LogWriter
{

	public final String filePath;

	public PrivacyEntry(String path)
	{
		filePath = path;
		// The old file is removed on the IO dispatcher, so construction never waits for the disk.
		BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteFileTask(path, null));
	}

	/**
	 * Finishes the watch: writes the collected records to filePath. Runs on the IO thread and never
	 * throws, so the stop-watch countdown always goes on.
	 */
	public abstract void delete();

	/** Drops the records held in memory. */
	public abstract void clearCache();
}
