/*
 * Sends RPC requests as JSON POSTs to a single HTTP endpoint, in two ways. send posts one request
 * on OkHttp's asynchronous queue and reports a non-empty successful body, or an error, to the
 * caller's callback. subscribe starts a Consumer that works on its own scheduled thread. On each
 * round it asks the polling request generator for a request, lets Wait execute it synchronously,
 * and forwards each body or failure to the subscriber's listener until unsubscribe stops it. The
 * two ways use separate OkHttp clients built with the same timeouts.
 */
package com.belvomex.capture.rpc.http;

import com.belvomex.capture.rpc.RpcPollingRequestGenerator;
import com.belvomex.capture.rpc.RpcTransport;
import com.belvomex.utils.LogExceptionRunnable;
import com.belvomex.utils.StringUtils;
import com.belvomex.utils.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public final class HttpRpcTransport implements RpcTransport {
  /**
   * Connecting must succeed within 600 ms, but once connected a request may wait up to 60 s for
   * its response.
   */
  private final static int CONNECTION_TIMEOUT_MS = 600;
  private final static int READ_TIMEOUT_MS = 60000;
  private static final Logger log = Logger.getLogger(HttpRpcTransport.class.getName());
  /**
   * Used by Builder.build when no endpoint is set; makeUrl turns a malformed literal into a
   * RuntimeException while the class is initialised.
   */
  private static final URL DEFAULT_API_ENDPOINT = makeUrl("http://localhost:18481/capture/v1/api");

  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  private final OkHttpClient okClient;
  private final URL apiEndpoint;
  private final Consumer consumer;

  private HttpRpcTransport(URL endpoint) {
    apiEndpoint = endpoint;
    // This field client serves only send; retry on connection failure is off, so a failed connect
    // goes straight to onFailure.
    okClient = new OkHttpClient.Builder()
        .connectTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false)
        .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .build();

    // This local client, not the field, is handed to Consumer. Polling therefore runs on its own
    // dispatcher backed by a single-thread executor, and Consumer.stop's cancelAll reaches only
    // polling calls, never calls made by send.
    OkHttpClient okClient = new OkHttpClient.Builder()
        .dispatcher(new Dispatcher(Executors.newSingleThreadExecutor()))
        .connectTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .build();

    consumer = new Consumer(apiEndpoint, okClient);
  }

  private static URL makeUrl(String url) {
    try {
      return new URL(url);
    } catch (MalformedURLException e) {
      throw new RuntimeException("Invalid DEFAULT_API_ENDPOINT");
    }
  }

  protected interface HttpCallGenerator {

    Call getNextCall();
  }

  /**
   * Sends a POST request and calls back the callback with the response
   * or onError() if the call fails
   */
  @Override
  public void send(@Nonnull String body, @Nonnull Callback callback) {
    log.finer(StringUtils.format("▶︎ REQ: %s", body));
    okClient.newCall(new Request.Builder()
        .url(apiEndpoint)
        .post(okhttp3.RequestBody.create(JSON, body))
        .build())
        .enqueue(new okhttp3.Callback(){
          @Override
          public void onFailure(okhttp3.Call call, IOException e) {
            callback.onError();
          }

          @Override
          public void onResponse(okhttp3.Call call, Response response) throws IOException {
            // Only a 2xx with a non-empty body reaches callback.onResponse, and string() has
            // already consumed and closed that body. Every other outcome, including a 2xx with an
            // empty body, closes the response and reports onError.
            if (response.isSuccessful()) {
              String body = Ok.readResponseBody(response);
              log.finer(StringUtils.format("◀︎ RES: %s", body));
              if (!TextUtils.isEmpty(body)) {
                callback.onResponse(body);
                return;
              }
            }
            response.close();
            callback.onError();
          }
        });
  }

  @Override
  public void subscribe(@Nonnull RpcPollingRequestGenerator requestGenerator,
                        @Nonnull Listener listener) {
    log.finer("subscribe() called with: RequestGenerator listener = [" + listener + "]");

    // A second subscribe while polling is active is ignored and the first generator and listener
    // stay in place; call unsubscribe first to switch them.
    if (!consumer.isRunning()) {
      consumer.start(requestGenerator, listener);
    }
  }

  @Override
  public void unsubscribe() {
    log.finer("unsubscribe() called");
    consumer.stop();
  }

  /**
   * Runs one polling round and makes exactly one listener call per run: onResponse for a non-empty
   * 2xx body. Every other outcome ends in onError: null generator, null call, non-2xx, empty body
   * or IOException.
   */
  private static class Wait implements Runnable {

    private final HttpCallGenerator callGenerator;
    private final Listener listener;

    Wait(HttpCallGenerator httpCallGenerator, Listener listener) {
      this.listener = listener;
      this.callGenerator = httpCallGenerator;
    }

    /**
     * get the next call from the call generator
     * send the call to get the response
     * calls back the listener with the response
     * or onError() if an exception is thrown
     */
    @Override
    public void run() {
      if (callGenerator != null) {
        okhttp3.Call call = callGenerator.getNextCall();
        if (call == null) {
          listener.onError();
          return;
        }
        // The body is read only for the log line; it is written into a separate buffer, so the
        // call itself is left unchanged.
        String body = Ok.readRequestBody(call);
        try {
          log.finest(StringUtils.format("▸ REQ: %s", body));
          // Runs synchronously on the scheduler thread and blocks until the response arrives or
          // the read timeout passes. A cancellation from Consumer.stop surfaces here as an
          // IOException and ends as onError.
          Response response = call.clone().execute();
          if (response.isSuccessful()) {
            String responseBody = Ok.readResponseBody(response);
            log.finest(StringUtils.format("◂ RES: %s", responseBody));
            if (!TextUtils.isEmpty(responseBody)) {
              listener.onResponse(responseBody);
              return;
            }
          }
          response.close();
        } catch (IOException ignored) {
          // Handled as connection failure
        }
      }
      listener.onError();
    }

    interface Listener {

      void onResponse(String responseBody);

      void onError();
    }
  }

  private static class Ok {

    /**
     * copy the request to a buffer to be able to read its content
     * @return the content of the request
     */
    static String readRequestBody(okhttp3.Call call) {
      // Returns an empty string when there is no body or writing it fails, so logging a request
      // never throws.
      Buffer buffer = new Buffer();
      try {
        okhttp3.RequestBody requestBody = call.request().body();
        if (requestBody != null) {
          requestBody.writeTo(buffer);
          return buffer.readUtf8();
        }
      } catch (IOException ignored) {
        // no content
      }
      return "";
    }

    /**
     * get the content of the response
     * @return the content of the response
     */
    static String readResponseBody(Response response) {
      // Returns an empty string when there is no body or it can't be read, and callers treat that
      // the same as an empty reply.
      okhttp3.ResponseBody responseBody = response.body();
      if (responseBody != null) {
        try {
          return responseBody.string();
        } catch (IOException e) {
          // no content
        }
      }
      return "";
    }
  }

  /**
   * Owns the polling loop. It is both the call generator and the listener handed to Wait: it turns
   * each generated request into a POST on the polling client and relays results to the
   * subscriber's listener. The thread field doubles as the running flag.
   */
  private static class Consumer implements Wait.Listener, HttpCallGenerator {
    private final OkHttpClient okClient;
    private final URL endpoint;
    private Listener listener;
    private ScheduledFuture<?> thread;
    private ScheduledExecutorService executor;
    private RpcPollingRequestGenerator requestGenerator;

    Consumer(URL url, OkHttpClient httpClient) {
      endpoint = url;
      okClient = httpClient;
    }

    @Override
    public Call getNextCall() {
      // A null from a missing generator or from the generator itself makes Wait report onError for
      // this round; polling still continues at the next interval.
      if (requestGenerator != null) {
        String request = requestGenerator.getPollingRequest();
        if (request != null) {
          return okClient.newCall(new Request.Builder()
              .url(endpoint)
              .post(okhttp3.RequestBody.create(JSON, request))
              .build());
        }
      }
      return null;
    }

    boolean isRunning() {
      return thread != null;
    }

    /**
     * Notify connection failure
     */
    @Override
    public void onError() {
      // stop clears listener, so results that finish after unsubscribe are dropped here and in
      // onResponse.
      if (listener != null) {
        listener.transportConnectionFailure();
      }
    }

    /**
     * Forward the notification to the listener
     */
    @Override
    public void onResponse(String responseBody) {
      if (listener != null) {
        listener.transportReceivedNotification(responseBody);
      }
    }

    /**
     * Start a thread that calls the Wait.run() function
     * every CONSUME_INTERVAL: 50ms
     */
    void start(RpcPollingRequestGenerator requestGenerator, Listener listener) {
      if (isRunning()) {
        return;
      }
      this.listener = listener;
      this.requestGenerator = requestGenerator;
      // With a fixed delay, each round starts 50 ms after the previous one returns, so a request
      // blocked up to the 60 s read timeout never overlaps the next. The first round starts
      // immediately.
      final int CONSUME_INTERVAL = 50;
      executor = Executors.newSingleThreadScheduledExecutor();
      thread = executor.scheduleWithFixedDelay(new LogExceptionRunnable(
              new Wait(this, this)), 0, CONSUME_INTERVAL, TimeUnit.MILLISECONDS);
    }

    /**
     * stops sending SubscriptionRequest regularly
     */
    void stop() {
      // Prevents to receive any further notification
      listener = null;

      // Cancels any suspended call directly
      okClient.dispatcher().cancelAll();

      // Cancels the thread
      if (isRunning()) {
        // cancel(true) interrupts a round that is still running. Nulling thread and executor
        // resets isRunning, so a later subscribe builds a fresh executor, since a shut-down one
        // can't be reused.
        thread.cancel(true);
        thread = null;
        executor.shutdown();
        executor = null;
      }
    }
  }

  public static class Builder {
    private URL endpoint;

    public HttpRpcTransport build() {
      // With no endpoint set, the local default endpoint is used.
      if (endpoint == null) {
        endpoint = DEFAULT_API_ENDPOINT;
      }
      return new HttpRpcTransport(endpoint);
    }

    public Builder setEndpoint(URL endpoint) {
      this.endpoint = endpoint;
      return this;
    }
  }
}
