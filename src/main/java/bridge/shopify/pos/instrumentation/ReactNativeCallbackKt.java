/*
 * Final class with no fields, methods or declared constructor.
 */
package bridge.shopify.pos.instrumentation;

public final class ReactNativeCallbackKt {
}
