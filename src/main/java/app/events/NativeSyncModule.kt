/*
 * Bridges a sync job manager to React Native. The JS side calls initializeDatabase, then start,
 * and later the update, pause/resume, immediate-sync, switchLocation and teardown methods. The job
 * manager calls back through the JobManager.Listener overrides, and most of them turn their
 * argument into a string and emit it as one SdkEvent. openStore opens the database under a name
 * kept in the key-value storage; if opening fails, it records the error, forces the login state
 * and opens a new randomly named database. The shared state is jobManager, store and startup:
 * initializeDatabase must set store before start, and start must set startup before switchLocation
 * or the update methods read it, since both are lateinit.
 */
package app.events

import app.admin.AuthToken
import app.drataro.InitialSyncProgress
import app.drataro.StartSyncImmediatelyJob
import app.database.AppDatabase
import app.database.CreateStoreResult
import app.database.DatabaseException
import app.device.ClientInfo
import app.device.DeviceInfo2
import app.integrity.PreflightSyncJobFactory
import app.jobs.DeviceSessionFactory
import app.jobs.FirstPartyDevice
import app.jobs.FirstPartyDeviceRomVersion
import app.jobs.Firmware
import app.jobs.InvalidToken
import app.jobs.JobManager
import app.jobs.NativeSyncJob
import app.jobs.PosMetadata
import app.jobs.ProductRecommendationApp
import app.jobs.DaltaLix
import app.jobs.SyncLogger
import app.location.LocationReason
import logs.ZipLogsRequest
import app.domain.QuaneVexSubscriptionBillingInfo
import app.serializers.JsonConfig
import app.smartgrid.SmartGridTilesSync
import app.storage.EncryptedStore
import app.storage.KeyValueStorage
import app.storage.LockScreenSettings
import admin.models.ActionableCounts
import admin.models.GalraRio
import admin.models.ComplianceData
import admin.models.CountertopSettingModel
import admin.models.WelteTix
import admin.models.TseDeviceStatus
import bridge.shopify.pos.nativesync.DomainSyncCompleteInfo
import bridge.shopify.pos.nativesync.DomainSyncErrorInfo
import bridge.shopify.pos.nativesync.DomainSyncStartInfo
import bridge.shopify.pos.nativesync.IntegrityFailureReason
import bridge.shopify.pos.nativesync.NativeSyncDomainName
import bridge.shopify.pos.nativesync.PreflightEventData
import bridge.shopify.pos.nativesync.Startup
import bridge.shopify.pos.nativesync.StartupState
import bridge.shopify.pos.nativesync.SyncDomainInfo
import bridge.shopify.pos.nativesync.TokenType
import com.admin.type.QuaneVexSubscriptionStatus
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.shopify.pos.kmmshared.utils.AppVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlin.random.Random

/**
 * Implementation of the native sync SDK module. Forwards job manager events to React Native
 * through the event emitter obtained lazily from `eventEmitterProvider`.
 */
