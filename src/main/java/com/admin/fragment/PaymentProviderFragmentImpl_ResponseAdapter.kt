/*
 * Converts PaymentProviderFragment response data between JSON and its Kotlin model classes, with
 * one adapter object per nested type. Reading starts at the PaymentProviderFragment adapter, which
 * hands nested values to Setting, DirectGateway or AppGateway. DirectGateway in turn descends into
 * CardPresentConfiguration, then OfflinePaymentsConfiguration, then PaymentIntentMetadata. Each
 * fromJson matches incoming keys against its RESPONSE_NAMES table, so key order in the JSON does
 * not matter, and builds the model only after the object's keys run out. Each toJson writes the
 * same keys back in the table's fixed order. The adapters hold no state beyond those name tables.
 */
package com.admin.fragment

import com.admin.type.CurrencyCode
import com.admin.type.RetailPaymentSettingType
import com.admin.type.adapter.CurrencyCode_ResponseAdapter
import com.admin.type.adapter.RetailPaymentSettingType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Binding adapter for Fragment PaymentProviderFragment
 */
public object PaymentProviderFragmentImpl_ResponseAdapter {
    /**
     * Binding adapter for Object PaymentProviderFragment
     */
    public object PaymentProviderFragment : Adapter<com.admin.fragment.PaymentProviderFragment> {
        /**
         * Key table for selectName. The position of each name is the number tested by the when
         * branches in fromJson, so "settings" at position 5 lands in branch 5. Reordering or
         * inserting names here without renumbering the branches would store values in the wrong
         * variables. toJson spells the names out separately and would not follow such a change.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
                "id",
                "name",
                "custom",
                "enabled",
                "requiresActivation",
                "settings",
                "directGateway",
                "appGateway"
        )

        /**
         * Reads the fields of one provider object but does not open or close the object itself.
         * Each variable starts as null, so after the loop a still-null variable means its key
         * never arrived. Values are routed by name: {"name":"Cash","id":"7",...} fills _name first
         * and _id second, with the same result as the reverse order. A key repeated in the input
         * overwrites the earlier value.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment {
            var _id: String? = null
            var _name: String? = null
            var _custom: Boolean? = null
            var _enabled: Boolean? = null
            var _requiresActivation: Boolean? = null
            var _settings: List<com.admin.fragment.PaymentProviderFragment.Setting>? = null
            var _directGateway: com.admin.fragment.PaymentProviderFragment.DirectGateway? = null
            var _appGateway: com.admin.fragment.PaymentProviderFragment.AppGateway? = null
            while(true) {
                // selectName returns the position of the next key in RESPONSE_NAMES. Any result
                // outside 0 to 7 falls to the else branch and ends the loop, which is how reading
                // stops once the object has no more keys.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _custom = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _requiresActivation = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // settings is a required list. list() reads a JSON array, and obj() lets
                    // Setting's adapter read each element as its own object, so an empty array
                    // gives an empty list rather than null.
                    5 -> _settings = Setting.obj().list().fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a Kotlin null before DirectGateway's
                    // adapter is reached. Together with the nullable constructor argument below, a
                    // null or missing directGateway is accepted, and the same holds for appGateway
                    // on the next line.
                    6 -> _directGateway =  DirectGateway.obj().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _appGateway =  AppGateway.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Required fields are unwrapped with !!, so a response missing, say, "enabled" throws
            // NullPointerException here instead of building a partial model. Only directGateway
            // and appGateway may stay null. Example: id, name, custom, enabled, requiresActivation
            // and settings present, with both gateway keys absent, yields a provider whose two
            // gateways are null.
            return com.admin.fragment.PaymentProviderFragment(_id!!, _name!!, _custom!!, _enabled!!, _requiresActivation!!, _settings!!, _directGateway, _appGateway)
        }

        /**
         * Writes the eight keys in table order, each name followed by its value, and leaves the
         * enclosing braces to the caller, as fromJson does. Nested values go through the same
         * obj(), list() and nullable() wrappers used for reading, so the output has the shape
         * fromJson accepts.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("custom")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.custom)

            writer.name("enabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

            writer.name("requiresActivation")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresActivation)

            writer.name("settings")
            Setting.obj().list().toJson(writer, customScalarAdapters, value.settings)

            writer.name("directGateway")
            DirectGateway.obj().nullable().toJson(writer, customScalarAdapters, value.directGateway)

            writer.name("appGateway")
            AppGateway.obj().nullable().toJson(writer, customScalarAdapters, value.appGateway)
        }
    }

    /**
     * Binding adapter for Object Setting
     */
    public object Setting : Adapter<com.admin.fragment.PaymentProviderFragment.Setting> {
        /**
         * Positions 0 and 1 match the two branches in Setting.fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
                "name",
                "value"
        )

        /**
         * Reads one element of the settings array. The braces around it are handled by the obj()
         * wrapper applied in the provider adapter.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment.Setting {
            var _name: RetailPaymentSettingType? = null
            var _value: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _name = RetailPaymentSettingType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // value goes through NullableBooleanAdapter, so a JSON null gives null. Only
                    // name is unwrapped with !! below, so an entry with a name but no value key
                    // yields value = null, while an entry without name throws.
                    1 -> _value = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.admin.fragment.PaymentProviderFragment.Setting(_name!!, _value)
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment.Setting) {
            writer.name("name")
            RetailPaymentSettingType_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("value")
            // A null value is written through NullableBooleanAdapter as a JSON null, so the key
            // stays present in the output.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Binding adapter for Object DirectGateway
     */
    public object DirectGateway : Adapter<com.admin.fragment.PaymentProviderFragment.DirectGateway> {
        /**
         * Five keys. cardPresentConfiguration at position 3 is the only optional one, as the
         * constructor call in fromJson shows.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
                "name",
                "serviceName",
                "enabledCardBrands",
                "cardPresentConfiguration",
                "supported"
        )

        /**
         * Reads the gateway object passed on by the provider adapter. It runs only for non-null
         * directGateway values, because nullable() intercepts a null first.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment.DirectGateway {
            var _name: String? = null
            var _serviceName: String? = null
            var _enabledCardBrands: List<String>? = null
            var _cardPresentConfiguration: com.admin.fragment.PaymentProviderFragment.CardPresentConfiguration? = null
            var _supported: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _serviceName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // enabledCardBrands is a required array of non-null strings, because list()
                    // applies StringAdapter to every element.
                    2 -> _enabledCardBrands = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    // The card-present block is optional. When present, it descends two more
                    // levels, into OfflinePaymentsConfiguration and PaymentIntentMetadata.
                    3 -> _cardPresentConfiguration =  CardPresentConfiguration.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _supported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name, serviceName, enabledCardBrands and supported are unwrapped with !!. A gateway
            // lacking any of them throws here, which also aborts the provider read that called
            // this adapter.
            return com.admin.fragment.PaymentProviderFragment.DirectGateway(_name!!, _serviceName!!, _enabledCardBrands!!, _cardPresentConfiguration, _supported!!)
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment.DirectGateway) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("serviceName")
            StringAdapter.toJson(writer, customScalarAdapters, value.serviceName)

            writer.name("enabledCardBrands")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.enabledCardBrands)

            writer.name("cardPresentConfiguration")
            CardPresentConfiguration.obj().nullable().toJson(writer, customScalarAdapters, value.cardPresentConfiguration)

            writer.name("supported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.supported)
        }
    }

    /**
     * Binding adapter for Object CardPresentConfiguration
     */
    public object CardPresentConfiguration : Adapter<com.admin.fragment.PaymentProviderFragment.CardPresentConfiguration> {
        /**
         * Fifteen keys, numbered 0 to 14 in the when branches of fromJson; keep both in step when
         * adding a field. Every one of them is required by the constructor call.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
                "swipeSupported",
                "emvCardReadersSupported",
                "emvContactSupported",
                "emvContactlessCeilingLimit",
                "emvContactlessSupported",
                "emvOnlinePinSupported",
                "emvQuickchipSupported",
                "emvSpocSupported",
                "noSignatureRequiredAmount",
                "cardVaultUrl",
                "teldeDorCaptureMethod",
                "teldeDorDelayedCaptureSupported",
                "defaultCurrencyForShopCountry",
                "shopCurrencyMatchesTeldeDorAccountCurrency",
                "offlinePaymentsConfiguration"
        )

        /**
         * All fifteen variables start null, and none may stay null: the constructor call below
         * unwraps each one with !!. If several keys are absent, the first of them in argument
         * order is the one that throws.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment.CardPresentConfiguration {
            var _swipeSupported: Boolean? = null
            var _emvCardReadersSupported: List<String>? = null
            var _emvContactSupported: Boolean? = null
            var _emvContactlessCeilingLimit: String? = null
            var _emvContactlessSupported: Boolean? = null
            var _emvOnlinePinSupported: Boolean? = null
            var _emvQuickchipSupported: Boolean? = null
            var _emvSpocSupported: Boolean? = null
            var _noSignatureRequiredAmount: Double? = null
            var _cardVaultUrl: String? = null
            var _teldeDorCaptureMethod: String? = null
            var _teldeDorDelayedCaptureSupported: Boolean? = null
            var _defaultCurrencyForShopCountry: CurrencyCode? = null
            var _shopCurrencyMatchesTeldeDorAccountCurrency: Boolean? = null
            var _offlinePaymentsConfiguration: com.admin.fragment.PaymentProviderFragment.OfflinePaymentsConfiguration? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _swipeSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _emvCardReadersSupported = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    2 -> _emvContactSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // emvContactlessCeilingLimit is read as a string, while
                    // noSignatureRequiredAmount at position 8 is read as a Double, and the model
                    // keeps these two different types.
                    3 -> _emvContactlessCeilingLimit = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _emvContactlessSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _emvOnlinePinSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _emvQuickchipSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _emvSpocSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _noSignatureRequiredAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _cardVaultUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _teldeDorCaptureMethod = StringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _teldeDorDelayedCaptureSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // The shop country's currency goes through CurrencyCode_ResponseAdapter into
                    // the CurrencyCode type.
                    12 -> _defaultCurrencyForShopCountry = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _shopCurrencyMatchesTeldeDorAccountCurrency = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // No nullable() here, unlike cardPresentConfiguration in DirectGateway. This
                    // key must hold an object, and a JSON null is not mapped to a Kotlin null.
                    14 -> _offlinePaymentsConfiguration = OfflinePaymentsConfiguration.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.admin.fragment.PaymentProviderFragment.CardPresentConfiguration(_swipeSupported!!, _emvCardReadersSupported!!, _emvContactSupported!!, _emvContactlessCeilingLimit!!, _emvContactlessSupported!!, _emvOnlinePinSupported!!, _emvQuickchipSupported!!, _emvSpocSupported!!, _noSignatureRequiredAmount!!, _cardVaultUrl!!, _teldeDorCaptureMethod!!, _teldeDorDelayedCaptureSupported!!, _defaultCurrencyForShopCountry!!, _shopCurrencyMatchesTeldeDorAccountCurrency!!, _offlinePaymentsConfiguration!!)
        }

        /**
         * Writes all fifteen keys in table order. Every value is passed to a non-null adapter, so
         * no nullable wrappers appear.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment.CardPresentConfiguration) {
            writer.name("swipeSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.swipeSupported)

            writer.name("emvCardReadersSupported")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.emvCardReadersSupported)

            writer.name("emvContactSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.emvContactSupported)

            writer.name("emvContactlessCeilingLimit")
            StringAdapter.toJson(writer, customScalarAdapters, value.emvContactlessCeilingLimit)

            writer.name("emvContactlessSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.emvContactlessSupported)

            writer.name("emvOnlinePinSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.emvOnlinePinSupported)

            writer.name("emvQuickchipSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.emvQuickchipSupported)

            writer.name("emvSpocSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.emvSpocSupported)

            writer.name("noSignatureRequiredAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.noSignatureRequiredAmount)

            writer.name("cardVaultUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.cardVaultUrl)

            writer.name("teldeDorCaptureMethod")
            StringAdapter.toJson(writer, customScalarAdapters, value.teldeDorCaptureMethod)

            writer.name("teldeDorDelayedCaptureSupported")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.teldeDorDelayedCaptureSupported)

            writer.name("defaultCurrencyForShopCountry")
            CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.defaultCurrencyForShopCountry)

            writer.name("shopCurrencyMatchesTeldeDorAccountCurrency")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.shopCurrencyMatchesTeldeDorAccountCurrency)

            writer.name("offlinePaymentsConfiguration")
            OfflinePaymentsConfiguration.obj().toJson(writer, customScalarAdapters, value.offlinePaymentsConfiguration)
        }
    }

    /**
     * Binding adapter for Object OfflinePaymentsConfiguration
     */
    public object OfflinePaymentsConfiguration : Adapter<com.admin.fragment.PaymentProviderFragment.OfflinePaymentsConfiguration> {
        /**
         * Four keys: the two limits are strings and paymentIntentMetadata is a nested object.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
                "isEnabled",
                "orderAmountLimit",
                "deviceAmountLimit",
                "paymentIntentMetadata"
        )

        /**
         * Reads the offline-payments block inside CardPresentConfiguration. orderAmountLimit and
         * deviceAmountLimit arrive as strings and are stored as read, without parsing.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment.OfflinePaymentsConfiguration {
            var _isEnabled: Boolean? = null
            var _orderAmountLimit: String? = null
            var _deviceAmountLimit: String? = null
            var _paymentIntentMetadata: com.admin.fragment.PaymentProviderFragment.PaymentIntentMetadata? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _orderAmountLimit = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _deviceAmountLimit = StringAdapter.fromJson(reader, customScalarAdapters)
                    // paymentIntentMetadata is required, through obj() without nullable() and
                    // through the !! below.
                    3 -> _paymentIntentMetadata = PaymentIntentMetadata.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All four fields are unwrapped with !!. A block without, for example,
            // deviceAmountLimit throws, and the error propagates through CardPresentConfiguration
            // and DirectGateway up to the provider read.
            return com.admin.fragment.PaymentProviderFragment.OfflinePaymentsConfiguration(_isEnabled!!, _orderAmountLimit!!, _deviceAmountLimit!!, _paymentIntentMetadata!!)
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment.OfflinePaymentsConfiguration) {
            writer.name("isEnabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)

            writer.name("orderAmountLimit")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderAmountLimit)

            writer.name("deviceAmountLimit")
            StringAdapter.toJson(writer, customScalarAdapters, value.deviceAmountLimit)

            writer.name("paymentIntentMetadata")
            PaymentIntentMetadata.obj().toJson(writer, customScalarAdapters, value.paymentIntentMetadata)
        }
    }

    /**
     * Binding adapter for Object PaymentIntentMetadata
     */
    public object PaymentIntentMetadata : Adapter<com.admin.fragment.PaymentProviderFragment.PaymentIntentMetadata> {
        /**
         * Five keys. clientAccountId, clientId and paymentExperienceConfigurationId may be null.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
                "clientAccountId",
                "clientId",
                "externallyCreated",
                "paymentExperienceConfigurationId",
                "paymentService"
        )

        /**
         * Unlike the other adapters, most fields here tolerate absence: only externallyCreated and
         * paymentService are unwrapped with !!.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment.PaymentIntentMetadata {
            var _clientAccountId: Any? = null
            var _clientId: Int? = null
            var _externallyCreated: Boolean? = null
            var _paymentExperienceConfigurationId: Int? = null
            var _paymentService: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableAnyAdapter accepts whatever JSON value appears, so clientAccountId
                    // is typed Any? and its shape is not checked here.
                    0 -> _clientAccountId = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // Both integer IDs use NullableIntAdapter, so a null or missing key leaves
                    // them null.
                    1 -> _clientId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _externallyCreated = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _paymentExperienceConfigurationId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _paymentService = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"externallyCreated":false,"paymentService":true} alone yields metadata
            // with three null fields. Dropping paymentService instead throws at its !!.
            return com.admin.fragment.PaymentProviderFragment.PaymentIntentMetadata(_clientAccountId, _clientId, _externallyCreated!!, _paymentExperienceConfigurationId, _paymentService!!)
        }

        /**
         * writer.name is called for every key, and null values are written through the nullable
         * adapters, so all five keys appear in the output.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment.PaymentIntentMetadata) {
            writer.name("clientAccountId")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.clientAccountId)

            writer.name("clientId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.clientId)

            writer.name("externallyCreated")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.externallyCreated)

            writer.name("paymentExperienceConfigurationId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.paymentExperienceConfigurationId)

            writer.name("paymentService")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.paymentService)
        }
    }

    /**
     * Binding adapter for Object AppGateway
     */
    public object AppGateway : Adapter<com.admin.fragment.PaymentProviderFragment.AppGateway> {
        public val RESPONSE_NAMES: List<String> = listOf(
                "serviceName"
        )

        /**
         * Reads the app gateway object. It runs only for non-null appGateway values, because of
         * nullable() in the provider adapter.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.PaymentProviderFragment.AppGateway {
            var _serviceName: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _serviceName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // serviceName is required, so an app gateway object without it throws here.
            return com.admin.fragment.PaymentProviderFragment.AppGateway(_serviceName!!)
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.PaymentProviderFragment.AppGateway) {
            writer.name("serviceName")
            StringAdapter.toJson(writer, customScalarAdapters, value.serviceName)
        }
    }
}
