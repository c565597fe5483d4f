package com.shared.android.app.core.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.pm.ServiceInfo
import org.greenrobot.eventbus.EventBus

/**
 * A foreground service of media-projection type: onCreate shows its notification (channel
 * [channelIdRes] named [channelNameRes], text [textRes]) and registers it on EventBus, so the
 * subclass's @Subscribe methods run until onDestroy.
 */
abstract class BaseService(
    private val notificationId: Int,
    private val channelIdRes: Int,
    private val channelNameRes: Int,
    private val textRes: Int
) : Service() {

    override fun onCreate() {
        super.onCreate()
        val channel = NotificationChannel(
            getString(channelIdRes),
            getString(channelNameRes),
            NotificationManager.IMPORTANCE_LOW
        )
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        val notification = Notification.Builder(this, channel.id)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(getString(channelNameRes))
            .setContentText(getString(textRes))
            .build()
        startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
