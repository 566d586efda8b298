package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each constant's rawValue is spelled exactly like its name, UNKNOWN__ included. The string sent
 * on the wire is rawValue, so renaming a constant without its rawValue keeps the wire value
 * unchanged. Codes that are no longer in circulation, such as LVL, LTL, BYR and VEF, stay listed
 * next to their replacements. Responses that still carry them then map to a real constant instead
 * of UNKNOWN__.
 */
enum class CurrencyCode(val rawValue: String) {
    /**
     * United States dollars (USD)
     */
    USD("USD"),

    /**
     * Euro (EUR)
     */
    EUR("EUR"),

    /**
     * Pounds sterling (GBP)
     */
    GBP("GBP"),

    /**
     * Canadian dollars (CAD)
     */
    CAD("CAD"),

    /**
     * Afghan afghanis (AFN)
     */
    AFN("AFN"),

    /**
     * Albanian lekë (ALL)
     */
    ALL("ALL"),

    /**
     * Algerian dinars (DZD)
     */
    DZD("DZD"),

    /**
     * Angolan kwanza (AOA)
     */
    AOA("AOA"),

    /**
     * Argentine pesos (ARS)
     */
    ARS("ARS"),

    /**
     * Armenian dram (AMD)
     */
    AMD("AMD"),

    /**
     * Aruban or Dutch guilders (AWG)
     */
    AWG("AWG"),

    /**
     * Australian dollars (AUD)
     */
    AUD("AUD"),

    /**
     * Barbadian dollars (BBD)
     */
    BBD("BBD"),

    /**
     * Azerbaijani manats (AZN)
     */
    AZN("AZN"),

    /**
     * Bangladeshi taka (BDT)
     */
    BDT("BDT"),

    /**
     * Bahamian dollars (BSD)
     */
    BSD("BSD"),

    /**
     * Bahraini dinars (BHD)
     */
    BHD("BHD"),

    /**
     * Burundian francs (BIF)
     */
    BIF("BIF"),

    /**
     * Belarusian rubles (BYN)
     */
    BYN("BYN"),

    /**
     * Belize dollars (BZD)
     */
    BZD("BZD"),

    /**
     * Bermudian dollars (customarily known as Bermuda dollars) (BMD)
     */
    BMD("BMD"),

    /**
     * Bhutanese ngultrum (BTN)
     */
    BTN("BTN"),

    /**
     * Bosnia and Herzegovina convertible marks (BAM)
     */
    BAM("BAM"),

    /**
     * Brazilian reais (BRL)
     */
    BRL("BRL"),

    /**
     * Bolivian bolivianos (BOB)
     */
    BOB("BOB"),

    /**
     * Botswana pulas (BWP)
     */
    BWP("BWP"),

    /**
     * Brunei dollars (BND)
     */
    BND("BND"),

    /**
     * Bulgarian leva (BGN)
     */
    BGN("BGN"),

    /**
     * Burmese kyats (MMK)
     */
    MMK("MMK"),

    /**
     * Cambodian riels (KHR)
     */
    KHR("KHR"),

    /**
     * Cape Verde escudos (CVE)
     */
    CVE("CVE"),

    /**
     * Cayman Islands dollars (KYD)
     */
    KYD("KYD"),

    /**
     * CFA francs BEAC (XAF)
     */
    XAF("XAF"),

    /**
     * Chilean pesos (CLP)
     */
    CLP("CLP"),

    /**
     * Chinese yuan renminbi (CNY)
     */
    CNY("CNY"),

    /**
     * Colombian pesos (COP)
     */
    COP("COP"),

    /**
     * Comoro francs (KMF)
     */
    KMF("KMF"),

    /**
     * Congolese francs (CDF)
     */
    CDF("CDF"),

    /**
     * Costa Rican colóns (CRC)
     */
    CRC("CRC"),

    /**
     * Croatian kunas (HRK)
     */
    HRK("HRK"),

    /**
     * Czech koruny (CZK)
     */
    CZK("CZK"),

    /**
     * Danish kroner (DKK)
     */
    DKK("DKK"),

