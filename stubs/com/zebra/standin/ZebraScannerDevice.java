// Stand-in for a Zebra USB barcode scanner, which these machines lack. The SDKHandler stand-in
// connects to it on a local socket (default port 18482); it announces one scanner and, once a
// session is established, sends the scans given on its command line, a second after the session starts:
//   java -cp <classpath> com.zebra.standin.ZebraScannerDevice [--port N] [--serial S] [--model M]
//        [--scan BARCODE_TYPE:DATA]...
// It prints the commands (beeper and LED actions) it receives.
package com.zebra.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves one SDK connection at a time on a loopback socket with a backlog of one. Each connection
 * first gets a SCANNER line whose name is the model up to its first hyphen, a colon and the
 * serial, so model DS2208-SR and serial X give DS2208:X. Every "SESSION 1" line replays all scans
 * after the delay, and any other line is only printed. Closing the server socket ends the loop.
 */
public final class ZebraScannerDevice {
    private static final int SCANNER_ID = 1;
    private static final long SCAN_DELAY_MS = 1000;

    private final ServerSocket serverSocket;
    private final String serial;
    private final String model;
    private final List<String[]> scans;

    private ZebraScannerDevice(int port, String serial, String model, List<String[]> scans) throws IOException {
        this.serverSocket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        this.serial = serial;
        this.model = model;
        this.scans = scans;
    }

    public static ZebraScannerDevice start(int port, String serial, String model, List<String[]> scans) throws IOException {
        ZebraScannerDevice device = new ZebraScannerDevice(port, serial, model, scans);
        Thread thread = new Thread(device::serve, "zebra-scanner-device");
        thread.setDaemon(true);
        thread.start();
        return device;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public static void main(String[] args) throws Exception {
        int port = 18482;
        String serial = "S20123456789";
        String model = "DS2208-SR";
        List<String[]> scans = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--serial": serial = args[i + 1]; break;
                case "--model": model = args[i + 1]; break;
                case "--scan": scans.add(args[i + 1].split(":", 2)); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        start(port, serial, model, scans);
        System.out.println("zebra scanner stand-in on localhost:" + port);
        Thread.currentThread().join();
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                 PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
                out.println("SCANNER " + SCANNER_ID + " " + serial + " " + model + " " + model.split("-")[0] + ":" + serial);
                String line;
                while ((line = in.readLine()) != null) {
                    System.out.println("zebra device got: " + line);
                    if (line.equals("SESSION " + SCANNER_ID)) {
                        // a person scans a moment after the scanner is connected
                        sleepQuietly(SCAN_DELAY_MS);
                        for (String[] scan : scans) {
                            out.println("BARCODE " + SCANNER_ID + " " + scan[0] + " " + scan[1]);
                        }
                    }
                }
            } catch (IOException closed) {
                // the SDK went away, or the device was stopped
            }
        }
    }
}
