/*
 * Turns a PrintableCashTrackingReceipt into the ordered list of printable sections of a register
 * summary receipt. The top-level render builds one list by calling each render helper in a fixed
 * order and adding what each returns, so the order of the calls is the printed order. Every helper
 * builds its own list with one styled section, made of text rows, stacks, dividers and spacers,
 * and reads localized labels from the shared Resources. The VAT block is added only when there are
 * VAT rates, and the cash activity blocks only when the activity list is non-null.
 */
package com.shopify.pos.receipt.internal.render

import com.shopify.pos.receipt.internal.composers.PrintableCashTrackingReceipt
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * The printed order is header, total sales banner, payment summary, optional VAT, grand totals,
 * then optional cash activity; to move a block, move its call here.
 */
internal fun PrintableCashTrackingReceipt.render(resources: Resources): List<Section<*>> = buildList {
    +renderHeader(resources)
    +renderTotalHeader(resources)
    +renderSummaryHeaderSection(resources)
    +renderSummarySection(resources)
    // Null and empty VAT lists both skip the VAT section, so a receipt never shows a VAT heading
    // with no rates under it.
    if (!vatRates.isNullOrEmpty()) {
        +renderVatSection(resources)
    }
    +renderSummaryTotalSection(resources)
    // Only null skips the activity blocks; an empty list still prints the cash activity header and
    // divider, with no rows under them.
    if (cashActivities != null) {
        +renderActivityHeaderSection(resources)
        +renderActivitySection(resources)
    }
}

internal fun PrintableCashTrackingReceipt.renderHeader(resources: Resources): List<Section<*>> = buildList {
    // Reads the header property once into a local, so every line below uses that same value.
    val header = header
    section(CashTrackingHeader.style) {
        text(resources.getString(StringResourceId.REGISTER_SUMMARY), CashTrackingHeader.Text.name)
        // takeIf maps null, empty or whitespace-only values such as "  " to null, so blank shop
        // and address fields go to text as null rather than as blank strings.
        text(header.shopName.takeIf { !it.isNullOrBlank() }, CashTrackingHeader.Text.shopName)
        text(header.shopAddress.addressLine.takeIf { !it.isNullOrBlank() }, CashTrackingHeader.Text.address)
        text(header.shopAddress.cityLine.takeIf { !it.isNullOrBlank() }, CashTrackingHeader.Text.address)
        text(header.shopAddress.postalCode.takeIf { !it.isNullOrBlank() }, CashTrackingHeader.Text.address)
        // The register id and closing counter rows are built only when their values are non-null,
        // and each value is formatted into its localized string.
        header.registerId?.let { registerId ->
            text(resources.getString(StringResourceId.REGISTER_ID, registerId), CashTrackingHeader.Text.registerId)
        }
        header.closingCounter?.let { closingCounter ->
            text(
                resources.getString(StringResourceId.CLOSING_COUNTER, closingCounter),
                CashTrackingHeader.Text.closingCounter,
            )
        }
        // Both the start time and the end time are passed as format arguments to one localized
        // string, giving a single dates row.
        text(
            resources.getString(StringResourceId.CASH_TRACKING_DATES, header.startTime, header.endTime),
            CashTrackingHeader.Text.dates,
        )
    }
}

internal fun PrintableCashTrackingReceipt.renderTotalHeader(resources: Resources): List<Section<*>> = buildList {
    section(TotalHeaderStyle.style) {
        // The spacers on both sides set the total sales banner apart from the header and from the
        // summary heading.
        spacer(TotalHeaderStyle.spacer)
        text(resources.getString(StringResourceId.TOTAL_SALES), TotalHeaderStyle.Text.title)
        text(totalSales, TotalHeaderStyle.Text.total)
        spacer(TotalHeaderStyle.spacer)
    }
}

internal fun PrintableCashTrackingReceipt.renderSummaryHeaderSection(resources: Resources): List<Section<*>> = buildList {
    section(SummaryHeaderStyle.style) {
        text(resources.getString(StringResourceId.SUMMARY), SummaryHeaderStyle.Text.header)
        line(SummaryHeaderStyle.divider)
    }
}

internal fun PrintableCashTrackingReceipt.renderSummarySection(resources: Resources): List<Section<*>> = buildList {
    section(SummaryStyle.style) {
        // Each payment gives four two-column rows (its bold title, then sales, refunds and net)
        // and a divider; an empty payments list leaves the section with no rows.
        payments.forEach { summary ->
            stack(SummaryStyle.rawSection) {
                text(summary.title, SummaryStyle.Text.boldTitle)
                // The title row pairs the payment title with an empty value text, so it has the
                // same two-text shape as the rows below it.
                text("", SummaryStyle.Text.value)
            }
            stack(SummaryStyle.rawSection) {
                text(resources.getString(StringResourceId.SALES), SummaryStyle.Text.title)
                text(summary.sales, SummaryStyle.Text.value)
            }
            stack(SummaryStyle.rawSection) {
                text(resources.getString(StringResourceId.REFUNDS), SummaryStyle.Text.title)
                text(summary.refunds, SummaryStyle.Text.value)
            }
            stack(SummaryStyle.rawSection) {
                text(resources.getString(StringResourceId.NET), SummaryStyle.Text.title)
                text(summary.net, SummaryStyle.Text.value)
            }
            line(SummaryStyle.divider)
        }
    }
}

