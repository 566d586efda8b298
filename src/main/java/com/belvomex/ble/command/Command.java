/*
 * Contract for a queued BLE command: execute starts its work, and getType tells the handler's log
 * and BaseCommand which step it is.
 */
package com.belvomex.ble.command;

public interface Command {
    enum Type {
        NONE,
        DISCOVER,
        MANUAL_DISCOVERY,
        CONNECT,
        DISCONNECT,
        GATT_SERVICE,
        GATT_NOTIFICATION,
        WRITE_CHARACTERISTIC,
        READ_CHARACTERISTIC
    }

    void execute();
    Command.Type getType();
}
