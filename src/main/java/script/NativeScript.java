/*
 * Keeps a fixed JavaScript snippet that callers fetch through source() and evaluate in the page.
 * The snippet is an immediately invoked function, so its listeners map and nextId counter live in
 * a closure shared by every bridge call on that page.
 */
package script;

/**
 * The page-side bridge script, without the "javascript:" scheme. It defines MoyujiaoluoJSBridge
 * once per page: call(method, args, cb) goes to the native _dsbridge object (the reply comes back
 * through window[stub]), on(name, fn) and handleMessageFromNative(msg) carry native events such as
 * "pause"/"resume" to the page, and injectedCallback() tells the page the bridge is ready.
 */
public final class NativeScript {

    /**
     * The early return on an existing bridge object makes a second injection harmless: earlier
     * listeners and callback stubs survive. Stubs are named dscb0, dscb1 and so on, in call order.
     * A missing _dsbridge or an unparsable reply yields an empty object instead of throwing. Each
     * listener is wrapped in its own try, so one that fails does not stop the rest.
     */
    private static final String SOURCE = "(function(){"
            + "if(window.MoyujiaoluoJSBridge){return;}"
            + "var listeners={};var nextId=0;"
            + "window.MoyujiaoluoJSBridge={"
            + "call:function(method,args,cb){"
            + "var p={data:args};"
            + "if(typeof cb==='function'){var stub='dscb'+(nextId++);window[stub]=cb;p._dscbstub=stub;}"
            + "var ret=window._dsbridge?window._dsbridge.call(method,JSON.stringify(p)):null;"
            + "try{return JSON.parse(ret||'{}');}catch(e){return {};}"
            + "},"
            + "on:function(name,fn){(listeners[name]=listeners[name]||[]).push(fn);},"
            + "handleMessageFromNative:function(msg){"
            + "var m=typeof msg==='string'?JSON.parse(msg):msg;"
            + "var list=(m&&listeners[m.method])||[];"
            + "for(var i=0;i<list.length;i++){try{list[i](m.data,m);}catch(e){}}"
            + "},"
            + "injectedCallback:function(){"
            + "if(typeof window.onMoyujiaoluoJSBridgeReady==='function'){window.onMoyujiaoluoJSBridgeReady(window.MoyujiaoluoJSBridge);}"
            + "try{document.dispatchEvent(new Event('MoyujiaoluoJSBridgeReady'));}catch(e){}"
            + "}"
            + "};"
            + "})();";

    private NativeScript() {
    }

    public static String source() {
        return SOURCE;
    }
}
