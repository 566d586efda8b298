/*
 * Queues the next step of a BLE connection each time a GATT operation finishes, forming the chain
 * connect, service discovery, one notification setup per data characteristic, then either a config
 * write or a call to bleDeviceDidConnect. The private constructor builds a GattCommandCallback
 * that reads the command's fields only when an event arrives, so values assigned after this() are
 * in place by then. Each finished step resets the shared callback, asks CommandHandlerWrapper to
 * queue the follow-up, and then reports completion through CommandHandlerCallBack so the queue can
 * start its next command. Builder gathers the arguments, and build() runs the constructor, which
 * registers the callback at once.
 */
package com.belvomex.ble.command;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleUtils;
import com.belvomex.ble.command.gattCallback.GattCommandCallback;
import com.belvomex.scanapicore.SktBleDeviceManagerObject;
import com.belvomex.scanapicore.SktScanAPI;
import com.belvomex.scanapicore.SktScanTypes;

/**
 * Base of the BLE connection commands. Each instance registers its own GATT callback on the shared
 * SktBluetoothGattCallback when built and again when executed, so the running command receives GATT events.
 */
public class BaseCommand<T> implements Command {
    private String TAG = BaseCommand.class.getSimpleName();

    protected BluetoothDevice mBluetoothDevice;
    protected SktBluetoothGattCallback mSktBluetoothGattCallback;

    /**
     * The connection this command acts on, and the one getD600IOCharacteristic reads services
     * from. A connect command is built without it, so it is null there.
     */
    protected BluetoothGatt mBluetoothGatt;

