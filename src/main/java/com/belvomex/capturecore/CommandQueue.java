/*
 * Runs commands one at a time against the scan API on a single background thread. Each run waits
 * for a scan object and routes property results to the command at the head of the queue, and
 * anything else to the Listener. Then, unless the listener said it acted, it sends the head
 * command if that is not already in flight. Only the head is ever sent or matched, so at most one
 * command is outstanding and responses pair with commands in submission order.
 */
package com.belvomex.capturecore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.belvomex.capturecore.utils.LogExceptionRunnable;
import com.belvomex.scanapi.ISktScanApi;
import com.belvomex.scanapi.SktScanErrors;
import com.belvomex.scanapicore.TSktScanObject;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class CommandQueue implements CommandQueueInterface {
  private static final String TAG = "CommandQueue";
  private final ISktScanApi scanApi;
  private final ScheduledExecutorService executor;
  private final Listener listener;
  /**
   * One-slot out parameter filled by WaitForScanObject and read only inside the consumer's run.
   */
  private final TSktScanObject[] outScanObject;

  private ConcurrentLinkedQueue<Command> commands;

  public CommandQueue(ISktScanApi scanApi, Listener listener) {
    this.scanApi = scanApi;
    this.listener = listener;
    executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
      @Override
      public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "ScanAPI Consumer");
      }
    });
    outScanObject = new TSktScanObject[1];
    commands = new ConcurrentLinkedQueue<>();
  }

  @Override
  public void receivePropertyResponse(TSktScanObject msg) {
    // A response that does not match the head is discarded; the head stays for its own response.
    final Command peek = commands.peek();
    if (peek != null && peek.doesPropertyOperationMatch(msg)) {
      // False means the command asked to be resent, so it stays at the head with inFlight cleared
      // and a later run sends it again.
      if (peek.complete(msg)) {
        if (commands.remove(peek)) {
          Log.d(TAG, "Command removed from queue");
        } else {
          Log.e(TAG, "Completed command was not removed from the queue");
        }
      } else {
        Log.i(TAG, "Retrying...");
      }
    } else {
      Log.i(TAG, "No matching command for this answer, then discard it.");
    }
  }

  /**
   * Returns null when the command is no longer queued; a late response for a removed command is
   * matched only against the new head.
   */
  public ClientCommand removeCommand(ClientCommand command) {
    if(commands.remove(command)) {
      return command;
    }
    return null;
  }

  public void startProcessing() {
    // Fixed delay: each run starts 10 ms after the previous one ends, so runs never overlap.
    executor.scheduleWithFixedDelay(new LogExceptionRunnable(new Consumer()), 0, 10, TimeUnit.MILLISECONDS);
  }

  public void stopProcessing() {
    // Stops further runs but leaves queued commands without a completion call.
    executor.shutdown();
  }

  public void submit(Command command) {
    commands.offer(command);
  }

  public interface Listener {
    boolean onError(long error);

    boolean onNotification(TSktScanObject msg);

    void onTimeout();
  }

  private class Consumer implements Runnable {
    private void sendNextCommand() {
      final Command command = commands.peek();
      if (command != null && command.notInFlight()) {
        final long result = command.send();
        Log.w(TAG, "sendNextCommand : result " + result);
        if (!SktScanErrors.SKTSUCCESS(result)) {
          command.fail(result);
          commands.remove(command);
          Log.d(TAG, "Command removed from queue");
        }
      }
    }

    @Override
    public void run() {
      long result = scanApi.WaitForScanObject(outScanObject, 300);
      boolean acted = false;
      if (SktScanErrors.SKTSUCCESS(result)) {
        // 1 means the wait timed out without a scan object
        if (result != 1) {
          // Copied because the original is released at the end of this branch and outScanObject is
          // reused next run.
          TSktScanObject sktScanObject = ScanObjectUtils.deepCopy(outScanObject[0]);
          Log.d(TAG, "command queue : msg id " + sktScanObject);
          int ID = sktScanObject.getMessage().getID();
          switch (ID) {
            case 4: // set property result
            case 5: // get property result
              receivePropertyResponse(sktScanObject);
              break;
            default:
              acted = listener.onNotification(sktScanObject);
              break;
          }
          scanApi.ReleaseScanObject(outScanObject[0]);
        } else {
          listener.onTimeout();
        }
      } else {
        acted = listener.onError(result);
      }
      // When the listener handled a notification or error, sending waits for a later run.
      if (!acted) {
        sendNextCommand();
      }
    }
  }
}
