/*
 * Mutable per-web-view settings and state. WebViewManager creates it for each BridgeWebView, and
 * the kind-0 TaskRunnable replaces its magicParamBean. equals, hashCode and toString cover every
 * field, so two configs with the same values compare equal.
 */
package webbridge;

import kotlin.jvm.internal.Intrinsics;

import params.WebPageParams;

import java.util.HashMap;
import java.util.List;

public final class WebParamsConfig {

    public boolean recycled = false;
    /**
     * volatile so a write on one thread is seen by reads on another. Starts as true.
     */
    public volatile boolean alertBoxBlock = true;
    public boolean loadError = false;
    public boolean hasLoadNativeJs = false;
    public boolean isIgnoreUrl = false;
    public WebPageParams magicParamBean = null;
    public List jsParamsList = null;
    /**
     * Final and never null, so equals and hashCode use it without a null check.
     */
    public final HashMap jsCallBackMap = new HashMap();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof WebParamsConfig)) {
            return false;
        }
        WebParamsConfig other = (WebParamsConfig) object;

        if (this.recycled != other.recycled) {
            return false;
        }
        if (this.alertBoxBlock != other.alertBoxBlock) {
            return false;
        }
        if (this.loadError != other.loadError) {
            return false;
        }
        if (this.hasLoadNativeJs != other.hasLoadNativeJs) {
            return false;
        }
        if (!Intrinsics.areEqual(jsParamsList, other.jsParamsList)) {
            return false;
        }
        if (!Intrinsics.areEqual(jsCallBackMap, other.jsCallBackMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(magicParamBean, other.magicParamBean)) {
            return false;
        }

        if (this.isIgnoreUrl != other.isIgnoreUrl) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((recycled ? 1 : 0) * 31 + (alertBoxBlock ? 1 : 0)) * 31 + (loadError ? 1 : 0)) * 31 + (hasLoadNativeJs ? 1 : 0)) * 31;
        int i;
        List list = this.jsParamsList;
        if (list != null) {
            i = list.hashCode();
        } else {
            i = 0;
        }

        int hashCode2 = (hashCode + i) * 31;
        int hashCode3 = (hashCode2 + jsCallBackMap.hashCode()) * 31;

        WebPageParams webPageParams = magicParamBean;
        i = 0;
        if (webPageParams != null) {
            i = webPageParams.hashCode();
        }

        return (((hashCode3 + i) * 31) + (isIgnoreUrl ? 1 : 0));
    }

    public String toString() {
        return new StringBuilder()
        .append("WebParamsConfig(recycled=")
        .append(this.recycled)
        .append(", alertBoxBlock=")
        .append(this.alertBoxBlock)
        .append(", loadError=")
        .append(this.loadError)
        .append(", hasLoadNativeJs=")
        .append(this.hasLoadNativeJs)
        .append(", jsParamsList=")
        .append(this.jsParamsList)
        .append(", jsCallBackMap=")
        .append(this.jsCallBackMap)
        .append(", magicParamBean=")
        .append(this.magicParamBean)
        .append(", isIgnoreUrl=")
        .append(this.isIgnoreUrl)
        .append(")")
        .toString();
    }
}
