/*
 * Each tone request launches a coroutine in the app scope that emits the alert type on a shared
 * flow, which collectors observe through the read-only view.
 */
package com.stripe.core.transaction

import com.stripe.jvmcore.dagger.AppScope
import com.stripe.jvmcore.hardware.status.AudioAlertType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@Singleton
class AudioRepository @Inject constructor(
    @AppScope private val appScope: CoroutineScope
) {
    /**
     * With no replay or buffer, an alert emitted while nobody collects is lost.
     */
    private val _audioTone = MutableSharedFlow<AudioAlertType>()
    val audioTone: SharedFlow<AudioAlertType> = _audioTone

    fun onRequestProduceAudioTone(audioAlertType: AudioAlertType) {
        // Launching lets the caller return at once, since emit suspends until every current
        // collector receives the value.
        appScope.launch {
            _audioTone.emit(audioAlertType)
        }
    }
}
