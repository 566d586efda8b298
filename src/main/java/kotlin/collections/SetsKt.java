/*
 * Gathers set helpers that pass each static call unchanged to a SetsKt__ or SetsKt___ part, with
 * $self as the receiver set; the class keeps no state and cannot be instantiated.
 */
package kotlin.collections;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

/** This class contains a collection of extension functions for sets. */
public final class SetsKt extends SetsKt___SetsKt {

    private SetsKt() {
    }

    /**
     * Seals a builder made by createSetBuilder and returns it as a read-only set.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <T> Set<T> build(@NotNull Set<T> $self) {
        return SetsKt__SetsJVMKt.build($self);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <E> Set<E> createSetBuilder() {
        return SetsKt__SetsJVMKt.createSetBuilder();
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <E> Set<E> createSetBuilder(int size) {
        return SetsKt__SetsJVMKt.createSetBuilder(size);
    }

    @NotNull
    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    /**
     * Keeps insertion order and drops repeats, so (b, a, b) yields b, a.
     */
    @NotNull
    public static <T> LinkedHashSet<T> linkedSetOf(@NotNull T... elements) {
        return SetsKt__SetsKt.linkedSetOf(elements);
    }

    /**
     * Returns a new set without element and leaves $self unchanged; an absent element gives equal
     * content.
     */
    @NotNull
    public static <T> Set<T> minus(@NotNull Set<? extends T> $self, T element) {
        return SetsKt___SetsKt.minus($self, element);
    }

    @NotNull
    public static <T> Set<T> mutableSetOf(@NotNull T... elements) {
        return SetsKt__SetsKt.mutableSetOf(elements);
    }

    @NotNull
    public static <T> Set<T> plus(@NotNull Set<? extends T> $self, @NotNull Iterable<? extends T> elements) {
        return SetsKt___SetsKt.plus($self, elements);
    }

    @NotNull
    public static <T> Set<T> plus(@NotNull Set<? extends T> $self, T element) {
        return SetsKt___SetsKt.plus($self, element);
    }

    @NotNull
    public static <T> Set<T> setOf(T element) {
        return SetsKt__SetsJVMKt.setOf(element);
    }

    /**
     * No elements gives the empty set; otherwise iteration follows argument order, with duplicates
     * dropped.
     */
    @NotNull
    public static <T> Set<T> setOf(@NotNull T... elements) {
        return SetsKt__SetsKt.setOf(elements);
    }

}
