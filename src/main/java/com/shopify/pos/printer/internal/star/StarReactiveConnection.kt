/*
 * Wraps a Star printer's reactive manager as a printer connection. It turns the manager's listener
 * callbacks into a ConnectionStatus state flow, an mPOP scanner status flow and a barcode stream.
 * Building the object initializes the manager and connects on mainScope, and for Bluetooth
 * connections it forwards adapter on/off events to the manager. Printing and auto-connection
 * toggling hold the manager's lock around the StarClient call, and while a print runs, the
 * isPrinting flag makes emitStatusUpdate drop status changes. pause, resume and destroy hand
 * disconnect, reconnect and teardown to backgroundScope coroutines, and destroy also cancels the
 * retry and Bluetooth jobs.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.kmmshared.coroutines.safeTrySend
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.internal.bluetooth.BluetoothEvent
import com.shopify.pos.printer.internal.bluetooth.BluetoothReceiver
import com.shopify.pos.printer.internal.star.StarMpopPrinter.ScannerStatus
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.ConnectionStatus.Reason.ConnectionFailure
import com.shopify.pos.printer.model.ConnectionStatus.Reason.Offline
import com.shopify.pos.printer.model.ConnectionStatus.Status.CoverOpen
import com.shopify.pos.printer.model.ConnectionStatus.Status.Online
import com.shopify.pos.printer.model.ConnectionStatus.Status.PaperEmpty
import com.shopify.pos.printer.model.ConnectionStatus.Status.PaperLow
import com.shopify.pos.printer.model.ConnectionType
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// -----------------------------------------------------------------------------
// Internal implementation of a reactive connection.
// -----------------------------------------------------------------------------

internal class StarReactiveConnection(
  override val portInfo: PortInfo,
  override val connectionType: ConnectionType,
  private val bluetoothReceiver: BluetoothReceiver,
  private val starClient: StarClient,
  internal val starIoExtManagerWrapper: StarIoExtManagerWrapper,
  private val backgroundScope: CoroutineScope,
  mainScope: CoroutineScope
) : PrinterConnection.StarPrinterConnection {

  /**
   * Starts as Connecting and only changes through emitStatusUpdate, apart from direct writes by
   * code with internal access.
   */
  internal val _connectionStatus = MutableStateFlow<ConnectionStatus>(ConnectionStatus.Connecting)
  override val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

  /**
   * A default Channel() has no buffer, and receiveAsFlow hands each barcode to only one collector,
   * not to every collector.
   */
  private val _mPopBarcodeScanEventData: Channel<String> = Channel()
  override val mPopBarcodeScanEventData = _mPopBarcodeScanEventData.receiveAsFlow()
  private val _mPopBarcodeScannerStatus = MutableStateFlow<ScannerStatus>(ScannerStatus.NotConnected)
  override val mPopBarcodeScannerStatus: StateFlow<ScannerStatus> = _mPopBarcodeScannerStatus.asStateFlow()

  /**
   * Set only for the length of process; while true, emitStatusUpdate ignores every status change.
   */
  private var isPrinting: Boolean = false
  /**
   * Both jobs are kept so destroy can cancel them.
   */
  private var bluetoothEventJob: Job? = null
  private var pollingJob: Job? = null

  /**
   * Notifies of changes within the printer's connection
   */
  private val connectionListener = object : StarConnectionStatusListener {

    override fun onConnected(result: ConnectionResult) {
      when (result) {
        ConnectionResult.Failure -> {
          // Report the failure, then retry connecting after 10 seconds
          pollingJob = backgroundScope.launch {
            emitStatusUpdate(_connectionStatus, ConnectionStatus.Disconnected(ConnectionFailure))
            delay(10000L)
            starIoExtManagerWrapper.connect()
          }
        }
        ConnectionResult.Success,
        ConnectionResult.AlreadyConnected -> {
          // Both results map to Online, whatever the paper state; later paper callbacks refine it.
          emitStatusUpdate(_connectionStatus, ConnectionStatus.Connected(Online))
        }
        else -> {
          // Other results do not affect state
        }
      }
    }

    override fun onDisconnected() {
    }

    override fun onPrinterPaperNearEmpty() {
      emitStatusUpdate(_connectionStatus, ConnectionStatus.Connected(PaperLow))
    }

    override fun onPrinterPaperEmpty() {
      emitStatusUpdate(_connectionStatus, ConnectionStatus.Connected(PaperEmpty))
    }

    override fun onPrinterCoverOpen() {
      emitStatusUpdate(_connectionStatus, ConnectionStatus.Connected(CoverOpen))
    }

    // Unlike onPrinterOffline, this also marks the scanner as not connected.
    override fun onPrinterImpossible() {
      emitStatusUpdate(_connectionStatus, ConnectionStatus.Disconnected(Offline))
      _mPopBarcodeScannerStatus.value = ScannerStatus.NotConnected
    }

    override fun onPrinterOffline() {
      emitStatusUpdate(_connectionStatus, ConnectionStatus.Disconnected(Offline))
    }

    override fun onPrinterCoverClose() {
      // If paper is neither Empty nor NearEmpty, nothing is emitted, so the status keeps whatever
      // value it had, such as CoverOpen, until another callback changes it.
      if (starIoExtManagerWrapper.paperStatus == StarIoExtManagerWrapper.PrinterPaperStatus.Empty) {
        emitStatusUpdate(_connectionStatus, ConnectionStatus.Connected(PaperEmpty))
      } else if (starIoExtManagerWrapper.paperStatus == StarIoExtManagerWrapper.PrinterPaperStatus.NearEmpty) {
        emitStatusUpdate(_connectionStatus, ConnectionStatus.Connected(PaperLow))
      }
    }

    override fun onPrinterOnline() {
      // The paper state picks the status. For example, NearEmpty gives Connected(PaperLow) and
      // Empty gives Connected(PaperEmpty); any other value gives Online.
      emitStatusUpdate(
        flow = _connectionStatus,
        status = ConnectionStatus.Connected(
          when (starIoExtManagerWrapper.paperStatus) {
            StarIoExtManagerWrapper.PrinterPaperStatus.NearEmpty -> PaperLow
            StarIoExtManagerWrapper.PrinterPaperStatus.Empty -> PaperEmpty
            else -> Online
          }
        )
      )
    }

    override fun onBarcodeDataReceived(barcodeData: String) {
      // trimEnd removes trailing whitespace, so "12345\r\n" is sent as "12345".
      _mPopBarcodeScanEventData.safeTrySend(barcodeData.trimEnd())
    }

    override fun onBarcodeScannerConnected() {
      _mPopBarcodeScannerStatus.value = ScannerStatus.Connected
    }

    override fun onBarcodeScannerDisconnected() {
      _mPopBarcodeScannerStatus.value = ScannerStatus.NotConnected
    }
  }

  init {
    mainScope.launch {
      // The listener is registered before connect runs, so the first connection result reaches
      // onConnected.
      starIoExtManagerWrapper.initialize(10000, connectionListener)
      starIoExtManagerWrapper.connect()
    }

    // Only Bluetooth connections follow adapter state; other connection types never start
    // bluetoothEventJob.
    if (connectionType == ConnectionType.BLUETOOTH) {
      subscribeToBluetoothChanges()
    }
  }

  /**
   * Updates that arrive during a print are discarded, not queued. For example, a paper-low event
   * during printing is lost and is not re-emitted when isPrinting returns to false.
   */
  private fun emitStatusUpdate(flow: MutableStateFlow<ConnectionStatus>, status: ConnectionStatus) {
    if (!isPrinting) {
      flow.value = status
    }
  }

  private fun subscribeToBluetoothChanges() {
    // The event flow is tied to backgroundScope and is also collected there.
    val bluetoothEventFlow = bluetoothReceiver.createBluetoothEventFlow(backgroundScope)

    bluetoothEventJob =
      bluetoothEventFlow
        .onEach { event ->
          if (event is BluetoothEvent.BluetoothOn) {
            // Lets the manager react to the adapter turning on or off; other event types are
            // ignored.
            starIoExtManagerWrapper.notifyBtOnline()
          } else if (event is BluetoothEvent.BluetoothOff) {
            starIoExtManagerWrapper.notifyBtOffline()
          }
        }
        .launchIn(backgroundScope)
  }

  override fun destroy() {
    // Teardown runs asynchronously, so the job cancellations below can happen before
    // starClient.destroy runs.
    backgroundScope.launch {
      starClient.destroy(starIoExtManagerWrapper)
    }

    pollingJob?.let {
      it.cancel()
      pollingJob = null
    }

    bluetoothEventJob?.let {
      it.cancel()
      bluetoothEventJob = null
    }
  }

  /**
   * The manager keeps its listener after disconnecting, and resume later calls connect again on
   * the same manager.
   */
  override fun pause() {
    backgroundScope.launch {
      starClient.disconnect(starIoExtManagerWrapper)
    }
  }

  override suspend fun process(request: PrintRequest, micronics: PrinterModel.StarMicronics): PrintResult {
    Logger.info("StarReactiveConnection", "Processing incoming print request")

    // The flag is set before taking the lock, so status callbacks are ignored while waiting for it
    // as well.
    isPrinting = true

    starIoExtManagerWrapper.lock()
    val result = try {
      // Printer data is read from the manager while it is locked, so it matches the state used for
      // the print.
      val targetPrinterData = getTargetPrinterDataFromReactiveConnection(
        model = micronics,
        portInfo = portInfo,
        starIoExtManagerWrapper = starIoExtManagerWrapper
      )

      Logger.info("StarReactiveConnection", "Print request being delivered to printer")
      starClient.print(
        printRequest = request,
        printerData = targetPrinterData
      )
    } finally {
      // Unlock and the flag reset run whether print returns normally or throws.
      starIoExtManagerWrapper.unlock()
      isPrinting = false
    }

    return result
  }

  override fun resume() {
    backgroundScope.launch {
      starIoExtManagerWrapper.connect()
    }
  }

  override suspend fun toggleAutoConnection(identifier: String, timeout: Long): Boolean {
    // Same lock/unlock bracket as printing; the manager is unlocked even if
    // toggleAutoConnection throws.
    starIoExtManagerWrapper.lock()
    val result = try {
      // timeout.toInt() keeps only the low 32 bits. A Long above Int.MAX_VALUE, such as
      // 3000000000, becomes a negative Int.
      starClient.toggleAutoConnection(identifier, timeout.toInt())
    } finally {
      starIoExtManagerWrapper.unlock()
    }
    return result
  }
}
