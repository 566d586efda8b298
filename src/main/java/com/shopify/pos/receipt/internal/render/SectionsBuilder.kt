/*
 * Collects the sections of one stack. The unary plus operators append a section or a list and skip
 * nulls. The barcode, image, QR code and text factories return null for null content, so something
 * like +text(null) adds nothing. The nested stack functions run a fresh builder and wrap its
 * result.
 */
package com.shopify.pos.receipt.internal.render

internal class SectionsBuilder {
    /**
     * Each addition reassigns this to a new list, so a list already returned by sections does not
     * change.
     */
    private var sectionList: List<Section<*>> = emptyList()

    val sections: List<Section<*>>
        get() = sectionList

    operator fun Section<*>?.unaryPlus() {
        this?.run { sectionList += this }
    }

    /**
     * A null list adds nothing, and any null entries inside a list are filtered out.
     */
    operator fun List<Section<*>?>?.unaryPlus() {
        this?.run { sectionList += filterNotNull() }
    }

    fun barcode(
        content: String?,
        style: BarcodeSectionStyle,
    ): BarcodeSection? = content?.let { BarcodeSection(it, style) }

    fun horizontalStack(
        style: HorizontalStackSectionStyle,
        block: SectionsBuilder.() -> Unit,
    ): StackSection =
        SectionsBuilder()
            .apply(block)
            .let {
                StackSection(it.sections, style)
            }

    fun image(
        content: String?,
        style: ImageSectionStyle,
    ): ImageSection? = content?.let { ImageSection(it, style) }

    fun line(style: LineSectionStyle): LineSection = LineSection(style)

    fun qrCode(
        content: String?,
        style: QRCodeSectionStyle,
    ): QRCodeSection? = content?.let { QRCodeSection(it, style) }

    fun spacer(style: SpacerSectionStyle): SpacerSection = SpacerSection(style)

    fun text(
        text: String?,
        style: TextSectionStyle,
    ): TextSection? = text?.let { TextSection(it, style) }

    fun verticalStack(
        style: VerticalStackSectionStyle,
        block: SectionsBuilder.() -> Unit,
    ): StackSection =
        SectionsBuilder()
            .apply(block)
            .let {
                StackSection(it.sections, style)
            }
}
