package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each constant's rawValue is the exact wire string and matches its Kotlin name, so
 * CurrencyCode.valueOf and safeValueOf agree for every known code. UNKNOWN__ is the one entry that
 * never comes from the schema. When adding a code, update the constant, the names in type and the
 * knownValues array together, or they drift apart.
 */
enum class CurrencyCode(val rawValue: String) {
  /**
   * US Dollars (USD).
   */
  USD("USD"),
  /**
   * Euro (EUR).
   */
  EUR("EUR"),
  /**
   * United Kingdom Pounds (GBP).
   */
  GBP("GBP"),
  /**
   * Canadian Dollars (CAD).
   */
  CAD("CAD"),
  /**
   * Afghan Afghani (AFN).
   */
  AFN("AFN"),
  /**
   * Albanian Lek (ALL).
   */
  ALL("ALL"),
  /**
   * Algerian Dinar (DZD).
   */
  DZD("DZD"),
  /**
   * Angolan Kwanza (AOA).
   */
  AOA("AOA"),
  /**
   * Argentine Pesos (ARS).
   */
  ARS("ARS"),
  /**
   * Armenian Dram (AMD).
   */
  AMD("AMD"),
  /**
   * Aruban Florin (AWG).
   */
  AWG("AWG"),
  /**
   * Australian Dollars (AUD).
   */
  AUD("AUD"),
  /**
   * Barbadian Dollar (BBD).
   */
  BBD("BBD"),
  /**
   * Azerbaijani Manat (AZN).
   */
  AZN("AZN"),
  /**
   * Bangladesh Taka (BDT).
   */
  BDT("BDT"),
  /**
   * Bahamian Dollar (BSD).
   */
  BSD("BSD"),
  /**
   * Bahraini Dinar (BHD).
   */
  BHD("BHD"),
  /**
   * Burundian Franc (BIF).
   */
  BIF("BIF"),
  /**
   * Belarusian Ruble (BYN).
   */
  BYN("BYN"),
  /**
   * Belize Dollar (BZD).
   */
  BZD("BZD"),
  /**
   * Bermudian Dollar (BMD).
   */
  BMD("BMD"),
  /**
   * Bhutanese Ngultrum (BTN).
   */
  BTN("BTN"),
  /**
   * Bosnia and Herzegovina Convertible Mark (BAM).
   */
  BAM("BAM"),
  /**
   * Brazilian Real (BRL).
   */
  BRL("BRL"),
  /**
   * Bolivian Boliviano (BOB).
   */
  BOB("BOB"),
  /**
   * Botswana Pula (BWP).
   */
  BWP("BWP"),
  /**
   * Brunei Dollar (BND).
   */
  BND("BND"),
  /**
   * Bulgarian Lev (BGN).
   */
  BGN("BGN"),
  /**
   * Myanmar (Burma) Kyat (MMK).
   */
  MMK("MMK"),
  /**
   * Cambodian Riel.
   */
  KHR("KHR"),
  /**
   * Cape Verdean escudo (CVE).
   */
  CVE("CVE"),
  /**
   * Cayman Dollars (KYD).
   */
  KYD("KYD"),
  /**
   * Central African CFA Franc (XAF).
   */
  XAF("XAF"),
  /**
   * Chilean Peso (CLP).
   */
  CLP("CLP"),
  /**
   * Chinese Yuan Renminbi (CNY).
   */
  CNY("CNY"),
  /**
   * Colombian Peso (COP).
   */
  COP("COP"),
  /**
   * Comorian Franc (KMF).
   */
  KMF("KMF"),
  /**
   * Congolese franc (CDF).
   */
  CDF("CDF"),
  /**
   * Costa Rican Colones (CRC).
   */
  CRC("CRC"),
  /**
   * Croatian Kuna (HRK).
   */
  HRK("HRK"),
  /**
   * Czech Koruny (CZK).
   */
  CZK("CZK"),
  /**
   * Danish Kroner (DKK).
   */
  DKK("DKK"),
  /**
   * Djiboutian Franc (DJF).
   */
  DJF("DJF"),
  /**
   * Dominican Peso (DOP).
   */
  DOP("DOP"),
  /**
   * East Caribbean Dollar (XCD).
   */
  XCD("XCD"),
  /**
   * Egyptian Pound (EGP).
   */
  EGP("EGP"),
  /**
   * Eritrean Nakfa (ERN).
   */
  ERN("ERN"),
  /**
   * Ethiopian Birr (ETB).
   */
  ETB("ETB"),
  /**
   * Falkland Islands Pounds (FKP).
   */
  FKP("FKP"),
  /**
   * CFP Franc (XPF).
   */
  XPF("XPF"),
  /**
   * Fijian Dollars (FJD).
   */
  FJD("FJD"),
  /**
   * Gibraltar Pounds (GIP).
   */
  GIP("GIP"),
  /**
   * Gambian Dalasi (GMD).
   */
  GMD("GMD"),
  /**
   * Ghanaian Cedi (GHS).
   */
  GHS("GHS"),
  /**
   * Guatemalan Quetzal (GTQ).
   */
  GTQ("GTQ"),
  /**
   * Guyanese Dollar (GYD).
   */
  GYD("GYD"),
  /**
   * Georgian Lari (GEL).
   */
  GEL("GEL"),
  /**
   * Guinean Franc (GNF).
   */
  GNF("GNF"),
  /**
   * Haitian Gourde (HTG).
   */
  HTG("HTG"),
  /**
   * Honduran Lempira (HNL).
   */
  HNL("HNL"),
  /**
   * Hong Kong Dollars (HKD).
   */
  HKD("HKD"),
  /**
   * Hungarian Forint (HUF).
   */
  HUF("HUF"),
  /**
   * Icelandic Kronur (ISK).
   */
  ISK("ISK"),
  /**
   * Indian Rupees (INR).
   */
  INR("INR"),
  /**
   * Indonesian Rupiah (IDR).
   */
  IDR("IDR"),
  /**
   * Israeli New Shekel (NIS).
   */
  ILS("ILS"),
  /**
   * Iranian Rial (IRR).
   */
  IRR("IRR"),
  /**
   * Iraqi Dinar (IQD).
   */
  IQD("IQD"),
  /**
   * Jamaican Dollars (JMD).
   */
  JMD("JMD"),
  /**
   * Japanese Yen (JPY).
   */
  JPY("JPY"),
  /**
   * Jersey Pound.
   */
  JEP("JEP"),
  /**
   * Jordanian Dinar (JOD).
   */
  JOD("JOD"),
  /**
   * Kazakhstani Tenge (KZT).
   */
  KZT("KZT"),
  /**
   * Kenyan Shilling (KES).
   */
  KES("KES"),
  /**
   * Kiribati Dollar (KID).
   */
  KID("KID"),
  /**
   * Kuwaiti Dinar (KWD).
   */
  KWD("KWD"),
  /**
   * Kyrgyzstani Som (KGS).
   */
  KGS("KGS"),
  /**
   * Laotian Kip (LAK).
   */
  LAK("LAK"),
  /**
   * Latvian Lati (LVL).
   */
  LVL("LVL"),
  /**
   * Lebanese Pounds (LBP).
   */
  LBP("LBP"),
  /**
   * Lesotho Loti (LSL).
   */
  LSL("LSL"),
  /**
   * Liberian Dollar (LRD).
   */
  LRD("LRD"),
  /**
   * Libyan Dinar (LYD).
   */
  LYD("LYD"),
  /**
   * Lithuanian Litai (LTL).
   */
  LTL("LTL"),
  /**
   * Malagasy ariary (MGA).
   */
  MGA("MGA"),
  /**
   * Macedonia Denar (MKD).
   */
  MKD("MKD"),
  /**
   * Macanese Pataca (MOP).
   */
  MOP("MOP"),
  /**
   * Malawian Kwacha (MWK).
   */
  MWK("MWK"),
  /**
   * Maldivian Rufiyaa (MVR).
   */
  MVR("MVR"),
  /**
   * Mauritanian Ouguiya (MRU).
   */
  MRU("MRU"),
  /**
   * Mexican Pesos (MXN).
   */
  MXN("MXN"),
  /**
   * Malaysian Ringgits (MYR).
   */
  MYR("MYR"),
  /**
   * Mauritian Rupee (MUR).
   */
  MUR("MUR"),
  /**
   * Moldovan Leu (MDL).
   */
  MDL("MDL"),
  /**
   * Moroccan Dirham.
   */
  MAD("MAD"),
  /**
   * Mongolian Tughrik (MNT).
   */
  MNT("MNT"),
  /**
   * Mozambican Metical.
   */
  MZN("MZN"),
  /**
   * Namibian Dollar.
   */
  NAD("NAD"),
  /**
   * Nepalese Rupee (NPR).
   */
  NPR("NPR"),
  /**
   * Netherlands Antillean Guilder.
   */
  ANG("ANG"),
  /**
   * New Zealand Dollars (NZD).
   */
  NZD("NZD"),
  /**
   * Cordoba Oro (NIO).
   */
  NIO("NIO"),
  /**
   * Nigerian Naira (NGN).
   */
  NGN("NGN"),
  /**
   * Norwegian Kroner (NOK).
   */
  NOK("NOK"),
  /**
   * Omani Rial (OMR).
   */
  OMR("OMR"),
  /**
   * Panamian Balboa (PAB).
   */
  PAB("PAB"),
  /**
   * Pakistani Rupee (PKR).
   */
  PKR("PKR"),
  /**
   * Papua New Guinean Kina (PGK).
   */
  PGK("PGK"),
  /**
   * Paraguayan Guarani (PYG).
   */
  PYG("PYG"),
  /**
   * Peruvian Nuevo Sol (PEN).
   */
  PEN("PEN"),
  /**
   * Philippine Peso (PHP).
   */
  PHP("PHP"),
  /**
   * Poland Zloty (PLN).
   */
  PLN("PLN"),
  /**
   * Qatari Rial (QAR).
   */
  QAR("QAR"),
  /**
   * Romanian New Lei (RON).
   */
  RON("RON"),
  /**
   * Russian Rouble (RUB).
   */
  RUB("RUB"),
  /**
   * Rwandan Franc (RWF).
   */
  RWF("RWF"),
  /**
   * Samoan Tala (WST).
   */
  WST("WST"),
  /**
   * Saint Helena Pounds (SHP).
   */
  SHP("SHP"),
  /**
   * Saudi Riyal (SAR).
   */
  SAR("SAR"),
  /**
   * Serbian Dinar (RSD).
   */
  RSD("RSD"),
  /**
   * Seychellois Rupee (SCR).
   */
  SCR("SCR"),
  /**
   * Sierra Leonean Leone (SLL).
   */
  SLL("SLL"),
  /**
   * Singapore Dollars (SGD).
   */
  SGD("SGD"),
  /**
   * Sudanese Pound (SDG).
   */
  SDG("SDG"),
  /**
   * Somali Shilling (SOS).
   */
  SOS("SOS"),
  /**
   * Syrian Pound (SYP).
   */
  SYP("SYP"),
  /**
   * South African Rand (ZAR).
   */
  ZAR("ZAR"),
  /**
   * South Korean Won (KRW).
   */
  KRW("KRW"),
  /**
   * South Sudanese Pound (SSP).
   */
  SSP("SSP"),
  /**
   * Solomon Islands Dollar (SBD).
   */
  SBD("SBD"),
  /**
   * Sri Lanka Rupee (LKR).
   */
  LKR("LKR"),
  /**
   * Surinamese Dollar (SRD).
   */
  SRD("SRD"),
  /**
   * Lilangeni (SZL).
   */
  SZL("SZL"),
  /**
   * Swedish Kronor (SEK).
   */
  SEK("SEK"),
  /**
   * Swiss Francs (CHF).
   */
  CHF("CHF"),
  /**
   * Taiwan Dollars (TWD).
   */
  TWD("TWD"),
  /**
   * Thai baht (THB).
   */
  THB("THB"),
  /**
   * Tajikistani Somoni (TJS).
   */
  TJS("TJS"),
  /**
   * Tanzanian Shilling (TZS).
   */
  TZS("TZS"),
  /**
   * Tongan Pa'anga (TOP).
   */
  TOP("TOP"),
  /**
   * Trinidad and Tobago Dollars (TTD).
   */
  TTD("TTD"),
  /**
   * Tunisian Dinar (TND).
   */
  TND("TND"),
  /**
   * Turkish Lira (TRY).
   */
  TRY("TRY"),
  /**
   * Turkmenistani Manat (TMT).
   */
  TMT("TMT"),
  /**
   * Ugandan Shilling (UGX).
   */
  UGX("UGX"),
  /**
   * Ukrainian Hryvnia (UAH).
   */
  UAH("UAH"),
  /**
   * United Arab Emirates Dirham (AED).
   */
  AED("AED"),
  /**
   * Uruguayan Pesos (UYU).
   */
  UYU("UYU"),
  /**
   * Uzbekistan som (UZS).
   */
  UZS("UZS"),
  /**
   * Vanuatu Vatu (VUV).
   */
  VUV("VUV"),
  /**
   * Venezuelan Soberano (VES).
   */
  VES("VES"),
  /**
   * Vietnamese đồng (VND).
   */
  VND("VND"),
  /**
   * West African CFA franc (XOF).
   */
  XOF("XOF"),
  /**
   * Yemeni Rial (YER).
   */
  YER("YER"),
  /**
   * Zambian Kwacha (ZMW).
   */
  ZMW("ZMW"),
  /**
   * Old Belarusian Ruble (BYR).
   */
  BYR("BYR"),
  /**
   * Old Dobra (STD).
   */
  STD("STD"),
  /**
   * Sao Tome And Principe Dobra (STN).
   */
  STN("STN"),
  /**
   * Venezuelan Old Soveriegn (VED).
   */
  VED("VED"),
  /**
   * Venezuelan Bolivares Fuertes (VEF).
   */
  VEF("VEF"),
  /**
   * When there is no actual currency involved (e.g. testing store).
   */
  XXX("XXX"),
  /**
   * An unknown currency.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Schema metadata and lookup helpers live here so callers never have to work from ordinal
   * positions.
   */
  companion object {
    /**
     * The names list is every constant except UNKNOWN__, in declaration order. It describes what
     * the schema defines, so the client-side fallback must stay out of it.
     */
    val type: EnumType = EnumType(
      "CurrencyCode",
      listOf("USD", "EUR", "GBP", "CAD", "AFN", "ALL", "DZD", "AOA", "ARS", "AMD", "AWG",
          "AUD", "BBD", "AZN", "BDT", "BSD", "BHD", "BIF", "BYN", "BZD", "BMD", "BTN", "BAM", "BRL",
          "BOB", "BWP", "BND", "BGN", "MMK", "KHR", "CVE", "KYD", "XAF", "CLP", "CNY", "COP", "KMF",
          "CDF", "CRC", "HRK", "CZK", "DKK", "DJF", "DOP", "XCD", "EGP", "ERN", "ETB", "FKP", "XPF",
          "FJD", "GIP", "GMD", "GHS", "GTQ", "GYD", "GEL", "GNF", "HTG", "HNL", "HKD", "HUF", "ISK",
          "INR", "IDR", "ILS", "IRR", "IQD", "JMD", "JPY", "JEP", "JOD", "KZT", "KES", "KID", "KWD",
          "KGS", "LAK", "LVL", "LBP", "LSL", "LRD", "LYD", "LTL", "MGA", "MKD", "MOP", "MWK", "MVR",
          "MRU", "MXN", "MYR", "MUR", "MDL", "MAD", "MNT", "MZN", "NAD", "NPR", "ANG", "NZD", "NIO",
          "NGN", "NOK", "OMR", "PAB", "PKR", "PGK", "PYG", "PEN", "PHP", "PLN", "QAR", "RON", "RUB",
          "RWF", "WST", "SHP", "SAR", "RSD", "SCR", "SLL", "SGD", "SDG", "SOS", "SYP", "ZAR", "KRW",
          "SSP", "SBD", "LKR", "SRD", "SZL", "SEK", "CHF", "TWD", "THB", "TJS", "TZS", "TOP", "TTD",
          "TND", "TRY", "TMT", "UGX", "UAH", "AED", "UYU", "UZS", "VUV", "VES", "VND", "XOF", "YER",
          "ZMW", "BYR", "STD", "STN", "VED", "VEF", "XXX"),
    )

    /**
     * Like the type list, this leaves out UNKNOWN__, so it holds only codes the schema can
     * actually send. A new array is built on each call, so callers may change the result without
     * touching later calls. Cache it if it is used in a hot loop.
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
      XXX,
    )

    /**
     * This never throws, unlike valueOf. Any string that matches no constant, including a code
     * added to the schema after this enum was built, becomes UNKNOWN__ and is not rejected.
     */
    fun safeValueOf(rawValue: String): com.beldebex.type.CurrencyCode {
      // values() allocates a fresh array and the scan is linear over about 160 entries. That is
      // fine for decoding single fields, but it costs something per call.
      for (`value` in com.beldebex.type.CurrencyCode.values()) {
        // The comparison is exact and case-sensitive. "USD" gives USD, but "usd" or " USD" falls
        // through to UNKNOWN__. The literal "UNKNOWN__" matches its own constant here, which gives
        // the same result as the fallback.
        if (`value`.rawValue == rawValue) return `value`
      }
      // Callers must treat UNKNOWN__ as "unrecognised". It cannot be sent back as a real currency
      // because the schema's names list does not contain it.
      return com.beldebex.type.CurrencyCode.UNKNOWN__
    }
  }
}