internal fun PrintableCashTrackingReceipt.renderSummaryTotalSection(resources: Resources): List<Section<*>> = buildList {
    section(SummaryStyle.style) {
        stack(SummaryStyle.rawSection) {
            text(resources.getString(StringResourceId.TOTAL_SALES), SummaryStyle.Text.boldTitle)
            text(totalSales, SummaryStyle.Text.value)
        }
        // Spacers go between the three grand total rows, and the closing endSpacer comes after the
        // last one.
        spacer(SummaryStyle.spacer)

        stack(SummaryStyle.rawSection) {
            text(resources.getString(StringResourceId.TOTAL_REFUNDS), SummaryStyle.Text.boldTitle)
            text(totalRefunds, SummaryStyle.Text.value)
        }
        spacer(SummaryStyle.spacer)

        stack(SummaryStyle.rawSection) {
            text(resources.getString(StringResourceId.TOTAL_NET), SummaryStyle.Text.boldTitle)
            text(totalNet, SummaryStyle.Text.value)
        }

        spacer(SummaryStyle.endSpacer)
    }
}

internal fun PrintableCashTrackingReceipt.renderVatSection(resources: Resources): List<Section<*>> = buildList {
    section(VatSummaryStyle.style) {
        stack(VatSummaryStyle.rawSection) {
            text(resources.getString(StringResourceId.VAT), VatSummaryStyle.Text.boldTitle)
            text("", VatSummaryStyle.Text.title)
        }
        // Safe call because the property is nullable; render only calls this section when the list
        // is non-empty.
        vatRates?.forEach { vatRate ->
            stack(VatSummaryStyle.rawSection) {
                text(
                    resources.getString(StringResourceId.VAT_NET_PAYMENTS, vatRate.ratePercentage),
                    VatSummaryStyle.Text.title,
                )
                text(vatRate.total, VatSummaryStyle.Text.value)
            }
        }
        line(VatSummaryStyle.divider)
    }
}

internal fun PrintableCashTrackingReceipt.renderActivityHeaderSection(resources: Resources): List<Section<*>> = buildList {
    section(ActivityHeaderStyle.style) {
        text(resources.getString(StringResourceId.CASH_ACTIVITY), ActivityHeaderStyle.Text.header)
        line(ActivityHeaderStyle.divider)
    }
}

internal fun PrintableCashTrackingReceipt.renderActivitySection(resources: Resources): List<Section<*>> = buildList {
    section(ActivityStyle.style) {
        // Per activity, the title and total row and the date row are always printed, while the
        // discrepancy, staff and note rows are added only when those values are non-null.
        cashActivities?.forEachIndexed { index, activity ->
            stack(ActivityStyle.rawSection) {
                text(activity.title, ActivityStyle.Text.boldTitle)
                text(activity.total, ActivityStyle.Text.value)
            }
            activity.discrepancy?.let { discrepancy ->
                stack(ActivityStyle.rawSection) {
                    text(
                        resources.getString(StringResourceId.DISCREPANCY, discrepancy),
                        ActivityStyle.Text.title,
                    )
                    text("", ActivityStyle.Text.title)
                }
            }
            stack(ActivityStyle.rawSection) {
                text(activity.date, ActivityStyle.Text.title)
                text("", ActivityStyle.Text.title)
            }
            activity.staff?.let { staff ->
                stack(ActivityStyle.rawSection) {
                    text(staff, ActivityStyle.Text.title)
                    text("", ActivityStyle.Text.title)
                }
            }
            activity.note?.let { note ->
                stack(ActivityStyle.rawSection) {
                    text(
                        resources.getString(StringResourceId.ACTIVITY_NOTE, note),
                        ActivityStyle.Text.title,
                    )
                    text("", ActivityStyle.Text.title)
                }
            }
            // Divider between activities, none after the last one
            if (index != cashActivities?.lastIndex) {
                // With three activities lastIndex is 2, so dividers follow indexes 0 and 1 only,
                // and a single activity gets none.
                line(ActivityStyle.divider)
            }
        }
        // The end spacer is added once after all activities, even when the list is empty.
        spacer(ActivityStyle.endSpacer)
    }
}