    /**
     * Djiboutian francs (DJF)
     */
    DJF("DJF"),

    /**
     * Dominican pesos (DOP)
     */
    DOP("DOP"),

    /**
     * East Caribbean dollars (XCD)
     */
    XCD("XCD"),

    /**
     * Egyptian pounds (EGP)
     */
    EGP("EGP"),

    /**
     * Eritrean nakfa (ERN)
     */
    ERN("ERN"),

    /**
     * Ethiopian birr (ETB)
     */
    ETB("ETB"),

    /**
     * Falkland Islands pounds (FKP)
     */
    FKP("FKP"),

    /**
     * CFP francs (XPF)
     */
    XPF("XPF"),

    /**
     * Fiji dollars (FJD)
     */
    FJD("FJD"),

    /**
     * Gibraltar pounds (GIP)
     */
    GIP("GIP"),

    /**
     * Gambian dalasi (GMD)
     */
    GMD("GMD"),

    /**
     * Ghanaian cedis (GHS)
     */
    GHS("GHS"),

    /**
     * Guatemalan quetzals (GTQ)
     */
    GTQ("GTQ"),

    /**
     * Guyana dollars (GYD)
     */
    GYD("GYD"),

    /**
     * Georgian laris (GEL)
     */
    GEL("GEL"),

    /**
     * Guinea francs (GNF)
     */
    GNF("GNF"),

    /**
     * Haitian gourdes (HTG)
     */
    HTG("HTG"),

    /**
     * Honduras lempiras (HNL)
     */
    HNL("HNL"),

    /**
     * Hong Kong dollars (HKD)
     */
    HKD("HKD"),

    /**
     * Hungarian forints (HUF)
     */
    HUF("HUF"),

    /**
     * Icelandic kronur (ISK)
     */
    ISK("ISK"),

    /**
     * Indian rupees (INR)
     */
    INR("INR"),

    /**
     * Indonesian rupiahs (IDR)
     */
    IDR("IDR"),

    /**
     * Israeli new sheqels (ILS)
     */
    ILS("ILS"),

    /**
     * Iranian rials (IRR)
     */
    IRR("IRR"),

    /**
     * Iraqi dinars (IQD)
     */
    IQD("IQD"),

    /**
     * Jamaican dollars (JMD)
     */
    JMD("JMD"),

    /**
     * Japanese yen (JPY)
     */
    JPY("JPY"),

    /**
     * Pounds (JEP)
     */
    JEP("JEP"),

    /**
     * Jordanian dinars (JOD)
     */
    JOD("JOD"),

    /**
     * Kazakhstani tenges (KZT)
     */
    KZT("KZT"),

    /**
     * Kenyan shillings (KES)
     */
    KES("KES"),

    /**
     * Kiribati dollars (KID)
     */
    KID("KID"),

    /**
     * Kuwaiti dinars (KWD)
     */
    KWD("KWD"),

    /**
     * Kyrgyzstani soms (KGS)
     */
    KGS("KGS"),

    /**
     * Lao kips (LAK)
     */
    LAK("LAK"),

    /**
     * Latvian lati (LVL)
     */
    LVL("LVL"),

    /**
     * Lebanese pounds (LBP)
     */
    LBP("LBP"),

    /**
     * Basotho maloti (LSL)
     */
    LSL("LSL"),

    /**
     * Liberian dollars (LRD)
     */
    LRD("LRD"),

    /**
     * Libyan dinars (LYD)
     */
    LYD("LYD"),

    /**
     * Lithuanian litai (LTL)
     */
    LTL("LTL"),

    /**
     * Malagasy ariary (MGA)
     */
    MGA("MGA"),

    /**
     * Macedonian denari (MKD)
     */
    MKD("MKD"),

    /**
     * Macau patacas (MOP)
     */
    MOP("MOP"),

    /**
     * Malawian kwachas (MWK)
     */
    MWK("MWK"),

    /**
     * Maldivian rufiyaas (MVR)
     */
    MVR("MVR"),

    /**
     * Mauritanian Ouguiyas (MRU)
     */
    MRU("MRU"),

    /**
     * Mexican pesos (MXN)
     */
    MXN("MXN"),

