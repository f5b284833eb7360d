// Stands in for androidx.emoji2's DefaultEmojiCompatConfig: create(context) is the emoji config backed by
// the system's emoji font provider.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.util.Log;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DefaultEmojiCompatConfig {

    private DefaultEmojiCompatConfig() {
    }

    /**
     * The emoji config backed by the system's emoji font provider, or null when the device has none
     * (a provider answering LOAD_EMOJI_FONT that is part of the system image).
     */
    public static FontRequestEmojiCompatConfig create(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            throw new NullPointerException("Package manager required to locate emoji font provider");
        }
        ProviderInfo provider = null;
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo resolveInfo : providers) {
            ProviderInfo info = resolveInfo.providerInfo;
            if (info != null && info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                provider = info;
                break;
            }
        }
        if (provider == null) {
            return null;
        }
        try {
            Signature[] signatures = packageManager.getPackageInfo(provider.packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            List<byte[]> certificates = new ArrayList<>();
            for (Signature signature : signatures) {
                certificates.add(signature.toByteArray());
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName,
                    "emojicompat-emoji-font", Collections.singletonList(certificates));
            return new FontRequestEmojiCompatConfig(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            return null;
        }
    }
}
