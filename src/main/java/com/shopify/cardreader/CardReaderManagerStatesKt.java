/*
 * Declares an empty final class with no members or behavior.
 */
package com.shopify.cardreader;

public final class CardReaderManagerStatesKt {}
