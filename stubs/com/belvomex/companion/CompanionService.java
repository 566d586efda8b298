// Stand-in for the scanner vendor's Capture companion service (a separate Android app that serves
// Capture's JSON-RPC on http://localhost:18481/capture/v1/api):
//   java -cp <classpath> com.belvomex.companion.CompanionService [--port N]
// The real service opens a client only for an app key whose signature (made by the vendor for the
// app id and developer id) it verifies. This machine cannot verify the vendor's signature and holds
// no valid key, so this stand-in reads the key that openclient brings and refuses it, whatever it
// is, with the capture error for an invalid app key (-93, "Appkey is not valid"). It hands out no
// client handle, so no device arrives and no scan is sent; it prints each refusal.
package com.belvomex.companion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class CompanionService {
    private static final int ESKT_INVALID_APP_KEY = -93;

    private final HttpServer server;

    private CompanionService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/capture/v1/api", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static CompanionService start(int port) throws IOException {
        CompanionService service = new CompanionService(port);
        service.server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 18481;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].equals("--port")) throw new IllegalArgumentException("unknown option " + args[i]);
            port = Integer.parseInt(args[i + 1]);
        }
        start(port);
        System.out.println("capture companion stand-in on http://localhost:" + port + "/capture/v1/api");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        try {
            JSONObject request = new JSONObject(body);
            reply = answer(request).put("jsonrpc", "2.0").put("id", request.opt("id")).toString();
        } catch (JSONException | RuntimeException e) {
            reply = "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":-32700,\"message\":\"" + e.getClass().getSimpleName() + "\"}}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        JSONObject params = request.optJSONObject("params");
        if (params == null) params = new JSONObject();
        // In this stub every method but openclient is answered with method-not-found, whereas the
        // real companion service answers the rest of Capture's API once a client is open.
        if (!request.getString("method").equals("openclient")) return error(-32601, "Method not found");
        // the signature would be verified against the app id and developer id with the vendor's
        // public key, which this machine lacks: no key is taken
        System.out.println("openclient refused: app key of " + params.optString("appId") + " (developer "
                + params.optString("developerId") + ") not verified, error " + ESKT_INVALID_APP_KEY);
        return error(ESKT_INVALID_APP_KEY, "Appkey is not valid");
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
    }
}
