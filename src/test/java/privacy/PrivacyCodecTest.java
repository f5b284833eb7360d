/*
 * Checks three parts of the privacy tooling on a plain JVM: how CrashRecord trims a stack trace,
 * how the Money and Json serializers plug into fastjson's SerializeConfig and ParserConfig, and
 * whether BridgeHelper's shared-string table writes the same bytes jxl would, and bytes jxl can
 * read back. The two spreadsheet tests share two helpers. write fills BridgeHelper's index map and
 * string list directly before writing. open lifts access checks so jxl's package-private writer
 * and reader classes can be driven by reflection.
 */
package privacy;

import static org.junit.Assert.*;

import app.privacy.CrashRecord;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import java.io.*;
import java.lang.reflect.*;
import java.math.BigDecimal;
import java.util.*;
import json.JsonSerializer;
import money.MoneySerializer;
import org.javamoney.moneta.Money;
import org.junit.Test;
import springfox.documentation.spring.web.json.Json;
import webbridge.BridgeHelper;

/** Plain JVM: moneta's service loading does not work inside the Robolectric sandbox. */
public class PrivacyCodecTest {

    @Test
    public void crashRecordDropsFramesUpToTheProxyCall() {
        // A trace line naming Proxy.invoke marks the cut point for the frames kept in the trace.
        String proxy = "at java.lang.reflect.Proxy.invoke(Proxy.java:1)";
        // With frames above the proxy line, those frames and the proxy line itself are dropped, so
        // "a\nb\nPROXY\nc\nd" keeps only "c\nd".
        assertEquals("c\nd", new CrashRecord("t", "d", "a\nb\n" + proxy + "\nc\nd").getStackTraceText());
        // When the proxy frame is the very first line the text comes back unchanged, proxy line
        // included.
        assertEquals(proxy + "\nc", new CrashRecord("t", "d", proxy + "\nc").getStackTraceText());
        // A trace with no proxy frame is returned as is.
        assertEquals("a\nb", new CrashRecord("t", "d", "a\nb").getStackTraceText());
    }

    @Test
    public void serializers() {
        // Output and input use separate configs: both Money and Json are registered for writing,
        // only Money for parsing.
        SerializeConfig out = new SerializeConfig();
        out.put(Money.class, MoneySerializer.instance);
        out.put(Json.class, JsonSerializer.instance);
        ParserConfig in = new ParserConfig();
        in.putDeserializer(Money.class, MoneySerializer.instance);

        Money money = Money.of(new BigDecimal("12.50"), "CNY");
        String text = JSON.toJSONString(money, out);
        // The trailing zero is stripped on output (12.50 is written as 12.5), and the currency is
        // written as its bare code.
        assertEquals("{\"numberStripped\":12.5,\"currency\":\"CNY\"}", text);
        // Parsing the written text must give back a Money equal to the one written.
        assertEquals(money, JSON.parseObject(text, Money.class, in));
        // The parser also accepts the currency as an object carrying currencyCode, not only as a
        // plain string.
        assertEquals(Money.of(3, "USD"), JSON.parseObject(
                "{\"numberStripped\":3,\"currency\":{\"currencyCode\":\"USD\"}}", Money.class, in));
        // 3000000000 is beyond int range, so the amount must be read without narrowing to int.
        assertEquals(Money.of(3000000000L, "USD"), JSON.parseObject(
                "{\"numberStripped\":3000000000,\"currency\":\"USD\"}", Money.class, in));

        // A Json value is written out as its raw text, not as a quoted string or a bean.
        assertEquals("{\"a\":[1]}", JSON.toJSONString(new Json("{\"a\":[1]}"), out));
    }

