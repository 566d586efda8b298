/*
 * Abstract callback; subclasses supply onUpdate, which takes no arguments.
 */
package com.shopify.pos.customerview.common.internal.util;

public abstract class NetworkManagerCallback {

    public abstract void onUpdate();
}
