/*
 * Holds one of four unrelated payloads, chosen by the constructor and recorded in kind. Kind 0
 * pairs a web view with a main-thread Handler. Kind 1 is a bridge message that toString turns into
 * JSON. Kind 2 wraps an ImageView for applyTint and loadAttributes. Kind 3 keeps a string list and
 * a count, which writeStrings emits through an F_2 sink as an SST record, continuation chunks
 * built by writeRemaining, and an EXTSST offset table. Each method casts data or method to the
 * type its kind stores, so a call that does not match the instance's kind fails with
 * ClassCastException.
 */
package webbridge;

import kotlin.jvm.internal.Intrinsics;

import O.I_2;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jxl.biff.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t2.B_2;
import t2.E0_2;
import t2.F0_2;
import t2.F_2;

public final class BridgeHelper {

    /**
     * Set once by the constructor to 0, 1, 2 or 3. It decides how data, method and callbackId are
     * read. Only kind 1 gets a custom toString.
     */
    public final int kind;
    public final Object data;
    /**
     * Holds the main-thread Handler for kind 0, the method name for kind 1 and the string list for
     * kind 3. applyTint reads it as a TintInfo, and the kind-2 constructor leaves it null.
     */
    public Object method;
    /**
     * For kind 1 it is the callback id written into the JSON. For kind 3, writeStrings copies it
     * into the first record writer next to the list size.
     */
    public int callbackId;

    public BridgeHelper(EasyWebView easyWebView) {
        this.kind = 0;
        this.data = easyWebView;
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.method = new Handler(Looper.getMainLooper());
    }

    public BridgeHelper(String method, int callbackId) {
        this.kind = 1;
        // The payload is the text "[]". toString stores it as a JSON string value, not as a nested
        // array.
        this.data = new JSONArray(new ArrayList()).toString();
        this.callbackId = callbackId;
        this.method = method;
    }

    public BridgeHelper(ImageView imageView) {
        super();
        this.kind = 2;
        this.callbackId = 0;
        this.data = imageView;
    }

    public BridgeHelper() {
        this.kind = 3;
        this.data = new HashMap(100);
        this.method = new ArrayList(100);
        this.callbackId = 0;
    }

    /**
     * Writes the unwritten part of one string into fresh E0_2 writers, flushing each writer that
     * fills up, and returns the last writer, which stays open for more strings. remainingBytes is
     * a character count: 0 means nothing is left, and -1 marks an empty string. Callers here
     * always pass a nonzero count, so the result is never null.
     */
    public static E0_2 writeRemaining(String remaining, int remainingBytes, F_2 byteSink) throws IOException {
        E0_2 chunkWriter = null;
        while (remainingBytes != 0) {
            chunkWriter = new E0_2();
            // The whole string goes in with true when none of it is written yet or when it is
            // empty; the -1 marker reaches this branch through the empty test. Otherwise only the
            // tail is passed, e.g. 10 chars with 4 left gives substring(6).
            if (remainingBytes == remaining.length() || remaining.length() == 0) {
                remainingBytes = chunkWriter.T(remaining, true);
            } else {
                remainingBytes = chunkWriter.T(remaining.substring(remaining.length() - remainingBytes), false);
            }
            // A nonzero value from T means more is still left. The full writer's bytes are sent to
            // the sink and the loop goes round again with a new writer.
            if (remainingBytes != 0) {
                byte[] bytes = chunkWriter.a();
                byteSink.a.a(bytes);
                chunkWriter = new E0_2();
            }
        }
        return chunkWriter;
    }

