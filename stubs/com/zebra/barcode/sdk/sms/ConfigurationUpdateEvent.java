// Stand-in for Zebra's scanner SDK (com.zebra.barcode.sdk.sms.ConfigurationUpdateEvent), which Maven Central does not serve.
package com.zebra.barcode.sdk.sms;

/** A scanner configuration update; the stand-in never sends one. */
public class ConfigurationUpdateEvent {
}
