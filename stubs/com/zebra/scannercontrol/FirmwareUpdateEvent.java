// Stand-in for Zebra's scanner SDK (com.zebra.scannercontrol), which Maven Central does not serve.
package com.zebra.scannercontrol;

/** A firmware update progress event; the stand-in never sends one. */
public class FirmwareUpdateEvent {
}
