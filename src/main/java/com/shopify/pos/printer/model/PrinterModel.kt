/*
 * Closed set of supported printer models, grouped by vendor as singleton objects so a `when` over
 * them can be exhaustive. Star models carry a paper width, Epson models carry no data, and Preview
 * belongs to no vendor.
 */
package com.shopify.pos.printer.model

public sealed class PrinterModel {
    public sealed class StarMicronics(
        internal val paperWidth: PaperWidth,
    ) : PrinterModel() {
        public object Tsp100 : StarMicronics(paperWidth = PaperWidth.THREE_INCH)
        public object Tsp100IV : StarMicronics(paperWidth = PaperWidth.THREE_INCH)
        public object Tsp650 : StarMicronics(paperWidth = PaperWidth.THREE_INCH)
        /**
         * Mpop is the only two-inch Star model; all others here use three inches.
         */
        public object Mpop : StarMicronics(paperWidth = PaperWidth.TWO_INCH)
        public object McPrint3 : StarMicronics(paperWidth = PaperWidth.THREE_INCH)
    }

    public sealed class Epson : PrinterModel() {
        public object TM30II : Epson()
        public object TM30III : Epson()
        public object FP81IIRT : Epson()
        public object FP90IIIRT : Epson()
        public object Unknown : Epson()
    }

    public object Preview : PrinterModel()
}
