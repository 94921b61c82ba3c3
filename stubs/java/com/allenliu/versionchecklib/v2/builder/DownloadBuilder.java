/*
 * Nothing is downloaded. Confirming the update only reports that the new version cannot be fetched
 * here, as a dialog or a notification with a toast. The library instead downloads the package from
 * the given address and offers to install it.
 */
package com.allenliu.versionchecklib.v2.builder;

// Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry): written from the app's calls.

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

/**
 * One update offer: executeMission shows the update dialog with the UIData the app built from
 * its server's answer. Nothing can be downloaded here, so confirming tells the user so, in the
 * notification the app described (or a dialog when setShowDownloadingDialog is on).
 */
public class DownloadBuilder {
    private static final String CHANNEL_ID = "version_update";
    private static final String NOT_AVAILABLE = "此处不能下载新版本";

    private final UIData uiData;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private boolean showDownloadingDialog = true;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportNotAvailable(context);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void reportNotAvailable(Context context) {
        if (showDownloadingDialog) {
            new AlertDialog.Builder(context)
                    .setTitle(notificationBuilder.getContentTitle())
                    .setMessage(NOT_AVAILABLE + "：" + uiData.getDownloadUrl())
                    .setPositiveButton("确定", null)
                    .show();
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationBuilder.getIcon())
                .setTicker(notificationBuilder.getTicker())
                .setContentTitle(notificationBuilder.getContentTitle())
                .setContentText(NOT_AVAILABLE)
                .setAutoCancel(true);
        if (notificationBuilder.isRingtone()) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
        Toast.makeText(context, NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
    }
}