    @Test
    public void sharedStringsMatchJxl() throws Exception {
        // Covers a duplicate ("a"), the empty string, and a 9000-char string long enough to run
        // past one record. Three hundred more entries then grow the table well beyond a handful.
        List<String> strings = new ArrayList<>(Arrays.asList("a", "bb", "a", ""));
        char[] chars = new char[9000];
        Arrays.fill(chars, 'x');
        strings.add(new String(chars));
        for (int i = 0; i < 300; i++) strings.add("s" + i);

        // The same strings go, in the same order, into jxl's own SharedStrings, so duplicates get
        // the same index on both sides before the bytes are compared.
        ByteArrayOutputStream mine = write(strings);

        // jxl's SharedStrings and File are not public, so each constructor, method and field is
        // opened before use.
        Class<?> sharedStrings = Class.forName("jxl.write.biff.SharedStrings");
        Object table = open(sharedStrings.getDeclaredConstructor()).newInstance();
        Method getIndex = open(sharedStrings.getDeclaredMethod("getIndex", String.class));
        for (String s : strings) getIndex.invoke(table, s);
        Class<?> fileClass = Class.forName("jxl.write.biff.File");
        // The File writes to a throwaway stream and is given no CompoundFile. Only its internal
        // data buffer is compared.
        Object file = open(fileClass.getDeclaredConstructor(OutputStream.class, jxl.WorkbookSettings.class,
                jxl.read.biff.CompoundFile.class)).newInstance(new ByteArrayOutputStream(), new jxl.WorkbookSettings(), null);
        open(sharedStrings.getDeclaredMethod("write", fileClass)).invoke(table, file);
        Object data = open(fileClass.getDeclaredField("data")).get(file);
        ByteArrayOutputStream theirs = new ByteArrayOutputStream();
        open(Class.forName("jxl.write.biff.ExcelDataOutput").getDeclaredMethod("writeData", OutputStream.class))
                .invoke(data, theirs);
        // Equality is byte for byte, so record boundaries and counts must match jxl exactly.
        assertArrayEquals(theirs.toByteArray(), mine.toByteArray());
    }

    @Test
    public void emptyStringAfterAFullContinueRecordIsReadBack() throws Exception {
        // The 3323 chars fill the continue record to 8219 bytes, so "" starts the next one.
        List<String> strings = Arrays.asList("a", "x".repeat(9000), "y".repeat(3323), "", "z");
        // The written bytes are parsed as a workbook stream. next yields one record at a time,
        // starting with the SST.
        jxl.read.biff.File file = new jxl.read.biff.File(write(strings).toByteArray());
        Method next = open(jxl.read.biff.File.class.getDeclaredMethod("next"));
        Class<?> record = Class.forName("jxl.read.biff.Record");
        Object sst = next.invoke(file);
        List<Object> continues = new ArrayList<>();
        Object r = next.invoke(file);
        // Collects each following record whose code is 0x3C and stops at the first record with any
        // other code.
        for (; record.getMethod("getCode").invoke(r).equals(0x3C); r = next.invoke(file)) continues.add(r);
        Object[] array = continues.toArray((Object[]) Array.newInstance(record, 0));
        Class<?> table = Class.forName("jxl.read.biff.SSTRecord");
        // SSTRecord is built from the SST and its following records, as jxl's reader builds it.
        // The list has no duplicates, so each index must return the string at that list position.
        Object read = open(table.getConstructor(record, array.getClass(), jxl.WorkbookSettings.class))
                .newInstance(sst, array, new jxl.WorkbookSettings());
        Method getString = open(table.getMethod("getString", int.class));
        for (int i = 0; i < strings.size(); i++) assertEquals(strings.get(i), getString.invoke(read, i));
    }

    /** The strings written by BridgeHelper's shared-string table, each held once, every use counted. */
    private static ByteArrayOutputStream write(List<String> strings) throws IOException {
        // index maps each string to its first position in list. putIfAbsent returns null only for
        // a new string, which is then appended. For "a","bb","a" this gives list [a, bb] with "a"
        // at 0, while callbackId is bumped for all three uses.
        BridgeHelper helper = new BridgeHelper();
        HashMap<String, Integer> index = (HashMap<String, Integer>) helper.data;
        ArrayList<String> list = (ArrayList<String>) helper.method;
        for (String s : strings) {
            if (index.putIfAbsent(s, list.size()) == null) list.add(s);
            helper.callbackId++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // writeStrings emits the table through a t2.F_2 wrapped around out.
        helper.writeStrings(new t2.F_2(out));
        return out;
    }

    /**
     * Returns the same member after setAccessible so calls can be chained onto it.
     */
    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }
}
