/*
 * Schedules and shows a delayed checkout reminder notification through WorkManager.
 * scheduleNotification enqueues a one-time request for this worker after the given delay. The
 * request is tagged, so cancelNotification can remove every pending reminder at once. When the
 * delay ends, doWork builds the title and message from string resources and posts them under a
 * fixed notification ID.
 */
package ae.gov.jalbenex

import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.infrastructure.MohreNotificationManager

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

class CheckoutNotificationWorker (val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        private const val NOTIFICATION_ID = 1000
        private const val WORKER_TAG = "checkout_worker"

        /**
         * Each call enqueues a new request without replacing earlier ones, so two calls give two
         * reminders unless they are cancelled.
         */
        @JvmStatic
        fun scheduleNotification(remainingTimeInSeconds: Long) {
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(CheckoutNotificationWorker::class.java)
                .setInitialDelay(remainingTimeInSeconds, TimeUnit.SECONDS)
                .addTag(WORKER_TAG) // Add tag to the work request
                .build()

            WorkManager.getInstance().enqueue(oneTimeWorkRequest)
        }

        @JvmStatic
        fun cancelNotification() : Operation {
            return WorkManager.getInstance().cancelAllWorkByTag(WORKER_TAG) // Cancel all workers with the specified tag
        }
    }

    /**
     * Always returns success, so WorkManager does not retry the work.
     */
    override fun doWork(): Result {
        val title = context.getString(R.string.checkout_reminder)
        val message = context.getString(R.string.time_to_checkout_checkout_from_application)
        MohreNotificationManager.showNotification(context, NOTIFICATION_ID, title, message)
        return Result.success()
    }
}
