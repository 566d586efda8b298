// Stand-in for the scanner vendor's Capture companion service (a separate Android app that serves
// Capture's JSON-RPC on http://localhost:18481/capture/v1/api). These machines have no scanner, so
// this plain stand-in reports one scanner and delivers the scans it is given on its command line:
//   java -cp <classpath> com.belvomex.companion.CompanionService [--port N] [--scanner NAME]
//        [--scan DATASOURCE_ID:DATA]...
// It answers openclient, waitforcaptureevent, opendevice, getproperty, setproperty and close. It does
// not verify app keys (the real service does); it prints each feedback (beep) request it receives.
package com.belvomex.companion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class CompanionService {
    private static final int DEVICE_TYPE_S740 = 196624;

    private final HttpServer server;
    private final String scannerName;
    private final String scannerGuid = UUID.randomUUID().toString().toUpperCase();
    private final List<String[]> scans;
    private final Map<Integer, LinkedBlockingQueue<JSONObject>> clientEvents = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> deviceOwner = new ConcurrentHashMap<>();
    private int nextHandle = 1;

    private CompanionService(int port, String scannerName, List<String[]> scans) throws IOException {
        this.scannerName = scannerName;
        this.scans = scans;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/capture/v1/api", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static CompanionService start(int port, String scannerName, List<String[]> scans) throws IOException {
        CompanionService service = new CompanionService(port, scannerName, scans);
        service.server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 18481;
        String name = "Socket S740";
        List<String[]> scans = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--scanner": name = args[i + 1]; break;
                case "--scan": scans.add(args[i + 1].split(":", 2)); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        start(port, name, scans);
        System.out.println("capture companion stand-in on http://localhost:" + port + "/capture/v1/api");
    }

    private synchronized int newHandle() {
        return nextHandle++;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        try {
            JSONObject request = new JSONObject(body);
            reply = answer(request).put("jsonrpc", "2.0").put("id", request.opt("id")).toString();
        } catch (JSONException | RuntimeException | InterruptedException e) {
            reply = "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":-32700,\"message\":\"" + e.getClass().getSimpleName() + "\"}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(JSONObject request) throws JSONException, InterruptedException {
        JSONObject params = request.optJSONObject("params");
        if (params == null) params = new JSONObject();
        switch (request.getString("method")) {
            case "openclient": {
                int handle = newHandle();
                LinkedBlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();
                clientEvents.put(handle, events);
                events.add(event(handle, new JSONObject().put("id", 9).put("type", 0)));
                JSONObject device = new JSONObject().put("name", scannerName).put("guid", scannerGuid).put("type", DEVICE_TYPE_S740);
                events.add(event(handle, new JSONObject().put("id", 1).put("type", 6).put("value", device)));
                return result(new JSONObject().put("handle", handle));
            }
            case "waitforcaptureevent": {
                LinkedBlockingQueue<JSONObject> events = clientEvents.get(params.optInt("handle"));
                if (events == null) return error(-11, "Invalid handle");
                JSONObject next = events.poll(500, TimeUnit.MILLISECONDS);
                return next != null ? result(next) : error(1, "Wait timeout");
            }
            case "opendevice": {
                int client = params.optInt("handle");
                LinkedBlockingQueue<JSONObject> events = clientEvents.get(client);
                if (events == null || !scannerGuid.equals(params.optString("guid"))) return error(-11, "Invalid handle");
                int deviceHandle = newHandle();
                deviceOwner.put(deviceHandle, client);
                events.add(event(deviceHandle, new JSONObject().put("id", 10).put("type", 4).put("value", UUID.randomUUID().toString())));
                for (String[] scan : scans) {
                    JSONArray data = new JSONArray();
                    for (byte b : scan[1].getBytes(StandardCharsets.UTF_8)) data.put(b & 0xFF);
                    JSONObject decoded = new JSONObject().put("result", 0).put("id", Integer.parseInt(scan[0])).put("name", "").put("data", data);
                    events.add(event(deviceHandle, new JSONObject().put("id", 5).put("type", 5).put("value", decoded)));
                }
                return result(new JSONObject().put("handle", deviceHandle));
            }
            case "getproperty": {
                JSONObject asked = params.getJSONObject("property");
                int id = asked.getInt("id");
                if (!deviceOwner.containsKey(params.optInt("handle"))) return error(-11, "Invalid handle");
                switch (id) {
                    case 65805: {
                        JSONArray address = new JSONArray();
                        String hex = scannerGuid.replace("-", "");
                        for (int i = 0; i < 6; i++) address.put(Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
                        return result(new JSONObject().put("property", new JSONObject().put("id", id).put("type", 4).put("value", address)));
                    }
                    case 327936:
                        return result(new JSONObject().put("property", new JSONObject().put("id", id).put("type", 5).put("value", scannerName)));
                    case 65803:
                        // full scale 100, minimum 0, current level 80
                        return result(new JSONObject().put("property", new JSONObject().put("id", id).put("type", 3).put("value", (100 << 24) | (80 << 8))));
                    default:
                        return error(-15, "Property not supported");
                }
            }
            case "setproperty": {
                JSONObject property = params.getJSONObject("property");
                if (property.getInt("id") == 1245450) {
                    System.out.println("feedback " + property.opt("value") + " for device handle " + params.optInt("handle"));
                }
                return result(new JSONObject().put("property", property));
            }
            case "close": {
                int handle = params.optInt("handle");
                clientEvents.remove(handle);
                deviceOwner.values().removeIf(owner -> owner == handle);
                return result(new JSONObject());
            }
            default:
                return error(-32601, "Method not found");
        }
    }

    private static JSONObject event(int handle, JSONObject event) throws JSONException {
        return new JSONObject().put("handle", handle).put("event", event);
    }

    private static JSONObject result(JSONObject result) throws JSONException {
        return new JSONObject().put("result", result);
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
    }
}
