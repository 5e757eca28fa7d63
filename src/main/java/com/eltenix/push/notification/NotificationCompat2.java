/*
 * Builds Android notifications across API levels. Builder collects an icon, title, text, tap
 * intent, auto-cancel flag and an optional style. build() passes the Builder to one
 * NotificationImpl, picked once in the static block from the running SDK version. Jelly Bean and
 * later go through JellybeanNotificationBuilder with the style applied. API 11 to 15 use the
 * platform Notification.Builder, and older versions fill the builder's own Notification object
 * directly.
 */
package com.eltenix.push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.eltenix.push.support.v4.app.NotificationCompat;
import com.eltenix.push.ui.notification.compat.JellybeanNotificationBuilder;

import java.util.ArrayList;

public final class NotificationCompat2
{
    /**
     * Title, text and content intent live in fields of the builder, while icon, when and flags go
     * straight into the wrapped Notification; every impl reads both at build time.
     */
    public static final class Builder
    {
        /**
         * Stamps when with the current wall-clock time in milliseconds and sets the default audio
         * stream.
         */
        public Builder(Context context)
        {
            actions = new ArrayList<NotificationCompat.Action>();
            notification = new Notification();
            priority = 0;
            this.context = context;
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        public final Builder setIcon(int icon)
        {
            notification.icon = icon;
            return this;
        }

        public final Builder setContentTitle2(CharSequence title)
        {
            contentTitle = title;
            return this;
        }

        public final Builder setContentText2(CharSequence text)
        {
            contentText = text;
            return this;
        }

        public final Builder setContentIntent2(PendingIntent intent)
        {
            contentIntent = intent;
            return this;
        }

        /**
         * Sets or clears only the auto-cancel bit, leaving the other flags unchanged.
         */
        public final Builder setAutoCancel2(boolean autoCancel)
        {
            if(autoCancel)
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            else
                notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            return this;
        }

        /**
         * Records the style and points its builder field back here; the nested setStyle call finds
         * this.style already equal and returns. Passing the same style again does nothing, and
         * null just clears it.
         */
        public final Builder setStyle(Style style)
        {
            if(this.style != style)
            {
                this.style = style;
                if(this.style != null)
                {
                    if(style.builder != this)
                    {
                        style.builder = this;
                        if(style.builder != null)
                            style.builder.setStyle(style);
                    }
                }
            }
            return this;
        }

        /**
         * Delegates to the impl chosen for this device's SDK version, so the output differs by
         * platform.
         */
        public final Notification build()
        {
            return NotificationCompat2.impl.build(this);
        }

        CharSequence contentText;
        PendingIntent contentIntent;
        ArrayList<NotificationCompat.Action> actions;
        Notification notification;
        int priority;
        Context context;

        Style style;
        CharSequence contentTitle;
    }

    /**
     * Copies the wrapped Notification's fields and the builder's title, text and intent into a
     * platform Notification.Builder.
     */
    static final class ApiLevel11Impl
        implements NotificationImpl
    {

        /**
         * API 11 to 13 path. Content info and large icon are cleared and the number is set to 0.
         */
        public final Notification build(Builder b)
        {
            Notification notification = b.notification;

            Notification.Builder builder = new Notification.Builder(b.context);
            builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(b.contentTitle).setContentText(b.contentText).setContentInfo(null).setContentIntent(b.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0);
            return builder.getNotification();
        }
    }

    /**
     * Same mapping as the API 11 path, used for API 14 and 15, which also clears any progress bar
     * with setProgress(0, 0, false).
     */
    static final class ApiLevel14Impl
        implements NotificationImpl
    {

        public final Notification build(Builder b)
        {
            Notification notification = b.notification;

            Notification.Builder builder = new Notification.Builder(b.context);
            builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(b.contentTitle).setContentText(b.contentText).setContentInfo(null).setContentIntent(b.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
            return builder.getNotification();
        }
    }

    /**
     * Passes the wrapped Notification plus the title, text and content intent to
     * JellybeanNotificationBuilder, then applies the style. BigTextStyle gives its text,
     * InboxStyle its lines, and DefaultStyle a big-picture style; any other style or null adds
     * none.
     */
    static final class ApiLevel16Impl
        implements NotificationImpl
    {

        public final Notification build(Builder b)
        {
            JellybeanNotificationBuilder jbBuilder = new JellybeanNotificationBuilder(
                    b.context, b.notification, b.contentTitle, b.contentText, null, 
                    null, 0, b.contentIntent, null, null, 0, 
                    0, false, false, 0, null);

            for (NotificationCompat.Action action : b.actions)
            {
                jbBuilder.addAction(0, null, null);
            }
            if(b.style != null)
            {
                if(b.style instanceof BigTextStyle)
                {
                    jbBuilder.addBigTextStyle(null, false, null, ((BigTextStyle) b.style).bigText);
                } else
                if(b.style instanceof InboxStyle)
                {
                    jbBuilder.addInboxStyle(null, false, null, ((InboxStyle) b.style).lines);
                } else
                if(b.style instanceof DefaultStyle)
                {
                    jbBuilder.addBigPictureStyle(null, false, null, null);
                }
            }
            return jbBuilder.build();
        }
    }

    /**
     * For versions before API 11: fills the builder's own Notification via setLatestEventInfo and
     * returns that same object, so two builds from one builder return one shared instance.
     */
    static final class LegacyImpl
        implements NotificationImpl
    {

        public final Notification build(Builder builder)
        {
            Notification result = builder.notification;
            result.setLatestEventInfo(builder.context, builder.contentTitle, 
                    builder.contentText, builder.contentIntent);
            return result;
        }
    }

    /**
     * Lines are kept in insertion order and handed to the Jelly Bean path as they are.
     */
    public static final class InboxStyle extends Style
    {

        ArrayList<CharSequence> lines;

        public InboxStyle()
        {
            lines = new ArrayList<CharSequence>();
        }

        public final InboxStyle addLine(CharSequence cs)
        {
            lines.add(cs);
            return this;
        }
    }

    /**
     * bigText stays null until setBigText is called and is passed as it is on Jelly Bean.
     */
    public static final class BigTextStyle extends Style
    {

        public final BigTextStyle setBigText(CharSequence cs)
        {
            bigText = cs;
            return this;
        }

        CharSequence bigText;
    }

    public static final class DefaultStyle extends Style
    {
    }

    /**
     * builder is set by Builder.setStyle to the builder the style is attached to.
     */
    public static abstract class Style
    {

        Builder builder;
        boolean summaryShown;

        public Style()
        {
            summaryShown = false;
        }
    }

    /**
     * Each implementation turns a Builder into a Notification for one range of SDK versions.
     */
    interface NotificationImpl
    {

        Notification build(Builder builder);
    }

    private static NotificationImpl impl;

    /**
     * Checks run newest first, so e.g. SDK 15 fails the Jelly Bean test and gets ApiLevel14Impl,
     * and anything below Honeycomb gets LegacyImpl.
     */
    static
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            impl = new ApiLevel16Impl();
        else
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            impl = new ApiLevel14Impl();
        else
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            impl = new ApiLevel11Impl();
        else
            impl = new LegacyImpl();
    }
}
