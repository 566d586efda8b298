/*
 * Enumerates offer kinds from CartPromotion through Unknown; the private entries field holds every
 * constant in declaration order as a Kotlin EnumEntries list.
 */
package admin.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OfferType {
    CartPromotion,
    Collection,
    DiscountCode,
    DiscountFixedAmount,
    DiscountPercentage,
    Fee,
    Fulfillment,
    Link,
    PosEmbeddedApp,
    PosLink,
    PosUiExtension,
    Product,
    ProductRecommendation,
    Shortcut,
    Unknown;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
