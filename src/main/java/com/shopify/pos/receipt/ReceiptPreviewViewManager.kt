/*
 * React Native view manager, registered as "ReceiptPreviewView", that creates ReceiptPreviewView
 * instances and forwards two commands to them. The "bundle" prop is only stored. The
 * "outputFormat" prop reads that stored bundle, builds the receipt data and a paper receipt
 * generator, and passes them to initializeView. The bundle and the context each live in a single
 * field that holds the last value received.
 */
package com.shopify.pos.receipt

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.shopify.pos.internal.serialization.RNSerialization
import com.shopify.pos.printer.reactnative.AndroidReceiptManager
import com.shopify.pos.receipt.coroutines.BackgroundTaskExecutorImpl
import com.shopify.pos.receipt.enum_.ReceiptPreviewOutputFormat
import com.shopify.pos.receipt.model.FormatterConfig
import com.shopify.pos.receipt.model.Location
import com.shopify.pos.receipt.model.ReceiptData
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.Shop
import com.shopify.pos.receipt.model.User

class ReceiptPreviewViewManager : SimpleViewManager<ReceiptPreviewView>() {
    private var bundle: ReadableMap? = null
    private lateinit var context: ThemedReactContext
    override fun getName(): String = "ReceiptPreviewView"

    override fun createViewInstance(reactContext: ThemedReactContext): ReceiptPreviewView {
        this.context = reactContext
        return ReceiptPreviewView(reactContext)
    }

    override fun receiveCommand(
        receiptPreviewView: ReceiptPreviewView,
        commandId: String,
        args: ReadableArray?
    ) {
        // Both commands take a string as their first argument; command ids other than these two
        // are ignored here.
        super.receiveCommand(receiptPreviewView, commandId, args)
        when (commandId) {
            "onChangeReceiptType" -> receiptPreviewView.setReceiptType(args?.getString(0))
            "onChangeReceiptWidth" -> receiptPreviewView.setReceiptWidth(args?.getString(0))
        }
    }

    @ReactProp(name = "bundle")
    fun setUpReceiptPreview(view: ReceiptPreviewView, value: ReadableMap) {
        bundle = value
    }

    /**
     * Does nothing until a bundle has been stored, since every input here comes from it.
     */
    @ReactProp(name = "outputFormat")
    fun setOutputFormat(view: ReceiptPreviewView, value: String) {
        bundle?.let {
            val receiptSettings = getMapSafely(it, "receiptSettings")
            val receiptData = getMapSafely(it, "receiptData")
            // Chooses, inside createReceiptPreviewData, between generated receipt data and data
            // decoded from the bundle.
            val isTestOrder = it.getBoolean("isTestOrder")
            // Becomes the view's starting paper width, falling back to THREE_INCH when the name is
            // unknown.
            val defaultWidth = it.getString("defaultWidth")

            val outputFormat = toReceiptOutputFormat(value)
            val receiptDataModel = createReceiptPreviewData(receiptData, isTestOrder, outputFormat)

            val generator = AndroidReceiptManager(
                context,
                HtmlReceiptGenerator(
                    HtmlToImageConverterImpl(context)
                )
            ).createPaperReceiptGenerator(
                currencyCode = receiptDataModel.shop.currency,
                config = if (outputFormat == ReceiptPreviewOutputFormat.IMAGE) {
                    FormatterConfig.default
                } else {
                    FormatterConfig(false, false, true)
                }
            )
            // The receipt settings decode into the printing config that the bitmap generator
            // receives alongside the receipt data.
            val printingConfig = RNSerialization.decode(receiptSettings, ReceiptPrintingConfig.serializer())
            view.initializeView(
                generator = ReceiptPreviewBitmapGenerator(
                    config = printingConfig,
                    paperReceiptGenerator = generator,
                    receiptData = receiptDataModel,
                    background = BackgroundTaskExecutorImpl()
                ),
                outputFormat,
                defaultWidth
            )
        }
    }

    /**
     * Test orders get generated receipt data built only from the shop, location and user maps;
     * other orders decode the whole receiptData map as given.
     */
    private fun createReceiptPreviewData(receiptData: ReadableMap, isTestOrder: Boolean, outputFormat: ReceiptPreviewOutputFormat): ReceiptData {
        return if (isTestOrder) {
            val shop = RNSerialization.decode(getMapSafely(receiptData, "shop"), Shop.serializer())
            val location = RNSerialization.decode(getMapSafely(receiptData, "location"), Location.serializer())
            val user = RNSerialization.decode(getMapSafely(receiptData, "user"), User.serializer())
            ReceiptPreviewDataProvider().createReceiptData(shop = shop, location = location, user = user, outputFormat = outputFormat)
        } else {
            RNSerialization.decode(receiptData, ReceiptData.serializer())
        }
    }

    /**
     * A missing or null map becomes an empty JavaOnlyMap, so decoding receives a map rather than
     * null.
     */
    private fun getMapSafely(value: ReadableMap, key: String) : ReadableMap {
        return value.getMap(key) ?: JavaOnlyMap()
    }

    /**
     * Matches enum names exactly; null or unrecognized text becomes IMAGE.
     */
    private fun toReceiptOutputFormat(value: String?) = when (value) {
        ReceiptPreviewOutputFormat.IMAGE.name -> ReceiptPreviewOutputFormat.IMAGE
        ReceiptPreviewOutputFormat.XML.name -> ReceiptPreviewOutputFormat.XML
        else -> ReceiptPreviewOutputFormat.IMAGE
    }
}