internal class NativeSyncModule(
    private val fileAccess: EncryptedStore,
    private val prefsAccess: KeyValueStorage,
    private val buildInfo: ClientInfo,
    private val deviceInfo: DeviceInfo2,
    private val createStore: (String) -> CreateStoreResult,
    private val listener: StaffActionHandler?,
    private val hardwareInfo: DeviceCapabilityFeatures?,
    private val appVersion: AppVersion,
    eventEmitterProvider: () -> RCTDeviceEventEmitter,
) : JobManager.Listener {

  /** The event emitter provided for event emission. */
  private val eventEmitter: RCTDeviceEventEmitter by lazy { eventEmitterProvider() }
  /**
   * Used only by initializeDatabase, so database opening runs off the caller's thread.
   */
  private val scope = CoroutineScope(Dispatchers.Default)

  /** Potential jobManager of this class, since it is conditionally created. */
  private var jobManager: JobManager? = null

  /**
   * Whether the login screen should be forced. Currently only set to true if [dbError] !=
   * null.
   */
  private var forceLogin: Boolean = false

  /**
   * Non-null only if there was an error during database creation.
   * Otherwise it will always be _null_.
   */
  private var dbError: DatabaseException? = null

  /** Starting parameters to this sdk. */
  private lateinit var startup: Startup

  /** Internal database. */
  private lateinit var store: AppDatabase

  init {
    // An existing "pos.db" store is adopted as the current database name, so openStore reopens it
    // instead of generating a random name. This only happens when no name is stored yet.
    if (fileAccess.hasKey("pos.db") && prefsAccess.getString(DATABASE_NAME_KEY) == null) {
      // migrate logic, provide static "pos.db" file name
      prefsAccess.putString(DATABASE_NAME_KEY, "pos.db")
    }
  }

  /**
   * Tag passed with every log call in this class except the update methods, which pass
   * "NativeSyncModule"; startNativeSync adds " - Native" to it.
   */
  val logTag: String
    get() = "NativeSyncSDKModule"

  /**
   * Called at the start of each startNativeSync, so a database error recorded earlier by openStore
   * reaches JS as a REPORT_ERROR event when sync starts, not when the database is opened. If there
   * is no error, nothing is emitted.
   */
  private fun clearDbError() {
    dbError?.let { databaseException ->
      setKeyValue(
        "NativeSync",
        "The NativeSync database had to be re-created due to an error: ${databaseException.thrownException}",
      )
    }
    // Cleared after reporting so a later startNativeSync, such as one from switchLocation, does
    // not report the same error again.
    dbError = null
  }

  /**
   * The first call resolves the lazy emitter through eventEmitterProvider. param may be null, as
   * setOptionalLabel and setMessage can pass it through.
   */
  private fun emitEvent(name: SdkEvent, param: String?) {
    eventEmitter.emit(name.eventName, param)
  }

  /** Generates a random "pos-<n>.db" database name. */
  private fun randomDatabaseName() = "pos-${Random.nextInt()}.db"

  /**
   * Opens the database whose name is stored in the preferences, or one under a new random name.
   * If opening fails and [strict] is false, login is forced, the error is recorded and a
   * database with a new name is opened in strict mode; in strict mode the error is rethrown.
   */
  private fun openStore(strict: Boolean = false): AppDatabase {
    // A newly generated name is saved before the store is created, so a successful open is found
    // again on the next launch. Random.nextInt can be negative, which gives names such as
    // "pos--42.db".
    val databaseName = prefsAccess.getString(DATABASE_NAME_KEY)
      ?: randomDatabaseName().also { newName ->
        prefsAccess.putString(DATABASE_NAME_KEY, newName)
      }
    // Example: the stored name "pos-7.db" fails to open, so forceLogin becomes true, the error is
    // kept in dbError, the key is removed and the strict retry opens a new name such as
    // "pos-913.db". If that retry also fails, the exception escapes to the caller.
    return createStore(databaseName)
      .getOrElse { error ->
        if (strict) {
          throw error
        } else {
          forceLogin = true
          dbError = DatabaseException(error)
          // The failing name is removed so the strict retry cannot pick it up again and must
          // generate a new one.
          prefsAccess.remove(DATABASE_NAME_KEY)
          openStore(true)
        }
      }
  }

  /** Creates and starts a job manager for the given [startup] parameters. */
  private fun startNativeSync(startup: Startup) {
    // Kept so that the update methods and switchLocation can copy the current parameters later.
    this.startup = startup

    // clearDbError runs before forceLogin is read, but it does not reset forceLogin; once
    // openStore has set it, every later start in this module begins at LOGIN.
    clearDbError()
    val startupState =
      if (forceLogin) {
        StartupState.LOGIN
      } else {
        startup.startupState
      }

    // Builds the job manager configuration from startup and the constructor dependencies. A
    // missing compliance token becomes an empty string with the IDENTITY token type. This module
    // is passed as the listener, so all job manager callbacks come back to the overrides below.
    val jobManagerConfig =
      DeviceSessionFactory.create(
        adminToken = AuthToken(
          domain = startup.shopDomain,
          value = startup.adminToken,
          type = startup.tokenType,
        ),
        complianceToken = AuthToken(
          domain = startup.complianceDomain,
          value = startup.complianceToken ?: "",
          type = TokenType.IDENTITY,
        ),
        posMetadata = PosMetadata(
          startupState = startupState,
          locationId = startup.locationId.toLong(),
          deviceId = startup.deviceId.toLong(),
          buildNumber = startup.buildNumber.toInt(),
          userAgent = startup.userAgent,
          locale = startup.locale.toString(),
          userId = startup.userId.toLong(),
          hasEmbeddedCardReader = hardwareInfo?.hasEmbeddedCardReader ?: false,
          firstPartyDevice = if (hardwareInfo?.allowsLauncherBinding == true) {
            // The ROM version is read only for devices whose hardware info allows launcher
            // binding. A null hardwareInfo gives no first-party device and no embedded card
            // reader.
            val romVersion = deviceInfo.romVersion
            FirstPartyDevice(
              romVersion = FirstPartyDeviceRomVersion(
                major = romVersion.major,
                minor = romVersion.minor,
                patch = romVersion.patch,
              ),
            )
          } else {
            null
          },
          supportStripeTerminals = false,
          locationCountryCode = startup.locationCountryCode,
        ),
        store = store,
        fileAccess = fileAccess,
        prefsAccess = prefsAccess,
        buildInfo = buildInfo,
        deviceInfo = deviceInfo,
        listener = this@NativeSyncModule,
        appVersion = appVersion,
      )
    // Replaces any earlier reference. start refuses to call this while a manager exists, and
    // switchLocation only calls it from the old manager's stop callback.
    jobManager = JobManager(jobManagerConfig)
    SyncLogger.i(
      logTag + " - Native",
      "Starting native sync",
    )
    // Jobs start only after the reference is assigned, so callbacks and JS calls made while jobs
    // run can already reach this manager.
    jobManager?.startJobs()
  }

  /**
   * Each listener override from here on emits exactly one SdkEvent. Instants are sent as
   * kotlinx.datetime's ISO-8601 string, and objects as JSON produced by JsonConfig.json().
   */
  override fun setWalEnabled(walEnabled: Boolean) = emitEvent(
    name = SdkEvent.PRODUCTS_SYNC_UPDATED,
    param = walEnabled.toString(),
  )

  override fun setLastSyncAt(instant: Instant) = emitEvent(
    name = SdkEvent.PAYMENT_PROVIDERS_UPDATED,
    param = instant.toString(),
  )

  override fun setLastPollAt(instant: Instant) = emitEvent(
    name = SdkEvent.RETAIL_ADDON_SUBSCRIPTION_UPDATED,
    param = instant.toString(),
  )

  override fun setIdentityToken(deviceId: String) = emitEvent(
    name = SdkEvent.NOTIFY_STRIPE_DEVICE_REGISTRATION_ID,
    param = deviceId,
  )

  /**
   * The countertop setting goes out as a JSON object, not as a plain string.
   */
  override fun setSessionInfo(retailCountertopSetting: CountertopSettingModel) = emitEvent(
    name = SdkEvent.NOTIFY_UPDATED_RETAIL_COUNTERTOP_SETTING,
    param = JsonConfig.json().encodeToString(retailCountertopSetting),
  )

  override fun setNextRunAt(instant: Instant) = emitEvent(
    name = SdkEvent.SMART_GRID_UPDATED,
    param = instant.toString(),
  )

  override fun setConfigSnapshot(daltaLix: DaltaLix) = emitEvent(
    name = SdkEvent.SHOP_SETTINGS_UPDATED,
    param = JsonConfig.json().encodeToString(daltaLix),
  )

  override fun setLastRefreshAt(instant: Instant) = emitEvent(
    name = SdkEvent.BULK_IMPORT_COMPLETE,
    param = instant.toString(),
  )

  override fun setLastJobAt(instant: Instant) = emitEvent(
    name = SdkEvent.INITIAL_SYNC_COMPLETE,
    param = instant.toString(),
  )

  override fun setLastError(terminalId: String) = emitEvent(
    name = SdkEvent.NOTIFY_STRIPE_TERMINAL_LOCATION_ID,
    param = terminalId,
  )

  override fun setStatusSnapshot(status: QuaneVexSubscriptionBillingInfo) = emitEvent(
    name = SdkEvent.TAP_TO_PAY_SUBSCRIPTION_BILLING_INFO_UPDATED,
    param = JsonConfig.json().encodeToString(status),
  )

  /**
   * Wraps the time and the domain in DomainSyncStartInfo. immediatelySyncDomain emits this same
   * event before it enqueues its job.
   */
  override fun setDomainSyncAt(
    instant: Instant,
    domain: NativeSyncDomainName,
  ) = emitEvent(
    name = SdkEvent.DOMAIN_SYNC_START,
    param = DomainSyncStartInfo(
      instant.toString(),
      domain,
    ).let { JsonConfig.json().encodeToString(it) },
  )

  /**
   * A null label is emitted as a null parameter without being encoded.
   */
  override fun setOptionalLabel(optionalLabel: String?) =
    emitEvent(SdkEvent.LOCATION_LOCALE_UPDATED, optionalLabel)

  /**
   * currentJob is nullable, so a null value is encoded as the JSON literal null, not skipped.
   */
  override fun setCurrentJob(currentJob: InvalidToken?) {
    SyncLogger.i(logTag, "emitting invalid compliance token")
    emitEvent(
      name = SdkEvent.INVALID_COMPLIANCE_TOKEN,
      param = JsonConfig.json().encodeToString(currentJob),
    )
  }

  override fun setPaymentState(progress: InitialSyncProgress) = emitEvent(
    name = SdkEvent.INITIAL_SYNC_PROGRESS,
    param = JsonConfig.json().encodeToString(progress),
  )

  override fun setSubscriptionStatus(status: QuaneVexSubscriptionStatus) = emitEvent(
    name = SdkEvent.TAP_TO_PAY_SUBSCRIPTION_STATUS_UPDATED,
    param = status.toString(),
  )

  override fun setPendingEntries(apps: List<ProductRecommendationApp>) = emitEvent(
    name = SdkEvent.PRODUCT_RECOMMENDATION_APPS_UPDATED,
    param = JsonConfig.json().encodeToString(apps),
  )

  override fun setInventoryPropertiesAt(instant: Instant) =
    emitEvent(SdkEvent.INVENTORY_PROPERTIES_UPDATED, instant.toString())

  /**
   * Disables the lock screen in the stored settings before forwarding to the listener. If there is
   * no listener, only that setting changes.
   */
  override fun applyChanges(
    pins: Set<String>,
    index: Boolean,
    source: StaffActionHandler.StaffAction,
  ) {
    LockScreenSettings(prefsAccess).setLockScreenDisabled(true)
    listener?.handleAction(pins, index, source)
  }

  /**
   * Forwards to handleRemoval without changing the lock screen setting.
   */
  override fun addItems(
    pins: Set<String>,
    source: StaffActionHandler.StaffAction,
  ) {
    listener?.handleRemoval(
      pins,
      source,
    )
  }

  /**
   * Re-enables the lock screen (disabled = false) before forwarding the pins to handleCreation.
   */
  override fun removeItems(
    pins: Set<String>,
    source: StaffActionHandler.StaffAction,
  ) {
    LockScreenSettings(prefsAccess).setLockScreenDisabled(false)
    listener?.handleCreation(
      pins,
      source,
    )
  }

  override fun setResult(reason: LocationReason) = emitEvent(
    SdkEvent.LOCATION_INVALID,
    JsonConfig.json().encodeToString(reason),
  )

  override fun setCreatedAt(instant: Instant) = emitEvent(
    SdkEvent.PRODUCTS_UPDATED,
    instant.toString(),
  )

  override fun setRequest(complianceRequired: ComplianceData) = emitEvent(
    SdkEvent.COMPLIANCE_REQUIRED_UPDATED,
    JsonConfig.json().encodeToString(complianceRequired),
  )

  override fun setExpiresAt(instant: Instant) = emitEvent(
    SdkEvent.PRODUCT_VARIANTS_UPDATED,
    instant.toString(),
  )

  /**
   * Sends the enum-style string of the job manager state.
   */
  override fun setJobState(state: JobManager.State) = emitEvent(
    SdkEvent.STATE_CHANGED,
    state.toString(),
  )

  /**
   * Whenever a sync operation is completed. Also used
   * for giving a complete signal to [immediatelySync].
   */
  override fun setStartedAt(instant: Instant) = emitEvent(
    SdkEvent.SYNC_COMPLETE,
    instant.toString(),
  )

  /**
   * Like the other instant callbacks, this sends only the timestamp; the event name carries the
   * meaning.
   */
  override fun setRetryAt(instant: Instant) = emitEvent(
    SdkEvent.STAFF_UPDATED,
    instant.toString(),
  )

  override fun setFinishedAt(instant: Instant) = emitEvent(
    SdkEvent.DEVICE_INVENTORY_UPDATE_REQUEST,
    instant.toString(),
  )

  override fun setOptions(actionableCounts: ActionableCounts) = emitEvent(
    SdkEvent.FULFILLMENT_ACTIONABLE_COUNTS_UPDATED,
    JsonConfig.json().encodeToString(actionableCounts),
  )

  /**
   * Encodes a map with the keys errorTag and errorMessage as one JSON object. clearDbError uses
   * this with the tag "NativeSync" to report a re-created database.
   */
  override fun setKeyValue(errorTag: String, message: String?) = emitEvent(
    SdkEvent.REPORT_ERROR,
    mapOf("errorTag" to errorTag, "errorMessage" to message).let {
      JsonConfig.json().encodeToString(it)
    },
  )

  override fun setPreflightEvent(data: PreflightEventData) =
    emitEvent(
      SdkEvent.LOG_PREFLIGHT_EVENT,
      JsonConfig.json().encodeToString(data),
    )

  override fun setWarnings(locationFeatures: List<String>) = emitEvent(
    SdkEvent.LOCATION_FEATURES_UPDATED,
    JsonConfig.json().encodeToString(locationFeatures),
  )

  override fun setUpdate(welteTix: WelteTix) =
    emitEvent(
      SdkEvent.POS_FEATURES_UPDATED,
      JsonConfig.json().encodeToString(welteTix),
    )

  override fun setRecord(tseComplianceDeviceStatus: TseDeviceStatus) =
    emitEvent(
      SdkEvent.TSE_COMPLIANCE_DEVICE_STATUS_UPDATED,
      JsonConfig.json().encodeToString(tseComplianceDeviceStatus),
    )

  override fun setLastUpdatedAt(instant: Instant) =
    emitEvent(SdkEvent.PHYSICAL_RECEIPTS_UPDATED, instant.toString())

  /**
   * Builds DomainSyncErrorInfo from the time, the domain and the message, encodes it, then emits
   * the result as DOMAIN_SYNC_FAIL.
   */
  override fun setDomainError(
    instant: Instant,
    domain: NativeSyncDomainName,
    errorMessage: String,
  ) = DomainSyncErrorInfo(instant.toString(), domain, errorMessage).let {
    JsonConfig.json().encodeToString(it)
  }.let { jsonEncoded ->
    emitEvent(
      SdkEvent.DOMAIN_SYNC_FAIL,
      jsonEncoded,
    )
  }

  override fun setCounter(betaFlagInfo: GalraRio) = emitEvent(
    SdkEvent.BETA_FLAGS_UPDATED,
    JsonConfig.json().encodeToString(betaFlagInfo),
  )

  /**
   * Same shape as setDomainError, but without a message, and emitted as DOMAIN_SYNC_COMPLETE.
   */
  override fun setDomainTime(
    instant: Instant,
    domain: NativeSyncDomainName,
  ) = DomainSyncCompleteInfo(instant.toString(), domain)
    .let { JsonConfig.json().encodeToString(it) }
    .let {
      emitEvent(SdkEvent.DOMAIN_SYNC_COMPLETE, it)
    }

  /**
   * A null message is passed through as a null parameter.
   */
  override fun setMessage(message: String?) {
    emitEvent(
      SdkEvent.LOG_UPLOADED,
      message,
    )
  }

  override fun setHandles(firmwareVersions: List<Firmware>) {
    emitEvent(
      SdkEvent.FIRMWARE_VERSIONS_UPDATED,
      JsonConfig.json().encodeToString(firmwareVersions),
    )
  }

  /**
   * immediatelySync also calls this directly, so JS sees SYNC_START before the immediate job is
   * enqueued.
   */
  override fun setLastAttemptAt(instant: Instant) {
    emitEvent(
      SdkEvent.SYNC_START,
      instant.toString(),
    )
  }

  override fun setTask(invalidToken: InvalidToken) {
    emitEvent(
      SdkEvent.INVALID_TOKEN,
      JsonConfig.json().encodeToString(invalidToken),
    )
  }

  /**
   * Sends the whole list of integrity failure reasons as one JSON array.
   */
  override fun setFailureReasons(res: List<IntegrityFailureReason>) {
    emitEvent(
      SdkEvent.CHECK_PRODUCTS_INTEGRITY_COMPLETED,
      JsonConfig.json().encodeToString(res),
    )
  }

  /** Enqueues an immediate sync and resolves [promise] once it has completed. */
  fun immediatelySync(promise: Promise) {
    // SYNC_START is emitted first. When the job's completion callback runs, SYNC_COMPLETE is
    // emitted with the completion time and the promise resolves with null.
    jobManager?.let { jobManager ->
      setLastAttemptAt(Clock.System.now())
      jobManager.enqueueJob(StartSyncImmediatelyJob()) {
        val completed = Clock.System.now()
        setStartedAt(completed)
        promise.resolve(null)
      }
    } ?: run {
      // Without a job manager the promise is rejected at once, so the JS caller is never left
      // waiting.
      val message = "method `immediatelySync` called on NativeSyncModule, but jobManager is null"
      promise.reject("NativeSyncSDKModule", message)
      SyncLogger.g(
        logTag,
        message,
        JobManagerNullException(),
      )
    }
  }

  /** Force an immediate sync for a domain. */
  fun immediatelySyncDomain(domain: String) {
    // domain is a JSON string that must decode to SyncDomainInfo. If it does not, the exception is
    // caught and nothing is enqueued.
    jobManager?.let { jobManager ->
      try {
        JsonConfig.json().decodeFromString<SyncDomainInfo>(domain).let { syncDomainInfo ->
          setDomainSyncAt(Clock.System.now(), syncDomainInfo.domainName)
          // The completion callback is empty, so no completion event is emitted here; any
          // per-domain completion comes from the listener callbacks.
          jobManager.enqueueJob(NativeSyncJob.create(syncDomainInfo.domainName)) {}
        }
      } catch (e: Exception) {
        SyncLogger.g(
          logTag,
          "Failed to parse param: $domain to SyncDomainInfo",
          e,
        )
      }
    } ?: SyncLogger.g(
      logTag,
      "method `immediatelySyncDomain` called on NativeSyncModule, but jobManager is null",
      JobManagerNullException(),
    )
  }

  /**
   * Enqueues the preflight job with forceSync = false and resolves the promise with null once that
   * job completes.
   */
  fun immediatelySyncProducts(promise: Promise) {
    jobManager?.let { jobManager ->
      jobManager.enqueueJob(
        PreflightSyncJobFactory(
          forceSync = false,
        ),
      ) {
        promise.resolve(null)
      }
    } ?: run {
      promise.reject(
        "NativeSyncSDKModule",
        "method `immediatelySyncProducts` called on NativeSyncModule, but jobManager is null",
      )
      SyncLogger.g(
        message = logTag,
        exception = JobManagerNullException(),
      )
    }
  }

  /**
   * Resolves only after the smart grid tiles job completes. Without a job manager the promise is
   * rejected.
   */
  fun immediatelySyncSmartGrid(promise: Promise) {
    jobManager?.let { jobManager ->
      jobManager.enqueueJob(SmartGridTilesSync()) {
        promise.resolve(null)
      }
    } ?: run {
      promise.reject(
        "NativeSyncSDKModule",
        "method `immediatelySyncSmartGrid` called on NativeSyncModule, but jobManager is null",
      )
      SyncLogger.g(
        logTag,
        "method `immediatelySyncSmartGrid` called on NativeSyncModule, but jobManager is null",
        JobManagerNullException(),
      )
    }
  }

  /**
   * Must resolve before start is called, since startNativeSync reads the lateinit store this
   * method assigns.
   */
  fun initializeDatabase(promise: Promise) {
    // Runs on Dispatchers.Default. On failure the promise is rejected with the exception after a
    // 1000 ms delay.
    scope.launch {
      try {
        // Called in non-strict mode, so a single failed open falls back to a new database and
        // still resolves. Only a failed fallback reaches the catch block.
        store = openStore()
        promise.resolve(null)
      } catch (e: Exception) {
        delay(1000)
        SyncLogger.g(
          logTag =
            logTag,
          message = "initializeDatabase failed with error",
          exception = e,
        )
        promise.reject("NativeSyncSDKModule", e)
      }
    }
  }

  /** Manually pause a job manager with the given [reason]. */
  fun pauseJobManager(reason: String?) {
    // Does nothing, and logs nothing, when no job manager exists.
    jobManager?.let {
      SyncLogger.i(
        logTag,
        "Pausing JobManager - reason: $reason",
      )
      it.pause(reason)
    }
  }

  /** Enqueues a log report job carrying the given [reportMessage]. */
  fun reportApplicationIssuesWithLog(reportMessage: String) {
    // The completion callback is empty, so the JS caller gets no signal when the report job
    // finishes.
    jobManager?.let { jobManager ->
      jobManager.enqueueJob(ZipLogsRequest(reportMessage)) {}
    } ?: SyncLogger.g(
      logTag,
      "method `reportApplicationIssuesWithLog` called on NativeSyncModule, but jobManager is null",
      JobManagerNullException(),
    )
  }

  /** Manually resume a job manager. */
  fun resumeJobManager() {
    // Like pauseJobManager, this does nothing when no job manager exists.
    jobManager?.let {
      SyncLogger.i(
        logTag,
        "Resuming JobManager",
      )
      it.resume()
    }
  }

  /**
   * Decodes the [Startup] parameters from [readableMap] and starts native sync.
   * Does nothing but log an error if a job manager is already assigned.
   */
  fun start(readableMap: ReadableMap) {
    // A second start is refused while a manager exists. teardown clears the reference so start can
    // succeed again.
    if (jobManager != null) {
      SyncLogger.g(
        logTag,
        "method `start` called on NativeSyncModule, but jobManager is already assigned",
        PolicyException("JobManager is already assigned"),
      )
      return
    }

    // The map is decoded with Startup's serializer; a decoding failure throws to the caller before
    // any state changes.
    with(ReadableJsonConverter) { readableMap.decodeFromMap(Startup.serializer()) }
      .also {
        startup = it
        startNativeSync(it)
      }
  }

  fun switchLocation(
    locationId: String,
    deviceId: String,
    locationCountryCode: String?,
  ) {
    jobManager
      ?.apply {
        // All of the switching happens in the stop callback, so the new manager is created only
        // after the old one has stopped.
        stop {
          val newStartup = startup.copy(
            locationId = locationId,
            deviceId = deviceId,
            startupState = StartupState.LOGIN,
            locationCountryCode = locationCountryCode,
          )

          // Removing the stored name makes openStore create a new randomly named database, so the
          // new location never reuses the old location's data.
          prefsAccess.remove(DATABASE_NAME_KEY)
          store = openStore()

          startNativeSync(
            startup = newStartup,
          )
        }
      }
      ?: run {
        SyncLogger.g(
          logTag,
          "method `switchLocation` called on NativeSyncModule, but jobManager is null",
          JobManagerNullException(),
        )
      }
  }

  /** Stops the job manager, resets the database and then resolves [promise]. */
  fun teardown(promise: Promise) {
    // The manager is resumed first, so a manager paused by pauseJobManager is running again when
    // stop is requested.
    jobManager?.apply {
      resume()
      stop {
        // Clearing the reference lets a later start pass its guard.
        jobManager = null
        prefsAccess.remove(DATABASE_NAME_KEY)
        store = openStore()
        promise.resolve(null)
      }
    } ?: run {
      promise.reject(
        "NativeSyncSDKModule",
        "method `teardown` called on NativeSyncModule, but jobManager is null",
      )
      SyncLogger.g(
        logTag,
        "method `teardown` called on NativeSyncModule, but jobManager is null",
        JobManagerNullException(),
      )
    }
  }

  /** Update the compliance token of the job manager. */
  fun updateComplianceToken(
    token: String,
    expiryTime: String,
  ) {
    // startup is updated even without a job manager, so a later switchLocation copy carries the
    // new token. This needs start to have run, because reading the uninitialised lateinit startup
    // throws.
    startup = startup.copy(complianceToken = token)
    // expiryTime is parsed leniently: "3600" becomes 3600L, while "soon" becomes null and is
    // passed as null.
    jobManager?.updateComplianceToken(
      token,
      expiryTime.toLongOrNull()
    ) ?: SyncLogger.g(
      "NativeSyncModule",
      "method `updateComplianceToken` called on NativeSyncModule, but jobManager is null",
      JobManagerNullException(),
    )
  }

  fun updateDeviceId(deviceId: String) {
    // Updated before the manager call, for the same reason as in updateComplianceToken.
    startup = startup.copy(deviceId = deviceId)
    jobManager?.updateDeviceId(deviceId)
      ?: SyncLogger.b(
        "NativeSyncModule",
        "method `updateDeviceId` called on NativeSyncModule, but jobManager is null",
        JobManagerNullException(),
      )
  }

  fun updateToken(token: String) {
    // The new admin token is stored in startup, so a manager rebuilt by switchLocation uses it.
    startup = startup.copy(adminToken = token)
    jobManager?.updateToken(token)
      ?: SyncLogger.g(
        "NativeSyncModule",
        "method `updateToken` called on NativeSyncModule, but jobManager is null",
        JobManagerNullException(),
      )
  }

  /**
   * The key below is shared by init, openStore, switchLocation and teardown; removing it is how
   * each of them forces a new database name.
   */
  companion object {
    /** Key under which the current database name is stored. */
    private const val DATABASE_NAME_KEY = "DATABASE_NAME"

    /** Names of all events this module can emit. */
    private val domainNames: List<String> =
      SdkEvent.values().map { it.eventName }
  }

}
