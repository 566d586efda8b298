/*
 * Reports the device model from Build.MODEL and derives a three-part ROM version from system
 * properties. The properties are read by reflection on android.os.SystemProperties, a class looked
 * up once when the companion initializes. Any failure in a read gives the empty default, including
 * when that class is absent. parseRomVersion reads the first version property, and falls back to
 * the second only when the first is empty.
 */
package app.device

import android.annotation.SuppressLint
import android.os.Build
import app.jobs.FirstPartyDeviceRomVersion as ImageSyncState

class DeviceInfo3 : DeviceInfo2 {
    override fun getModel(): String = Build.MODEL

    override fun getRomVersion(): ImageSyncState
        {
            return parseRomVersion()
        }

    companion object {
        /**
         * Stays null when the class cannot be loaded; the !! in getSystemProperty then throws,
         * which its catch turns into the default.
         */
        private val systemPropertiesClass: Class<*>? = loadSystemPropertiesClass()

        // Reads a system property through reflection; any failure yields the default.
        private fun getSystemProperty(key: String, default: String): String {
            return try {
                systemPropertiesClass!!.getMethod("get", String::class.java, String::class.java)
                    .invoke(null, key, default) as String
            } catch (e: Exception) {
                default
            }
        }

        private val shopifyVersion: String
            get() {
                return getSystemProperty("ro.build.shopify_version", "")
            }

        private val swVersion: String
            get() {
                return getSystemProperty("ro.build.sw.version", "")
            }

        @SuppressLint("PrivateApi")
        private fun loadSystemPropertiesClass(): Class<*>? {
            try {
                return Class.forName("android.os.SystemProperties")
            } catch (ignored: ClassNotFoundException) {
            }
            return null
        }

        private fun parseRomVersion(): ImageSyncState {
            // Word characters, a literal dot, then three digit runs separated by any single
            // character, since those dots are unescaped; "abc.1.2.3" yields major 1, minor 2,
            // revision 3.
            val pattern = Regex("\\w*\\.(\\d+).(\\d+).(\\d+)")
            val version = pattern.find(shopifyVersion.ifEmpty { swVersion })
            if (version != null) {
                val (major, minor, revision) = version.destructured
                return ImageSyncState(
                    major.toInt(), minor.toInt(),
                    revision.toInt()
                )
            }

            // Reached when neither property yields a match, including when both are empty.
            return ImageSyncState(0, 0, 0)
        }
    }
}
