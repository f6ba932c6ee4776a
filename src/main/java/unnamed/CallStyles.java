/*
 * Static helpers that build Android Notification.CallStyle objects for incoming, ongoing and
 * screening calls, then apply its optional settings. Each with- method forwards to the matching
 * framework setter and returns that setter's result, which is the same style object, so the
 * settings can be chained onto one of the three factory results.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.graphics.drawable.Icon;

/**
 * Abstract and holding only static methods, so it is used without creating instances.
 */
public abstract class CallStyles {
   public static Notification.CallStyle incomingCallStyle(Person person, PendingIntent declineIntent, PendingIntent answerIntent) {
      return Notification.CallStyle.forIncomingCall(person, declineIntent, answerIntent);
   }

   public static Notification.CallStyle ongoingCallStyle(Person person, PendingIntent hangUpIntent) {
      return Notification.CallStyle.forOngoingCall(person, hangUpIntent);
   }

   public static Notification.CallStyle screeningCallStyle(Person person, PendingIntent hangUpIntent, PendingIntent answerIntent) {
      return Notification.CallStyle.forScreeningCall(person, hangUpIntent, answerIntent);
   }

   /**
    * Passes an ARGB color int as a hint for the answer button; the decline variant below works the
    * same way.
    */
   public static Notification.CallStyle withAnswerButtonColor(Notification.CallStyle style, int color) {
      return style.setAnswerButtonColorHint(color);
   }

   public static Notification.CallStyle withDeclineButtonColor(Notification.CallStyle style, int color) {
      return style.setDeclineButtonColorHint(color);
   }

   public static Notification.CallStyle withVideo(Notification.CallStyle style, boolean isVideo) {
      return style.setIsVideo(isVideo);
   }

   public static Notification.CallStyle withVerificationIcon(Notification.CallStyle style, Icon icon) {
      return style.setVerificationIcon(icon);
   }

   public static Notification.CallStyle withVerificationText(Notification.CallStyle style, CharSequence text) {
      return style.setVerificationText(text);
   }
}
