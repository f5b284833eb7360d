// Stands in for androidx.lifecycle ViewModel (R8 name I_2): clearing runs onCleared and closes its tagged Closeables.
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class I_2 {
    public final Map<String, Object> bagOfTags = new HashMap<>();
    public volatile boolean cleared;

    protected void onCleared() {
    }

    /** clear */
    public final void a() {
        cleared = true;
        synchronized (bagOfTags) {
            for (Object value : bagOfTags.values()) {
                if (value instanceof Closeable) {
                    try {
                        ((Closeable) value).close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        onCleared();
    }
}
