// Stands in for kotlin.Unit (kotlin-stdlib): holds its one instance under the field name instance.
package core;

public final class Unit {

    public static final kotlin.Unit instance = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
