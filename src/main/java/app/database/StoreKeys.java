/*
 * Builds storage keys from Kotlin property references, so a property named count yields the key
 * productStore.count.
 */
package app.database;

import kotlin.reflect.KProperty;

public final class StoreKeys {
    public static final String keyFor(KProperty<?> property) {
        return prefixedKey(property);
    }

    private static final String prefixedKey(KProperty<?> property) {
        return "productStore." + property.getName();
    }
}
