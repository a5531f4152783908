package com.cytadex.zalririx

import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * Listens to BeOut transitions of the Zalririx SDK, keeps the BeOut state of [ZalririxManager] up to date
 * and shows a notification when a BeOut is scheduled or performed.
 */
internal class ZalririxBeOutListener(private val manager: ZalririxManager) : BeOutServiceListener {

    /**
     * Called by the SDK on every BeOut transition.
     */
    override fun handleTransition(transition: BeOutTransition) {
        // The state is written before any notification is built, so observers see the new BeOut
        // state even when the transition shows no notification.
        val livedata = manager.beOutState
        Logger.log("ZalririxManager", "beOutServiceListener, $transition")

        // The when is an expression over the sealed target state, so a new state added to the SDK
        // stops compilation here instead of being silently ignored.
        when (val targetState = transition.targetState) {

            // No BeOut is planned
            is BeOutState.NotPlanned -> livedata.value = ZalririxBeOutState.NotPlanned

            // BeOut is planned: keep its time and its abort action
            is BeOutState.Planned -> livedata.value = ZalririxBeOutState.Planned(
                at = targetState.at.toEpochMilli(),
                abort = targetState.abort
            )
        }

        val notificationResources = when (transition) {

            // Beout has been scheduled; the message tells how many minutes are left.
            is BeOutTransition.Scheduled -> {
                val targetTime = transition.targetState.at.toEpochMilli()
                // toMinutes truncates, so 4 min 59 s left gives 4; a target already in the past
                // gives zero or a negative count.
                val remainingTime = TimeUnit.MILLISECONDS.toMinutes(targetTime - System.currentTimeMillis())

                ZalririxNotificationResources(
                    id = R.id.zalririx_scheduled_notification,
                    title = R.string.zalririx_gps_be_out_detected_push_android_title,
                    message = manager.context.getString(R.string.zalririx_gps_be_out_detected_push_android_message, remainingTime)
                )
            }

            // Beout has been performed.
            is BeOutTransition.Performed -> ZalririxNotificationResources(
                id = R.id.zalririx_preformed_notification,
                title = R.string.zalririx_gps_be_out_preformed_push_android_title,
                message = manager.context.getString(R.string.zalririx_gps_be_out_preformed_push_android_message)
            )

            // Other transitions show no notification.
            else -> null
        }

        // Only Scheduled and Performed transitions reach this call; each uses its own notification
        // id, so a repeat of the same kind replaces the earlier notification.
        if (notificationResources != null) {
            manager.showNotification(notificationResources)
        }
    }
}
