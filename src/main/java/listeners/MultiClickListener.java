/*
 * Callback interface through which a TitleBar reports which of its parts was used.
 */
package listeners;

import android.view.View;

/**
 * The caller's callback for a TitleBar, set with setOnMultiClickListener. The kind tells which
 * part was used: 0 back, 1 close, 2 right text, 3 long press on the title.
 */
public interface MultiClickListener {

    void onClick(View view, int kind);
}
