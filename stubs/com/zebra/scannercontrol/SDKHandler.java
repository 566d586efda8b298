// Stand-in for Zebra's scanner SDK (com.zebra.scannercontrol.SDKHandler), which Maven Central does not serve.
// Instead of USB it reaches a stand-in scanner device over a local socket (port: system property
// "zebra.device.port", default 18482), one text line a message:
//   device -> SDK: "SCANNER <id> <serial> <model> <name>", "GONE <id>", "BARCODE <id> <type> <data>"
//   SDK -> device: "SESSION <id>", "END <id>", "ACTION <id> <inXml>"
package com.zebra.scannercontrol;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks scanners in two maps, available and active. A SCANNER line adds an entry to available
 * unless that id is already active. Establishing a session moves the entry to active and
 * terminating moves it back, while GONE drops it from both. Nothing is read or sent until
 * detection is enabled, which starts the single reader thread. Events reach the delegate only when
 * one is set and its event bit was subscribed. Device events arrive on the reader thread, and
 * session events arrive on the caller's thread.
 */
public class SDKHandler {
    private final Map<Integer, DCSScannerInfo> available = new LinkedHashMap<>();
    private final Map<Integer, DCSScannerInfo> active = new LinkedHashMap<>();
    private IDcsSdkApiDelegate delegate;
    private int subscribedEvents;
    private volatile PrintWriter toDevice;
    private Thread reader;

    /**
     * The context is ignored, unlike the SDK, whose handler works through it.
     */
    public SDKHandler(Context context) {
    }

    public void dcssdkSetDelegate(IDcsSdkApiDelegate delegate) {
        this.delegate = delegate;
    }

    public void dcssdkSubsribeForEvents(int events) {
        subscribedEvents |= events;
    }

    /**
     * Empty, so the mode is ignored, unlike the SDK, where it chooses which connection types are
     * used.
     */
    public void dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE mode) {
    }

    public synchronized void dcssdkEnableAvailableScannersDetection(boolean enable) {
        if (enable && reader == null) {
            reader = new Thread(this::readDevice, "zebra-device");
            reader.setDaemon(true);
            reader.start();
        }
    }

    public synchronized List<DCSScannerInfo> dcssdkGetActiveScannersList() {
        return new ArrayList<>(active.values());
    }

    public synchronized List<DCSScannerInfo> dcssdkGetAvailableScannersList() {
        return new ArrayList<>(available.values());
    }

    /** The older SDK's form of the two lists: fills the given list. */
    public synchronized DCSSDKDefs.DCSSDK_RESULT dcssdkGetActiveScannersList(List<DCSScannerInfo> into) {
        into.addAll(active.values());
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public synchronized DCSSDKDefs.DCSSDK_RESULT dcssdkGetAvailableScannersList(List<DCSScannerInfo> into) {
        into.addAll(available.values());
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /** The stand-in's own version. */
    public String dcssdkGetVersion() {
        return "stand-in 1.0";
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerId) {
        DCSScannerInfo scanner;
        synchronized (this) {
            scanner = available.get(scannerId);
            if (scanner == null) {
                return active.containsKey(scannerId) ? DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
                        : DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
            }
            available.remove(scannerId);
            active.put(scannerId, scanner);
        }
        send("SESSION " + scannerId);
        if (wants(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT)) {
            delegate.dcssdkEventCommunicationSessionEstablished(scanner);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerId) {
        synchronized (this) {
            DCSScannerInfo scanner = active.remove(scannerId);
            if (scanner == null) {
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_ACTIVE;
            }
            available.put(scannerId, scanner);
        }
        send("END " + scannerId);
        if (wants(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION)) {
            delegate.dcssdkEventCommunicationSessionTerminated(scannerId);
        }
        return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    public DCSSDKDefs.DCSSDK_RESULT dcssdkExecuteSSICommandOpCodeInXMLForScanner(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE opcode, String inXml, StringBuilder outXml, int scannerId) {
        synchronized (this) {
            if (!active.containsKey(scannerId)) {
                return DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_ACTIVE;
            }
        }
        return send("ACTION " + scannerId + " " + inXml) ? DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
                : DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
    }

    private boolean wants(DCSSDKDefs.DCSSDK_EVENT event) {
        return delegate != null && (subscribedEvents & event.value) != 0;
    }

    private boolean send(String line) {
        PrintWriter out = toDevice;
        if (out == null) {
            return false;
        }
        out.println(line);
        return !out.checkError();
    }

    private void readDevice() {
        int port = Integer.getInteger("zebra.device.port", 18482);
        try (Socket socket = new Socket("127.0.0.1", port);
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            toDevice = new PrintWriter(socket.getOutputStream(), true);
            String line;
            while ((line = in.readLine()) != null) {
                onDeviceLine(line);
            }
        } catch (IOException noDevice) {
            // No scanner attached: nothing appears.
        } finally {
            toDevice = null;
        }
    }

    private void onDeviceLine(String line) {
        String[] parts = line.split(" ", 5);
        switch (parts[0]) {
            case "SCANNER": {
                if (parts.length < 5) return;
                DCSScannerInfo scanner = new DCSScannerInfo(Integer.parseInt(parts[1]), parts[4], parts[3], parts[2]);
                synchronized (this) {
                    if (active.containsKey(scanner.getScannerID())) return;
                    available.put(scanner.getScannerID(), scanner);
                }
                if (wants(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE)) {
                    delegate.dcssdkEventScannerAppeared(scanner);
                }
                break;
            }
            case "GONE": {
                int id = Integer.parseInt(parts[1]);
                boolean wasActive;
                synchronized (this) {
                    available.remove(id);
                    wasActive = active.remove(id) != null;
                }
                if (wasActive && wants(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION)) {
                    delegate.dcssdkEventCommunicationSessionTerminated(id);
                }
                if (wants(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE)) {
                    delegate.dcssdkEventScannerDisappeared(id);
                }
                break;
            }
            case "BARCODE": {
                if (parts.length < 4) return;
                int id = Integer.parseInt(parts[1]);
                String data = line.split(" ", 4)[3];
                synchronized (this) {
                    if (!active.containsKey(id)) return;
                }
                if (wants(DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE)) {
                    delegate.dcssdkEventBarcode(data.getBytes(StandardCharsets.ISO_8859_1), Integer.parseInt(parts[2]), id);
                }
                break;
            }
            default:
                break;
        }
    }
}
