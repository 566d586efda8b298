/*
 * Runs a batch of variant translation writes as the body of one SQLDelight transaction.
 */
package app.database

import com.squareup.sqldelight.TransactionWithoutReturn

/**
 * Writes each variant translation.
 */
class VariantTranslationsTransaction(
    private val translations: List<VariantTranslation>,
    private val store: ProductStore
) : (TransactionWithoutReturn) -> Unit {

    /**
     * Calls updateVariantTranslationStatic for each translation in list order and registers no
     * rollback or commit callbacks.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        for (translation in translations) {
            store.updateVariantTranslationStatic(translation)
        }
    }
}
