// Stand-in for Zebra's scanner SDK (com.zebra.scannercontrol), which Maven Central does not serve.
package com.zebra.scannercontrol;

/** The SDK's result codes, command opcodes, operational modes and event flags that the app uses. */
public class DCSSDKDefs {
    public enum DCSSDK_RESULT {
        DCSSDK_RESULT_SUCCESS,
        DCSSDK_RESULT_FAILURE,
        DCSSDK_RESULT_SCANNER_NOT_AVAILABLE,
        DCSSDK_RESULT_SCANNER_NOT_ACTIVE
    }

    public enum DCSSDK_COMMAND_OPCODE {
        DCSSDK_SET_ACTION
    }

    public enum DCSSDK_MODE {
        DCSSDK_OPMODE_SNAPI
    }

    public enum DCSSDK_EVENT {
        DCSSDK_EVENT_BARCODE(1),
        DCSSDK_EVENT_SCANNER_APPEARANCE(2),
        DCSSDK_EVENT_SCANNER_DISAPPEARANCE(4),
        DCSSDK_EVENT_SESSION_ESTABLISHMENT(8),
        DCSSDK_EVENT_SESSION_TERMINATION(16);

        public final int value;

        DCSSDK_EVENT(int value) {
            this.value = value;
        }
    }
}
