/*
 * Handles JVM signals by ignoring them, because handle has an empty body.
 */
package app.signals;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalHandlerStub implements SignalHandler {

    public void handle(Signal signal) {
    }
}
