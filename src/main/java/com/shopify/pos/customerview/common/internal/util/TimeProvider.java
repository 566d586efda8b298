/*
 * Clock abstraction so time can be substituted; Default returns System.currentTimeMillis in epoch
 * milliseconds.
 */
package com.shopify.pos.customerview.common.internal.util;

public interface TimeProvider {

    public long now();

    public static final class Default implements TimeProvider {

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
