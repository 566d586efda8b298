/*
 * Gathers map helpers under one class name; each static method passes its arguments unchanged to
 * one of the MapsKt__ or MapsKt___ parts, and $self is the map an extension call is made on. The
 * class keeps no state, and its private constructor blocks instantiation.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.jvm.JvmName;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/** This class contains a collection of extension functions for maps. */
public final class MapsKt extends MapsKt___MapsKt {

    private MapsKt() {
    }

    @NotNull
    public static <K, V> Sequence<Map.Entry<K, V>> asSequence(@NotNull Map<? extends K, ? extends V> $self) {
        return MapsKt___MapsKt.asSequence($self);
    }

    /**
     * Pairs with createMapBuilder: a builder made there is filled and then passed here, which
     * seals it and returns it as a read-only map.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <K, V> Map<K, V> build(@NotNull Map<K, V> $self) {
        return MapsKt__MapsJVMKt.build($self);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <K, V> Map<K, V> createMapBuilder() {
        return MapsKt__MapsJVMKt.createMapBuilder();
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static <K, V> Map<K, V> createMapBuilder(int capacity) {
        return MapsKt__MapsJVMKt.createMapBuilder(capacity);
    }

    @NotNull
    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    /**
     * Returns the value for key, using the withDefault default when the map has one; when the
     * value is null and the key is absent, it throws NoSuchElementException.
     */
    @PublishedApi
    @JvmName(name = "getOrImplicitDefaultNullable")
    public static <K, V> V getOrImplicitDefaultNullable(@NotNull Map<K, ? extends V> $self, K key) {
        return MapsKt__MapWithDefaultKt.getOrImplicitDefaultNullable($self, key);
    }

    /**
     * Unlike get, a missing key throws NoSuchElementException instead of returning null; a key
     * mapped to null still returns null.
     */
    @SinceKotlin(version = "1.1")
    public static <K, V> V getValue(@NotNull Map<K, ? extends V> $self, K key) {
        return MapsKt__MapsKt.getValue($self, key);
    }

    @NotNull
    public static <K, V> HashMap<K, V> hashMapOf(@NotNull Pair<? extends K, ? extends V>... pairs) {
        return MapsKt__MapsKt.hashMapOf(pairs);
    }

    /**
     * Sizes a hash table so that expectedSize entries fit under the 0.75 load factor without
     * rehashing; for example, 12 gives 12 / 0.75 + 1 = 17.
     */
    @PublishedApi
    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    @NotNull
    public static <K, V> Map<K, V> mapOf(@NotNull Pair<? extends K,? extends V> pair) {
        return MapsKt__MapsJVMKt.mapOf(pair);
    }

    /**
     * Entries keep their argument order, and a repeated key keeps the last value, so (a,1),(a,2)
     * maps a to 2.
     */
    @NotNull
    public static <K, V> Map<K, V> mapOf(@NotNull Pair<? extends K,? extends V>... pairs) {
        return MapsKt__MapsKt.mapOf(pairs);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static <K, V> Map<K, V> minus(@NotNull Map<? extends K, ? extends V> $self, @NotNull Iterable<? extends K> keys) {
        return MapsKt__MapsKt.minus($self, keys);
    }

    @NotNull
    public static <K, V> Map<K, V> mutableMapOf(@NotNull Pair<? extends K,? extends V>... pairs) {
        return MapsKt__MapsKt.mutableMapOf(pairs);
    }

    /**
     * Copies $self and then adds map; on a shared key the value from map wins, and $self is left
     * unchanged.
     */
    @NotNull
    public static <K, V> Map<K, V> plus(@NotNull Map<? extends K, ? extends V> $self, @NotNull Map<? extends K,? extends V> map) {
        return MapsKt__MapsKt.plus($self, map);
    }

    @NotNull
    public static <K, V> Map<K, V> plus(@NotNull Map<? extends K, ? extends V> $self, @NotNull Pair<? extends K,? extends V> pair) {
        return MapsKt__MapsKt.plus($self, pair);
    }

    public static <K, V> void putAll(@NotNull Map<? super K, ? super V> $self, @NotNull Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        MapsKt__MapsKt.putAll($self, pairs);
    }

    @NotNull
    public static <K, V> List<Pair<K, V>> toList(@NotNull Map<? extends K, ? extends V> $self) {
        return MapsKt___MapsKt.toList($self);
    }

    /**
     * Returns an empty map for no pairs, a single-entry map for one pair, and otherwise an
     * insertion-ordered map in which a later duplicate key overwrites an earlier one.
     */
    @NotNull
    public static <K, V> Map<K, V> toMap(@NotNull Iterable<? extends Pair<? extends K, ? extends V>> $self) {
        return MapsKt__MapsKt.toMap($self);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static <K, V> Map<K, V> toMap(@NotNull Map<? extends K, ? extends V> $self) {
        return MapsKt__MapsKt.toMap($self);
    }

    @NotNull
    public static <K, V> Map<K, V> toMap(@NotNull Sequence<? extends Pair<? extends K, ? extends V>> $self) {
        return MapsKt__MapsKt.toMap($self);
    }

    @SinceKotlin(version = "1.1")
    @NotNull
    public static <K, V> Map<K, V> toMutableMap(@NotNull Map<? extends K, ? extends V> $self) {
        return MapsKt__MapsKt.toMutableMap($self);
    }

}
