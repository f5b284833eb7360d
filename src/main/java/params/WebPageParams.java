/*
 * Holds the page options as raw, unparsed strings and compares instances by value. equals and
 * hashCode both work from values(), which lists every field in declaration order.
 */
package params;

import java.util.Objects;

/**
 * Page options parsed from the URL's __webview_options__ value.
 */
public final class WebPageParams {

    public String title;
    public String showLoading;
    public String forbidTitle;
    public String isImmersive;
    public String noGoBack;
    public String currentPage;
    public String wholePage;
    public String newPage;
    public String wholeNewPage;
    public String topbarRemove;
    public String showBackBtn;
    public String openExternally;

    public WebPageParams() {
    }

    /**
     * A new field must be added here and to toString, or equals and hashCode will ignore it.
     */
    private Object[] values() {
        return new Object[]{title, showLoading, forbidTitle, isImmersive, noGoBack, currentPage, wholePage, newPage,
                wholeNewPage, topbarRemove, showBackBtn, openExternally};
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WebPageParams)) {
            return false;
        }
        // Arrays.equals compares element by element with null-safe equality, so two instances
        // whose fields are all null are equal.
        return java.util.Arrays.equals(values(), ((WebPageParams) object).values());
    }

    @Override
    public int hashCode() {
        // The array is passed as the varargs array itself, so this matches Arrays.hashCode over
        // the same fields and stays consistent with equals.
        return Objects.hash(values());
    }

    @Override
    public String toString() {
        return "WebPageParams(title=" + title + ", showLoading=" + showLoading + ", forbidTitle=" + forbidTitle
                + ", isImmersive=" + isImmersive + ", noGoBack=" + noGoBack + ", currentPage=" + currentPage
                + ", wholePage=" + wholePage + ", newPage=" + newPage + ", wholeNewPage=" + wholeNewPage
                + ", topbarRemove=" + topbarRemove + ", showBackBtn=" + showBackBtn
                + ", openExternally=" + openExternally + ")";
    }
}
