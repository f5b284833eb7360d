/*
 * Stores only the immutable kind tag. a(record) never checks it and always builds a row, so
 * callers must pick the matching role themselves.
 */
package sentry;

import app.privacy.CrashRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * One class holding several small roles chosen by kind: 4 maps a privacy record to a row of the
 * result sheet, 13 marks the settings as reporting their result path, 17 is WebDataStore's lock
 * object. Only the members matching the kind used may be called.
 */
public final class SentryConfig {

    public final int kind;

    public SentryConfig(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 4: the cells of one row, in the order of the sheet's header: time, title, detail, stack
     * and count.
     */
    public List<String> a(CrashRecord record) {
        // The capacity of 5 matches the five cells. count is turned into text with String.valueOf
        // so it fits the string row.
        List<String> row = new ArrayList<>(5);
        row.add(record.timestamp);
        row.add(record.title);
        row.add(record.detail);
        row.add(record.getStackTraceText());
        row.add(String.valueOf(record.count));
        return row;
    }
}