    /**
     * Tints the view's current drawable only when there is one and method holds a TintInfo. The
     * drawable state is passed so state-dependent tints resolve for the view's present state.
     */
    public void applyTint() {
        final ImageView imageView = (ImageView) this.data;
        final Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }
        if (drawable != null) {
            final TintInfo tintSpec = (TintInfo) this.method;
            if (tintSpec != null) {
                AppCompatDrawableManager.tintDrawable(drawable, tintSpec, imageView.getDrawableState());
            }
        }
    }

    public void loadAttributes(final AttributeSet set, final int defStyleAttr) {
        final ImageView imageView = (ImageView) this.data;
        final int[] styleable = com.velraro.moyujiaoluo.R.styleable.AppCompatImageView;
        // Reads the AppCompatImageView attributes for this view from the XML set, falling back to
        // the defStyleAttr style.
        final TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(imageView.getContext(), set, styleable, defStyleAttr, 0);
        I_2.j(imageView, imageView.getContext(), styleable, set, attributes.getWrappedTypeArray(), defStyleAttr);
        try {
            Drawable loadDrawable = imageView.getDrawable();
            final TypedArray typedArray = attributes.getWrappedTypeArray();
            // A drawable already on the view takes priority. The resource at index 1 is loaded
            // only when the view has none and the id differs from the -1 default.
            if (loadDrawable == null) {
                final int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    loadDrawable = app.helper.AppUtils.loadDrawable(imageView.getContext(), resourceId);
                    if (loadDrawable != null) {
                        imageView.setImageDrawable(loadDrawable);
                    }
                }
            }
            if (loadDrawable != null) {
                DrawableUtils.fixDrawable(loadDrawable);
            }
            // The tint list at index 2 and the mode at index 3 are applied only when the attribute
            // is present, so a view without them keeps its existing tint.
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(attributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // A mode that is missing or not recognised resolves to the null fallback.
                imageView.setImageTintMode(DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Done in finally so the attributes are recycled even when loading a drawable throws.
            attributes.recycle();
        }
    }

    /**
     * Lays out the kind-3 strings one after another. It fills the first record until a string no
     * longer fits, then sends the rest of that string through writeRemaining, and continues in
     * continuation writers that split strings the same way. For every bucketSize-th string it
     * records the string's offset, and the offset table is written after all the data.
     */
    public void writeStrings(final F_2 byteSink) throws IOException {
        final int totalCount = this.callbackId;
        final ArrayList list = (ArrayList) this.method;
        final int size = list.size();
        final F0_2 firstChunkWriter = new F0_2(Type.SST);
        firstChunkWriter.c = totalCount;
        firstChunkWriter.d = size;
        firstChunkWriter.h = 0;
        firstChunkWriter.e = new ArrayList<>(50);
        firstChunkWriter.f = new ArrayList<>(50);
        final int stringCount = list.size();
        final B_2 offsetTableWriter = new B_2(Type.EXTSST);
        offsetTableWriter.f = 0;
        offsetTableWriter.c = stringCount;
        // Caps the offset table at 128 entries, e.g. 300 strings gives 3 per bucket and (300+2)/3
        // = 100 buckets, and 100 strings gives 1 per bucket and 100 buckets.
        final int stringsPerBucket = (stringCount + 127) / 128;
        final int bucketCount;
        if (stringsPerBucket != 0) {
            bucketCount = (stringCount + stringsPerBucket - 1) / stringsPerBucket;
        } else {
            bucketCount = 0;
        }
        offsetTableWriter.d = new int[bucketCount];
        offsetTableWriter.e = new int[bucketCount];
        offsetTableWriter.f = 0;
        // Equals stringsPerBucket. For an empty list it is 0, but the loops never run then, so the
        // modulo below never divides by zero.
        final int bucketSize = (stringCount + 127) / 128;
        final Iterator iterator = list.iterator();
        String current = null;
        int charsLeft = 0;
        int index = 0;
        // Fill the first record until a string no longer fits completely.
        while (iterator.hasNext() && charsLeft == 0) {
            current = (String) iterator.next();
            // The entry offset is the payload bytes used so far (h) plus a fixed lead of 12 here,
            // or 4 in the continuation loop.
            final int relativePosition = firstChunkWriter.h + 12;
            // Each string is budgeted at two bytes per character plus three.
            final int bytesNeeded = current.length() * 2 + 3;
            // Once h reaches 8211, nothing of this string goes into the first record. Its full
            // length, or -1 for an empty string because 0 would mean done, becomes charsLeft and
            // ends this loop.
            if (firstChunkWriter.h >= 8211) {
                charsLeft = current.length() > 0 ? current.length() : -1;
            } else {
                firstChunkWriter.f.add(current.length());
                final int position = firstChunkWriter.h;
                if (bytesNeeded + position < 8216) {
                    firstChunkWriter.e.add(current);
                    firstChunkWriter.h += bytesNeeded;
                    charsLeft = 0;
                } else {
                    // Split case, e.g. h = 8200 and a 10-char string needing 23 bytes: 8223 is not
                    // below 8216, available = 13 is odd so it becomes 12, 6 chars fit, h grows by
                    // 15 to 8215 and charsLeft = 4.
                    int available = 8213 - position;
                    if (available % 2 != 0) {
                        available = 8212 - position;
                    }
                    final int charsFit = available / 2;
                    firstChunkWriter.e.add(current.substring(0, charsFit));
                    firstChunkWriter.h = charsFit * 2 + 3 + firstChunkWriter.h;
                    charsLeft = current.length() - charsFit;
                }
            }
            // Every bucketSize-th string gets an entry in the offset table.
            if (index % bucketSize == 0) {
                // Slot d gets the sink's current position plus the relative offset, slot e gets
                // the relative offset alone, and f counts the filled entries.
                final int streamPosition = byteSink.a.d();
                final int filled = offsetTableWriter.f;
                offsetTableWriter.d[filled] = streamPosition + relativePosition;
                offsetTableWriter.e[filled] = relativePosition;
                offsetTableWriter.f = filled + 1;
            }
            index++;
        }
        final byte[] firstBytes = firstChunkWriter.a();
        byteSink.a.a(firstBytes);
        // Skipped when every string fit whole into the first record. Otherwise charsLeft is
        // nonzero here, since the first loop stops early only after a split or a deferred string.
        if (charsLeft != 0 || iterator.hasNext()) {
            E0_2 chunkWriter = writeRemaining(current, charsLeft, byteSink);
            while (iterator.hasNext()) {
                final String next = (String) iterator.next();
                final int relativePosition = chunkWriter.i + 4;
                final int bytesNeeded = next.length() * 2 + 3;
                int remainingChars;
                // Uses the same rules as the first record with every threshold eight bytes higher:
                // 8219, 8221 and 8224 instead of 8211, 8213 and 8216.
                if (chunkWriter.i >= 8219) {
                    remainingChars = next.length() > 0 ? next.length() : -1;
                } else {
                    chunkWriter.g.add(next.length());
                    final int position = chunkWriter.i;
                    if (bytesNeeded + position < 8224) {
                        chunkWriter.f.add(next);
                        chunkWriter.i += bytesNeeded;
                        remainingChars = 0;
                    } else {
                        int available = 8221 - position;
                        if (available % 2 != 0) {
                            available = 8220 - position;
                        }
                        final int charsFit = available / 2;
                        chunkWriter.f.add(next.substring(0, charsFit));
                        chunkWriter.i = charsFit * 2 + 3 + chunkWriter.i;
                        remainingChars = next.length() - charsFit;
                    }
                }
                if (index % bucketSize == 0) {
                    final int streamPosition = byteSink.a.d();
                    final int filled = offsetTableWriter.f;
                    offsetTableWriter.d[filled] = streamPosition + relativePosition;
                    offsetTableWriter.e[filled] = relativePosition;
                    offsetTableWriter.f = filled + 1;
                }
                index++;
                // A split flushes the current writer and carries the rest of the string into new
                // writers. The writer returned takes the following strings.
                if (remainingChars != 0) {
                    final byte[] chunkBytes = chunkWriter.a();
                    byteSink.a.a(chunkBytes);
                    chunkWriter = writeRemaining(next, remainingChars, byteSink);
                }
            }
            // The last open writer goes to byteSink.a(...) rather than having its bytes written
            // through byteSink.a.a like the earlier ones.
            byteSink.a(chunkWriter);
        }
        // Written after all string data. Its absolute positions were captured as each bucket's
        // first string was placed.
        final byte[] tableBytes = offsetTableWriter.a();
        byteSink.a.a(tableBytes);
    }

    @Override
    public String toString() {
        // Kind 1 serialises as {"method", "callbackId", "data"}, and every other kind falls back
        // to Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                final String payload = (String) this.data;
                final int id = this.callbackId;
                final String methodName = (String) this.method;
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("method", methodName);
                    jsonObject.put("callbackId", id);
                    jsonObject.put("data", payload);
                } catch (Exception ex) {
                    try {
                        jsonObject.put("method", methodName);
                        jsonObject.put("callbackId", id);
                        jsonObject.put("data", payload);
                    } catch (JSONException ex2) {
                        // A put failure that also fails on the second attempt surfaces as an
                        // unchecked RuntimeException.
                        throw new RuntimeException(ex2);
                    }
                }
                final String string = jsonObject.toString();
                Intrinsics.checkNotNullExpressionValue(string, "jo.toString()");
                return string;
            }
        }
    }
}
