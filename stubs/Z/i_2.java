// Stands in for androidx.emoji2 EmojiCompat.MetadataRepoLoader (R8 name Z.i_2).
package Z;

public interface i_2 {
    void a(J2.e_2 loaderCallback);
}
