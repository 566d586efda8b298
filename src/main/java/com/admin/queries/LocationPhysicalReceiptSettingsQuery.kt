/*
 * Defines a GraphQL query that fetches one location's physical receipt settings by its ID and maps
 * the reply into nested immutable data classes. The id property is written out as the $id variable
 * by the variables adapter, and the response adapter parses the JSON into Data. rootField builds
 * the selection tree rooted at QueryRoot from the generated selections. The text, name and
 * identifier that the client reads come from constants in the companion object.
 */
package com.admin.queries

import com.admin.queries.adapter.LocationPhysicalReceiptSettingsQuery_ResponseAdapter
import com.admin.queries.adapter.LocationPhysicalReceiptSettingsQuery_VariablesAdapter
import com.admin.queries.selections.LocationPhysicalReceiptSettingsQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.ReceiptBarcodeType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

data class LocationPhysicalReceiptSettingsQuery(
  val id: String,
) : Query<LocationPhysicalReceiptSettingsQuery.Data> {

  data class LiquidSection(
    val name: String,
    val content: String,
  )

  /**
   * bmpSrc is filled from transformedSrc, requested with preferredContentType BMP, through an
   * alias in the query text, so the property name differs from the server field it reads.
   */
  data class Logo(
    val id: String?,
    @Deprecated(message = "Use `url` instead.")
    val originalSrc: String,
    @Deprecated(message = "Use `url(transform:)` instead")
    val bmpSrc: String,
  )

  /**
   * The nullable properties match the fields the query text leaves optional. liquidSections is a
   * non-null list, so an empty list rather than null means the location has no sections.
   */
  data class PhysicalReceiptSettings(
    val alwaysPrint: Boolean,
    val displayBarcode: Boolean,
    val displayBarcodeType: ReceiptBarcodeType?,
    val displayContactInfo: Boolean,
    val displayCustomerInfo: Boolean,
    val displayLocation: Boolean,
    val displayOrderNote: Boolean,
    val displaySalesAttribution: Boolean,
    val displayStaffMember: Boolean,
    val displayLogoFullWidth: Boolean,
    val displayTotalHeader: Boolean,
    val displayProductSku: Boolean,
    val displayCompareAtPrice: Boolean,
    val displayDiscountCode: Boolean,
    val checkoutReceiptCopiesCount: Int,
    val footer: String?,
    val header: String?,
    val customQrCodeContent: String?,
    val customQrCodeTitle: String?,
    val hasLegacyProSettingsInApp: Boolean,
    val logo: Logo?,
    val liquidAdvancedMode: Boolean,
    val liquidSections: List<LiquidSection>,
  )

  data class Location(
    val id: String,
    val physicalReceiptSettings: PhysicalReceiptSettings,
  )

  /**
   * location is nullable, so callers must handle a reply that carries no location for the given
   * id.
   */
  data class Data(
    val location: Location?,
  ) : Query.Data

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      LocationPhysicalReceiptSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated Data adapter so that it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = LocationPhysicalReceiptSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data", QueryRoot.type
  ).selections(LocationPhysicalReceiptSettingsQuerySelections.INSTANCE.__root).build()

  companion object {
    const val OPERATION_ID: String = "a526d7ef6ec8b7b6c81b965e15399f1d8c15b14d28170d031d1ebe49edf3afae"

    // The field list and the bmpSrc alias must stay in step with the data classes and the
    // generated adapters and selections, or parsing the reply fails.
    val OPERATION_DOCUMENT: String
      get() =
        "query LocationPhysicalReceiptSettings(\$id: ID!) { location(id: \$id) { id physicalReceiptSettings { alwaysPrint displayBarcode displayBarcodeType displayContactInfo displayCustomerInfo displayLocation displayOrderNote displaySalesAttribution displayStaffMember displayLogoFullWidth displayTotalHeader displayProductSku displayCompareAtPrice displayDiscountCode checkoutReceiptCopiesCount footer header customQrCodeContent customQrCodeTitle hasLegacyProSettingsInApp logo { id originalSrc bmpSrc: transformedSrc(preferredContentType: BMP) } liquidAdvancedMode liquidSections { name content } } } }"

    const val OPERATION_NAME: String = "LocationPhysicalReceiptSettings"
  }
}
