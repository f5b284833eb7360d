/*
 * Holds the view model store carried from one activity instance to its recreation across a
 * configuration change.
 */
package app.activityutil;

import androidx.lifecycle.ViewModelStore;

public final class NonConfigurationHolder {
    public ViewModelStore viewModelStore;
}
