/*
 * Records privacy-sensitive calls during a watch window and exports them to an .xls file. log
 * builds a CrashRecord carrying the call's stack trace and merges identical records by counting.
 * delete closes the window, writes a header-only workbook and passes a snapshot of the records and
 * the row mapper to AppUtils.exportToExcel. It then launches a CacheClearTask on the IO
 * dispatcher. records is locked on every access, so log, delete and clearCache can overlap.
 */
package printer;

import app.helper.AppUtils;

import app.privacy.CacheClearTask;
import app.privacy.CrashRecord;
import app.privacy.PrivacyEntry;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import sentry.SentryConfig;

/**
 * Collects the privacy-sensitive calls it is handed, one record per distinct call site with a
 * count, and writes them to its .xls file when the watch ends.
 */
public final class FilePrinter extends PrivacyEntry {

    /** Header row, in the order SentryConfig kind 4 maps a record. */
    private static final String[] HEADER = {"调用时间", "调用说明", "调用方法", "调用堆栈", "调用次数"};

    private final SentryConfig rowMapper;
    /**
     * Null means no time limit. Otherwise calls arriving watchMillis or more after construction
     * are dropped; for example, 60000 drops everything from the sixtieth second on.
     */
    private final Long watchMillis;
    private final long startMillis = System.currentTimeMillis();
    /**
     * Keyed by title, detail and stack text; insertion order keeps rows in the order each call
     * site was first seen.
     */
    private final LinkedHashMap<String, CrashRecord> records = new LinkedHashMap<>();
    /**
     * Volatile, so a delete on one thread stops log calls on other threads without extra locking.
     */
    private volatile boolean finished;

    public FilePrinter(String path, SentryConfig rowMapper, Long watchMillis) {
        super(path);
        this.rowMapper = rowMapper;
        this.watchMillis = watchMillis;
    }

    @Override
    public void log(String methodName, String methodAlias, String paramsStr) {
        // Calls after the watch has ended are not recorded.
        if (finished || (watchMillis != null && System.currentTimeMillis() - startMillis >= watchMillis)) {
            return;
        }
        // Empty params leave only the method name; otherwise, for example, query with "(cache) a"
        // gives "query: (cache) a".
        String detail = TextUtils.isEmpty(paramsStr) ? methodName : methodName + ": " + paramsStr;
        // The stack of a new Throwable includes this call's callers, so the same method called
        // from two places yields two records.
        CrashRecord record = new CrashRecord(methodAlias, detail, Log.getStackTraceString(new Throwable()));
        String key = record.title + "\n" + record.detail + "\n" + record.getStackTraceText();
        synchronized (records) {
            CrashRecord earlier = records.get(key);
            if (earlier != null) {
                earlier.count++;
            } else {
                records.put(key, record);
            }
        }
    }

    /**
     * Writes the file: a sheet with the header row, then one row per record through
     * AppUtils.exportToExcel. Failures are printed, never thrown.
     */
    @Override
    public void delete() {
        finished = true;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            // The parent directories must exist before the workbook can be created there.
            if (parent != null) parent.mkdirs();
            setFormats();
            WritableWorkbook book = Workbook.createWorkbook(file);
            WritableSheet sheet = book.createSheet("privacy", 0);
            for (int col = 0; col < HEADER.length; col++) {
                sheet.addCell(new Label(col, 0, HEADER[col], AppUtils.primaryRow));
                // Each column is sized to its header length plus 8; for example, a 4-character
                // header gets width 12.
                sheet.setColumnView(col, HEADER[col].length() + 8);
            }
            book.write();
            book.close();
            ArrayList<Object> list;
            // Copied under the lock, so concurrent log calls cannot change the list while it is
            // exported.
            synchronized (records) {
                list = new ArrayList<Object>(records.values());
            }
            AppUtils.exportToExcel(list, filePath, 0, rowMapper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so the task is launched even when writing the file failed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CacheClearTask(this, null));
    }

    @Override
    public void clearCache() {
        synchronized (records) {
            records.clear();
        }
    }

    /** Header: 12pt bold, centred, thin border. Body: 10pt, wrapped, top-aligned, thin border. */
    private static synchronized void setFormats() throws WriteException {
        // primaryRow is assigned last, so it is non-null only once every format is built; a
        // WriteException midway leaves it null, and the next call builds them all again.
        if (AppUtils.primaryRow != null) return;
        AppUtils.primaryTable = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
        WritableCellFormat header = new WritableCellFormat(AppUtils.primaryTable);
        header.setAlignment(Alignment.CENTRE);
        header.setBorder(Border.ALL, BorderLineStyle.THIN);
        AppUtils.secondaryTable = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
        AppUtils.secondaryRow = new WritableCellFormat(AppUtils.secondaryTable);
        AppUtils.tertiaryTable = new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD);
        WritableCellFormat body = new WritableCellFormat(AppUtils.tertiaryTable);
        body.setWrap(true);
        body.setVerticalAlignment(VerticalAlignment.TOP);
        body.setBorder(Border.ALL, BorderLineStyle.THIN);
        AppUtils.tertiaryRow = body;
        AppUtils.primaryRow = header;
    }
}
