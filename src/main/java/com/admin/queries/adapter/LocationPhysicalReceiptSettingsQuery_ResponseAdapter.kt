/*
 * Turns the JSON response of the location physical receipt settings query into its Kotlin model
 * objects and writes those objects back out as JSON, using the Apollo adapter interfaces. Each
 * nested object has its own adapter: Data holds an optional Location, Location holds one
 * PhysicalReceiptSettings, and that in turn holds an optional Logo and a list of LiquidSection
 * entries. Every fromJson keeps one nullable local per field and reads keys in any order through
 * selectName against its RESPONSE_NAMES list. It then builds the model, and a required field that
 * never arrived fails there. Every toJson writes the same keys in RESPONSE_NAMES order, delegating
 * nested objects to the sibling adapters.
 */
package com.admin.queries.adapter

import com.admin.queries.LocationPhysicalReceiptSettingsQuery
import com.admin.type.ReceiptBarcodeType
import com.admin.type.adapter.ReceiptBarcodeType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LocationPhysicalReceiptSettingsQuery_ResponseAdapter {

  /**
   * Top-level adapter: the only key it reads is "location", and that value may be JSON null.
   */
  object Data : Adapter<LocationPhysicalReceiptSettingsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationPhysicalReceiptSettingsQuery.Data {
      // Starting at null means a response without a "location" key, or with a null one, yields
      // Data with location = null rather than failing.
      var _location: LocationPhysicalReceiptSettingsQuery.Location? = null
      while (true) {
        // selectName returns the position of the next key within RESPONSE_NAMES, so branch 0 means
        // "location"; any other result ends the loop and construction begins.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Location.fromJson, and nullable()
          // turns a JSON null into a Kotlin null before Location is consulted.
          0 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocationPhysicalReceiptSettingsQuery.Data(
        location = _location
      )
    }

    /**
     * Only the key and value are written here; the surrounding object braces come from the caller,
     * just as obj() supplies them for the nested adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationPhysicalReceiptSettingsQuery.Data) {
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }

    /**
     * The position of each name is the branch number in fromJson, so reordering or inserting a
     * name here requires renumbering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("location")
  }

  object Location : Adapter<LocationPhysicalReceiptSettingsQuery.Location> {
    /**
     * Both fields are required: id must be a non-null string, and physicalReceiptSettings is read
     * without nullable(), so a JSON null there is not accepted.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationPhysicalReceiptSettingsQuery.Location {
      var _id: String? = null
      var _physicalReceiptSettings: LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _physicalReceiptSettings = PhysicalReceiptSettings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response omitted either key, its local is still null and the !! throws
      // NullPointerException instead of building a partial Location.
      return LocationPhysicalReceiptSettingsQuery.Location(
          id = _id!!,
          physicalReceiptSettings = _physicalReceiptSettings!!
      )
    }

    /**
     * Written in the same order as RESPONSE_NAMES: id first, then the nested settings object
     * wrapped by obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationPhysicalReceiptSettingsQuery.Location) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("physicalReceiptSettings")
      PhysicalReceiptSettings.obj().toJson(writer, customScalarAdapters, value.physicalReceiptSettings)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "physicalReceiptSettings")
  }

  object PhysicalReceiptSettings : Adapter<LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings> {
    /**
     * Twenty-three locals, one per entry in RESPONSE_NAMES; every one starts null so that a
     * missing key can be told apart after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings {
      var _alwaysPrint: Boolean? = null
      var _displayBarcode: Boolean? = null
      var _displayBarcodeType: ReceiptBarcodeType? = null
      var _displayContactInfo: Boolean? = null
      var _displayCustomerInfo: Boolean? = null
      var _displayLocation: Boolean? = null
      var _displayOrderNote: Boolean? = null
      var _displaySalesAttribution: Boolean? = null
      var _displayStaffMember: Boolean? = null
      var _displayLogoFullWidth: Boolean? = null
      var _displayTotalHeader: Boolean? = null
      var _displayProductSku: Boolean? = null
      var _displayCompareAtPrice: Boolean? = null
      var _displayDiscountCode: Boolean? = null
      var _checkoutReceiptCopiesCount: Int? = null
      var _footer: String? = null
      var _header: String? = null
      var _customQrCodeContent: String? = null
      var _customQrCodeTitle: String? = null
      var _hasLegacyProSettingsInApp: Boolean? = null
      var _logo: LocationPhysicalReceiptSettingsQuery.Logo? = null
      var _liquidAdvancedMode: Boolean? = null
      var _liquidSections: List<LocationPhysicalReceiptSettingsQuery.LiquidSection>? = null
      while (true) {
        // Branch numbers are indexes into RESPONSE_NAMES: for example the key "footer" sits at
        // position 15, so selectName returns 15 and the value goes to _footer. If a key appears
        // twice, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _alwaysPrint = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayBarcode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The barcode type is an enum read through its own generated adapter and wrapped in
          // nullable(), so JSON null leaves it null and the constructor accepts that.
          2 -> _displayBarcodeType = ReceiptBarcodeType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _displayContactInfo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _displayCustomerInfo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _displayLocation = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _displayOrderNote = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _displaySalesAttribution = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _displayStaffMember = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _displayLogoFullWidth = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _displayTotalHeader = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _displayProductSku = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _displayCompareAtPrice = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _displayDiscountCode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _checkoutReceiptCopiesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // Branches 15 to 18 use NullableStringAdapter, so these four text fields may be JSON
          // null and stay optional in the model.
          15 -> _footer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _header = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _customQrCodeContent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _customQrCodeTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _hasLegacyProSettingsInApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The logo is optional: a JSON null gives a null Logo, while an object is parsed by the
          // Logo adapter below.
          20 -> _logo = Logo.obj().nullable().fromJson(reader, customScalarAdapters)
          21 -> _liquidAdvancedMode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the LiquidSection object adapter to each
          // element; an empty array gives an empty list, but the list itself is not wrapped in
          // nullable().
          22 -> _liquidSections = LiquidSection.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only displayBarcodeType, footer, header, the two QR code strings and logo may remain null;
      // every other field is forced with !!, so one missing key throws here.
      return LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings(
          alwaysPrint = _alwaysPrint!!,
          displayBarcode = _displayBarcode!!,
          displayBarcodeType = _displayBarcodeType,
          displayContactInfo = _displayContactInfo!!,
          displayCustomerInfo = _displayCustomerInfo!!,
          displayLocation = _displayLocation!!,
          displayOrderNote = _displayOrderNote!!,
          displaySalesAttribution = _displaySalesAttribution!!,
          displayStaffMember = _displayStaffMember!!,
          displayLogoFullWidth = _displayLogoFullWidth!!,
          displayTotalHeader = _displayTotalHeader!!,
          displayProductSku = _displayProductSku!!,
          displayCompareAtPrice = _displayCompareAtPrice!!,
          displayDiscountCode = _displayDiscountCode!!,
          checkoutReceiptCopiesCount = _checkoutReceiptCopiesCount!!,
          footer = _footer,
          header = _header,
          customQrCodeContent = _customQrCodeContent,
          customQrCodeTitle = _customQrCodeTitle,
          hasLegacyProSettingsInApp = _hasLegacyProSettingsInApp!!,
          logo = _logo,
          liquidAdvancedMode = _liquidAdvancedMode!!,
          liquidSections = _liquidSections!!
      )
    }

    /**
     * Emits all twenty-three keys in RESPONSE_NAMES order; nullable fields are written as JSON
     * null rather than skipped, so the output always has the full key set.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationPhysicalReceiptSettingsQuery.PhysicalReceiptSettings) {
      writer.name("alwaysPrint")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.alwaysPrint)

      writer.name("displayBarcode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayBarcode)

      writer.name("displayBarcodeType")
      ReceiptBarcodeType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.displayBarcodeType)

      writer.name("displayContactInfo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayContactInfo)

      writer.name("displayCustomerInfo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayCustomerInfo)

      writer.name("displayLocation")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayLocation)

      writer.name("displayOrderNote")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayOrderNote)

      writer.name("displaySalesAttribution")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displaySalesAttribution)

      writer.name("displayStaffMember")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayStaffMember)

      writer.name("displayLogoFullWidth")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayLogoFullWidth)

      writer.name("displayTotalHeader")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayTotalHeader)

      writer.name("displayProductSku")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayProductSku)

      writer.name("displayCompareAtPrice")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayCompareAtPrice)

      writer.name("displayDiscountCode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayDiscountCode)

      writer.name("checkoutReceiptCopiesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.checkoutReceiptCopiesCount)

      writer.name("footer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.footer)

      writer.name("header")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.header)

      writer.name("customQrCodeContent")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customQrCodeContent)

      writer.name("customQrCodeTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.customQrCodeTitle)

      writer.name("hasLegacyProSettingsInApp")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasLegacyProSettingsInApp)

      writer.name("logo")
      Logo.obj().nullable().toJson(writer, customScalarAdapters, value.logo)

      writer.name("liquidAdvancedMode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.liquidAdvancedMode)

      writer.name("liquidSections")
      LiquidSection.obj().list().toJson(writer, customScalarAdapters, value.liquidSections)
    }

    /**
     * Twenty-three names whose positions 0 to 22 match the when branches in fromJson one for one.
     */
    val RESPONSE_NAMES: List<String> = listOf("alwaysPrint", "displayBarcode", "displayBarcodeType", "displayContactInfo", "displayCustomerInfo", "displayLocation", "displayOrderNote", "displaySalesAttribution", "displayStaffMember", "displayLogoFullWidth", "displayTotalHeader", "displayProductSku", "displayCompareAtPrice", "displayDiscountCode", "checkoutReceiptCopiesCount", "footer", "header", "customQrCodeContent", "customQrCodeTitle", "hasLegacyProSettingsInApp", "logo", "liquidAdvancedMode", "liquidSections")
  }

  object LiquidSection : Adapter<LocationPhysicalReceiptSettingsQuery.LiquidSection> {
    /**
     * Each liquid section needs both a name and a content string; neither may be null or missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationPhysicalReceiptSettingsQuery.LiquidSection {
      var _name: String? = null
      var _content: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _content = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A section lacking either key throws NullPointerException here, which aborts the enclosing
      // list and the whole settings parse.
      return LocationPhysicalReceiptSettingsQuery.LiquidSection(
          name = _name!!,
          content = _content!!
      )
    }

    /**
     * Writes name then content, the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationPhysicalReceiptSettingsQuery.LiquidSection) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("content")
      StringAdapter.toJson(writer, customScalarAdapters, value.content)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "content")
  }

  object Logo : Adapter<LocationPhysicalReceiptSettingsQuery.Logo> {
    /**
     * Unlike Location, the logo's id is optional, while originalSrc and bmpSrc are both required
     * strings.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationPhysicalReceiptSettingsQuery.Logo {
      var _id: String? = null
      var _originalSrc: String? = null
      var _bmpSrc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter lets the id arrive as JSON null without failing.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _originalSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _bmpSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id passes through as it is, but a missing originalSrc or bmpSrc throws here and, through
      // the nullable wrapper above, still fails the parent parse.
      return LocationPhysicalReceiptSettingsQuery.Logo(
          id = _id,
          originalSrc = _originalSrc!!,
          bmpSrc = _bmpSrc!!
      )
    }

    /**
     * id is written as JSON null when absent; the two source strings are always written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationPhysicalReceiptSettingsQuery.Logo) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("originalSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.originalSrc)

      writer.name("bmpSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.bmpSrc)
    }

    /**
     * Positions 0, 1 and 2 map to the id, originalSrc and bmpSrc branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "originalSrc", "bmpSrc")
  }
}
