/*
 * Builds, once when the class loads, a fixed registry that groups exposed bridge method names
 * under eleven module keys. The static initializer pairs each module key with a set of method
 * names. It then copies those pairs into an insertion-ordered map and publishes it through the
 * public static field. No other code in the class runs, so callers only read this map.
 */
package app.bridge;

import kotlin.Pair;
import app.helper.SetUtils;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Set;

public abstract class JsBridgeRegistry {
    // Module name mapped to the set of native method names it exposes
    public static final LinkedHashMap moduleMethods;

    static {
        // Each Pair's first value becomes a map key and its second value that key's set of method
        // names. If a key appeared twice, the later pair would replace the earlier one when the
        // pairs are copied in.
        Pair[] modulesArr = {new Pair("analytics", SetUtils.setOf(new String[]{"setTrackingEvent", "setTrakingOrder", "setTrakingPayment", "trackBlastEvent"})), new Pair("_dsb", SetUtils.setOf(new String[]{"hasNativeMethod", "closePage", "disableJavascriptDialogBlock", "dsinit", "returnValue"})), new Pair("jump", SetUtils.setOf(new String[]{"backToHome", "backToTab", "destroyPage", "jumpTo", "openWindow", "popTo", "popToRoot", "popToTarget", "popWindow", "removePagesBeforeCurrent", "updateNativeNavBar", "web_destroyPage", "web_openNewWindow"})), new Pair("app", SetUtils.setOf(new String[]{"browserOpen", "checkApp", "getNativeClipboardText", "setNativeClipboardText", "setTitle", "set_navbarBackGroundColor", "startApp", "web_getAppVersion", "web_getAppVersionName", "web_openSystemSetting", "web_setStatusBarStyle"})), new Pair("device", SetUtils.setOf(new String[]{"getAppInfo", "getDeviceInfo", "phoneIsExistApp"})), new Pair("dataStorage", SetUtils.setOf(new String[]{"addOrUpdateData", "getData", "removeData"})), new Pair("common", SetUtils.setOf(new String[]{"autoPlayVideo", "checkAppUpdate", "closeNativeDialog", "hideLoading", "needInterceptBack", "requestReview", "showLoading", "triggerEvent", "updateUserInfo"})), new Pair("business", SetUtils.setOf(new String[]{"callPhone", "openChildSosAlertPage", "purchasedMemberSuccess"})), new Pair("permission", SetUtils.setOf(new String[]{"native_hasPermissions", "native_requestPermissions", "settings"})), new Pair("userState", SetUtils.setOf(new String[]{"login", "logout"})), new Pair("pay", SetUtils.setOf(new String[]{"checkPayPlatform", "nativePay", "iapGetPayInfo", "iapPay", "iapRestore"}))};
        // The capacity hint is sized for the eleven pairs above, so they fit without a resize. A
        // larger count of modules would still work, only with a resize.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(11));
        // Pairs are inserted in array order, so iterating the map yields modules in the order they
        // are listed above.
        MapsKt.putAll(linkedHashMap, modulesArr);
        // The final field is assigned only after every pair has been inserted.
        moduleMethods = linkedHashMap;
    }
}
