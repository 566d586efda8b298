/*
 * Holds the serializable set of switches and texts that control how a physical receipt is printed,
 * with a nested logo type and a shorter alias name. Properties with defaults may be left out when
 * constructing the class, and kotlinx.serialization then fills them in when decoding. The nine
 * properties without defaults, eight flags and the copy count's neighbours aside, must always be
 * supplied.
 */
package admin.models

import com.admin.type.ReceiptBarcodeType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stores receipt settings.
 */
@Serializable
@SerialName("g.o")
data class PhysicalReceiptSettings2(
    val alwaysPrint: Boolean,
    val displayBarcode: Boolean,
    val displayBarcodeType: ReceiptBarcodeType? = null,
    val displayContactInfo: Boolean,
    val displayCustomerInfo: Boolean,
    val displayLocation: Boolean,
    val displayOrderNote: Boolean,
    val displaySalesAttribution: Boolean = false,
    val displayStaffMember: Boolean,
    val displayLogoFullWidth: Boolean = false,
    val displayProductSku: Boolean = false,
    val displayTotalHeader: Boolean = true,
    val displayCompareAtPrice: Boolean = true,
    val displayDiscountCode: Boolean = true,
    val hasLegacyProSettingsInApp: Boolean = false,
    val checkoutReceiptCopiesCount: Int = 1,
    val footer: String? = null,
    val header: String? = null,
    val customQrCodeContent: String? = null,
    val customQrCodeTitle: String? = null,
    val logo: Logo? = null,
    val liquidAdvancedMode: Boolean = false,
    val liquidSections: Map<String, String> = emptyMap()
) {
    /**
     * Describes the receipt logo by its possible image sources, each of which may be null.
     * originalSrc has no default, so any code constructing a Logo must pass it, even if only as
     * null.
     */
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.apitostore.PhysicalReceiptSettings.Logo")
    data class Logo(
        val id: Long? = null,
        val originalSrc: String?,
        val bmpSrc: String? = null,
        val localSrc: String? = null
    )

    /**
     * Replaces the generated data-class string and prints the alias name rather than the declared
     * class name. It lists every property in declaration order, so a newly added property stays
     * out of this output until it is added here by hand. The logo prints through its own generated
     * toString.
     */
    override fun toString(): String =
        "PhysicalReceiptSettings(alwaysPrint=$alwaysPrint, displayBarcode=$displayBarcode, " +
            "displayBarcodeType=$displayBarcodeType, displayContactInfo=$displayContactInfo, " +
            "displayCustomerInfo=$displayCustomerInfo, displayLocation=$displayLocation, " +
            "displayOrderNote=$displayOrderNote, displaySalesAttribution=$displaySalesAttribution, " +
            "displayStaffMember=$displayStaffMember, displayLogoFullWidth=$displayLogoFullWidth, " +
            "displayProductSku=$displayProductSku, displayTotalHeader=$displayTotalHeader, " +
            "displayCompareAtPrice=$displayCompareAtPrice, displayDiscountCode=$displayDiscountCode, " +
            "hasLegacyProSettingsInApp=$hasLegacyProSettingsInApp, " +
            "checkoutReceiptCopiesCount=$checkoutReceiptCopiesCount, footer=$footer, header=$header, " +
            "customQrCodeContent=$customQrCodeContent, customQrCodeTitle=$customQrCodeTitle, logo=$logo, " +
            "liquidAdvancedMode=$liquidAdvancedMode, liquidSections=$liquidSections)"
}

/** PhysicalReceiptSettings is this type's other name. */
typealias PhysicalReceiptSettings = PhysicalReceiptSettings2
