// Stands in for Flutter's KeyboardMap.KeyPair (R8 name T1.B_2): one held key, physical and logical.
package T1;

public final class B_2 {
    public final long a;
    public final long b;

    public B_2(long physicalKey, long logicalKey) {
        this.a = physicalKey;
        this.b = logicalKey;
    }
}
