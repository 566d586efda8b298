/*
 * Holds a serializable approval record for edited line-item taxes and converts it to and from
 * ManagerApprovalLineItemTaxEditDetails through fromDetails and toDetails. It carries an extra
 * list of edited taxes, and equals, hashCode and toString all cover the same six fields.
 */
package app.serializers

import app.database.ManagerApprovalLineItemTaxEditDetails
import app.database.ManagerApprovalLineItemTax
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("k.v")
class CustomSaleApproval(
    private val id: Long,
    private val eventId: Long,
    private val itemTitle: String?,
    private val variantId: Long?,
    var editedTaxes: List<@Contextual ManagerApprovalLineItemTax> = emptyList(),
    private var uuid: String?
) {
    companion object {
        /**
         * Maps taxEditId to id and leaves editedTaxes empty; uuid is passed by name because the
         * defaulted editedTaxes parameter comes before it.
         */
        fun fromDetails(details: ManagerApprovalLineItemTaxEditDetails) = CustomSaleApproval(details.taxEditId,
            details.eventId, details.itemTitle, details.variantId, uuid = details.uuid)
    }

    /**
     * editedTaxes is dropped here, so converting to a ManagerApprovalLineItemTaxEditDetails and back loses any edited
     * taxes.
     */
    fun toDetails() = ManagerApprovalLineItemTaxEditDetails(id, eventId, itemTitle, variantId, uuid)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomSaleApproval) return false

        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (itemTitle != other.itemTitle) return false
        if (variantId != other.variantId) return false
        if (editedTaxes != other.editedTaxes) return false
        if (uuid != other.uuid) return false

        return true
    }

    /**
     * Uses the same fields that equals compares, so equal objects hash alike; reassigning the var
     * editedTaxes or uuid changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + (itemTitle?.hashCode() ?: 0)
        result = 31 * result + (variantId?.hashCode() ?: 0)
        result = 31 * result + editedTaxes.hashCode()
        result = 31 * result + (uuid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ManagerApprovalLineItemTaxEditDetailsWithRelations(id=$id, eventId=$eventId, itemTitle=$itemTitle, variantId=$variantId, editedTaxes=$editedTaxes, uuid=$uuid)"
    }
}
