/*
 * Runs BLE commands one at a time on a single background HandlerThread. addCommand starts a
 * command at once when the queue is idle and otherwise appends it. The handler thread calls
 * execute, and the command later calls onCommandExecuted, which marks the queue idle and starts
 * the next queued command. The helper methods build each command type with the shared GATT
 * callback and this object as the completion callback. startHandler must run before anything posts
 * to mHandler. A repeating discovery task re-adds a discover command every 12 seconds until
 * stopDiscoverTask removes it.
 */
package com.belvomex.ble.command;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleConstants;
import com.belvomex.scanapicore.SktScanTypes;

import java.util.LinkedList;
import java.util.Queue;

public class CommandHandlerWrapper extends HandlerThread implements CommandHandlerCallBack {
    private static final String TAG = CommandHandlerWrapper.class.getSimpleName();

    /**
     * Delay in milliseconds between discovery rounds: 12 * 1000 = 12000, which is 12 seconds.
     */
    private int SCAN_FOR_BLE_INTERVAL = 12 * 1000;
    private static final int MSG_AUTO_CONNECT = 0;

    /**
     * RUNNING from the moment a command is sent until it reports completion; only one command runs
     * at a time.
     */
    enum QueueState {
        IDLE,
        RUNNING
    }

    /**
     * Keeps startDiscoverTask from starting a second repeating task while one is active.
     */
    enum DiscoveryTaskState {
        IDLE,
        STARTED
    }

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CommandHandlerWrapper mCommandHandlerWrapper;

    /**
     * Stays null until startHandler runs, and every post or send in this class goes through it.
     */
    private static Handler mHandler;
    /**
     * FIFO of the commands waiting while another one runs.
     */
    private Queue<Command> mCommandQ;
    private QueueState mQueueState;
    private DiscoveryTaskState mDiscoveryTaskState;
    private DiscoverRunnable mDiscoverRunnable;

    private CommandHandlerWrapper() {
        super(CommandHandlerWrapper.class.getName());
    }

    /**
     * Only this constructor sets up the queue and both states, and getInstance uses it.
     */
    private CommandHandlerWrapper(String str) {
        super(str);
        mDiscoveryTaskState = DiscoveryTaskState.IDLE;
        mQueueState = QueueState.IDLE;
        mCommandQ = new LinkedList<>();
    }

    /**
     * The thread name counts only on the first call. Later calls return the existing instance
     * whatever name they pass.
     */
    public static CommandHandlerWrapper getInstance(String threadName) {
        if (mCommandHandlerWrapper == null) {
            mCommandHandlerWrapper = new CommandHandlerWrapper(threadName);
        }

        return mCommandHandlerWrapper;
    }

