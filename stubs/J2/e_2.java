// Stands in for two library pieces that share this short name:
//  - kotlin.ResultKt.createFailure (kotlin-stdlib), as the static d(Throwable), which boxes a failure;
//  - androidx.emoji2 EmojiCompat.MetadataRepoLoaderCallback, as the instance part: onLoaded(metadata repo)
//    and q(Throwable) = onFailed.
package J2;

public abstract class e_2 {

    public e_2() {
    }

    /** Boxes the failure of a Result-style value; both u2.e_2 and AbortedResult tests see it. */
    public static Object d(Throwable exception) {
        return new app.bridge.model.AbortedResult(exception);
    }

    /** The emoji metadata was loaded. */
    public abstract void onLoaded(Object metadataRepo);

    /** The emoji metadata could not be loaded. */
    public abstract void q(Throwable throwable);
}
