/*
 * Range and clamping helpers: every static method hands its arguments unchanged to
 * RangesKt___RangesKt, with $self as the value or progression that the call extends.
 */
package kotlin.ranges;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;

public final class RangesKt extends RangesKt___RangesKt {

    private RangesKt() {
    }

    /**
     * Returns $self unless it is below minimumValue, so coerceAtLeast(3, 5) gives 5 and
     * coerceAtLeast(7, 5) gives 7.
     */
    public static float coerceAtLeast(float $self, float minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast($self, minimumValue);
    }

    public static int coerceAtLeast(int $self, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast($self, minimumValue);
    }

    public static long coerceAtLeast(long $self, long minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast($self, minimumValue);
    }

    @NotNull
    public static <T extends Comparable<? super T>> T coerceAtLeast(@NotNull T $self, @NotNull T minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast($self, minimumValue);
    }

    public static float coerceAtMost(float $self, float maximumValue) {
        return RangesKt___RangesKt.coerceAtMost($self, maximumValue);
    }

    public static int coerceAtMost(int $self, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost($self, maximumValue);
    }

    public static long coerceAtMost(long $self, long maximumValue) {
        return RangesKt___RangesKt.coerceAtMost($self, maximumValue);
    }

    /**
     * Clamps into the closed bounds, so coerceIn(15, 0, 10) gives 10; a minimumValue above
     * maximumValue throws IllegalArgumentException.
     */
    public static int coerceIn(int $self, int minimumValue, int maximumValue) {
        return RangesKt___RangesKt.coerceIn($self, minimumValue, maximumValue);
    }

    public static int coerceIn(int $self, @NotNull ClosedRange<Integer> range) {
        return RangesKt___RangesKt.coerceIn($self, range);
    }

    public static long coerceIn(long $self, long minimumValue, long maximumValue) {
        return RangesKt___RangesKt.coerceIn($self, minimumValue, maximumValue);
    }

    public static long coerceIn(long $self, @NotNull ClosedRange<Long> range) {
        return RangesKt___RangesKt.coerceIn($self, range);
    }

    /**
     * Counts down inclusively, so downTo(3, 1) yields 3, 2, 1.
     */
    @NotNull
    public static IntProgression downTo(int $self, int to) {
        return RangesKt___RangesKt.downTo($self, to);
    }

    /**
     * Tests a long against an Int range; values outside the Int type, such as Long.MAX_VALUE, give
     * false.
     */
    @JvmName(name = "intRangeContains")
    public static boolean intRangeContains(@NotNull ClosedRange<Integer> $self, long value) {
        return RangesKt___RangesKt.intRangeContains($self, value);
    }

    @NotNull
    public static IntProgression reversed(@NotNull IntProgression $self) {
        return RangesKt___RangesKt.reversed($self);
    }

    /**
     * step must be positive; step(1..10, 3) yields 1, 4, 7, 10.
     */
    @NotNull
    public static IntProgression step(@NotNull IntProgression $self, int step) {
        return RangesKt___RangesKt.step($self, step);
    }

    /**
     * The end is excluded, so until(0, 3) yields 0, 1, 2 and until(0, 0) is empty.
     */
    @NotNull
    public static IntRange until(int $self, int to) {
        return RangesKt___RangesKt.until($self, to);
    }

    @NotNull
    public static LongRange until(long $self, long to) {
        return RangesKt___RangesKt.until($self, to);
    }

}
