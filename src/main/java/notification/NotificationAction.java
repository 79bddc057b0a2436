/*
 * Holds one notification action. Its icon is always the same notification_icon drawable, its title
 * is passed through NotificationBuilder.limitCharSequenceLength, its extras start as an empty
 * Bundle, and both enabled and contextual are true.
 */
package notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.jalvitia.margin.R;

public final class NotificationAction {
  public final Bundle extras;
  public IconCompat icon;

  public int iconResId;

  public boolean enabled;

  public final PendingIntent intent;

  public final boolean contextual;

  public final CharSequence title;

  public NotificationAction(String title, PendingIntent intent) {
    // No icon argument is taken, so every action built here shares this drawable.
    IconCompat icon = IconCompat.createWithResource(R.drawable.notification_icon);
    Bundle extras = new Bundle();
    enabled = true;
    this.icon = icon;
    // iconResId is set only for a resource icon; otherwise it stays 0.
    if (icon.getType() == IconCompat.TYPE_RESOURCE) {
      this.iconResId = icon.getResId();
    }
    this.title = NotificationBuilder.limitCharSequenceLength(title);
    this.intent = intent;
    this.extras = extras;
    this.contextual = true;
  }
}