    /**
     * Starts the thread only if it was never started, then binds a new handler to its looper;
     * HandlerThread.getLooper waits until that looper exists. Each call replaces mHandler.
     */
    public void startHandler() {
        if (getState() == Thread.State.NEW) {
            start();
        }

        mHandler = new Handler(getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every message carries a Command as its obj, and execute runs on this thread.
                Command command = (Command) msg.obj;
                Log.d(TAG, "handleMessage : type = " + command.getType());
                command.execute();
                return true;
            }
        });
    }

    /**
     * The runnable's first run happens right here on the caller's thread, queuing the command at
     * once; later runs are posted to mHandler. A call while the state is STARTED is ignored, even
     * with a different command.
     */
    public void startDiscoverTask(Command command) {
        Log.d(TAG, "startDiscoverTask");
        if (mDiscoveryTaskState == DiscoveryTaskState.IDLE) {
            mDiscoverRunnable = new DiscoverRunnable(command);
            mDiscoverRunnable.run();
            mDiscoveryTaskState = DiscoveryTaskState.STARTED;
        }
    }

    public void stopDiscoverTask() {
        Log.d(TAG, "stopDiscoverTask");

        // Removes the pending posts of the runnable. A round that is already running is not
        // stopped.
        mHandler.removeCallbacks(mDiscoverRunnable);
        mDiscoveryTaskState = DiscoveryTaskState.IDLE;
    }

    public boolean isAutoDiscoveryInProgress() {
        return mHandler.hasMessages(MSG_AUTO_CONNECT);
    }

    /**
     * Marks the queue busy before sending, so a command added meanwhile is appended instead of
     * being started as well.
     */
    private void startProcessing(Command command) {
        mQueueState = QueueState.RUNNING;
        Message msg = mHandler.obtainMessage(0, command);
        mHandler.sendMessage(msg);
    }

    /**
     * Synchronized, since it is called from both the caller's thread and the handler thread.
     */
    public synchronized void addCommand(Command command) {
        Log.d(TAG, "addCommand : command = " + command.getType() + " queue QueueState = " + mQueueState);
        // Example: a connect added while idle starts at once, and a discover added before the
        // connect completes goes to mCommandQ and is started from onCommandExecuted.
        if (mQueueState == QueueState.IDLE) {
            startProcessing(command);
        } else {
            mCommandQ.add(command);
        }
    }

    /**
     * Like the other helpers below, wraps one operation in a command that uses the shared GATT
     * callback and reports back to this object, then queues it behind any running command.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void disconnectDevice(BluetoothGatt bluetoothGatt) {
        addCommand(new DisconnectCommand.Builder()
                .setBluetoothGatt(bluetoothGatt)
                .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
                .setType(Command.Type.DISCONNECT)
                .setCommandCallBack(this)
                .build());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void connectToDevice(BluetoothDevice bluetoothDevice, ScanRecord scanRecord) {
        // No gatt is set, because the connection does not exist yet. After it completes,
        // BaseCommand's CONNECT handling queues service discovery.
        addCommand(new ConnectCommand.Builder()
            .setBluetoothDevice(bluetoothDevice)
            .setScanRecord(scanRecord)
            .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
            .setType(Command.Type.CONNECT)
            .setCommandCallBack(this)
            .build());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void discoverServices(BluetoothGatt bluetoothGatt, ScanRecord scanRecord) {
        addCommand((new GattServiceCommand.Builder()
                .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
                .setScanRecord(scanRecord)
                .setType(Command.Type.GATT_SERVICE)
                .setCommandCallBack(this)
                .setBluetoothGatt(bluetoothGatt)
                .build()));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setGattNotification(BluetoothGatt bluetoothGatt, ScanRecord scanRecord, BluetoothGattCharacteristic characteristic) {
        // BaseCommand queues one of these for each data characteristic after service discovery.
        addCommand((new GattNotificationCommand.Builder()
                .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
                .setType(Command.Type.GATT_NOTIFICATION)
                .setCommandCallBack(this)
                .setBluetoothGatt(bluetoothGatt)
                .setScanRecord(scanRecord)
                .setBluetoothGattCharacteristic(characteristic)
                .build()));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void writeCharacteristic(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, SktScanTypes.TSktScanProperty deviceProperties, BleConstants.PropertyUpdateType primaryDeviceProperties, long deviceType) {
        addCommand((new WriteCharacteristicCommand.Builder()
                .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
                .setType(Command.Type.WRITE_CHARACTERISTIC)
                .setCommandCallBack(this)
                .setBluetoothGatt(bluetoothGatt)
                .setBluetoothGattCharacteristic(bluetoothGattCharacteristic)
                .setSktScanProperty(deviceProperties)
                .setPropertyUpdateType(primaryDeviceProperties)
                .setDeviceType(deviceType)
                .build()));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void writeCharacteristic(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, ScanRecord scanRecord) {
        addCommand((new WriteCharacteristicCommand.Builder()
                .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
                .setType(Command.Type.WRITE_CHARACTERISTIC)
                .setCommandCallBack(this)
                .setBluetoothGatt(bluetoothGatt)
                .setBluetoothGattCharacteristic(bluetoothGattCharacteristic)
                .build()));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void readCharacteristic(BluetoothGatt bluetoothGatt, String service, String characteristic, SktScanTypes.TSktScanProperty deviceProperties, BleConstants.PropertyUpdateType primaryDeviceProperties, long deviceType) {
        addCommand((new ReadCharacteristicCommand.Builder()
                .setSktBluetoothGattCallback(SktBluetoothGattCallback.getSktBluetoothGattCallback())
                .setType(Command.Type.READ_CHARACTERISTIC)
                .setCommandCallBack(this)
                .setBluetoothGatt(bluetoothGatt)
                .setService(service)
                .setCharacteristic(characteristic)
                .setSktScanProperty(deviceProperties)
                .setPropertyUpdateType(primaryDeviceProperties)
                .setDeviceType(deviceType)
                .build()));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void manualDiscoveryCommand(long timeout) {
        // Uses the static instance as the completion callback and a new handler on this same
        // thread's looper, so the command's own timed work runs on the queue thread.
        addCommand((ManualDiscoveryCommand)
                new ManualDiscoveryCommand.Builder()
                        .setType(Command.Type.MANUAL_DISCOVERY)
                        .setCommandCallBack(mCommandHandlerWrapper)
                        .setHandler(new Handler(getInstance("HANDLER_BLE_COMMANDS").getLooper()))
                        .setTimeout(timeout)
                        .build());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscoverCommand discoverCommand(String favorites) {
        // Builds the command but does not queue it. The caller queues it, for example through
        // startDiscoverTask, which re-adds the same instance each round.
        return (DiscoverCommand)
                new DiscoverCommand.Builder()
                        .setType(Command.Type.DISCOVER)
                        .setCommandCallBack(mCommandHandlerWrapper)
                        .setHandler(new Handler(getInstance("HANDLER_BLE_COMMANDS").getLooper()))
                        .setFavorite(favorites)
                        .build();
    }

    // Queues the discover command and reschedules itself on the handler
    class DiscoverRunnable implements Runnable {
        private Command mCommand;

        DiscoverRunnable(Command command) {
            mCommand = command;
        }

        private DiscoverRunnable() {
        }

        @Override
        public void run() {
            try {
                // The finally block reschedules even when adding the command throws, so the rounds
                // keep going.
                discoverDevices(mCommand);
            } finally {
                if (!mHandler.hasMessages(SCAN_FOR_BLE_INTERVAL)) {
                    mHandler.postDelayed(this, SCAN_FOR_BLE_INTERVAL);
                }
            }
        }
    }

    private void discoverDevices(Command command) {
        addCommand(command);
    }

    @Override
    public synchronized void onCommandExecuted() {
        Log.d(TAG, "onCommandExecuted");

        mQueueState = QueueState.IDLE;
        if (!mCommandQ.isEmpty()) {
            startProcessing(mCommandQ.poll());
        }
    }
}
