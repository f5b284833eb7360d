// Stands in for androidx.emoji2 FontRequestEmojiCompatConfig (R8 name Z.g_2): carries the font metadata loader.
package Z;

import android.content.Context;

import androidx.core.provider.FontRequest;

public final class g_2 {
    public final i_2 b;

    public g_2(Context context, FontRequest request) {
        this.b = new q_2(context, request);
    }
}
