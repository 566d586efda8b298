/*
 * Describes one print job as an ordered list of commands (images, XML, cash drawer opening, paper
 * cuts), with a timeout derived from those commands unless one is given.
 */
package com.shopify.pos.printer.model

class PrintRequest(
    val commands: List<Command>,
    val timeoutInMs: Int = PrintRequestKt.getTimeoutInMsByNumberOfPages(commands),
    val isRenderedWithLiquid: Boolean = false,
) {
    sealed class Command {
        class PrintImage(val image: Image) : Command()
        class PrintXML(val xml: String, val isFiscal: Boolean) : Command()
        object OpenCashDrawer : Command()
        object CutPaper : Command()
    }
}
