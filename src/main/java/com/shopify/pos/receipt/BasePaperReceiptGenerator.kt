/*
 * Turns receipt, slip and cash-tracking data into printer output in two forms. Composers built
 * from the shared resources and formatters first make Printable models. From there, one path
 * renders them into sections and hands those to the subclass's rasterize to get PaperReceipt
 * images. The other path serializes them into RT XML commands, either as a command list or
 * rasterized from their image form. Every public method composes first and then takes one of these
 * paths.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt

import com.shopify.pos.receipt.internal.composers.CashTrackingReceiptComposer
import com.shopify.pos.receipt.internal.composers.CurrencyFormatter
import com.shopify.pos.receipt.internal.composers.DateFormatter
import com.shopify.pos.receipt.internal.composers.DecimalFormatter
import com.shopify.pos.receipt.internal.composers.FullReceiptComposer
import com.shopify.pos.receipt.internal.composers.PrintableExchangeReceiptComposer
import com.shopify.pos.receipt.internal.composers.PrintableGiftCardComposer
import com.shopify.pos.receipt.internal.composers.PrintableReceiptComposer
import com.shopify.pos.receipt.internal.composers.PrintableRefundReceiptComposer
import com.shopify.pos.receipt.internal.composers.PrintableSlipComposer
import com.shopify.pos.receipt.internal.model.Printable
import com.shopify.pos.receipt.internal.render.Section
import com.shopify.pos.receipt.internal.render.render
import com.shopify.pos.receipt.internal.serializer.rtXml
import com.shopify.pos.receipt.internal.serializer.rtXmlImage
import com.shopify.pos.receipt.model.CashTrackingSession
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.SlipReceiptData
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Subclasses only supply rasterize; composing and choosing the output path happen here.
 */