    /**
     * Only creates the callback, and is reached only through this() from the public constructor.
     */
    private BaseCommand() {
        mGattCommandCallback = new GattCommandCallback() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onBluetoothGattExecuted(BluetoothGatt bluetoothGatt) {
                Log.d(TAG, "onBluetoothGattExecuted");

                // Runs before any follow-up command is built, because building one registers that
                // command's callback on this same shared object.
                mSktBluetoothGattCallback.resetGattCommandCallback();

                SktBleDeviceManagerObject sktBleDeviceManagerObject = SktScanAPI.getSktDeviceManagerObjectInstance();
                // mType picks the follow-up: CONNECT queues service discovery, GATT_SERVICE queues
                // notification setup, and GATT_NOTIFICATION queues a config write or calls
                // bleDeviceDidConnect. Any other type queues nothing and only reports completion.
                switch (mType) {
                    case CONNECT:
                        CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS").discoverServices(bluetoothGatt, mScanRecord);
                        break;
                    case GATT_SERVICE:
                        // Every characteristic is queued before any of them runs. Each queued
                        // notification command registers its own callback again when it executes,
                        // so each one receives its own GATT events.
                        for (BluetoothGattCharacteristic characteristic : sktBleDeviceManagerObject.getDataCharacteristic(bluetoothGatt)) {
                            CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS").setGattNotification(bluetoothGatt, mScanRecord, characteristic);
                        }
                        break;
                    case GATT_NOTIFICATION:
                        // When BleUtils.isWriteConfigRequired holds, a write of the IO config
                        // characteristic is queued, and the connect call is not made here.
                        if (BleUtils.isWriteConfigRequired(bluetoothGatt)) {
                            CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS").writeCharacteristic(bluetoothGatt, getD600IOCharacteristic(), mScanRecord);
                        } else {
                            sktBleDeviceManagerObject.bleDeviceDidConnect(bluetoothGatt, mScanRecord);
                        }
                        break;
                    default:
                        break;
                }

                // Called last, so the follow-ups queued above are already in the wrapper's queue,
                // and its onCommandExecuted starts the first of them. Example: with two data
                // characteristics, both notification commands are appended while this command
                // still counts as running, and this call starts the first one.
                mCommandHandlerCallBack.onCommandExecuted();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
                Log.d(TAG, "onCharacteristicChanged : " + characteristic);

                // Same reset-then-complete order as above, but no follow-up is queued.
                mSktBluetoothGattCallback.resetGattCommandCallback();
                mCommandHandlerCallBack.onCommandExecuted();
            }
        };
    }

    /**
     * Finds the IO characteristic in the first service of mBluetoothGatt whose UUID equals the
     * config service UUID, and loads a fixed three-byte value into it for the write queued above.
     * Returns null when no such service exists or the service lacks the characteristic. The loop
     * stops at the first matching service either way. It uses the field mBluetoothGatt, not the
     * gatt passed to the event.
     */
    private BluetoothGattCharacteristic getD600IOCharacteristic() {
        BluetoothGattCharacteristic specificCharacteristic = null;

        for (BluetoothGattService gattService : mBluetoothGatt.getServices()) {
            if ((gattService != null) && (BleConstants.D600_CONFIG_SERVICE_UUID.equals(gattService.getUuid()))) {
                specificCharacteristic = gattService.getCharacteristic(BleConstants.D600_CONFIG_IO_CHARACTERISTIC_UUID);

                if (specificCharacteristic != null) {
                    byte[] sleepControlBytes = {(byte) 0x02, (byte) 0xAE, (byte) 0x07};
                    specificCharacteristic.setValue(sleepControlBytes);
                }
                break;
            }
        }

        return specificCharacteristic;
    }

    /**
     * Registering here means the most recently built command holds the shared callback until
     * another command registers, which is why execute registers again. The null check lets
     * commands be built without a callback, such as the discovery commands.
     */
    @SuppressLint("NewApi")
    public BaseCommand(BluetoothDevice bluetoothDevice, SktBluetoothGattCallback sktBluetoothGattCallback, Type type, CommandHandlerCallBack commandHandlerCallBack, Handler handler, BluetoothGatt bluetoothGatt, ScanRecord scanRecord) {
        // this() must run first so that mGattCommandCallback exists before it is registered below.
        this();
        mBluetoothDevice = bluetoothDevice;
        mSktBluetoothGattCallback = sktBluetoothGattCallback;
        mType = type;
        mCommandHandlerCallBack = commandHandlerCallBack;
        mHandler = handler;
        mBluetoothGatt = bluetoothGatt;
        mScanRecord = scanRecord;

        if (mSktBluetoothGattCallback != null) {
            mSktBluetoothGattCallback.setGattCommandCallback(mGattCommandCallback);
        }
    }

    protected ScanRecord mScanRecord;
    protected Type mType;
    protected CommandHandlerCallBack mCommandHandlerCallBack;
    protected Handler mHandler;

    /**
     * One per command instance. It closes over this command's fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    GattCommandCallback mGattCommandCallback;

    /**
     * Logs and registers this command's GATT callback. Subclasses call this first and then do the
     * actual work.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void execute() {
        Log.d(TAG, "execute : mType = " + mType);
        if (mSktBluetoothGattCallback != null) {
            mSktBluetoothGattCallback.setGattCommandCallback(mGattCommandCallback);
        }
    }

    @Override
    public Type getType() {
        return mType;
    }

    /**
     * Collects the arguments for any command type through chained setters, each returning this.
     * Unset fields stay null or 0. This build passes only the device, shared callback, type,
     * completion callback, handler, gatt and scan record; the other fields are not handed to
     * BaseCommand.
     */
    public static class Builder {
        protected BluetoothDevice mBluetoothDevice;
        protected ScanRecord mScanRecord;
        protected BluetoothGatt mBluetoothGatt;
        protected BluetoothGattCharacteristic mBluetoothGattCharacteristic;

        protected SktScanTypes.TSktScanProperty mSktScanProperty;
        protected BleConstants.PropertyUpdateType mPropertyUpdateType;
        protected long mDeviceType;
        protected String mService;
        protected String mCharacteristic;
        protected Type mType;
        protected Handler mHandler;
        protected CommandHandlerCallBack mCommandHandlerCallBack;
        protected long mTimeout;

        protected SktBluetoothGattCallback mSktBluetoothGattCallback;
        protected String mFavorite;

        public Builder() {
        }

        /**
         * Constructing the command registers its GATT callback right away, before the command is
         * queued.
         */
        public BaseCommand build() {
            BaseCommand command = new BaseCommand(mBluetoothDevice, mSktBluetoothGattCallback, mType, mCommandHandlerCallBack, mHandler, mBluetoothGatt, mScanRecord);
            return command;
        }

        public Builder setBluetoothDevice(BluetoothDevice device) {
            mBluetoothDevice = device;
            return this;
        }


        public Builder setSktScanProperty(SktScanTypes.TSktScanProperty property) {
            mSktScanProperty = property;
            return this;
        }


        public Builder setPropertyUpdateType(BleConstants.PropertyUpdateType type) {
            mPropertyUpdateType = type;
            return this;
        }


        public Builder setDeviceType(long deviceType) {
            mDeviceType = deviceType;
            return this;
        }


        public Builder setService(String service) {
            mService = service;
            return this;
        }


        public Builder setCharacteristic(String characteristic) {
            mCharacteristic = characteristic;
            return this;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setHandler(Handler handler) {
            mHandler = handler;
            return this;
        }

        public Builder setCommandCallBack(CommandHandlerCallBack commandHandlerCallBack) {
            mCommandHandlerCallBack = commandHandlerCallBack;
            return this;
        }

        public Builder setTimeout(long timeout) {
            mTimeout = timeout;
            return this;
        }

        public Builder setSktBluetoothGattCallback(SktBluetoothGattCallback sktBluetoothGattCallback) {
            mSktBluetoothGattCallback = sktBluetoothGattCallback;
            return this;
        }

        public Builder setFavorite(String favorite) {
            mFavorite = favorite;
            return this;
        }

        public Builder setBluetoothGatt(BluetoothGatt bluetoothGatt) {
            mBluetoothGatt = bluetoothGatt;
            return this;
        }

        public Builder setBluetoothGattCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            mBluetoothGattCharacteristic = bluetoothGattCharacteristic;
            return this;
        }

        public Builder setScanRecord(ScanRecord scanRecord) {
            mScanRecord = scanRecord;
            return this;
        }
    }
}