    /**
     * Malaysian ringgits (MYR)
     */
    MYR("MYR"),

    /**
     * Mauritius rupees (MUR)
     */
    MUR("MUR"),

    /**
     * Moldovan lei (MDL)
     */
    MDL("MDL"),

    /**
     * Moroccan dirhams (MAD)
     */
    MAD("MAD"),

    /**
     * Mongolian tugriks (MNT)
     */
    MNT("MNT"),

    /**
     * Mozambican meticals (MZN)
     */
    MZN("MZN"),

    /**
     * Namibian dollars (NAD)
     */
    NAD("NAD"),

    /**
     * Nepalese rupees (NPR)
     */
    NPR("NPR"),

    /**
     * Netherlands Antillean guilders (ANG)
     */
    ANG("ANG"),

    /**
     * New Zealand dollars (NZD)
     */
    NZD("NZD"),

    /**
     * Córdobas oro (NIO)
     */
    NIO("NIO"),

    /**
     * Nigerian nairas (NGN)
     */
    NGN("NGN"),

    /**
     * Norwegian kroner (NOK)
     */
    NOK("NOK"),

    /**
     * Omani rials (OMR)
     */
    OMR("OMR"),

    /**
     * Panamanian balboas (PAB)
     */
    PAB("PAB"),

    /**
     * Pakistani rupees (PKR)
     */
    PKR("PKR"),

    /**
     * Papua New Guinean kina (PGK)
     */
    PGK("PGK"),

    /**
     * Paraguayan guaranis (PYG)
     */
    PYG("PYG"),

    /**
     * Peruvian nuevos soles (PEN)
     */
    PEN("PEN"),

    /**
     * Philippine pesos (PHP)
     */
    PHP("PHP"),

    /**
     * Polish zlotych (PLN)
     */
    PLN("PLN"),

    /**
     * Qatari rials (QAR)
     */
    QAR("QAR"),

    /**
     * Romanian new lei (RON)
     */
    RON("RON"),

    /**
     * Russian rubles (RUB)
     */
    RUB("RUB"),

    /**
     * Rwandan francs (RWF)
     */
    RWF("RWF"),

    /**
     * Samoan tala (WST)
     */
    WST("WST"),

    /**
     * Saint Helenian pounds (SHP)
     */
    SHP("SHP"),

    /**
     * Saudi riyals (SAR)
     */
    SAR("SAR"),

    /**
     * Serbian dinars (RSD)
     */
    RSD("RSD"),

    /**
     * Seychelles rupees (SCR)
     */
    SCR("SCR"),

    /**
     * Sierra Leonean leones (SLL)
     */
    SLL("SLL"),

    /**
     * Singapore dollars (SGD)
     */
    SGD("SGD"),

    /**
     * Sudanese pounds (SDG)
     */
    SDG("SDG"),

    /**
     * Somali shillings (SOS)
     */
    SOS("SOS"),

    /**
     * Syrian pounds (SYP)
     */
    SYP("SYP"),

    /**
     * South African rand (ZAR)
     */
    ZAR("ZAR"),

    /**
     * South Korean won (KRW)
     */
    KRW("KRW"),

    /**
     * South Sudan Pounds (SSP)
     */
    SSP("SSP"),

    /**
     * Solomon Islands dollars (SBD)
     */
    SBD("SBD"),

    /**
     * Sri Lanka rupees (LKR)
     */
    LKR("LKR"),

    /**
     * Surinamese dollars (SRD)
     */
    SRD("SRD"),

    /**
     * Lilangeni (SZL)
     */
    SZL("SZL"),

    /**
     * Swedish kronor (SEK)
     */
    SEK("SEK"),

    /**
     * Swiss francs (CHF)
     */
    CHF("CHF"),

    /**
     * Taiwan New dollars (TWD)
     */
    TWD("TWD"),

    /**
     * Thai baht (THB)
     */
    THB("THB"),

    /**
     * Tajikistani somoni (TJS)
     */
    TJS("TJS"),

    /**
     * Tanzanian shilling (TZS)
     */
    TZS("TZS"),

