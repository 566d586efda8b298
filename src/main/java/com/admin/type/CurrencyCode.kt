package com.admin.type

import com.apollographql.apollo3.api.EnumType

/**
 * Mirrors the GraphQL CurrencyCode enum as Kotlin constants, each carrying its wire spelling in
 * rawValue. The constant name and rawValue are identical for every entry here, so the name can
 * stand in for the string, but lookups go through rawValue, not through the name. The entries
 * include replaced codes such as BYR and STD beside their successors, plus XXX for an unknown
 * currency, because the server may still return them. UNKNOWN__ is a client-side catch-all with no
 * counterpart in the schema.
 */
enum class CurrencyCode(val rawValue: String) {
  /**
   * United States Dollars (USD).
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
   * BZ Dollar (BZD).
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
   * Burmese Kyat (MMK).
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
   * Comoro Franc (KMF).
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
   * Haitian gourde (HTG).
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
   * Icelandic krona (ISK).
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
   * Malagasy Ariary (MGA).
   */
  MGA("MGA"),

  /**
   * Macedonian Denar (MKD).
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
   * Mauritanian ouguiya (MRU).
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
   * Mongolian Tugrik.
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
   * Polish Zlotych (PLN).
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
   * Russian Rubles (RUB).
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
   * Serbian dinar (RSD).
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
   * Sri Lanka Rupees (LKR).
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
   * Venezuelan Sovereign Bolivar (VES).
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
   * Yemeni Rial.
   */
  YER("YER"),

  /**
   * Zambian Kwacha (ZMW).
   */
  ZMW("ZMW"),

  /**
   * Belarusian Ruble (BYR). Replaced by Belarusian Ruble (BYN).
   */
  BYR("BYR"),

  /**
   * São Tomé and Príncipe Dobra (STD). Replaced by Dobra (STN).
   */
  STD("STD"),

  /**
   * São Tomé and Príncipe Dobra (STN).
   */
  STN("STN"),

  /**
   * Venezuelan Soberano (VED).
   */
  VED("VED"),

  /**
   * Venezuelan Bolivares (VEF).
   */
  VEF("VEF"),

  /**
   * Unknown.
   */
  XXX("XXX"),

  /**
   * An unknown enum value. Instances of this value should be queried again with a client that includes that value in its schema.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The schema list, the known-values array and the constants must stay in step; adding a currency
   * to only one of them leaves the others unaware of it.
   */
  companion object {
    /**
     * Schema description of the enum, built from the raw strings. It lists every value except
     * UNKNOWN__, since that one is never sent by the server and must never be sent to it; 163
     * names, one fewer than the constants.
     */
    val type: EnumType = EnumType(
      "CurrencyCode", listOf(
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
     * Every constant except UNKNOWN__, in declaration order. Use this rather than values() when
     * offering choices or sending input, so the fallback is never serialized. A new array is built
     * on each call, so callers may change it freely.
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
     * Maps a server string to a constant and never throws, unlike valueOf. Matching is exact and
     * case-sensitive: "usd" or " USD" gives UNKNOWN__, as does any code added to the schema later.
     * values() includes UNKNOWN__, so the string "UNKNOWN__" also maps to it. Each call scans all
     * constants linearly and allocates a fresh array.
     */
    fun safeValueOf(rawValue: String): CurrencyCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
