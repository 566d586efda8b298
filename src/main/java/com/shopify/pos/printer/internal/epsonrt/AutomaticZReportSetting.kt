/*
 * Decodes a six-character settings string by fixed positions. Every field is computed eagerly
 * during construction, so input shorter than six characters throws there.
 */
package com.shopify.pos.printer.internal.epsonrt

/**
 * Automatic Z-Report Settings
 * Holds the automatic Z-report configuration: active flag,
 * whether to print the financial report, and the
 * programmed time (HH:MM).
 *
 * responseData format: [X1 X2 H1 H2 M1 M2]
 * - X1: 0 = inactive, anything else = active
 * - X2: 2 = print financial report
 * - H1H2: programmed hour
 * - M1M2: programmed minute
 */
data class AutomaticZReportSetting(
    val responseData: String
) {
    private val activationIndex = 0
    private val printFinancialReportIndex = 1
    /**
     * substring with an IntRange includes both ends, so "102330" yields hours "23" and minutes
     * "30".
     */
    private val programmedHoursRange = 2..3
    private val programmedMinutesRange = 4..5

    val isActive: Boolean = responseData[activationIndex] != '0'

    /**
     * Only '2' turns the report on; '0' or '1' here leaves it false.
     */
    val printingFinancialReport: Boolean = responseData[printFinancialReportIndex] == '2'

    /**
     * Programmed hour as a string.
     */
    val hours: String = responseData.substring(programmedHoursRange)

    /**
     * Programmed minute as a string.
     */
    val minutes: String = responseData.substring(programmedMinutesRange)
}
