// Stands in for androidx.emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader (R8 name Z.q_2): fetches the emoji font from its provider.
package Z;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

public final class q_2 implements i_2 {
    public final Object d = new Object();
    public Executor f;
    private final Context context;
    private final FontRequest request;

    public q_2(Context context, FontRequest request) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.request = request;
    }

    @Override
    public void a(J2.e_2 loaderCallback) {
        Executor executor;
        synchronized (d) {
            executor = f;
        }
        if (executor == null) {
            executor = Runnable::run;
        }
        executor.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (empty result)");
                }
                if (fonts[0].getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + fonts[0].getResultCode() + ")");
                }
                Typeface typeface = FontsContractCompat.buildTypeface(context, null, new FontsContractCompat.FontInfo[]{fonts[0]});
                if (typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                loaderCallback.onLoaded(typeface);
            } catch (Throwable t) {
                loaderCallback.q(t);
            }
        });
    }
}
