/*
 * Pairs a manager-approval timeline row with nullable detail objects, which are filled in after
 * construction through the var fields. All of them are serialized; the @Contextual ones use
 * whatever contextual serializer the Json in use supplies.
 */
package app.serializers

import app.database.ManagerApprovalCartDiscountDetails
import app.database.ManagerApprovalCartEditTaxDetails
import app.database.ManagerApprovalCustomSaleDetails
import app.database.ManagerApprovalDiscountDetails
import app.database.ManagerApprovalExchangeDetails
import app.database.ManagerApprovalOfflinePaymentDetails
import app.database.ManagerApprovalRefundDetails
import app.database.ManagerApprovalTimelineEvent
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * One manager approval: its timeline-event row and the detail of the kind it approves (at most
 * one of the detail fields is set for a given approval).
 */
@Serializable
data class ManagerApproval(
    val row: ManagerApprovalTimelineEvent,
    @Contextual var customSaleDetails: ManagerApprovalCustomSaleDetails? = null,
    @Contextual var cartDiscount: ManagerApprovalCartDiscountDetails? = null,
    @Contextual var lineItemDiscount: ManagerApprovalDiscountDetails? = null,
    @Contextual var cartEditTax: ManagerApprovalCartEditTaxDetails? = null,
    var customSale: CustomSaleApproval? = null,
    @Contextual var offlinePayment: ManagerApprovalOfflinePaymentDetails? = null,
    @Contextual var refund: ManagerApprovalRefundDetails? = null,
    @Contextual var exchange: ManagerApprovalExchangeDetails? = null,
) {
    /**
     * Read from row.recordId on each access; row is a val, so the id never changes for an
     * instance.
     */
    val id: Long
        get() = row.recordId

    companion object {
        /**
         * Starts with every detail null, for the caller to fill in.
         */
        fun fromRow(row: ManagerApprovalTimelineEvent) = ManagerApproval(row)
    }
}
