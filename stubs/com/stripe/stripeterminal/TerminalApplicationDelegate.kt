// Stand-in for the card-reader SDK's TerminalApplicationDelegate (3.x API): the application hands
// itself over in onCreate before the terminal may be initialised.
package com.stripe.stripeterminal

import android.app.Application

/**
 * Only sets created and ignores the application, unlike the SDK's delegate, which uses it to
 * follow the app's lifecycle.
 */
object TerminalApplicationDelegate {
    @Volatile
    internal var created = false
        private set

    @JvmStatic
    fun onCreate(application: Application) {
        created = true
    }
}
