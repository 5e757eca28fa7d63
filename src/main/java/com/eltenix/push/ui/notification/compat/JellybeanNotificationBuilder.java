/*
 * Wraps one platform Notification.Builder that the constructor fills from a base Notification plus
 * explicitly passed values. The action and style methods then change that same builder, and build
 * turns it into the final Notification, so those calls only take effect if made before build. Each
 * style object attaches itself to the builder through its constructor, which is why the local
 * style variables are never stored or returned.
 */
package com.eltenix.push.ui.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * API 16 and up: applies the values of the base Notification and the given ones to the
 * platform's Notification.Builder, with actions and the big styles on top.
 */
public class JellybeanNotificationBuilder
{
    private Notification.Builder b;

    public JellybeanNotificationBuilder(Context context, Notification n, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean useChronometer, int priority, CharSequence subText)
    {
        b = new Notification.Builder(context);
        // The base notification's flags bit field is split into the boolean setters: ongoing,
        // only-alert-once and auto-cancel each test their own bit, and the high-priority bit
        // becomes setFullScreenIntent's second argument.
        b.setWhen(n.when).setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView).setTicker(n.tickerText, tickerView).setSound(n.sound, n.audioStreamType).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS).setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(n.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(n.deleteIntent).setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate);
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent)
    {
        b.addAction(icon, title, intent);
    }

    public void addBigTextStyle(CharSequence bigContentTitle, boolean useSummary, CharSequence summaryText, CharSequence bigText)
    {
        Notification.BigTextStyle style = new Notification.BigTextStyle(b).setBigContentTitle(bigContentTitle).bigText(bigText);
        // summaryText is ignored when useSummary is false, so the style then shows no summary
        // line.
        if(useSummary)
            style.setSummaryText(summaryText);
    }

    public void addInboxStyle(CharSequence bigContentTitle, boolean useSummary, CharSequence summaryText, ArrayList<CharSequence> lines)
    {
        Notification.InboxStyle style = new Notification.InboxStyle(b).setBigContentTitle(bigContentTitle);
        if(useSummary)
            style.setSummaryText(summaryText);
        // lines must not be null; each entry becomes one inbox row, in list order.
        for (CharSequence line : lines)
        {
            style.addLine(line);
        }
    }

    public void addBigPictureStyle(CharSequence bigContentTitle, boolean useSummary, CharSequence summaryText, Bitmap bigPicture)
    {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(b).setBigContentTitle(bigContentTitle).bigPicture(bigPicture);
        if(useSummary)
            style.setSummaryText(summaryText);
    }

    /**
     * The result includes every action and style added before this call.
     */
    public Notification build()
    {
        return b.build();
    }
}
