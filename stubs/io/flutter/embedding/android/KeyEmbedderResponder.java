// Stands in for Flutter's KeyEmbedderResponder: synthesizes key records and keeps the pressed keys.
package io.flutter.embedding.android;

import java.util.HashMap;
import java.util.function.Consumer;

public final class KeyEmbedderResponder {

    /** One key record as the engine receives it (Flutter's KeyData). */
    public static final class KeyData {
        public final boolean down;
        public final long logicalKey;
        public final long physicalKey;
        public final long timestamp;
        public final boolean synthesized;

        public KeyData(boolean down, long logicalKey, long physicalKey, long timestamp, boolean synthesized) {
            this.down = down;
            this.logicalKey = logicalKey;
            this.physicalKey = physicalKey;
            this.timestamp = timestamp;
            this.synthesized = synthesized;
        }
    }

    /** physical key → logical key of every key held down */
    public final HashMap<Long, Long> pressingRecords = new HashMap<>();
    private final Consumer<KeyData> keySink;

    public KeyEmbedderResponder(Consumer<KeyData> keySink) {
        this.keySink = keySink;
    }

    public void synthesizeEvent(boolean isDown, Long logicalKey, Long physicalKey, long timestamp) {
        KeyData data = new KeyData(isDown, logicalKey, physicalKey, timestamp, true);
        // Flutter records every synthesized key, zero included, and asserts that each press is new
        // and each release is known; here zero keys are skipped and nothing is asserted.
        if (physicalKey != 0 && logicalKey != 0) {
            if (isDown) {
                pressingRecords.put(physicalKey, logicalKey);
            } else {
                pressingRecords.remove(physicalKey);
            }
        }
        keySink.accept(data);
    }
}
