/*
 * Robolectric tests that build notifications with NotificationCompat2.Builder and read the results
 * back from the platform Notification. They check the plain fields and extras that the builder
 * sets, and the extras or template that each style writes.
 */
package com.eltenix.push.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationCompat2Test {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds with only an icon and the given style, so each style is checked with nothing else
	 * set.
	 */
	private Notification build(NotificationCompat2.Style style) {
		return new NotificationCompat2.Builder(context).setIcon(android.R.drawable.stat_notify_chat).setStyle(style).build();
	}

	@Test
	public void builderCarriesItsValues() {
		// The same PendingIntent instance is expected back as contentIntent.
		PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new NotificationCompat2.Builder(context).setIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle2("Title").setContentText2("Text").setContentIntent2(intent).setAutoCancel2(true).build();

		assertEquals(android.R.drawable.stat_notify_chat, notification.icon);
		assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertSame(intent, notification.contentIntent);
		// Masking the flags tests the auto-cancel bit alone, because other bits may also be set.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
	}

	@Test
	public void stylesReachTheNotification() {
		Notification bigText = build(new NotificationCompat2.BigTextStyle().setBigText("Long text"));
		assertEquals("Long text", bigText.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

		Notification inbox = build(new NotificationCompat2.InboxStyle().addLine("one").addLine("two"));
		assertArrayEquals(new CharSequence[] { "one", "two" }, inbox.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));

		// DefaultStyle is expected to apply the big picture template, checked by the template's
		// class name stored in extras.
		Notification picture = build(new NotificationCompat2.DefaultStyle());
		assertEquals(Notification.BigPictureStyle.class.getName(), picture.extras.getString(Notification.EXTRA_TEMPLATE));
	}
}
