package com.shopify.pos.printer.model;

import kotlin.text.Regex;

/**
 * Each index gives the position of a field within the parsed status response. For example, index 2
 * is the cash drawer status.
 */
public final class EpsonRtStatusKt {

    // Positions of the individual status fields within a printer status response
    public static final int PRINT_STATUS_INDEX = 0;

    public static final int MPD_STATUS_INDEX = 1;

    public static final int CASHDRAWER_STATUS_INDEX = 2;

    public static final int DOCUMENT_STATUS_INDEX = 3;

    public static final int OPERATIVEMODE_STATUS_INDEX = 4;

    // Replaces the privacy-flagged message with a placeholder
    static final String removeCustomerInfo(String request) {
        // The ".*" is greedy. If a line holds more than one message attribute, the match reaches
        // the last 'privacy="true" />' on that line.
        return new Regex("message=\".*\" privacy=\"true\" />").replace(request,
                "message=\"buyer information\" privacy=\"true\" />");
    }

    // Replaces the data of the buyer tax code directIO commands with a placeholder
    static final String removeTaxCode(String request) {
        // The replacement is a literal string, so the output holds the text "106(0|1)" and not the
        // original 1060 or 1061 command number. \w+ does not match values that contain spaces or
        // symbols.
        return new Regex("<directIO command=\"106(0|1)\" data=\"\\w+\"").replace(request,
                "<directIO command=\"106(0|1)\" data=\"buyer VAT/Tax code\"");
    }
}
