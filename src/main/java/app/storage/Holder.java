/*
 * Wraps one value and has no setter; component1 returns the same value, so Kotlin destructuring
 * works.
 */
package app.storage;

public final class Holder<Tag, Value> {
    private Value value;

    public Holder(Value value) {
        this.value = value;
    }

    public final Value getValue() {
        return this.value;
    }

    public final Value component1() {
        return this.value;
    }
}
