// Stands in for the loader types of androidx.emoji2's EmojiCompat: a metadata loader and the callback
// that hears how loading ended.
package androidx.emoji2.text;

public final class EmojiCompat {

    private EmojiCompat() {
    }

    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    public abstract static class MetadataRepoLoaderCallback {

        /** The emoji metadata was loaded. */
        public abstract void onLoaded(Object metadataRepo);

        /** The emoji metadata could not be loaded. */
        public abstract void onFailed(Throwable throwable);
    }
}