    /**
     * Tongan pa'anga (TOP)
     */
    TOP("TOP"),

    /**
     * Trinidad and Tobago dollars (TTD)
     */
    TTD("TTD"),

    /**
     * Tunisian dinars (TND)
     */
    TND("TND"),

    /**
     * Turkish lira (TRY)
     */
    TRY("TRY"),

    /**
     * Turkmenistani manats (TMT)
     */
    TMT("TMT"),

    /**
     * Ugandan shillings (UGX)
     */
    UGX("UGX"),

    /**
     * Ukrainian hryvnia (UAH)
     */
    UAH("UAH"),

    /**
     * UAE dirhams (AED)
     */
    AED("AED"),

    /**
     * Uruguayan pesos (UYU)
     */
    UYU("UYU"),

    /**
     * Uzbekistan som (UZS)
     */
    UZS("UZS"),

    /**
     * Vanuatu vatu (VUV)
     */
    VUV("VUV"),

    /**
     * Venezuelan Soberanos (VES)
     */
    VES("VES"),

    /**
     * Vietnamese dong (VND)
     */
    VND("VND"),

    /**
     * CFA francs BCEAO (XOF)
     */
    XOF("XOF"),

    /**
     * Yemeni rials (YER)
     */
    YER("YER"),

    /**
     * Zambian kwachas (ZMW)
     */
    ZMW("ZMW"),

    /**
     * old Belarusian rublei (BYR)
     */
    BYR("BYR"),

    /**
     * São Tomé and Principe dobras (STD)
     */
    STD("STD"),

    /**
     * São Tomé and Principe dobras (STN)
     */
    STN("STN"),

    /**
     * Venezuelan Soberanos (VED)
     */
    VED("VED"),

    /**
     * Venezuelan Bolivares (VEF)
     */
    VEF("VEF"),

