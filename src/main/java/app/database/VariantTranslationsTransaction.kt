package app.database

import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * Writes each variant translation; the list may hold nulls, which are passed through as they are.
 */
class VariantTranslationsTransaction(
    private val translations: List<VariantTranslation?>,
    private val store: ProductStore
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // No rollback log is registered here, so failures in this loop are not reported by this
        // class.
        for (translation in translations) {
            store.updateVariantTranslationStatic(translation)
        }
    }
}
