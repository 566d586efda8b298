package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("response", "", "")
internal data class RtComplianceStatusResponse(
    // success="true" status="0" code=" "
    val success: Boolean,
    val status: Int,
    val code: String,
    val addInfo: AdditionalInfo,
) {
    /**
     * Computed once at construction from the parsed addInfo; only rtMainStatus 2 counts as active,
     * so 1 (never initialized) and any other value read as inactive.
     */
    val isRtActive: Boolean = addInfo.rtMainStatus == 2

    /**
     * Only exactly 1 counts as open; 0, which the field notes as open for more than 24 hours,
     * reads as not open here.
     */
    val isDailyOpen: Boolean = addInfo.rtDailyOpen == 1

    // If true then we must perform a Z Report, even though it may still be the same day.
    val zReportMustBePerformed: Boolean = addInfo.rtNoWorkingPeriod == 1

    /**
     * Every field is a child element and none has a default, so a response missing any of them
     * fails to deserialize.
     */
    @Serializable
    @XmlSerialName("addInfo", "", "")
    data class AdditionalInfo(
        @XmlElement(true)
        val elementList: String, // "109.15               "
        @XmlElement(true)
        val lastCommand: String, // "  106.1"
        @XmlElement(true)
        val rtType: String, // "R", // TODO enum?
        @XmlElement(true)
        // 1 if the fiscal printer was never initialized. It is then expecting a Fiscal Memory Close.
        val rtMainStatus: Int, // 2 if the fiscal printer is active / initialized.
        @XmlElement(true)
        // 1 if the status device is not ready.
        // 2 if a fiscal printer error occurred.
        // 3 automatically set if the workday exceeds 24 hours.
        // 4 automatically set if the 10,000 document limitation exceeds.
        // 5 if a task is ready to send.
        val rtSubStatus: Int, // TODO enum?
        @XmlElement(true)
        val rtDailyOpen: Int, // 1 = Workday open and less than 24 hours passed. 0 = Workday open for more than 24 hours
        @XmlElement(true)
        // 1 = Fiscal memory closing required, Used to limit the validity of fiscal receipts and prevent re-use of
        // fiscal identifications.
        val rtNoWorkingPeriod: Int,
        @XmlElement(true)
        val rtFileToSend: Int, // 1 if the next upload file is ready to send.
        @XmlElement(true)
        // 1 if the last upload file was not accepted by the authority. Either resend the latest file or the last
        // registered file of this fiscal licence.
        val rtOldFileToSend: Int,
        @XmlElement(true)
        val rtFileRejected: Int, // 1 if the file is rejected during an upload to the cash register authority.
        @XmlElement(true)
        val rtExpiryCD: String, // "20211130"
        @XmlElement(true)
        val rtExpiryCA: String, // "20211130"
        @XmlElement(true)
        val rtTrainingMode: Int, // 1 = Training mode, 0 = not in training mode.
        @XmlElement(true)
        val rtUpgradeResult: Int, // 1 = Upgrade finished successfully.
    )
}
