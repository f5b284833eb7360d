/*
 * Drives the privacy monitor inside Robolectric. Starting the application attaches PrivacyOfficer,
 * which picks its detectors by the debuggable flag, schedules a stop on the main looper, and
 * writes recorded privacy calls to an xls file under the external files dir. PrivacyOfficer holds
 * static state (started, stopped, privacyDialogFlag, application, settings) and FontProviderHelper
 * caches the process name. reset clears that state before each test and forgetApp after it, so one
 * test's start cannot leak into the next. Other tests cover CacheStore's storage modes and cached
 * calls, the countdown that marks the stop, the dialog flag, LogcatWriter, and exporting
 * CrashRecords through AppUtils.
 */
package privacy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import app.helper.AppUtils;
import app.privacy.*;
import cache.CacheStore;
import com.velraro.moyujiaoluo.MoyujiaoluoApplication;
import coroutines.*;
import kotlinx.coroutines.*;
import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableFont;
import jxl.write.WritableWorkbook;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import printer.FilePrinter;
import sentry.SentryConfig;

@RunWith(RobolectricTestRunner.class)
public class PrivacyMonitorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        PrivacyOfficer.started.set(false);
        PrivacyOfficer.stopped.set(false);
        PrivacyOfficer.privacyDialogFlag = null;
        process.FontProviderHelper.processName = null;
        // Runs anything an earlier test left queued on the main looper, so checks on the next
        // scheduled task start from an empty queue.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void forgetApp() {
        PrivacyOfficer.application = null;
        // A fresh SentrySettings gives the next test an empty detector list.
        PrivacyOfficer.settings = new SentrySettings();
    }

    private void start(boolean debuggable) {
        ApplicationInfo info = app.getApplicationInfo();
        // Sets or clears only FLAG_DEBUGGABLE and leaves the other flags as they were.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        // attachBaseContext is the entry point that starts PrivacyOfficer, the same path a real
        // launch takes.
        new MoyujiaoluoApplication().attachBaseContext(app);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms each, about 10 seconds, for background work. The final
        // assert makes a timeout fail rather than pass silently.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    private static boolean logged(String msg) {
        // Only whole messages logged under the PrivacyOfficer tag match; partial text does not
        // count.
        return ShadowLog.getLogsForTag("PrivacyOfficer").stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void appStartWatchesDebuggableBuildsOnly() {
        start(false);
        // A non-debuggable start keeps a single detector and schedules nothing, so the next task
        // time is zero.
        assertEquals(1, PrivacyOfficer.settings.detectors.size());
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());

        // started gates start to once per process, as the second start(true) shows by not adding
        // detectors, so it must be cleared by hand between phases.
        PrivacyOfficer.started.set(false);
        start(true);
        start(true); // once per process
        List<?> detectors = PrivacyOfficer.settings.detectors;
        // A debuggable start adds a FilePrinter as the second detector and queues a task due
        // 600000 ms (ten minutes) from now.
        assertEquals(2, detectors.size());
        assertEquals(app.getExternalFilesDir(null) + "/privacy/privacy_moyujiaoluo.xls",
                ((FilePrinter) detectors.get(1)).filePath);
        assertEquals(SystemClock.uptimeMillis() + 600000,
                shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis());

        PrivacyOfficer.started.set(false);
        // In a secondary process the process name becomes a prefix of the file name. processName
        // is cleared so the cached name is looked up again.
        ShadowApplication.setProcessName("com.velraro.moyujiaoluo:remote");
        process.FontProviderHelper.processName = null;
        start(true);
        assertEquals(app.getExternalFilesDir(null) + "/privacy/com.velraro.moyujiaoluo:remote_privacy_moyujiaoluo.xls",
                ((FilePrinter) PrivacyOfficer.settings.detectors.get(1)).filePath);
    }

    @Test
    public void stopWatchWritesEachResultFileOnce() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "privacy/privacy_moyujiaoluo.xls");
        file.getParentFile().mkdirs();
        // A file from a previous run must exist before start so that its removal can be observed.
        assertTrue(file.createNewFile());
        start(true);
        FilePrinter printer = (FilePrinter) PrivacyOfficer.settings.detectors.get(1);
        await(() -> !file.exists()); // the previous run's file is removed first
        // Three identical IMEI reads go through CacheStore and are recorded by the FilePrinter.
        for (int i = 0; i < 3; i++) CacheStore.getOrCompute("imei", "读取IMEI", "", () -> "123");

        // Advancing the looper ten minutes fires the scheduled stop, which writes the file off the
        // main thread, so await waits for stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10));
        await(PrivacyOfficer.stopped::get);
        // After the stop the printer still points at the same path, so the new file replaces the
        // deleted one.
        assertEquals(file.getPath(), printer.filePath);
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals(3, sheet.getRows());
        assertEquals("读取IMEI", sheet.getCell(1, 1).getContents());
        assertEquals("imei", sheet.getCell(2, 1).getContents());
        assertEquals("2", sheet.getCell(4, 2).getContents());
        assertEquals(500, sheet.getRowView(2).getSize());

        assertTrue(file.delete());
        // With stopped already set, running the task again must not recreate the file. The sleep
        // gives any background write time to appear.
        new PrivacySentryTask().run();
        Thread.sleep(300);
        assertFalse(file.exists());
    }

    @Test
    public void privacyCallIsComputedOnceThenServedFromCache() {
        start(false);
        // A one-element array lets the lambda count its own calls.
        int[] calls = {0};
        kotlin.jvm.functions.Function0<Object> factory = () -> "id" + ++calls[0];
        assertEquals("id1", CacheStore.getStringOrCompute("androidId", "读取AndroidId", factory));
        assertEquals("id1", CacheStore.getStringOrCompute("androidId", "读取AndroidId", factory));
        assertEquals(1, calls[0]);
        // The first call is logged plainly and the second with the "(cache) " marker, matching the
        // single factory call.
        assertTrue(logged("msg : androidId-读取AndroidId-"));
        assertTrue(logged("msg : androidId-读取AndroidId-(cache) "));
    }

    @Test
    public void cacheModes() {
        start(false);
        // store takes value, key, mode and expiry; read takes mode, default and key. Both sides
        // must use the same mode number. Mode 1 returns what was stored.
        CacheStore.store("v1", "k1", 1, 0);
        assertEquals("v1", CacheStore.read(1, "d", "k1").getSecond());
        CacheStore.store("v2", "k2", 2, 0);
        // In mode 2 the pair's first element is FALSE for this entry.
        assertEquals(Boolean.FALSE, CacheStore.read(2, "d", "k2").getFirst());
        // A reader that finds the entry after another reader removed its expiry
        ((cache.ExpiringCache) CacheStore.expiringCache.getValue()).entries.put("k2", "v2");
        // Without its expiry, the entry found in the map gives the default "d" instead of v2.
        assertEquals("d", CacheStore.read(2, "d", "k2").getSecond());
        CacheStore.store("v3", "k3", 3, 60000);
        // Mode 3 persists to the "sentry" preferences as text ending in the expiry, a bar, then
        // the value, so 60000 and v3 give a string ending "60000|v3".
        assertTrue(app.getSharedPreferences("sentry", 0).getString("k3", "").endsWith("60000|v3"));
        assertEquals("v3", CacheStore.read(3, "d", "k3").getSecond());
        CacheStore.store("v4", "k4", 4, 0);
        assertEquals("v4", CacheStore.read(4, "d", "k4").getSecond());
        CacheStore.store("v5", "k5", 5, 0);
        // Mode 5 matches no branch in read, so the Kotlin when throws.
        assertThrows(kotlin.NoWhenBranchMatchedException.class, () -> CacheStore.read(5, "d", "k5"));
    }

    @Test
    public void parallelCleanupsCountDownToStoppedExactly() throws Exception {
        // 100000 cleanups on four threads each decrement this shared IntRef. Reaching exactly 0,
        // with stopped set, shows that no decrement is lost and that hitting zero triggers the
        // stop.
        var counter = new kotlin.jvm.internal.Ref.IntRef();
        counter.element = 100000;
        // The entry's file and cache actions are no-ops, so only the counting is exercised.
        PrivacyEntry entry = new PrivacyEntry(new File(app.getCacheDir(), "none.xls").getPath()) {
            public void delete() {}
            public void clearCache() {}
            public void log(String methodName, String methodAlis, String paramsStr) {}
        };
        ExecutorService io = Executors.newFixedThreadPool(4);
        for (int i = 0; i < 100000; i++) {
            // invokeSuspend is called directly with Unit, which runs the coroutine body once
            // without any dispatcher.
            io.execute(() -> new PrivacyEntryCleanup(entry, counter, null).invokeSuspend(kotlin.Unit.INSTANCE));
        }
        io.shutdown();
        assertTrue(io.awaitTermination(1, TimeUnit.MINUTES));
        assertEquals(0, counter.element);
        assertTrue(PrivacyOfficer.stopped.get());
    }

    @Test
    public void privacyDialogFlagComesFromSettings() {
        start(false);
        // With no stored value the answer is false. privacyDialogFlag caches it, so the flag is
        // cleared before "true" is stored under show_privacy_dialog in mode 4.
        assertFalse(PrivacyOfficer.shouldShowPrivacy());
        PrivacyOfficer.privacyDialogFlag = null;
        CacheStore.store("true", "show_privacy_dialog", 4, 0);
        assertTrue(PrivacyOfficer.shouldShowPrivacy());
        assertFalse(PrivacyOfficer.isPrivacyHidden());
    }

    @Test
    public void logWriterAndFileTasks() throws Exception {
        start(false);
        new LogcatWriter().log("a", "b", "c");
        assertTrue(logged("msg : a-b-c"));
        // Once the dialog flag is true, LogcatWriter no longer writes anything.
        PrivacyOfficer.privacyDialogFlag = new AtomicBoolean(true);
        new LogcatWriter().log("x", "y", "z");
        assertFalse(logged("msg : x-y-z"));

        File old = File.createTempFile("old", ".xls");
        CountDownLatch cleared = new CountDownLatch(1);
        PrivacyEntry entry = new PrivacyEntry(old.getPath()) {
            public void log(String n, String a, String p) {}
            public void delete() {}
            public void clearCache() { cleared.countDown(); }
        };
        // Creating the entry removes its old file in the background, which is why this waits.
        await(() -> !old.exists());
        // CacheClearTask is launched on the IO dispatcher. The latch reaching zero within five
        // seconds shows that clearCache ran.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CacheClearTask(entry, null));
        assertTrue(cleared.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void exportWritesRecordsIntoExistingWorkbook() throws Exception {
        File file = File.createTempFile("export", ".xls");
        WritableWorkbook book = Workbook.createWorkbook(file);
        book.createSheet("s", 0).addCell(new Label(0, 0, "head"));
        book.write();
        book.close();
        // exportToExcel formats with AppUtils.tertiaryRow, so a plain Arial 10 format is supplied
        // when no earlier test has set one.
        if (AppUtils.tertiaryRow == null) AppUtils.tertiaryRow = new jxl.write.WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.NO_BOLD));
        char[] trace = new char[400];
        Arrays.fill(trace, 'x');
        ArrayList<Object> records = new ArrayList<>(Arrays.asList(
                new CrashRecord("t1", "d1", ""), new CrashRecord("t2", "d2", new String(trace))));
        AppUtils.exportToExcel(records, file.getPath(), 0, new SentryConfig(4));
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals("head", sheet.getCell(0, 0).getContents());
        // Records are appended below the existing "head" row, giving 3 rows. Column 3's width is
        // capped at 255 characters, which jxl stores in 1/256 units as 255*256.
        assertEquals(3, sheet.getRows());
        assertEquals("t2", sheet.getCell(1, 2).getContents());
        assertEquals(255 * 256, sheet.getColumnView(3).getSize());
    }
}
