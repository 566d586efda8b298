package com.stripe.core.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import androidx.annotation.VisibleForTesting
import androidx.core.content.IntentCompat

import com.stripe.jvmcore.logging.terminal.log.Log

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This [BroadcastReceiver] follows Wi-Fi supplicant state changes to determine whether connecting
 * to a Wi-Fi network succeeded, or failed because of an invalid network name or password.
 */
internal class WifiStateBroadcastReceiver(
    private val isProcessing: MutableStateFlow<Boolean>,
    private val authResult: MutableStateFlow<WifiAuthenticationResult?>,
    private val logger: Log
) : BroadcastReceiver() {

    /**
     * Non-terminal states seen since the last terminal one, in arrival order; only the last entry
     * is read, to tell which step a DISCONNECTED interrupted.
     */
    private val supplicantStates: MutableList<SupplicantState> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())

    override fun onReceive(context: Context, intent: Intent) {
        IntentCompat.getParcelableExtra(intent, WifiManager.EXTRA_NEW_STATE, SupplicantState::class.java)?.let { state ->
            onSupplicantState(state)

            // In case the broadcast receiver never receives a terminal state,
            // we still want to stop the processing and set an unknown error
            handler.removeCallbacksAndMessages(null)
            // Each broadcast clears and re-arms this timer, so the unknown error fires 7.5 s after
            // the latest state, not after the first one.
            handler.postDelayed({
                // compareAndSet makes this a no-op once a terminal state has already set
                // isProcessing to false, so a real result is never overwritten.
                if (isProcessing.compareAndSet(expect = true, update = false)) {
                    supplicantStates.clear()
                    authResult.value = WifiAuthenticationResult.UnknownError
                }
            }, TIMEOUT_MILLIS)
        }
    }

    /**
     * Handles supplicant state changes
     */
    @VisibleForTesting
    internal fun onSupplicantState(supplicantState: SupplicantState) {
        logger.d("New Wifi Supplicant State: $supplicantState")
        var emitAuthResult: WifiAuthenticationResult? = null
        var isTerminal = false

        when (supplicantState) {
            SupplicantState.COMPLETED -> {
                isTerminal = true
                emitAuthResult = WifiAuthenticationResult.Success
            }

            SupplicantState.DISCONNECTED -> {
                // A DISCONNECTED right after SCANNING means the network was not found; right after
                // FOUR_WAY_HANDSHAKE it means the key was rejected. Any other predecessor, or an
                // empty list, is not terminal and emits nothing.
                emitAuthResult = when (supplicantStates.lastOrNull()) {
                    SupplicantState.SCANNING -> WifiAuthenticationResult.InvalidSsid
                    SupplicantState.FOUR_WAY_HANDSHAKE -> WifiAuthenticationResult.InvalidPassword
                    else -> null
                }
                isTerminal = emitAuthResult != null
            }

            else -> {
                // DISCONNECTED and COMPLETED are never recorded, so a DISCONNECTED cannot be
                // judged against an earlier DISCONNECTED.
                supplicantStates.add(supplicantState)
            }
        }

        // The result is set before isProcessing turns false, so an observer of isProcessing
        // already sees the result.
        emitAuthResult?.let { authResult.value = it }

        // A terminal state was reached
        if (isTerminal) {
            supplicantStates.clear()
            isProcessing.value = false
        }
    }

    companion object {
        /**
         * How long we will wait for a terminal SupplicantState before reporting an unknown error.
         */
        private const val TIMEOUT_MILLIS = 7500L
    }
}
