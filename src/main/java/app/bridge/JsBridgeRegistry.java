package app.bridge;

import app.bridge.model.BridgeModule;
import app.helper.SetUtils;
import app.util.CollectionUtils;

import java.util.LinkedHashMap;
import java.util.Set;

public abstract class JsBridgeRegistry {
    // Module name mapped to the set of native method names it exposes
    public static final LinkedHashMap moduleMethods;

    static {
        BridgeModule[] modulesArr = {new BridgeModule("analytics", SetUtils.setOf(new String[]{"setTrackingEvent", "setTrakingOrder", "setTrakingPayment", "trackBlastEvent"})), new BridgeModule("_dsb", SetUtils.setOf(new String[]{"hasNativeMethod", "closePage", "disableJavascriptDialogBlock", "dsinit", "returnValue"})), new BridgeModule("jump", SetUtils.setOf(new String[]{"backToHome", "backToTab", "destroyPage", "jumpTo", "openWindow", "popTo", "popToRoot", "popToTarget", "popWindow", "removePagesBeforeCurrent", "updateNativeNavBar", "web_destroyPage", "web_openNewWindow"})), new BridgeModule("app", SetUtils.setOf(new String[]{"browserOpen", "checkApp", "getNativeClipboardText", "setNativeClipboardText", "setTitle", "set_navbarBackGroundColor", "startApp", "web_getAppVersion", "web_getAppVersionName", "web_openSystemSetting", "web_setStatusBarStyle"})), new BridgeModule("device", SetUtils.setOf(new String[]{"getAppInfo", "getDeviceInfo", "phoneIsExistApp"})), new BridgeModule("dataStorage", SetUtils.setOf(new String[]{"addOrUpdateData", "getData", "removeData"})), new BridgeModule("common", SetUtils.setOf(new String[]{"autoPlayVideo", "checkAppUpdate", "closeNativeDialog", "hideLoading", "needInterceptBack", "requestReview", "showLoading", "triggerEvent", "updateUserInfo"})), new BridgeModule("business", SetUtils.setOf(new String[]{"callPhone", "openChildSosAlertPage", "purchasedMemberSuccess"})), new BridgeModule("permission", SetUtils.setOf(new String[]{"native_hasPermissions", "native_requestPermissions", "settings"})), new BridgeModule("userState", SetUtils.setOf(new String[]{"login", "logout"})), new BridgeModule("pay", SetUtils.setOf(new String[]{"checkPayPlatform", "nativePay", "iapGetPayInfo", "iapPay", "iapRestore"}))};
        LinkedHashMap linkedHashMap = new LinkedHashMap(CollectionUtils.mapCapacity(11));
        CollectionUtils.putAll(modulesArr, linkedHashMap);
        moduleMethods = linkedHashMap;
    }
}
