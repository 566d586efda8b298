/*
 * Reports whether a ProductSyncer holds no cursors: true only when all six cursor fields are null.
 */
package app.database

internal object ProductStoreChecker {
    fun isEmpty(productStore: ProductSyncer): Boolean = productStore.mediaCursor == null &&
        productStore.variantCursor == null &&
        productStore.optionCursor == null &&
        productStore.productCursor == null &&
        productStore.priceCursor == null &&
        productStore.translationCursor == null
}
