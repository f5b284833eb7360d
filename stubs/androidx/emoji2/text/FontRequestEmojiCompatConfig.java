// Stands in for androidx.emoji2's FontRequestEmojiCompatConfig: carries the metadata loader that fetches
// the emoji font from its provider.
package androidx.emoji2.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

public final class FontRequestEmojiCompatConfig {
    public final EmojiCompat.MetadataRepoLoader mMetadataLoader;

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        this.mMetadataLoader = new FontRequestMetadataLoader(context, request);
    }

    public static final class FontRequestMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        public final Object mLock = new Object();
        public Executor mExecutor;
        private final Context context;
        private final FontRequest request;

        FontRequestMetadataLoader(Context context, FontRequest request) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.request = request;
        }

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            Executor executor;
            synchronized (mLock) {
                executor = mExecutor;
            }
            // With no executor set, emoji2 starts its own background thread; this stub runs the
            // fetch on the calling thread.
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
                    // Emoji2 builds metadata from the font file and passes that on; this stub
                    // passes the typeface itself.
                    loaderCallback.onLoaded(typeface);
                } catch (Throwable t) {
                    loaderCallback.onFailed(t);
                }
            });
        }
    }
}
