/*
 * Resolves platform dimension resources from the "android" package by name to pixel sizes, and
 * answers 0 when the name does not exist.
 */
package helper;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up the platform's own resources by name.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * The size in pixels of the platform dimension with this name, or 0 when the platform has no
     * such dimension.
     */
    public static int getDimensionByName(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier answers 0 for an unknown name, which is why 0 doubles as the not-found
        // result.
        int id = resources.getIdentifier(name, "dimen", "android");
        if (id == 0) {
            return 0;
        }
        return resources.getDimensionPixelSize(id);
    }
}
