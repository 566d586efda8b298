/*
 * Checks that one EpsonRTCommandBuilder, used to read a non-fiscal answer, still reads the same
 * XML answer as fiscal when it is read next as a commercial document.
 */
package com.shopify.pos.printer.internal.epsonrt

import org.junit.Assert.assertEquals
import org.junit.Test

class EpsonRTCommandBuilderTest {
    /** A fiscal receipt's answer read on the thread that read a non-fiscal one (a logo set) is still read as fiscal. */
    @Test
    fun aFiscalReceiptsAnswerReadAfterANonFiscalOneIsFiscal() {
        val answer = """<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body><response success="true" code="" status="2">
            |<addInfo><elementList>lastCommand,printerStatus</elementList><lastCommand>74</lastCommand><printerStatus>20110</printerStatus>
            |<fiscalReceiptNumber>1</fiscalReceiptNumber><fiscalReceiptAmount>10,00</fiscalReceiptAmount><fiscalReceiptDate>15/12/2026</fiscalReceiptDate>
            |<fiscalReceiptTime>02:00</fiscalReceiptTime><zRepNumber>1</zRepNumber></addInfo></response></s:Body></s:Envelope>""".trimMargin()
        // A single builder is used for both reads on purpose, because anything the first read
        // leaves behind is what this test checks.
        val builder = EpsonRTCommandBuilder()
        builder.deserializeNonCommercialDocumentResponse(answer)
        // The cast throws if the answer is not read as Fiscal, and that makes the test fail.
        val receipt = builder.deserializeCommercialDocumentResponse(answer) as CommercialDocumentResponse.Fiscal
        assertEquals("10,00", receipt.addInfo.fiscalReceiptAmount)
    }
}
