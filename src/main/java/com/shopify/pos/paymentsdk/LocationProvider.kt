/*
 * Supplies a current location from one of two sources fixed at construction: the platform's last
 * known fix from the best provider, gated on coarse location permission, or a JSON
 * latitude/longitude pair read from a launcher content provider. Both paths log failures and
 * return null rather than throwing.
 */
package com.shopify.pos.paymentsdk

import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.shopify.pos.paymentsdk.internal.Logger
import org.json.JSONObject

class LocationProvider (
    reactAppContext: Context,
    interactiveLocationsEnabled: Boolean) {
    private val context = reactAppContext
    private val isPosGoCardReader = interactiveLocationsEnabled

    private companion object {
        const val MESSAGE = "Failed to fetch last known location"
        const val DEVICE_LOCATION = "deviceLocation"
        const val MODULE_TAG = "LocationProvider"
    }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Empty Criteria set no requirements, and false lets a disabled provider be chosen, whose last
     * fix may be old or absent.
     */
    private fun getBestProvider(): String? {
        val criteria = Criteria()
        return locationManager.getBestProvider(criteria, false)
    }

    private fun getLastKnownDeviceLocation(): Location? {
        var location: Location? = null
        // Without coarse permission no provider is asked; the miss is logged at info level and
        // null returned.
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            getBestProvider()?.let {
                try {
                    location = locationManager.getLastKnownLocation(it)
                } catch (e: Exception) {
                    // A throw from the lookup, such as a permission error, is logged and leaves
                    // location null.
                    Logger.error(MODULE_TAG, MESSAGE, e)
                }
            }
        }
        else {
            Logger.info(MODULE_TAG, MESSAGE)
        }
        return location
    }

    private fun getQueryLastKnownPOSGoLocation(): Location? {
        try {
            Uri.parse("content://com.shopify.boottoshopify.launcher.provider.deviceLocation/info").let { uri ->
                context.applicationContext.contentResolver.query(uri, null, null, null, null)?.use {
                    // The result of moveToFirst is ignored, so an empty cursor makes the read
                    // below throw into the outer catch.
                    it.moveToFirst()
                    it.getString(it.getColumnIndex(DEVICE_LOCATION))?.let { location -> if (location.isNotEmpty()) {
                            // These returns leave the whole function from inside the lambdas, and
                            // use still closes the cursor; malformed JSON or a missing key throws
                            // into the outer catch.
                            return JSONObject(location).let { json ->
                                Location(getBestProvider()).apply {
                                    // Only coordinates are set: latitude 45.5 and longitude -73.6
                                    // in the JSON give a Location at exactly that point.
                                    latitude = json.getDouble("latitude")
                                    longitude = json.getDouble("longitude")
                                }
                            }
                        } else {
                            return null  // Return null if the string is empty
                        }
                    } ?: return null  // Return null if the deviceLocation column is null
                }
            }

        } catch (e: Exception) {
            Logger.error(
                MODULE_TAG,
                "Failed to query device location from launcher",
                e)
        }

        return null
    }

    fun currentLocation(): Location? {
        // No fallback between sources: a null from the chosen one is returned as is.
        return if (isPosGoCardReader) getQueryLastKnownPOSGoLocation() else getLastKnownDeviceLocation()
    }
}