    /**
     * Codes that represent no currency
     */
    XXX("XXX"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * The enumValues list and knownValues() hold the same codes, in the same order as the entries.
     * Both leave out UNKNOWN__, because it is not a schema value. When a code is added or removed,
     * change the entry, this list and knownValues() together, or they will disagree about which
     * codes exist.
     */
    companion object {
        /**
         * Type for `EnumType`
         */
        val type: EnumType = EnumType(
            name = "CurrencyCode",
            values = listOf(
                "USD",
                "EUR",
                "GBP",
                "CAD",
                "AFN",
                "ALL",
                "DZD",
                "AOA",
                "ARS",
                "AMD",
                "AWG",
                "AUD",
                "BBD",
                "AZN",
                "BDT",
                "BSD",
                "BHD",
                "BIF",
                "BYN",
                "BZD",
                "BMD",
                "BTN",
                "BAM",
                "BRL",
                "BOB",
                "BWP",
                "BND",
                "BGN",
                "MMK",
                "KHR",
                "CVE",
                "KYD",
                "XAF",
                "CLP",
                "CNY",
                "COP",
                "KMF",
                "CDF",
                "CRC",
                "HRK",
                "CZK",
                "DKK",
                "DJF",
                "DOP",
                "XCD",
                "EGP",
                "ERN",
                "ETB",
                "FKP",
                "XPF",
                "FJD",
                "GIP",
                "GMD",
                "GHS",
                "GTQ",
                "GYD",
                "GEL",
                "GNF",
                "HTG",
                "HNL",
                "HKD",
                "HUF",
                "ISK",
                "INR",
                "IDR",
                "ILS",
                "IRR",
                "IQD",
                "JMD",
                "JPY",
                "JEP",
                "JOD",
                "KZT",
                "KES",
                "KID",
                "KWD",
                "KGS",
                "LAK",
                "LVL",
                "LBP",
                "LSL",
                "LRD",
                "LYD",
                "LTL",
                "MGA",
                "MKD",
                "MOP",
                "MWK",
                "MVR",
                "MRU",
                "MXN",
                "MYR",
                "MUR",
                "MDL",
                "MAD",
                "MNT",
                "MZN",
                "NAD",
                "NPR",
                "ANG",
                "NZD",
                "NIO",
                "NGN",
                "NOK",
                "OMR",
                "PAB",
                "PKR",
                "PGK",
                "PYG",
                "PEN",
                "PHP",
                "PLN",
                "QAR",
                "RON",
                "RUB",
                "RWF",
                "WST",
                "SHP",
                "SAR",
                "RSD",
                "SCR",
                "SLL",
                "SGD",
                "SDG",
                "SOS",
                "SYP",
                "ZAR",
                "KRW",
                "SSP",
                "SBD",
                "LKR",
                "SRD",
                "SZL",
                "SEK",
                "CHF",
                "TWD",
                "THB",
                "TJS",
                "TZS",
                "TOP",
                "TTD",
                "TND",
                "TRY",
                "TMT",
                "UGX",
                "UAH",
                "AED",
                "UYU",
                "UZS",
                "VUV",
                "VES",
                "VND",
                "XOF",
                "YER",
                "ZMW",
                "BYR",
                "STD",
                "STN",
                "VED",
                "VEF",
                "XXX"
            )
        )

        /**
         * the list of all [CurrencyCode]s known at compile time
         */
        fun knownValues(): Array<CurrencyCode> = arrayOf(
            USD,
            EUR,
            GBP,
            CAD,
            AFN,
            ALL,
            DZD,
            AOA,
            ARS,
            AMD,
            AWG,
            AUD,
            BBD,
            AZN,
            BDT,
            BSD,
            BHD,
            BIF,
            BYN,
            BZD,
            BMD,
            BTN,
            BAM,
            BRL,
            BOB,
            BWP,
            BND,
            BGN,
            MMK,
            KHR,
            CVE,
            KYD,
            XAF,
            CLP,
            CNY,
            COP,
            KMF,
            CDF,
            CRC,
            HRK,
            CZK,
            DKK,
            DJF,
            DOP,
            XCD,
            EGP,
            ERN,
            ETB,
            FKP,
            XPF,
            FJD,
            GIP,
            GMD,
            GHS,
            GTQ,
            GYD,
            GEL,
            GNF,
            HTG,
            HNL,
            HKD,
            HUF,
            ISK,
            INR,
            IDR,
            ILS,
            IRR,
            IQD,
            JMD,
            JPY,
            JEP,
            JOD,
            KZT,
            KES,
            KID,
            KWD,
            KGS,
            LAK,
            LVL,
            LBP,
            LSL,
            LRD,
            LYD,
            LTL,
            MGA,
            MKD,
            MOP,
            MWK,
            MVR,
            MRU,
            MXN,
            MYR,
            MUR,
            MDL,
            MAD,
            MNT,
            MZN,
            NAD,
            NPR,
            ANG,
            NZD,
            NIO,
            NGN,
            NOK,
            OMR,
            PAB,
            PKR,
            PGK,
            PYG,
            PEN,
            PHP,
            PLN,
            QAR,
            RON,
            RUB,
            RWF,
            WST,
            SHP,
            SAR,
            RSD,
            SCR,
            SLL,
            SGD,
            SDG,
            SOS,
            SYP,
            ZAR,
            KRW,
            SSP,
            SBD,
            LKR,
            SRD,
            SZL,
            SEK,
            CHF,
            TWD,
            THB,
            TJS,
            TZS,
            TOP,
            TTD,
            TND,
            TRY,
            TMT,
            UGX,
            UAH,
            AED,
            UYU,
            UZS,
            VUV,
            VES,
            VND,
            XOF,
            YER,
            ZMW,
            BYR,
            STD,
            STN,
            VED,
            VEF,
            XXX
        )

        /**
         * returns the [CurrencyCode] for this [rawValue] or [UNKNOWN__] if not found
         */
        fun safeValueOf(rawValue: String): CurrencyCode {
            // This scans values(), not knownValues(). So "UNKNOWN__" itself matches its own
            // constant, with the same result as the fallback. The match is exact and
            // case-sensitive: "usd" or an empty string both give UNKNOWN__. Unlike valueOf, this
            // never throws. Raw values are unique, so firstOrNull can only find one match.
            // values() builds a new array on every call, and the scan is linear over about 160
            // entries.
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
