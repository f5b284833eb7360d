/*
 * Holds process-wide static settings of the web library. On class load it builds defaultModules
 * from JsBridgeRegistry.moduleMethods, one NativeApiModule per module name with its method set.
 */
package config;

import app.bridge.JsBridgeRegistry;
import app.bridge.NativeApiModule;

import report.SentryConfig;

import android.app.Application;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Global config of the web library. ViewUtils.initialize sets application, debugConfig and
 * reporter.
 */
public final class AppContext {

    public static Application application;
    /**
     * Null-checked by every reader.
     */
    public static DebugConfig debugConfig;
    /**
     * Takes the URLs the web view does not load itself.
     */
    public static SentryConfig reporter;
    /**
     * The native modules every _dsbridge object offers: module name to NativeApiModule.
     */
    public static final HashMap defaultModules = new HashMap();

    static {
        // Runs once, when the class is first loaded, so entries added to moduleMethods later are
        // never copied here.
        Iterator iterator = JsBridgeRegistry.moduleMethods.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String name = (String) entry.getKey();
            defaultModules.put(name, new NativeApiModule(name, (Set) entry.getValue()));
        }
    }

    /**
     * No instances; every member is static.
     */
    private AppContext() {
    }
}
