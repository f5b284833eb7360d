/*
 * Sends the answer to one page call back into the web view. success and error build an ordered
 * map; reply turns it into a script that calls and then deletes window[callbackId], and posts that
 * script to the main thread. sendEvent bypasses the page and goes to the holder's bridgeHandler.
 */
package jscallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import com.ixbevia.lib.easyweb.jsinterface.DsbridgeJsInterfaces;

import webbridge.BridgeWebView;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

/**
 * The answer channel of one JavaScript call: a reply to the page's callback (window[callbackId])
 * or an event through the holder's bridgeHandler.
 */
public final class Callback {

    public final DsbridgeJsInterfaces holder;
    public final String callbackId;

    public Callback(DsbridgeJsInterfaces holder, String callbackId) {
        this.holder = holder;
        this.callbackId = callbackId;
    }

    /**
     * Replies {"code":0,"data":data}.
     */
    public final void success(Object data) {
        LinkedHashMap reply = new LinkedHashMap();
        // LinkedHashMap keeps insertion order, so the JSON always starts with code.
        reply.put("code", 0);
        reply.put("data", data);
        reply(reply);
    }

    /**
     * Replies {"code":code,"msg":msg,"data":data}.
     */
    public final void error(String code, String msg, Object data) {
        LinkedHashMap reply = new LinkedHashMap();
        // code must be a decimal integer string: "404" becomes 404, while a non-numeric code makes
        // Integer.parseInt throw before anything is sent.
        reply.put("code", Integer.parseInt(code));
        reply.put("msg", msg);
        reply.put("data", data);
        reply(reply);
    }

    public final void onFailure(String code, String msg, Object data) {
        error(code, msg, data);
    }

    /**
     * Sends an event to the host; dropped when the holder has no bridgeHandler.
     */
    public final void sendEvent(Object payload, String eventName) {
        if (holder.bridgeHandler != null) {
            holder.bridgeHandler.invoke(payload, eventName);
        }
    }

    private void reply(LinkedHashMap reply) {
        // No callback id, no reply.
        if (callbackId == null || holder.webView == null) {
            return;
        }
        final BridgeWebView webView = (BridgeWebView) holder.webView;
        // Serializing the id yields a quoted JavaScript string, so callbackId cb_1 becomes
        // window["cb_1"], with any quotes inside it escaped.
        String id = JSON.toJSONString(callbackId);
        // WriteMapNullValue keeps null fields, so success(null) sends {"code":0,"data":null}. The
        // try/catch swallows a callback the page already removed, and delete makes each callback
        // fire at most once.
        final String script = "try{window[" + id + "](" + JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue)
                + ");delete window[" + id + "];}catch(e){}";
        // Calls arrive on the WebView's JavaBridge thread; the web view runs script on the main one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.getWebView().evaluateJavascript(script, null);
            }
        });
    }
}
