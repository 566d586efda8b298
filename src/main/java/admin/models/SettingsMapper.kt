/*
 * Converts a physical receipt settings query result into the PhysicalReceiptSettings2 model by
 * copying each flag, count and text field across by name. The logo is rebuilt with a parsed id,
 * and the list of liquid sections becomes a map from name to content.
 */
package admin.models

import app.admin.IdConverter
import com.admin.queries.LocationPhysicalReceiptSettingsQuery

fun toReceiptSettings(value: LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings): PhysicalReceiptSettings2 =
    value.run {
        // In the liquidSections map built by associate, a later section overwrites an earlier one
        // with the same name.
        PhysicalReceiptSettings2(
            alwaysPrint = alwaysPrint,
            displayBarcode = displayBarcode,
            displayBarcodeType = displayBarcodeType,
            displayContactInfo = displayContactInfo,
            displayCustomerInfo = displayCustomerInfo,
            displayLocation = displayLocation,
            displayOrderNote = displayOrderNote,
            displaySalesAttribution = displaySalesAttribution,
            displayStaffMember = displayStaffMember,
            displayLogoFullWidth = displayLogoFullWidth,
            displayProductSku = displayProductSku,
            displayTotalHeader = displayTotalHeader,
            displayCompareAtPrice = displayCompareAtPrice,
            displayDiscountCode = displayDiscountCode,
            hasLegacyProSettingsInApp = hasLegacyProSettingsInApp,
            checkoutReceiptCopiesCount = checkoutReceiptCopiesCount,
            footer = footer,
            header = header,
            customQrCodeContent = customQrCodeContent,
            customQrCodeTitle = customQrCodeTitle,
            logo = logo?.let { logo ->
                logo.id?.let {
                    // A logo is produced only when both the logo and its id are non-null, so a
                    // logo without an id maps to null even if it has source URLs.
                    PhysicalReceiptSettings2.Logo(
                        id = IdConverter.parseIdFromPath(it),
                        originalSrc = logo.originalSrc,
                        bmpSrc = logo.bmpSrc
                    )
                }
            },
            liquidAdvancedMode = liquidAdvancedMode,
            liquidSections = liquidSections.associate { it.name to it.content }
        )
    }
