/*
 * Completion signal a command sends when its work ends, so the queue can start the next command.
 */
package com.belvomex.ble.command;

public interface CommandHandlerCallBack {
    void onCommandExecuted();
}
