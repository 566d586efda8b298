/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.stripe.teldedor.internal.common.api;

public final class RefundChargeRestRequestKt {
}
