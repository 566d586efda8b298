/*
 * Single entry point that wires the customer view library together. It builds a client or a server
 * the first time one is asked for and returns that same instance afterwards. The client side joins
 * pairing, the network client factory, the device attribute store and the NSD manager into a state
 * machine, whose StateFlow the Client exposes. The server side joins a certificate server, a
 * secure messaging server, network and NSD service management and device info emission into a
 * CustomerViewServer. Both sides share one JSON payload manager, and only initAsClient stores the
 * analytics listener.
 */
package com.shopify.pos.customerview.common

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import com.google.zxing.WriterException
import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.internal.BatteryMonitor
import com.shopify.pos.customerview.common.internal.CustomerViewDeviceProvider
import com.shopify.pos.customerview.common.internal.PersistentServiceManager
import com.shopify.pos.customerview.common.internal.client.CertificateDownloader
import com.shopify.pos.customerview.common.internal.client.ClientPairingManager
import com.shopify.pos.customerview.common.internal.client.CustomerViewMetaDataStore
import com.shopify.pos.customerview.common.internal.client.DeviceAttributesStore
import com.shopify.pos.customerview.common.internal.client.NetworkClientFactory
import com.shopify.pos.customerview.common.internal.client.statemachine.StateFactoryImpl
import com.shopify.pos.customerview.common.internal.client.statemachine.StateMachine
import com.shopify.pos.customerview.common.internal.client.statemachine.StateMachineImpl
import com.shopify.pos.customerview.common.internal.protocol.PayloadManagerImpl
import com.shopify.pos.customerview.common.internal.serialization.JsonSerializationStrategy
import com.shopify.pos.customerview.common.internal.server.CertificateServer
import com.shopify.pos.customerview.common.internal.server.ConnectionServerProvider
import com.shopify.pos.customerview.common.internal.server.DeviceInfoEmitter
import com.shopify.pos.customerview.common.internal.server.DeviceInfoProvider
import com.shopify.pos.customerview.common.internal.server.SslContextBundleImpl
import com.shopify.pos.customerview.common.internal.util.NetworkManager
import com.shopify.pos.customerview.common.internal.util.QRCodeCreator
import com.shopify.pos.customerview.common.server.CustomerViewServer
import com.shopify.pos.customerview.common.server.DeviceCapabilityProvider
import com.shopify.pos.customerview.common.server.MessagingServerImpl
import com.shopify.pos.customerview.common.server.NetworkServiceManager
import com.shopify.pos.customerview.common.server.RemoteConfigurationStore
import com.shopify.pos.customerview.common.server.ServiceNotificationDelegate
import java.security.cert.CertificateEncodingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object CustomerView {

    val schemaVersion = 5

    /**
     * Created once with the object and handed to both the client's network factory and the
     * server's connection server, so both sides encode payloads the same way.
     */
    private val payloadManager = PayloadManagerImpl(JsonSerializationStrategy())

    /**
     * Cached instances returned by initAsClient and initAsServer; each stays null until its first
     * init completes.
     */
    private var client: Client? = null
    /**
     * Set only by initAsClient. Analytics.logEvent reads it, so reading it before a client is
     * initialised throws UninitializedPropertyAccessException.
     */
    internal lateinit var analyticsEventListener: AnalyticsEventListener
    private var server: CustomerViewServer? = null

    @Throws(WriterException::class)
    fun createPairingQRCode(content: String, size: Int): Bitmap? {
        return QRCodeCreator.createCode(content, size)
    }

    fun initAsClient(context: Context, analyticsEventListener: AnalyticsEventListener): Client {
        // The first call builds and caches the client. Later calls return the cached one and
        // ignore their context and listener, so the listener from the first call stays.
        return client ?: run {
            val connectionParamsStore = CustomerViewMetaDataStore(context, "ConnectionParamsStore")
            val certificateDownloader = CertificateDownloader()
            val clientFactory = NetworkClientFactory(payloadManager)
            val clientPairingManager = ClientPairingManager(certificateDownloader, connectionParamsStore)
            val deviceAttributesStore = DeviceAttributesStore.Default(
                context,
                "DeviceAttributesStore"
            )
            val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
            val stateFactory = StateFactoryImpl(
                clientPairingManager,
                clientFactory,
                deviceAttributesStore,
                nsdManager
            )
            // SupervisorJob keeps one failed state-machine coroutine from cancelling the others in
            // this scope.
            val stateMachineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            val stateMachine = StateMachineImpl(
                stateMachineScope,
                stateFactory
            )
            // Receives the state machine's flow and its own IO scope, which has no SupervisorJob,
            // unlike the state machine's scope.
            val customerViewDeviceProvider = CustomerViewDeviceProvider(
                deviceAttributesStore,
                stateMachine.stateFlow,
                CoroutineScope(Dispatchers.IO)
            )

            client = Client(stateMachine, clientPairingManager, customerViewDeviceProvider)
            // Both assignments come after every setup step above, so an exception during setup
            // leaves client and listener unset and the next call builds from scratch.
            CustomerView.analyticsEventListener = analyticsEventListener
            // A var property cannot be smart-cast, so the freshly stored value is cast back.
            client as Client
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, CertificateEncodingException::class)
    fun initAsServer(context: Context): CustomerViewServer {
        // Built once and cached like the client; a throw during setup leaves server null, so a
        // later call builds again.
        return server ?: run {
            val serverScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
            val sslContextBundle = SslContextBundleImpl()
            val certificateServer = CertificateServer(sslContextBundle)
            // The connectivity and Wi-Fi managers come from the application context, while the NSD
            // manager below comes from the given context.
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val networkManager = NetworkManager(wifiManager, connectivityManager)
            val connectionServerProvider = ConnectionServerProvider()
            // Uses the same SSL context as the certificate server, through the shared
            // sslContextBundle.
            val connectionServer = connectionServerProvider.getSecureConnectionServer(
                sslContextBundle.sslContext,
                payloadManager
            )
            val deviceInfoProvider = DeviceInfoProvider(context)
            val messagingServer = MessagingServerImpl(connectionServer)
            val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
            val networkServiceManager = NetworkServiceManager(nsdManager, deviceInfoProvider.serviceIdentifier)
            val deviceInfoEmitter = DeviceInfoEmitter(
                deviceInfoProvider = deviceInfoProvider,
                batteryMonitor = BatteryMonitor(context),
                deviceCapabilityProvider = DeviceCapabilityProvider(context)
            )
            val remoteConfigurationStore = RemoteConfigurationStore(context)
            server = CustomerViewServer(
                serverScope = serverScope,
                certificateServer = certificateServer,
                messagingServer = messagingServer,
                payloadManager = payloadManager,
                networkManager = networkManager,
                deviceInfoEmitter = deviceInfoEmitter,
                connectivityManager = connectivityManager,
                networkServiceManager = networkServiceManager,
                remoteConfigurationStore = remoteConfigurationStore
            )
            server as CustomerViewServer
        }
    }

    /**
     * The Client's StateFlow is delegated to the state machine's, so value, collect and
     * replayCache all read the machine's current state.
     */
    class Client internal constructor(
        stateMachine: StateMachine,
        private val clientPairingManager: ClientPairingManager,
        customerViewDeviceProvider: CustomerViewDeviceProvider,
        private val serviceManager: PersistentServiceManager = PersistentServiceManager()
    ) : StateFlow<State> by stateMachine.stateFlow {

        val customerViewDevice = customerViewDeviceProvider.customerViewDevice
        val pairingParamsParser = PairingParamsParser()

        /**
         * Checks the type of value only at call time; a later state change is not reflected.
         */
        inline fun <reified T : State> isAt() = value is T

        /**
         * Runs func only when the current state is a T. It returns true when func ran and false
         * otherwise, because let yields the non-null Unit.
         */
        inline fun <reified T : State> withCurrentState(func: (T) -> Unit) =
            (value as? T)?.let(func) != null

        /**
         * Unpairing runs in the caller's scope, so cancelling that scope can stop it; this call
         * returns before unpairing finishes.
         */
        fun unpairIn(scope: CoroutineScope) {
            scope.launch {
                clientPairingManager.unpair()
            }
        }

        /**
         * Both service calls delegate to the PersistentServiceManager, which by default is a new
         * instance for each Client.
         */
        fun startPersistentService(context: Context, notificationDelegate: ServiceNotificationDelegate) {
            serviceManager.startPersistentService(context, notificationDelegate)
        }

        fun stopPersistentService(context: Context) {
            serviceManager.stopPersistentService(context)
        }
    }
}
