/*
 * Declares one final class whose body has no fields or methods.
 */
package com.shopify.pos.stripewrapper.models.reader;

public final class STDeviceTypeKt {

}
