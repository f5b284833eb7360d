// Stands in for Flutter's KeyboardMap.KeyPair: one held key, physical and logical.
package io.flutter.embedding.android;

public final class KeyboardMap {
    private KeyboardMap() {}

    public static final class KeyPair {
        public final long physicalKey;
        public final long logicalKey;

        public KeyPair(long physicalKey, long logicalKey) {
            this.physicalKey = physicalKey;
            this.logicalKey = logicalKey;
        }
    }
}