public abstract class BasePaperReceiptGenerator(
    currencyFormatter: CurrencyFormatter,
    decimalFormatter: DecimalFormatter,
    dateFormatterFactory: (String) -> DateFormatter,
    private val resources: Resources,
) {
    /**
     * Bundles the composers for the kinds of full receipt. Each of them except the gift-card one
     * gets the same resources, formatters and date formatter factory.
     */
    private val receiptComposer: FullReceiptComposer = FullReceiptComposer(
        printableReceiptComposer = PrintableReceiptComposer(
            resources,
            currencyFormatter,
            decimalFormatter,
            dateFormatterFactory,
        ),
        printableRefundReceiptComposer = PrintableRefundReceiptComposer(
            resources,
            currencyFormatter,
            decimalFormatter,
            dateFormatterFactory,
        ),
        printableGiftCardComposer = PrintableGiftCardComposer(
            currencyFormatter,
        ),
        printableExchangeReceiptComposer = PrintableExchangeReceiptComposer(
            resources,
            currencyFormatter,
            decimalFormatter,
            dateFormatterFactory,
        ),
    )

    private val printableSlipComposer: PrintableSlipComposer = PrintableSlipComposer(resources)

    private val cashTrackingReceiptComposer =
        CashTrackingReceiptComposer(resources, currencyFormatter, dateFormatterFactory)

    /**
     * Turns rendered sections into one PaperReceipt; every image path in this class ends here.
     */
    protected abstract fun rasterize(sections: List<Section<*>>): PaperReceipt

    /**
     * Serializes a single printable. The table is passed through unchanged and is null for callers
     * that give none.
     */
    private fun generatePaperRTXmlReceipt(
        printable: Printable,
        xmlEncoder: XML,
        vatRatesTable: Map<Int, Double>? = null,
    ): List<XMLCommand> {
        return printable.rtXml(resources, xmlEncoder, vatRatesTable)
    }

    private fun generatePaperReceipt(
        printable: Printable,
    ): List<PaperReceipt> {
        // The list always holds exactly one receipt, built from all sections of this printable.
        val results = mutableListOf<PaperReceipt>()
        val renderedPrintable = printable.render(resources)
        results.add(rasterize(renderedPrintable))
        return results
    }

    /**
     * Keeps the printables' order and joins their command lists end to end into one flat list.
     */
    private fun generatePaperRTXmlReceipt(
        printable: List<Printable>,
        xmlEncoder: XML,
        vatRatesTable: Map<Int, Double>? = null,
    ): List<XMLCommand> {
        return printable.asSequence()
            .map { it.rtXml(resources, xmlEncoder, vatRatesTable) }
            .toList()
            .flatten()
    }

    /**
     * Puts the sections of every printable into one rasterize call, so several printables come out
     * as a single continuous receipt. An empty list still calls rasterize, with no sections.
     */
    private fun generatePaperReceipt(
        printable: List<Printable>,
    ): PaperReceipt {
        val sections = printable.asSequence()
            .map { it.render(resources) }
            .flatten()
            .toList()

        return rasterize(sections)
    }

    /**
     * Like the overload above, but builds the sections from the RT XML image form, which needs the
     * printing config and the table.
     */
    private fun generatePaperRTXmlReceiptImage(
        printable: List<Printable>,
        config: ReceiptPrintingConfig,
        vatRatesTable: Map<Int, Double>?,
    ): PaperReceipt {
        val resolved = printable.asSequence()
            .map { it.rtXmlImage(resources, config, vatRatesTable) }
            .toList()
            .flatten()
        return rasterize(resolved)
    }

    /**
     * Compose returns one printable here, so the result always holds one receipt.
     */
    public fun generateCashTrackingImageReceipt(
        session: CashTrackingSession,
    ): List<PaperReceipt> {
        val printable = cashTrackingReceiptComposer.compose(session)
        return generatePaperReceipt(printable)
    }

    /**
     * No table is passed, so the serializer gets null.
     */
    public fun generateCashTrackingRTXmlReceipt(
        session: CashTrackingSession,
        xmlEncoder: XML,
    ): List<XMLCommand> {
        val printable = cashTrackingReceiptComposer.compose(session)
        return generatePaperRTXmlReceipt(printable, xmlEncoder)
    }

    /**
     * Compose gives groups of printables, and each group becomes one receipt. For example, two
     * groups give two images, even if a group holds several printables.
     */
    public fun generateImageReceipt(
        receiptData: ReceiptData,
        config: ReceiptPrintingConfig,
    ): List<PaperReceipt> {
        return receiptComposer.compose(receiptData, config).map {
            generatePaperReceipt(it)
        }
    }

    /**
     * Same grouping as generateImageReceipt, but each group is rasterized from its RT XML image
     * form.
     */
    public fun generateImageReceiptXML(
        receiptData: ReceiptData,
        config: ReceiptPrintingConfig,
        vatRatesTable: Map<Int, Double>? = null,
    ): List<PaperReceipt> {
        return receiptComposer.compose(receiptData, config).map {
            generatePaperRTXmlReceiptImage(it, config, vatRatesTable)
        }
    }

    /**
     * Each group's commands are built, then all groups are flattened into one command list in
     * compose order.
     */
    public fun generateRTXmlReceipt(
        receiptData: ReceiptData,
        config: ReceiptPrintingConfig,
        xmlEncoder: XML,
        vatRatesTable: Map<Int, Double>?,
    ): List<XMLCommand> {
        return receiptComposer.compose(receiptData, config)
            .map { generatePaperRTXmlReceipt(it, xmlEncoder, vatRatesTable) }
            .flatten()
    }

    /**
     * The slip composes to a single printable, which gives a one-element list.
     */
    public fun generateSlipImageReceipt(
        slipReceiptData: SlipReceiptData,
        config: ReceiptPrintingConfig,
    ): List<PaperReceipt> {
        return generatePaperReceipt(printableSlipComposer.compose(slipReceiptData, config))
    }

    /**
     * No table is passed, so the serializer gets null.
     */
    public fun generateSlipRTXmlReceipt(
        slipReceiptData: SlipReceiptData,
        config: ReceiptPrintingConfig,
        xmlEncoder: XML,
    ): List<XMLCommand> {
        return generatePaperRTXmlReceipt(printableSlipComposer.compose(slipReceiptData, config), xmlEncoder)
    }
}
