/*
 * Sets up and posts the app's high-importance notifications. initializeNotificationsChannel
 * registers the channel on API 26 and later, and showNotification builds every notification
 * against that channel's id, so on those versions the channel should be registered before anything
 * is posted. Tapping a posted notification opens the splash screen with its parent stack rebuilt.
 */
package ae.gov.jalbenex.infrastructure

import ae.gov.jalbenex.g2e.R
import ae.gov.jalbenex.g2e.SplashScreenActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

object MohreNotificationManager {
    const val G2E_CHANEL_ID = "MOHRE_G2E_CHANEL_ID"
    fun initializeNotificationsChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Business Notifications"
            val description = "Ministry of Human Resources & Emiratisation messages and announcements"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel's name and description are what users see in the system notification
            // settings.
            val channel = NotificationChannel(G2E_CHANEL_ID, name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Posting with an id that is already shown replaces that notification instead of adding a
     * second one.
     */
    fun showNotification(context: Context, id: Int, title: String, message: String?) {
        // tapping the notification opens the splash screen
        val builder = NotificationCompat.Builder(context, G2E_CHANEL_ID).run {
            setContentTitle(title)
            // When message is null, no content text is set, so the collapsed view shows only the
            // title.
            message?.let { setContentText(it) };
            setSmallIcon(R.mipmap.ic_launcher_new);
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setWhen(System.currentTimeMillis())
            // Auto-cancel removes the notification once the user taps it.
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
            val stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(SplashScreenActivity::class.java);
            stackBuilder.addNextIntent(Intent(context, SplashScreenActivity::class.java));
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent
            // before this one is created.
            setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT))
        }
        builder.run {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notification = builder.build()
            mNotificationManager.notify(id, notification)

        }
    }
}
