/*
 * Lists the barcode symbologies and contactless tag types that a decoded-data event can report,
 * each bound to a fixed integer code. Barcode codes run from 0x00 to 0x30, with
 * kSktCaptureLastSymbologyID at 0x31 just past them, and tag types run from 0x100 to 0x10B, with
 * kSktCaptureTagTypeLastTagType at 0x10C. S550BleProtocol copies a constant's code into the
 * event's SymbologyID through getDataSource.
 */
package com.belvomex.ble.protocol;

public enum SktScanDataSourceID {
    kSktCaptureNotSpecified(0x00), /* does not correspond to specific data source */
    kSktCaptureSymbologyAustraliaPost(0x01),
    kSktCaptureSymbologyAztec(0x02),
    kSktCaptureSymbologyBooklandEan(0x03),
    kSktCaptureSymbologyBritishPost(0x04),
    kSktCaptureSymbologyCanadaPost(0x05),
    kSktCaptureSymbologyChinese2of5(0x06),
    kSktCaptureSymbologyCodabar(0x07),
    kSktCaptureSymbologyCodablockA(0x08),
    kSktCaptureSymbologyCodablockF(0x09),
    kSktCaptureSymbologyCode11(0x0A),
    kSktCaptureSymbologyCode39(0x0B),
    kSktCaptureSymbologyCode39Extended(0x0C),
    kSktCaptureSymbologyCode39Trioptic(0x0D),
    /**
     * Declaration order does not follow code order here (0x0F comes before 0x0E), and the same
     * holds for 0x108 before 0x107 and 0x10A before 0x109, so ordinal() cannot stand in for
     * getDataSource.
     */
    kSktCaptureSymbologyCode128(0x0F),
    kSktCaptureSymbologyCode93(0x0E),
    kSktCaptureSymbologyDataMatrix(0x10),
    kSktCaptureSymbologyDutchPost(0x11),
    kSktCaptureSymbologyEan8(0x12),
    kSktCaptureSymbologyEan13(0x13),
    kSktCaptureSymbologyEan128(0x14),
    kSktCaptureSymbologyEan128Irregular(0x15),
    kSktCaptureSymbologyEanUccCompositeAB(0x16),
    kSktCaptureSymbologyEanUccCompositeC(0x17),
    kSktCaptureSymbologyGs1Databar(0x18),
    kSktCaptureSymbologyGs1DatabarLimited(0x19),
    kSktCaptureSymbologyGs1DatabarExpanded(0x1A),
    kSktCaptureSymbologyInterleaved2of5(0x1B),
    kSktCaptureSymbologyIsbt128(0x1C),
    kSktCaptureSymbologyJapanPost(0x1D),
    kSktCaptureSymbologyMatrix2of5(0x1E),
    kSktCaptureSymbologyMaxicode(0x1F),
    kSktCaptureSymbologyMsi(0x20),
    kSktCaptureSymbologyPdf417(0x21),
    kSktCaptureSymbologyPdf417Micro(0x22),
    kSktCaptureSymbologyPlanet(0x23),
    kSktCaptureSymbologyPlessey(0x24),
    kSktCaptureSymbologyPostnet(0x25),
    kSktCaptureSymbologyQRCode(0x26),
    kSktCaptureSymbologyStandard2of5(0x27),
    kSktCaptureSymbologyTelepen(0x28),
    kSktCaptureSymbologyTlc39(0x29),
    kSktCaptureSymbologyUpcA(0x2A),
    kSktCaptureSymbologyUpcE0(0x2B),
    kSktCaptureSymbologyUpcE1(0x2C),
    kSktCaptureSymbologyUspsIntelligentMail(0x2D),
    kSktCaptureSymbologyDirectPartMarking(0x2E),
    kSktCaptureSymbologyHanXin(0x2F),
    kSktCaptureSymbologyDotCode(0x30),

    /**
     * Sits one past the highest barcode code, 0x30, and before the tag-type range that starts at
     * 0x100.
     */
    kSktCaptureLastSymbologyID(0x31),

    kSktCaptureTagTypeISO14443TypeA(0x100),
    kSktCaptureTagTypeISO14443TypeB(0x101),
    kSktCaptureTagTypeFelica(0x102),
    kSktCaptureTagTypeISO15693(0x103),
    kSktCaptureTagTypeNXPICODE1(0x104),
    kSktCaptureTagTypeInsideSecurePicoTag(0x105),
    kSktCaptureTagTypeInnovisionTopazJewel(0x106),
    kSktCaptureTagTypeSTMicroElectronicsSR(0x108),
    kSktCaptureTagTypeThinfilmNFCBarcode(0x107),
    kSktCaptureTagTypeNFCForum(0x10A),
    kSktCaptureTagTypeASKCTS256BOrCTS512B(0x109),
    kSktCaptureTagTypeInnovatronRadioProtocol(0x10B),
    kSktCaptureTagTypeLastTagType(0x10C);

    /**
     * Set only by the constructor; finding a constant for a given code means scanning values() and
     * comparing this field.
     */
    int dataSource;

    SktScanDataSourceID(int dataSource) {
        this.dataSource = dataSource;
    }

    public int getDataSource() {
        return dataSource;
    }
}
