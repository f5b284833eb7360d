package J2;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers shared under one short name:
 * a(Throwable) builds the error reply of a Flutter message channel handler;
 * e(Context) stands in for androidx.emoji2 DefaultEmojiCompatConfig.create, the font-provider emoji config.
 */
public final class d_2 {

    private d_2() {
    }

    /** The 3-item error reply [code, message, details]; its success counterpart is a_2.i(x), i.e. [x]. */
    public static List<Object> a(Throwable exception) {
        return Arrays.asList(
                exception.getClass().getSimpleName(),
                exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }

    /**
     * The emoji config backed by the system's emoji font provider, or null when the device has none
     * (a provider answering LOAD_EMOJI_FONT that is part of the system image).
     */
    public static Z.g_2 e(Context context) {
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
            return new Z.g_2(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            return null;
        }
    }
}
