/*
 * Turns the receipt module's platform-neutral string keys into Android string resources and
 * returns the localized, formatted text. A caller passes a StringResourceId and any format
 * arguments to getString. The private mapper then resolves the key to an R.string id through one
 * large when, and the Context's Resources loads and formats that string. The class holds no state
 * besides the Context, so every lookup reads the Context's current resources and configuration. A
 * key the mapper does not list is logged and falls through to an id of -1, and the mapper itself
 * returns normally.
 */
package com.shopify.pos.receipt.platform

import android.content.Context
import androidx.annotation.StringRes
import com.shopify.pos.receipt.R
import com.shopify.pos.receipt.internal.Logger

/**
 * Implements the Resources interface for Android. The Context is the only field and is kept for
 * the life of this object; its configuration decides which locale supplies the strings.
 */
internal class AndroidResources(
    private val context: Context
) : Resources {

    /**
     * Marks the returned Int as a string resource id for Android lint, so the value can be handed
     * to APIs that expect one.
     */
    @StringRes
    private fun asAndroidResourceId(id: StringResourceId): Int {
        // There is one branch per key, each matching a single constant, so branch order does not
        // change the result. A new key needs both its enum constant and a branch here; without the
        // branch it lands in the else branch below.
        return when (id) {
            // Many resource names are receipt_ plus the key in lower case, as TOTAL_LABEL gives
            // receipt_total_label, but several are not. Each branch must name its resource exactly
            // rather than rely on a pattern.
            StringResourceId.CANCELLED_LABEL -> R.string.receipt_cancelled_label
            StringResourceId.TOTAL_LABEL -> R.string.receipt_total_label
            StringResourceId.TOTAL -> R.string.receipt_total
            StringResourceId.GIFT -> R.string.receipt_gift
            StringResourceId.ITEM -> R.string.receipt_item
            StringResourceId.PRICE -> R.string.receipt_price
            StringResourceId.QUANTITY -> R.string.receipt_quantity
            // GIFT_CARD and TRANSACTION_GIFT_CARD further down both resolve to receipt_gift_card,
            // so editing that one resource changes both the item label and the transaction label.
            StringResourceId.GIFT_CARD -> R.string.receipt_gift_card
            // This resource name has no receipt_ prefix, unlike its neighbours.
            StringResourceId.GIFT_CARD_TOTAL_BALANCE -> R.string.gift_card_total_balance
            StringResourceId.ITEM_COUNT -> R.string.receipt_item_count
            StringResourceId.LINE_ITEM_REFUND -> R.string.receipt_line_item_refund
            StringResourceId.LINE_ITEM_GIFT_CARD_CODE -> R.string.receipt_line_item_gift_card_code
            StringResourceId.LINE_ITEM_STAFF_MEMBER -> R.string.receipt_line_item_staff_member
            // Key and resource names differ here: LINE_ITEM_BUNDLE_NAME resolves to a resource
            // whose name ends in _label.
            StringResourceId.LINE_ITEM_BUNDLE_NAME -> R.string.receipt_line_item_bundle_name_label
            StringResourceId.TAX_LINE_LABEL_INCLUDED -> R.string.receipt_tax_line_label_included
            StringResourceId.TAX_LINE_LABEL -> R.string.receipt_tax_line_label
            StringResourceId.TRANSACTION_RECORD -> R.string.receipt_transaction_record
            StringResourceId.TRANSACTION_GIFT_CARD -> R.string.receipt_gift_card
            StringResourceId.TRANSACTION_VISA -> R.string.receipt_transaction_visa
            StringResourceId.TRANSACTION_MASTERCARD -> R.string.receipt_transaction_mastercard
            StringResourceId.TRANSACTION_AMEX -> R.string.receipt_transaction_amex
            StringResourceId.TRANSACTION_DISCOVER -> R.string.receipt_transaction_discover
            StringResourceId.TRANSACTION_DINERS_CLUB -> R.string.receipt_transaction_diners_club
            StringResourceId.TRANSACTION_SHOPIFY_PAYMENTS -> R.string.receipt_transaction_shopify_payments
            StringResourceId.TRANSACTION_CREDIT -> R.string.receipt_transaction_credit
            StringResourceId.TRANSACTION_DEBIT -> R.string.receipt_transaction_debit
            StringResourceId.TRANSACTION_JCB -> R.string.receipt_transaction_jcb
            StringResourceId.TRANSACTION_INTERAC -> R.string.receipt_transaction_interac
            StringResourceId.TRANSACTION_CASH -> R.string.receipt_transaction_cash
            StringResourceId.TRANSACTION_PURCHASE -> R.string.receipt_transaction_purchase
            StringResourceId.TRANSACTION_VOID -> R.string.receipt_transaction_void
            StringResourceId.TRANSACTION_REFUND -> R.string.receipt_transaction_refund
            StringResourceId.TRANSACTION_EXCHANGE -> R.string.receipt_transaction_exchange
            StringResourceId.TRANSACTION_EXCHANGE_CREDIT -> R.string.receipt_transaction_exchange_credit
            StringResourceId.TRANSACTION_GIFT_CARD_CODE -> R.string.receipt_transaction_gift_card_code
            StringResourceId.TRANSACTION_GIFT_CARD_BALANCE -> R.string.receipt_transaction_gift_card_balance
            // Each of these *_LINE keys maps to the resource of the same name with the
            // receipt_transaction_ prefix, up to TRANSACTION_DATE_LINE.
            StringResourceId.TRANSACTION_ACCOUNT_LINE -> R.string.receipt_transaction_account_line
            StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE -> R.string.receipt_transaction_interac_account_type
            StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE_CHEQUING -> R.string.receipt_transaction_interac_account_type_chequing
            StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE_SAVINGS -> R.string.receipt_transaction_interac_account_type_savings
            StringResourceId.TRANSACTION_INTERAC_ACCOUNT_TYPE_DEFAULT -> R.string.receipt_transaction_interac_account_type_default
            StringResourceId.TRANSACTION_AUTH_LINE -> R.string.receipt_transaction_auth_line
            StringResourceId.TRANSACTION_SOURCE_LINE -> R.string.receipt_transaction_source_line
            StringResourceId.TRANSACTION_MID_LINE -> R.string.receipt_transaction_mid_line
            StringResourceId.TRANSACTION_CURRENCY_LINE -> R.string.receipt_transaction_currency_line
            StringResourceId.TRANSACTION_AID_LINE -> R.string.receipt_transaction_aid_line
            StringResourceId.TRANSACTION_TVR_LINE -> R.string.receipt_transaction_tvr_line
            StringResourceId.TRANSACTION_IAD_LINE -> R.string.receipt_transaction_iad_line
            StringResourceId.TRANSACTION_TSI_LINE -> R.string.receipt_transaction_tsi_line
            StringResourceId.TRANSACTION_ARC_LINE -> R.string.receipt_transaction_arc_line
            StringResourceId.TRANSACTION_TID_LINE -> R.string.receipt_transaction_tid_line
            StringResourceId.TRANSACTION_MODE_LINE -> R.string.receipt_transaction_mode_line
            StringResourceId.TRANSACTION_DATE_LINE -> R.string.receipt_transaction_date_line
            // The status, source and verification keys each map to their own resource, so every
            // status or entry mode printed on a receipt can be translated separately.
            StringResourceId.TRANSACTION_STATUS_APPROVED -> R.string.receipt_transaction_status_approved
            StringResourceId.TRANSACTION_STATUS_AUTHORIZED -> R.string.receipt_transaction_status_authorized
            StringResourceId.TRANSACTION_STATUS_VOIDED -> R.string.receipt_transaction_status_voided
            StringResourceId.TRANSACTION_STATUS_DECLINED -> R.string.receipt_transaction_status_declined
            StringResourceId.TRANSACTION_STATUS_PENDING -> R.string.receipt_transaction_status_pending
            StringResourceId.TRANSACTION_STATUS_REFUNDED -> R.string.receipt_transaction_status_refunded
            StringResourceId.TRANSACTION_STATUS_PAID -> R.string.receipt_transaction_status_paid
            StringResourceId.TRANSACTION_SOURCE_CONTACTLESS -> R.string.receipt_transaction_source_contactless
            StringResourceId.TRANSACTION_SOURCE_CHIP -> R.string.receipt_transaction_source_chip
            StringResourceId.TRANSACTION_SOURCE_SWIPED -> R.string.receipt_transaction_source_swiped
            StringResourceId.TRANSACTION_SOURCE_MANUAL_ENTRY -> R.string.receipt_transaction_source_manual_entry
            StringResourceId.TRANSACTION_VERIFICATION_APPROVAL -> R.string.receipt_transaction_verification_approval
            StringResourceId.TRANSACTION_VERIFICATION_SIGNATURE -> R.string.receipt_transaction_verification_signature
            StringResourceId.TRANSACTION_VERIFICATION_PIN -> R.string.receipt_transaction_verification_pin
            StringResourceId.TRANSACTION_SHOP_PAY -> R.string.receipt_transaction_shop_pay
            StringResourceId.TRANSACTION_SHOP_PAY_INSTALLMENTS -> R.string.receipt_transaction_shop_pay_installments
            StringResourceId.CHANGE_DUE -> R.string.receipt_change_due
            StringResourceId.BALANCE_DUE -> R.string.receipt_balance_due
            StringResourceId.BALANCE_PREVIOUSLY_PAID -> R.string.receipt_balance_previously_paid
            StringResourceId.DISCOUNT -> R.string.receipt_discount
            StringResourceId.SUBTOTAL -> R.string.receipt_subtotal
            StringResourceId.SHIPPING -> R.string.receipt_shipping
            StringResourceId.AVAILABLE_FOR_REFUND -> R.string.receipt_available_for_refund
            StringResourceId.TIP -> R.string.receipt_tip
            StringResourceId.ORDER_NUMBER_FORMAT -> R.string.receipt_order_number_format
            StringResourceId.SOLD_TO -> R.string.receipt_sold_to
            StringResourceId.SHIP_TO -> R.string.receipt_ship_to
            StringResourceId.ORDER_NOTE -> R.string.receipt_order_note
            StringResourceId.FOOTER_ORDER_NAME -> R.string.receipt_footer_order_name
            StringResourceId.FOOTER_RECEIPT_NAME -> R.string.receipt_footer_receipt_name
            StringResourceId.DATE -> R.string.receipt_date
            StringResourceId.FOOTER_STAFF_AT_REGISTER -> R.string.receipt_footer_staff_at_register
            // From here the exchange, refund, register summary and cash tracking keys use bare
            // resource names such as returned and added, with no receipt_ prefix.
            StringResourceId.RETURNED -> R.string.returned
            StringResourceId.ADDED -> R.string.added
            StringResourceId.RETURNED_ITEM_TOTAL -> R.string.returned_item_total
            StringResourceId.NEW_ITEM_TOTAL -> R.string.new_item_total
            StringResourceId.EXCHANGE_TOTAL -> R.string.exchange_total
            StringResourceId.REFUND_SUBTOTAL -> R.string.refund_subtotal
            StringResourceId.REFUND_TOTAL -> R.string.refund_total
            StringResourceId.RETURNED_ITEM_SUBTOTAL -> R.string.returned_item_subtotal
            StringResourceId.NEW_ITEM_SUBTOTAL -> R.string.new_item_subtotal
            StringResourceId.REFUND_TRANSACTION_CREDIT_CARD_MASK -> R.string.refund_transaction_credit_card_mask
            StringResourceId.REFUND_TRANSACTION_GIFT_CARD_MASK -> R.string.refund_transaction_gift_card_mask
            StringResourceId.REGISTER_SUMMARY -> R.string.register_summary
            StringResourceId.TOTAL_SALES -> R.string.total_sales
            StringResourceId.TOTAL_REFUNDS -> R.string.total_refunds
            StringResourceId.TOTAL_NET -> R.string.total_net
            StringResourceId.REGISTER_ID -> R.string.register_id
            StringResourceId.CLOSING_COUNTER -> R.string.closing_counter
            StringResourceId.SUMMARY -> R.string.summary
            StringResourceId.CASH_TRACKING_DATES -> R.string.cash_tracking_dates
            StringResourceId.SALES -> R.string.sales
            StringResourceId.REFUNDS -> R.string.refunds
            StringResourceId.NET -> R.string.net
            StringResourceId.VAT -> R.string.vat
            StringResourceId.VAT_GROSS_PAYMENTS -> R.string.vat_gross_payments
            StringResourceId.VAT_NET_PAYMENTS -> R.string.vat_net_payments
            StringResourceId.ACTIVITY_NOTE -> R.string.activity_note
            StringResourceId.CASH_ACTIVITY -> R.string.cash_activity
            StringResourceId.START_SESSION -> R.string.start_session
            StringResourceId.END_SESSION -> R.string.end_session
            StringResourceId.ADDED_CASH -> R.string.added_cash
            StringResourceId.REMOVED_CASH -> R.string.removed_cash
            StringResourceId.COUNTED_CASH -> R.string.counted_cash
            StringResourceId.DISCREPANCY -> R.string.discrepancy
            StringResourceId.TYPE_LOCAL_DELIVERY -> R.string.type_local_delivery
            StringResourceId.TYPE_LOCAL_PICKUP -> R.string.type_local_pickup
            // ORDER_NAME_PREFIX also drops the receipt_ prefix.
            StringResourceId.ORDER_NAME_PREFIX -> R.string.order_name_prefix
            // The discount keys return to the receipt_ prefix and keep the rest of the key's name.
            StringResourceId.APPLIED_DISCOUNT_COUNT -> R.string.receipt_applied_discount_count
            StringResourceId.SINGLE_APPLIED_DISCOUNT -> R.string.receipt_single_applied_discount
            StringResourceId.UNTITLED_DISCOUNT -> R.string.receipt_untitled_discount
            StringResourceId.CART_DISCOUNTS -> R.string.receipt_cart_discounts
            // Each ITALY_RT_PREVIEW key maps to the resource of the same name in lower case, with
            // no receipt_ prefix.
            StringResourceId.ITALY_RT_PREVIEW_DOCUMENT -> R.string.italy_rt_preview_document
            StringResourceId.ITALY_RT_PREVIEW_DOCUMENT_NUMBER -> R.string.italy_rt_preview_document_number
            StringResourceId.ITALY_RT_PREVIEW_TOTAL -> R.string.italy_rt_preview_total
            StringResourceId.ITALY_RT_PREVIEW_IVA_TITLE -> R.string.italy_rt_preview_iva_title
            StringResourceId.ITALY_RT_PREVIEW_PAYMENT_TITLE -> R.string.italy_rt_preview_payment_title
            StringResourceId.ITALY_RT_PREVIEW_NO_IVA -> R.string.italy_rt_preview_no_iva
            StringResourceId.ITALY_RT_PREVIEW_FISCAL -> R.string.italy_rt_preview_fiscal
            StringResourceId.ITALY_RT_PREVIEW_FISCAL_TITLE -> R.string.italy_rt_preview_fiscal_title
            StringResourceId.ITALY_RT_PREVIEW_FISCAL_SUBTITLE -> R.string.italy_rt_preview_fiscal_subtitle
            StringResourceId.ITALY_RT_PREVIEW_DESCRIPTION -> R.string.italy_rt_preview_description
            StringResourceId.ITALY_RT_PREVIEW_IVA -> R.string.italy_rt_preview_iva
            StringResourceId.ITALY_RT_PREVIEW_PRICE -> R.string.italy_rt_preview_price
            StringResourceId.ITALY_RT_PREVIEW_NON_FISCAL_TITLE -> R.string.italy_rt_preview_non_fiscal_title
            StringResourceId.ITALY_RT_PREVIEW_LOTTERY_CODE -> R.string.italy_rt_preview_lottery_code
            else -> run {
                // The exception is built only to be passed to the logger and is not thrown here.
                val error = IllegalStateException("Missing translation for key $id")
                // The tag names the receipt resources, and the message names the missing key, so
                // the log shows which enum constant lacks a branch.
                Logger.error("AndroidReceiptResources", "Missing translation for key $id", error)
                -1
            }
        }
    }

    /**
     * Resolves the key, then calls Android's getString(int, Object...). That call loads the string
     * for the context's configuration and runs it through String.format with that configuration's
     * first locale and the spread args. Formatting runs even when no args are given, so a literal
     * percent sign in a resource must be written as %% to appear once. For example, a resource
     * whose text were "Total %1$s", called with the single arg "10.00", would yield "Total 10.00".
     * Args are passed positionally, so their order must match the placeholders.
     */
    override fun getString(resourceId: StringResourceId, vararg args: Any?): String =
        context.resources.getString(asAndroidResourceId(resourceId), *args)
}
