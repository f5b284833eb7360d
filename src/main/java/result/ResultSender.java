/*
 * Delivers a success reply through callback.success. sendSuccess is a plain alias of send.
 */
package result;

import com.alibaba.fastjson.JSONObject;

import jscallback.Callback;

/**
 * Sends a success reply to the page. mask is the default-argument mask: with bit 2 set the data
 * is left out (null).
 */
public final class ResultSender {

    private ResultSender() {
    }

    public static void send(Callback callback, JSONObject data, int mask) {
        // Only bit 2 matters. For example, mask 3 sends null, while mask 1 or 0 passes data
        // through.
        callback.success((mask & 2) != 0 ? null : data);
    }

    public static void sendSuccess(Callback callback, JSONObject data, int mask) {
        send(callback, data, mask);
    }
}
