/*
 * Starts the customer display's persistent service through the server returned by
 * CustomerView.initAsServer and checks it under Robolectric. The service is created first and its
 * binder registered for its component, so the server's bindService connects to that instance.
 * Starting must put the service in the foreground with the delegate's notification and id, a
 * second start must not bind again, and stopping must unbind. The main looper has to be idled
 * after the first start, because the connection callback runs there.
 */
package com.shopify.pos.customerview.common.internal

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import com.shopify.pos.customerview.common.CustomerView
import com.shopify.pos.customerview.common.server.ServiceNotificationDelegate
import host.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The display's persistent service as the program starts it (CustomerViewServer.startPersistentService):
 * bound to the manifest's CustomerViewService, which goes to the foreground with its delegate's
 * notification; stopping unbinds it.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerViewServiceTest {
    @Test
    fun theServiceRunsInTheForegroundWithTheDelegatesNotificationUntilStopped() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric plays the system's part of binding: it hands the started service's binder over.
        val service = Robolectric.buildService(CustomerViewService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, CustomerViewService::class.java), service.onBind(null)
        )
        val notification = Notification.Builder(app, "customer-view").setContentTitle("Customer display on").build()
        // The notification and the id 7 are both compared against what the service passed when it
        // went to the foreground.
        val delegate = object : ServiceNotificationDelegate {
            override fun createForegroundServiceActiveNotification(context: Context) = notification
            override fun getForegroundServiceNotificationId() = 7
        }
        AndroidKeyStoreStandIn.install()
        val server = CustomerView.initAsServer(app)

        server.startPersistentService(app, delegate)
        // Idling delivers the service connection, and only after that has the service gone to the
        // foreground.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(notification, shadowOf(service).lastForegroundNotification)
        assertEquals(7, shadowOf(service).lastForegroundNotificationId)
        // A second start while bound binds nothing more.
        server.startPersistentService(app, delegate)
        // The count stays at one, so the second start made no new binding.
        assertEquals(1, shadowOf(app).boundServiceConnections.size)

        server.stopPersistentService(app)
        // Stopping moves the single connection from the bound list to the unbound list.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertEquals(0, shadowOf(app).boundServiceConnections.size)
    }
}
