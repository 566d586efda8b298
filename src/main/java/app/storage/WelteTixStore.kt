/*
 * Reads, writes and evicts one WelteTix value as JSON under a fixed key, on the calling thread
 * with no coroutine executor.
 */
package app.storage

import admin.models.WelteTix
import app.serializers.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class WelteTixStore(private val fileAccess: EncryptedStore) : SettingStore {
  override fun getSetting(): WelteTix? {
    val welteTix = fileAccess.readValue(welteTixFile)
    // Only an absent value gives null; empty or malformed content makes the decoder throw to the
    // caller.
    return welteTix?.let { JsonConfig.json().decodeFromString<WelteTix?>(welteTix) }
  }

  override fun setSetting(settingObject: WelteTix) {
    val serializedWelteTix = JsonConfig.json().encodeToString(settingObject)
    return fileAccess.writeValue(
      serializedWelteTix,
      welteTixFile
    )
  }

  fun clearWelteTix() {
    return fileAccess.evict(welteTixFile)
  }

  private companion object {
    const val welteTixFile = "pos_features.json"
  }
}
