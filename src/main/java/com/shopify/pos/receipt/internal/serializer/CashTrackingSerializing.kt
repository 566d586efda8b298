/*
 * Builds the printer output for a register summary (cash tracking) receipt as Epson RT XML.
 * serializeRTXml places the header first, then BeginNonFiscal, then the total, the payment summary
 * and the optional cash activity section, then EndNonFiscal. It encodes that single list of
 * RTXmlObject into one XMLCommand. Each section function fills its own SerializeListBuilder
 * through unary plus and returns the list, so sections nest: serializeSummary pulls in
 * serializeVAT and serializeSummaryTotal. moneyText pads label and amount to 46 characters, and
 * header lines are collected as messages and numbered from 1 afterwards.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableCashTrackingReceipt
import com.shopify.pos.receipt.internal.composers.xml.BeginNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EndNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.PrintNormal
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import nl.adaptivity.xmlutil.serialization.XML

public fun PrintableCashTrackingReceipt.serializeRTXml(
    resources: Resources,
    xmlEncoder: XML,
): List<XMLCommand> {
    // Builder order is print order; the header is added before BeginNonFiscal, so it sits outside
    // the non-fiscal block.
    val output = SerializeListBuilder().apply {
        +serializeHeader(resources)
        +BeginNonFiscal()
        +serializeTotal(resources)
        +serializeSummary(resources)
        +serializeActivity(resources)
        +EndNonFiscal()
    }.serializeList

    // The whole receipt is encoded once, giving a list with exactly one command rather than one
    // per section.
    return listOf(
        XMLCommand(
            xmlEncoder.serializeNonFiscal(output)
        )
    )
}

public fun PrintableCashTrackingReceipt.serializeTotal(
    resources: Resources,
): List<RTXmlObject> {
    // Total sales is printed in bold double height, then two blank lines separate it from the
    // summary.
    return SerializeListBuilder().apply {
        +moneyText(
            resources.getString(StringResourceId.TOTAL_SALES).uppercase(),
            totalSales,
            EpsonXMLFont.BOLD_DOUBLE_HEIGHT
        )

        +serializeEmptyLine()
        +serializeEmptyLine()
    }.serializeList
}

public fun PrintableCashTrackingReceipt.serializeSummary(
    resources: Resources,
): List<RTXmlObject> {
    return SerializeListBuilder().apply {
        +text(resources.getString(StringResourceId.SUMMARY).uppercase(), EpsonXMLFont.DOUBLE_HEIGHT)
        +serializeEmptyLine()

        // One block per payment with sales, refunds and net lines; a separator follows every
        // payment, including the last, so the VAT or totals block always starts after one.
        payments.forEach { payment ->
            +text(payment.title.uppercase(), EpsonXMLFont.BOLD)
            +moneyText(
                resources.getString(StringResourceId.SALES).uppercase(),
                payment.sales
            )
            +moneyText(
                resources.getString(StringResourceId.REFUNDS).uppercase(),
                payment.refunds
            )
            +moneyText(
                resources.getString(StringResourceId.NET).uppercase(),
                payment.net
            )

            +serializeSeparator()
        }

        +serializeVAT(resources)
        +serializeSummaryTotal(resources)
    }.serializeList
}

public fun PrintableCashTrackingReceipt.serializeVAT(
    resources: Resources,
): List<RTXmlObject> {
    return SerializeListBuilder().apply {
        // A null or empty vatRates returns from apply with nothing added, so neither the VAT
        // heading nor its separator is printed.
        if (vatRates.isNullOrEmpty()) return@apply

        +text(resources.getString(StringResourceId.VAT).uppercase(), EpsonXMLFont.BOLD)
        // Each rate's percentage is formatted into the VAT_GROSS_PAYMENTS label, which, unlike the
        // other labels, is not uppercased.
        vatRates?.forEach {
            +moneyText(
                resources.getString(
                    StringResourceId.VAT_GROSS_PAYMENTS,
                    it.ratePercentage,
                ),
                it.total
            )
        }

        +serializeSeparator()
    }.serializeList
}

public fun PrintableCashTrackingReceipt.serializeSummaryTotal(
    resources: Resources,
): List<RTXmlObject> {
    // Repeats totalSales from serializeTotal, here in plain bold, followed by refunds and net
    // totals.
    return SerializeListBuilder().apply {
        // sum section
        +moneyText(
            resources.getString(StringResourceId.TOTAL_SALES).uppercase(),
            totalSales,
            EpsonXMLFont.BOLD
        )
        +moneyText(
            resources.getString(StringResourceId.TOTAL_REFUNDS).uppercase(),
            totalRefunds,
            EpsonXMLFont.BOLD
        )
        +moneyText(
            resources.getString(StringResourceId.TOTAL_NET).uppercase(),
            totalNet,
            EpsonXMLFont.BOLD
        )

        +serializeEmptyLine()
        +serializeEmptyLine()
    }.serializeList
}

public fun PrintableCashTrackingReceipt.serializeActivity(
    resources: Resources,
): List<RTXmlObject> {
    // A null cashActivities leaves this section empty; an empty list still prints the heading and
    // a blank line.
    return SerializeListBuilder().apply {
        // Activity Section
        val activities = cashActivities
            ?: return@apply

        +text(
            resources.getString(StringResourceId.CASH_ACTIVITY).uppercase(),
            EpsonXMLFont.DOUBLE_HEIGHT
        )
        +serializeEmptyLine()

        // Each activity prints its bold title and total, then an optional discrepancy, its date,
        // optional staff and an optional note, in that order.
        activities.forEachIndexed { index, activity ->
            +moneyText(
                activity.title.uppercase(),
                activity.total,
                EpsonXMLFont.BOLD,
            )

            activity.discrepancy?.let {
                +text(
                    resources.getString(
                        StringResourceId.DISCREPANCY,
                        it
                    )
                )
            }

            +text(activity.date)

            activity.staff?.let {
                +text(it)
            }
            activity.note?.let {
                +text(
                    resources.getString(
                        StringResourceId.ACTIVITY_NOTE,
                        it
                    )
                )
            }

            // Separators go only between activities; three activities give two separators.
            if (index != activities.lastIndex) {
                +serializeSeparator()
            }
        }
    }.serializeList
}

public fun PrintableCashTrackingReceipt.serializeHeader(
    resources: Resources,
): List<RTXmlObject> {
    // Null or blank shop fields become null before reaching serializeHeaderText. Register id and
    // closing counter are formatted into their resource strings only when non-blank.
    val headerWithIndexes = SerializeMessageListBuilder().apply {
        +serializeHeaderText(resources.getString(StringResourceId.REGISTER_SUMMARY).uppercase(), EpsonXMLFont.BOLD_DOUBLE_HEIGHT)
        +serializeHeaderNewLine()
        +serializeHeaderText(header.shopName.let{ name ->if (name.isNullOrBlank().not()) name else null })
        +serializeHeaderText(header.shopAddress.addressLine.let{ name ->if (name.isNullOrBlank().not()) name else null })
        +serializeHeaderText(header.shopAddress.cityLine.let{ name ->if (name.isNullOrBlank().not()) name else null })
        +serializeHeaderText(header.shopAddress.postalCode.let{ name ->if (name.isNullOrBlank().not()) name else null })
        +serializeHeaderText(header.registerId.let{ name ->if (name.isNullOrBlank().not()) name else null }?.let { resources.getString(StringResourceId.REGISTER_ID, header.registerId) })
        +serializeHeaderText(header.closingCounter.let{ name ->if (name.isNullOrBlank().not()) name else null }?.let { resources.getString(StringResourceId.CLOSING_COUNTER, header.closingCounter)})
        +serializeHeaderText(resources.getString(StringResourceId.CASH_TRACKING_DATES, header.startTime, header.endTime))
    }.serializeMessageList
    return SerializeListBuilder().apply {
        // Messages are renumbered from 1 in list order, so the title gets index 1 and the blank
        // line after it gets 2.
        headerWithIndexes.mapIndexed { index, message ->
            +message.copyWithIndex(index + 1)
        }
    }.serializeList
}

public fun PrintableCashTrackingReceipt.serializeHeaderNewLine(): PrintRecMessage? {
    // A header line break is expressed as header text with an empty string.
    return serializeHeaderText("")
}

public fun PrintableCashTrackingReceipt.moneyText(
    text: String,
    money: String,
    font: EpsonXMLFont = EpsonXMLFont.NORMAL,
): List<RTXmlObject> {
    // Example: label "TOTAL SALES" (11) and "\$1,234.56" (9) give 11+9+1=21, not above 46, so the
    // spacer is 46-11-9=26 spaces and the line is exactly 46 wide. When label plus amount reach
    // 46, the +1 pushes the sum past 46 and the amount moves to its own line, so a one-line entry
    // always has at least one space of padding.
    return SerializeListBuilder().apply {
        // Too long for one line: print the amount below the label
        if (text.length + money.length + 1 > 46) {
            +text("$text\n$money", font)
        } else {
            val spacer = " ".repeat(46 - text.length - money.length)
            +PrintNormal("$text$spacer$money", font)
        }
    }.serializeList
}
