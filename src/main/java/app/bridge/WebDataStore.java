/*
 * Holds the web page's stored strings, grouped by type, in cache as a map from type to a key→value
 * map. The constructor fills cache from a single JSON string stored under "values" in a private
 * preferences file. If that string is absent or fails to parse, cache stays empty. Outer entries
 * whose value is not a map are skipped, inner keys are turned into strings, and null inner values
 * become "". The static lock refers to the same object as Companion.
 */
package app.bridge;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * 网页本地存储：按 type 分区的 key→value 字符串，
 * 构造时从 SharedPreferences 的 "values"（单个 JSON 串）载入。
 */
public final class WebDataStore {

    public final SharedPreferences prefs;
    public final LinkedHashMap cache;

    public WebDataStore(Activity activity) {
        android.content.Context ctx = activity.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = ctx.getSharedPreferences("moyujiaoluo_web_data", 0);
        this.cache = new LinkedHashMap();
        String str = prefs.getString("values", null);
        if (str != null) {
            Object p;
            try {
                p = JSON.parseObject(str);
            } catch (Throwable e1) {
                p = ResultKt.createFailure(e1);
            }
            // A parse failure is caught as Result.Failure and mapped to null here.
            JSONObject root = (JSONObject) (p instanceof Result.Failure ? null : p);
            if (root != null) {
                for (Map.Entry outer : (Set<Map.Entry>) (Set) root.entrySet()) {
                    String type = (String) outer.getKey();
                    Object inner = outer.getValue();
                    Map innerMap = null;
                    // For example, {"a":{"k":1,"n":null},"b":5} loads as {"a":{"k":"1","n":""}},
                    // and "b" is dropped because it is not a map.
                    if (inner instanceof Map) {
                        innerMap = (Map) inner;
                    }
                    if (innerMap == null) {
                        continue;
                    }
                    Iterable iterable = innerMap.entrySet();

                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    // Capacity is at least 16, so a two-entry map, for which mapCapacity gives 3,
                    // still starts with 16 buckets.
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap dest = new LinkedHashMap(capacity);
                    for (Object element : (Iterable) iterable) {
                        Map.Entry e = (Map.Entry) element;
                        String k = String.valueOf(e.getKey());
                        Object v = e.getValue();
                        CharSequence result = (v != null ? v.toString() : null);
                        if (result == null) {
                            result = "";
                        }
                        dest.put(k, result.toString());
                    }
                    // Each inner map is copied into a new LinkedHashMap, which keeps the JSON
                    // order of its keys.
                    cache.put(type, new LinkedHashMap(dest));
                }
            }
        }
    }

    /**
     * Not assigned by the constructor.
     */
    public static volatile WebDataStore instance;
    public static final sentry.SentryConfig Companion = new sentry.SentryConfig(17);
    public static final Object lock = Companion;
}
