/*
 * Listens to the system's notification stream and converts each posted notification into a
 * broadcast Intent that carries its texts, flags, progress, icons, big picture and parsed actions.
 * The Android callbacks drive everything: connecting records the service in ListenerHolder2 and
 * starts updates, posts and removals hand the notification to a NotificationRunnable after a short
 * delay, and ranking changes refresh the set of keys that must not show badges in BadgeStore.
 * Badge-related changes are coalesced through scheduleUpdate, which posts the shared
 * updateRunnable at most once at a time. Icon helpers scale bitmaps to dp-based sizes and keep app
 * icons in a static LRU cache. The static instance and the context field are set in onCreate, and
 * the static helpers that reach the service do nothing while instance is null.
 */
package com.mh.xiaomilauncher.notifications;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;

import androidx.core.graphics.drawable.IconCompat;

import com.mh.xiaomilauncher.model.ActionParsable;
import com.roshan.apps.neon.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.collections.EmptyList;
import androidx.core.app.Person;
import unnamed.LockScreenUtils;
import unnamed.Logger2;
import unnamed.ExecutorFactory;
import unnamed.RunnableTask;
import unnamed.FileUtils;
import unnamed.ListenerConnectedTask;
import unnamed.ActivityStateUtil;
import androidx.core.app.NotificationCompat;
import unnamed.DisconnectTask;
import unnamed.BadgeStore;
import unnamed.ListenerHolder2;
import unnamed.BundleUtils;
import unnamed.NotificationRunnable;
import unnamed.ComponentHolder;
import unnamed.UpdateTask;

public class NotificationService extends NotificationListenerService {

    private static final String TAG = "NotificationService";

    /**
     * The running service instance, set in {@link #onCreate}.
     */
    public static NotificationService instance;

    // application context of the service
    public Context context;

    /**
     * Main-thread handler that runs the delayed NotificationRunnable tasks and the coalesced
     * updateRunnable, so those tasks run on the UI thread in posting order.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared static executor that submitUpdate and other static work post UpdateTask runs to,
     * keeping that work off the listener callbacks' thread.
     */
    public static final ThreadPoolExecutor executor = ExecutorFactory.create(1, null);

    /**
     * Cache of app icons, keyed by package name and a cache suffix.
     */
    public static final LruCache<String, Bitmap> iconCache = new LruCache<>(48);

    public final Handler spareHandler = new Handler(Looper.getMainLooper());

    /**
     * Guard for scheduleUpdate: true while updateRunnable is posted and not yet run or cancelled,
     * so repeated events do not stack extra runs.
     */
    public boolean updateScheduled;

    /**
     * One reusable task object, so that mainHandler.removeCallbacks in onListenerDisconnected can
     * find and cancel exactly the run that scheduleUpdate posted.
     */
    public final UpdateTask updateRunnable = new UpdateTask(this, (byte) 0);

    /**
     * Renders a drawable into a bitmap scaled to fit {@code pMaxSize}. Bitmap drawables are only
     * scaled down.
     */
    public static Bitmap drawableToBitmap(Drawable pDrawable, int pMaxSize) {
        // Null input gives null rather than an exception, so callers can pass the result of a
        // failed loadDrawable straight in.
        if (pDrawable == null) return null;

        try {
            // Bitmap drawables keep their pixels and are only shrunk by limitBitmapSize; other
            // drawables are rendered below and may be scaled up as well as down.
            if (pDrawable instanceof BitmapDrawable) {
                final Bitmap src = ((BitmapDrawable) pDrawable).getBitmap();
                return src == null
                        ? null
                        : limitBitmapSize(src, pMaxSize);
            }

            int srcWidth = pDrawable.getIntrinsicWidth();
            int srcHeight = pDrawable.getIntrinsicHeight();

            // Drawables with no intrinsic size (colors, some shapes report -1) are drawn as a
            // pMaxSize square instead.
            if (srcWidth <= 0 || srcHeight <= 0) {
                srcWidth = srcHeight = pMaxSize;
            }

            // The longer side is scaled to exactly pMaxSize and the aspect ratio kept; for a 24x48
            // vector and pMaxSize 96 the ratio is 2, giving a 48x96 bitmap. The Math.max(1, ...)
            // keeps very thin drawables from producing a zero-sized bitmap, which createBitmap
            // rejects.
            float targetRatio = (float) pMaxSize / Math.max(srcWidth, srcHeight);
            int targetWidth = Math.max(1, Math.round(srcWidth * targetRatio)),
                    targetHeight = Math.max(1, Math.round(srcHeight * targetRatio));
            Bitmap dst;

            Bitmap.Config argb8888 = Bitmap.Config.ARGB_8888;
            dst = Bitmap.createBitmap(targetWidth, targetHeight, argb8888);
            pDrawable.setBounds(0, 0, targetWidth, targetHeight);
            pDrawable.draw(new Canvas(dst));

            return dst;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Scales a bitmap down so that its longer side does not exceed {@code pMaxSide}.
     */
    public static Bitmap limitBitmapSize(Bitmap pBitmap, int pMaxSide) {
        // The input must be non-null. A bitmap already within the limit is returned as the same
        // object, not a copy.
        final int maxSide = Math.max(pBitmap.getWidth(), pBitmap.getHeight());
        if (maxSide <= pMaxSide) {
            return pBitmap;
        } else {
            // Example: a 300x150 bitmap with pMaxSide 100 gives factor 0.333 and a filtered 100x50
            // copy.
            final float factor = (float) pMaxSide / (float) maxSide;
            return Bitmap.createScaledBitmap(pBitmap,
                    Math.max(1, Math.round(pBitmap.getWidth() * factor)),
                    Math.max(1, Math.round(pBitmap.getHeight() * factor)), true);
        }
    }

    public final int dpToPx(int pValue) {
        // Relies on context, which is only set once onCreate has run.
        return Math.round(FileUtils.dpToPx(pValue, context));
    }

    public static void submitUpdate() {
        final NotificationService service = instance;
        if (service == null) return;

        // Unlike the shared updateRunnable, each call builds a fresh task with mode 1 and runs it
        // on the executor at once, without the 150 ms coalescing of scheduleUpdate.
        UpdateTask updateRunnable = new UpdateTask(service, (byte) 1);

        ExecutorFactory.execute(executor, updateRunnable);
    }

    /**
     * Cancels the notifications with the given keys through the connected listener; does nothing
     * while the listener is not connected.
     */
    public static void dismiss(List keys) {
        final NotificationService service = instance;
        if (service == null || keys == null || keys.isEmpty()) return;
        try {
            // The raw list is copied into a String array, so every element must be a String or the
            // ArrayStoreException escapes this catch only if it is not a RuntimeException; it is
            // one, so it is logged too.
            service.cancelNotifications((String[]) keys.toArray(new String[0]));
        } catch (RuntimeException e) {
            Logger2.logException(TAG, e);
        }
    }

    /**
     * Builds one ActionParsable per non-null action, in the order the notification lists them; the
     * array itself must be non-null.
     */
    public static ArrayList parseActions(Notification.Action[] array) {
        ArrayList list = new ArrayList(3);
        // keeps its last value when the reflective lookup fails
        boolean contextual = false;

        for (Notification.Action action : array) {
            if (action == null) continue;

            final boolean allowGeneratedReplies = action.getAllowGeneratedReplies();
            // Before Android P the semantic action is only available through the support library's
            // extras key, with 0 when that key is absent.
            final int semanticAction = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? action.getSemanticAction()
                    : action.getExtras().getInt("android.support.action.semanticAction", 0);

            // isContextual is called by reflection on Q and later; any failure is logged and the
            // loop carries on with the last known value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    contextual = (Boolean) Notification.Action.class.getMethod("isContextual").invoke(action);
                } catch (Exception e) {
                    Logger2.logException(TAG, e);
                }
            }

            list.add(new ActionParsable(action.title, action.actionIntent, action.getExtras(),
                    action.getRemoteInputs(), allowGeneratedReplies, semanticAction, contextual, action.icon));
        }

        return list;
    }

    /**
     * Returns a bitmap for the app's launcher icon, preferring the cache, then a themed icon, then
     * the raw activity or application icon shaped by ActivityStateUtil; null on a missing package
     * or any failure.
     */
    public final Bitmap loadPackageIcon(String pPackage) {
        if (pPackage == null || pPackage.isEmpty()) return null;
        // The newline cannot occur in a package name, so package and cache suffix never run
        // together into a colliding key; a change of ActivityStateUtil.cacheSuffix makes all older
        // entries unreachable.
        final String key_cache = pPackage
                + '\n' + ActivityStateUtil.cacheSuffix;

        Bitmap icon = iconCache.get(key_cache);
        // Recycled bitmaps are treated as misses and reloaded, since drawing them would fail.
        if (icon != null && !icon.isRecycled()) return icon;

        boolean write;
        // While the device is locked, newly loaded icons are cached only if
        // LockScreenUtils.cacheWhenLocked allows it, read under its lock; unlocked loads are
        // always cached.
        if (!LockScreenUtils.isLocked(context)) {
            write = true;
        } else {
            synchronized (LockScreenUtils.lock) {
                write = LockScreenUtils.cacheWhenLocked;
            }
        }

        Drawable di = null;
        String cls = null;
        try {
            final PackageManager manager = getPackageManager();
            // The launch activity's name and icon are looked up first, so the themed lookup can
            // match a specific activity; packages without a launcher activity keep cls and di as
            // null.
            final Intent pInfoIntent = manager.getLaunchIntentForPackage(pPackage);
            if (pInfoIntent != null) {
                final ActivityInfo activityInfo = pInfoIntent.resolveActivityInfo(manager, 0);
                if (activityInfo != null) {
                    cls = activityInfo.name;
                    di = activityInfo.loadIcon(manager);
                }
            }

            final int maxSize = dpToPx(46);
            icon = ActivityStateUtil.loadThemedIcon(context, pPackage, cls, maxSize);

            // di is preferred over getApplicationIcon, which throws NameNotFoundException for an
            // unknown package and so lands in the catch below.
            if (icon == null) {
                // load the application icon as a last resort
                final Drawable app = di != null
                        ? di
                        : manager.getApplicationIcon(pPackage);
                icon = FileUtils.drawableToBitmap(context, app, 46);

                if (icon != null) {
                    // Shaping runs at the loaded bitmap's own width; if it returns null the
                    // unshaped icon is kept rather than dropped.
                    Bitmap resized = ActivityStateUtil.shapeIcon(context, icon, icon.getWidth(), false);
                    if (resized != null) icon = resized;
                }
            }

            if (icon != null && write) {
                iconCache.put(key_cache, icon);
            }

            return icon;
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "No icon for " + pPackage, e);
            return null;
        }
    }

    /**
     * Finds a picture of the person behind a conversation: the conversation icon on Android R and
     * later, otherwise the icon of the newest message sender that has one, sized to fit 96 dp.
     */
    public final Bitmap loadPersonIcon(Notification pNoti, Bundle pExtras) {
        try {
            final int maxSize = dpToPx(96);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && pExtras != null) {
                // try the conversation icon first
                Icon personI = (Icon) BundleUtils.getParcelable(pExtras, Notification.EXTRA_CONVERSATION_ICON, Icon.class);
                // A conversation icon that fails to load or render leaves the method to try the
                // message senders instead of returning null.
                if (personI != null) {
                    Drawable picture = null;

                    try {
                        picture = personI.loadDrawable(context);
                    } catch (Exception | OutOfMemoryError e) { /* fall back to the message senders */ }

                    Bitmap icon = drawableToBitmap(picture, maxSize);
                    if (icon != null) return icon;
                }
            }

            final NotificationCompat.Style nStyle = NotificationCompat.Style.extractStyleFromNotification(pNoti);
            final NotificationCompat.MessagingStyle messagingStyle = nStyle instanceof NotificationCompat.MessagingStyle ? (NotificationCompat.MessagingStyle) nStyle : null;

            if (messagingStyle != null) {
                List msgs = messagingStyle.getMessages();
                // query messages from the newest one
                for (int i = msgs.size() - 1; i >= 0; --i) {
                    Person personI = ((NotificationCompat.MessagingStyle.Message) msgs.get(i)).getPerson();
                    if (personI != null) {
                        final IconCompat personIcon = personI.getIcon();
                        if (personIcon != null) {
                            Drawable picture = personIcon.loadDrawable(this.context);
                            return drawableToBitmap(picture, maxSize);
                        }
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "No picture of the person", e);
        }
        return null;
    }

    /**
     * Reads the big-picture bitmap, sized for the notification card: maxSize is the larger of 320
     * dp and the screen's shorter edge, maxWidth is that edge minus the panel and card margins on
     * both sides and the content insets.
     */
    public final Bitmap loadBigPicture(Bundle pExtras) {
        if (pExtras == null) return null;
        final Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        // The shorter edge is used so the size does not change with orientation.
        final int smalledge = Math.min(dm.widthPixels, dm.heightPixels);

        final int minPx = dpToPx(320),
                maxSize = Math.max(minPx, smalledge),
                cardside = (res.getDimensionPixelSize(R.dimen.noti_panel_side) + res.getDimensionPixelSize(R.dimen.noti_card_side)) * 2;

        // maxWidth can come out zero or negative on very narrow screens; scaleBitmap then falls
        // back to limiting by maxSize alone.
        final int maxWidth = smalledge
                - cardside   // space within the screen at the sides
                - res.getDimensionPixelSize(R.dimen.noti_content_start)
                - res.getDimensionPixelSize(R.dimen.noti_detail_start)
                - res.getDimensionPixelSize(R.dimen.noti_content_end_expanded);

        try {
            final Bitmap bitmap = (Bitmap) BundleUtils.getParcelable(pExtras, Notification.EXTRA_PICTURE, Bitmap.class);
            // The plain bitmap extra wins; the Icon extra is only consulted from API 31 when no
            // bitmap is present.
            if (bitmap != null) {
                return scaleBitmap(bitmap, maxSize, maxWidth);
            } else if (Build.VERSION.SDK_INT >= 31) {
                android.graphics.drawable.Icon bigPicIcon = (Icon) BundleUtils.getParcelable(pExtras, Notification.EXTRA_PICTURE_ICON, Icon.class);
                if (bigPicIcon != null) {
                    Drawable picture;

                    try {
                        picture = bigPicIcon.loadDrawable(this.context);
                    } catch (Exception | OutOfMemoryError e) {
                        picture = null;
                    }

                    // Icons backed by a bitmap go through the same card-width scaling; any other
                    // drawable is rendered to fit 320 dp instead.
                    if (picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap() != null)
                        return scaleBitmap(((BitmapDrawable) picture).getBitmap(), maxSize, maxWidth);
                    return drawableToBitmap(picture, dpToPx(320));
                }
            }
        } catch (Exception | OutOfMemoryError exc) {
            Log.w(TAG, "The notification's picture could not be read", exc);
        }
        return null;
    }

    /**
     * Picks one factor that aims to fill maxWidth, caps it by maxSize, and never enlarges. Example
     * with maxWidth 800 and maxSize 1080: a 2000x1000 picture gets max(0.4, 0.2) = 0.4, capped by
     * 0.54, so 800x400; a 400x2000 picture gets max(2, 0.1) = 2, capped to 0.54, so 216x1080.
     */
    public static Bitmap scaleBitmap(Bitmap original, final int maxSize, final int maxWidth) {
        final int sourceWidth = original.getWidth(), sourceHeight = original.getHeight();
        if (maxWidth <= 0 || sourceWidth <= 0 || sourceHeight <= 0) return limitBitmapSize(original, maxSize);

        final float factor = Math.min(Math.max(
                maxWidth / (float) sourceWidth,
                (maxWidth * .25f) / (float) sourceHeight),
                maxSize / (float) Math.max(sourceWidth, sourceHeight)
        );
        // A factor of 1 or more would enlarge the picture, so the original is returned unchanged
        // instead.
        if (factor >= 1f)
            return original;

        return Bitmap.createScaledBitmap(original,
                Math.max(1, Math.round(sourceWidth * factor)),
                Math.max(1, Math.round(sourceHeight * factor)), true);
    }

    /**
     * Collects the data of a posted notification into a broadcast intent. Returns {@code null} when
     * the notification is skipped or could not be read.
     */
    public final Intent createNotificationIntent(StatusBarNotification pSbn) {
        final Notification noti = pSbn.getNotification();
        // 0x400 marks summaries that the system created for auto-grouping
        if (noti == null || (noti.flags & 0x400) != 0) return null;

        // Any failure from here on, including an unknown package in getApplicationInfo, is logged
        // and yields null for the whole notification.
        final String packageName = pSbn.getPackageName();
        try {
            final PackageManager manager = getPackageManager();
            final String appName = manager.getApplicationLabel(
                    manager.getApplicationInfo(pSbn.getPackageName(), PackageManager.GET_META_DATA)).toString();
            final CharSequence tickerText = noti.tickerText;
            final String ticker = tickerText != null ? tickerText.toString() : null;

            Bitmap largeIcon = null;
            if (noti.getLargeIcon() != null) {
                final Icon largeIconSrc = noti.getLargeIcon();
                Drawable drawable = null;
                try {
                    drawable = largeIconSrc.loadDrawable(context);
                } catch (Exception | OutOfMemoryError e) { /* no large icon */ }
                // Large icons are rendered to fit 96 dp; one that fails to load gives a null
                // drawable, so largeIcon stays null.
                largeIcon = drawableToBitmap(drawable, dpToPx(96));
            }

            final Bundle extras = noti.extras;
            // Text fields default to empty strings rather than null, so receivers always find a
            // value for them even when the notification omits them.
            String template = "";
            String infoText = "";
            String substName = "";
            CharSequence title = "", titleBig = "", subText = "", text = "", bigText = "",
                    summaryText = "", conversationTitle = "";
            int progressMax = 0, progress = 0;
            boolean progressIndeterminate = false, showChronometer = false, chronometerCountDown = false,
                    showWhen = false, groupConversation = false;

            if (extras != null) {
                final String templateName = extras.getString("android.template");
                if (!TextUtils.isEmpty(templateName)) {
                    // keep only the simple class name of the style
                    template = templateName.substring(templateName.indexOf("$") + 1);
                }
                // Each text is read only when its key is present and non-null, so a null stored
                // under a key still leaves the empty default.
                if (extras.containsKey("android.infoText") && extras.getString("android.infoText") != null) {
                    infoText = extras.getString("android.infoText", "");
                }
                if (extras.containsKey("android.title") && extras.getCharSequence("android.title") != null) {
                    title = extras.getCharSequence("android.title", "");
                }
                progressMax = extras.containsKey("android.progressMax") ? extras.getInt("android.progressMax", 0) : 0;
                progress = extras.containsKey("android.progress") ? extras.getInt("android.progress", 0) : 0;
                if (extras.containsKey("android.progressIndeterminate")) {
                    progressIndeterminate = extras.getBoolean("android.progressIndeterminate", false);
                }
                showChronometer = extras.containsKey("android.showChronometer")
                        ? extras.getBoolean("android.showChronometer", false) : false;
                chronometerCountDown = extras.getBoolean("android.chronometerCountDown", false);
                showWhen = extras.getBoolean("android.showWhen", false);
                if (extras.containsKey("android.summaryText") && extras.getCharSequence("android.summaryText") != null) {
                    summaryText = extras.getCharSequence("android.summaryText", "");
                }
                if (extras.containsKey("android.title.big") && extras.getCharSequence("android.title.big") != null) {
                    titleBig = extras.getCharSequence("android.title.big", "");
                }
                if (extras.containsKey("android.substName") && extras.getString("android.substName") != null) {
                    substName = extras.getString("android.substName", "");
                }
                if (extras.containsKey("android.subText") && extras.getCharSequence("android.subText") != null) {
                    subText = extras.getCharSequence("android.subText", "");
                }
                if (extras.containsKey("android.text") && extras.getCharSequence("android.text") != null) {
                    text = extras.getCharSequence("android.text", "");
                }
                if (extras.containsKey("android.bigText") && extras.getCharSequence("android.bigText") != null) {
                    bigText = extras.getCharSequence("android.bigText", "");
                }
                // Unlike the other texts, a key stored with a null value passes this check, and
                // getCharSequence with a default then returns null, because the default only
                // applies when the key is missing.
                if (extras.containsKey("android.conversationTitle")) {
                    conversationTitle = extras.getCharSequence("android.conversationTitle", "");
                }
                if (Build.VERSION.SDK_INT >= 28 && extras.containsKey("android.isGroupConversation")) {
                    groupConversation = extras.getBoolean("android.isGroupConversation", false);
                }
            }
            final String id = String.valueOf(pSbn.getId());

            Bitmap smallIcon;
            try {
                final Icon smallIconSrc = noti.getSmallIcon();
                // The small icon is loaded through the posting app's package context so its
                // resource ids resolve against that app, not this one; when it is missing the
                // application icon replaces it, rendered at 20.
                Drawable drawable = smallIconSrc != null
                        ? smallIconSrc.loadDrawable(createPackageContext(packageName, 0))
                        : null;
                if (drawable == null) {
                    drawable = getPackageManager().getApplicationIcon(packageName);
                }
                smallIcon = drawable != null ? FileUtils.drawableToBitmap(null, drawable, 20) : null;
            } catch (Exception | OutOfMemoryError e) {
                Logger2.logException(TAG, e);
                smallIcon = null;
            }

            // Only messaging and call notifications without a large icon try the person picture,
            // and the personIcon extra tells receivers which of these templates it was.
            final boolean personTemplate = "MessagingStyle".equals(template) || "CallStyle".equals(template);
            if (largeIcon == null && personTemplate) {
                largeIcon = loadPersonIcon(noti, extras);
            }

            // The action includes this app's package name, so only receivers registered for that
            // exact action get the broadcast.
            final Intent intent = new Intent("from_notification_service" + context.getPackageName());
            intent.putExtra("isGroupConversation", groupConversation);
            final int sdk = Build.VERSION.SDK_INT;
            // isAppGroup and getUid exist only from API 30 and 29, so those extras are simply
            // absent on older systems.
            if (sdk >= 30) {
                intent.putExtra("isAppGroup", pSbn.isAppGroup());
            }
            intent.putExtra("isGroup", pSbn.isGroup());
            intent.putExtra("isOngoing", pSbn.isOngoing());
            intent.putExtra("tag", pSbn.getTag());
            if (sdk >= 29) {
                intent.putExtra("uId", pSbn.getUid());
            }
            intent.putExtra("template", template);
            intent.putExtra("group_key", pSbn.getGroupKey());
            intent.putExtra("color", noti.color);
            intent.putExtra("key", pSbn.getKey());
            intent.putExtra("id", id);
            intent.putExtra("package", packageName);
            intent.putExtra("ticker", ticker);
            intent.putExtra("appName", appName);
            intent.putExtra("title", title);
            intent.putExtra("isAdded", true);
            intent.putExtra("postTime", noti.when);
            intent.putExtra("sbnPostTime", pSbn.getPostTime());
            intent.putExtra("text", text);
            intent.putExtra("bigText", bigText);
            intent.putExtra("isClearable", pSbn.isClearable());
            intent.putExtra("largeIcon", largeIcon);
            // The casts pick putExtra's CharSequence overload, so substName and info_text are
            // stored as CharSequence like the other texts.
            intent.putExtra("substName", (CharSequence) substName);
            intent.putExtra("subText", subText);
            intent.putExtra("titleBig", titleBig);
            intent.putExtra("summaryText", summaryText);
            intent.putExtra("info_text", (CharSequence) infoText);
            intent.putExtra("progressMax", progressMax);
            intent.putExtra("progress", progress);
            intent.putExtra("conversation_title", conversationTitle);
            intent.putExtra("progressIndeterminate", progressIndeterminate);
            intent.putExtra("showChronometer", showChronometer);
            intent.putExtra("chronometerCountDown", chronometerCountDown);
            intent.putExtra("showWhen", showWhen);
            intent.putExtra("isGroupSummary", (noti.flags & 0x200) != 0);
            intent.putExtra("autoCancel", (noti.flags & 0x10) != 0);
            intent.putExtra("category", noti.category);
            intent.putExtra("personIcon", personTemplate);
            intent.putExtra("pictureWhenCollapsed", sdk >= 31 && extras != null
                    && extras.getBoolean("android.showBigPictureWhenCollapsed", false));
            // The app icon is loaded last among the fields through the cache, so repeated
            // notifications from one app reuse the same bitmap.
            intent.putExtra("appIcon", loadPackageIcon(packageName));
            final Bitmap picture = loadBigPicture(extras);
            // picture and actions are omitted entirely when there is nothing to send, so receivers
            // must check for their presence.
            if (picture != null) {
                intent.putExtra("picture", picture);
            }
            final Notification.Action[] actions = noti.actions;
            if (actions != null && actions.length > 0) {
                intent.putParcelableArrayListExtra("actions", parseActions(actions));
            }
            // When no small icon could be built, a default drawable from this app's resources is
            // sent instead, so icon is normally present.
            if (smallIcon == null) {
                intent.putExtra("icon", FileUtils.drawableToBitmap(null, context.getDrawable(R.drawable.android_icon), 20));
            } else {
                intent.putExtra("icon", smallIcon);
            }
            intent.putExtra("pendingIntent", noti.contentIntent);
            return intent;
        } catch (Exception | OutOfMemoryError e) {
            Logger2.logException(TAG, e);
        }
        return null;
    }

    /**
     * Coalesces bursts of badge-related events into one updateRunnable run 150 ms later. Further
     * calls post nothing until updateScheduled is cleared again; onListenerDisconnected clears it
     * together with removing the pending run.
     */
    public final void scheduleUpdate() {
        if (!updateScheduled) {
            updateScheduled = true;
            mainHandler.postDelayed(updateRunnable, 150L);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Both assignments must happen before any callback or static helper reaches the service,
        // since the icon helpers read context and the static helpers read instance.
        context = getApplicationContext();
        instance = this;
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        // static reads load the holder classes
        ComponentName component = ComponentHolder.component;
        List notifications = ListenerHolder2.notifications;
        // A weak reference keeps the holder from holding the service alive after the system
        // destroys it.
        ListenerHolder2.serviceRef = new WeakReference<>(this);
        ExecutorFactory.execute(new ListenerConnectedTask(this, (byte) 2));
        // The coalesced update and the direct executor update both run, so badge state is
        // refreshed once right away and again after the delay.
        scheduleUpdate();
        submitUpdate();
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        // static reads load the holder classes
        ComponentName component = ComponentHolder.component;
        List notifications = ListenerHolder2.notifications;
        ListenerHolder2.serviceRef = null;
        // The shared list is replaced with an empty one instead of being cleared in place.
        ListenerHolder2.notifications = EmptyList.INSTANCE;
        Context applicationContext = getApplicationContext();
        ExecutorFactory.execute(new DisconnectTask(applicationContext, (byte) 4));
        // Cancelling the pending run and resetting the flag together lets the next scheduleUpdate
        // post a fresh run after reconnecting.
        mainHandler.removeCallbacks(updateRunnable);
        updateScheduled = false;
        Handler badgeHandler = BadgeStore.handler;
        // Badge keys are emptied and a RunnableTask posted on BadgeStore's handler, so badge work
        // runs on that handler after the reset.
        BadgeStore.activeKeys = Collections.EMPTY_SET;
        BadgeStore.handler.post(new RunnableTask((byte) 2));
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // A badge update is scheduled when the key is already tracked or BadgeStore says it should
        // be badged; the notification itself is always handed on below.
        if (sbn != null && (BadgeStore.activeKeys.contains(sbn.getKey()) || BadgeStore.shouldBadge(this, sbn))) {
            scheduleUpdate();
        }
        // The NotificationRunnable with mode 0 runs 100 ms later on the main thread, even for a
        // null sbn.
        mainHandler.postDelayed(new NotificationRunnable(this, sbn, (byte) 0), 100L);
    }

    @Override
    public final void onNotificationRankingUpdate(NotificationListenerService.RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);

        Handler badgeHandler = BadgeStore.handler;
        if (rankingMap != null) {
            HashSet<String> hiddenKeys = new HashSet<>();
            try {
                // One Ranking object is reused and refilled by getRanking for each key, avoiding
                // an allocation per notification.
                NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
                for (String key : rankingMap.getOrderedKeys()) {
                    // Only keys with a known ranking that forbids badges are collected; keys whose
                    // ranking lookup fails are left out.
                    if (rankingMap.getRanking(key, ranking) && !ranking.canShowBadge()) {
                        hiddenKeys.add(key);
                    }
                }
            } catch (Exception e) {
                // On any failure the previous hidden set stays in place and no update is
                // scheduled.
                return;
            }

            // An update is scheduled only when the set of hidden keys actually changed, so ranking
            // updates that alter other ranking data cost nothing here.
            if (!hiddenKeys.equals(BadgeStore.hiddenKeys)) {
                BadgeStore.hiddenKeys = hiddenKeys;

                scheduleUpdate();
            }
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        // Same check as for a posted notification, so removing a badged notification also triggers
        // the coalesced update.
        if (statusBarNotification != null && (BadgeStore.activeKeys.contains(statusBarNotification.getKey())
                || BadgeStore.shouldBadge(this, statusBarNotification))) {
            scheduleUpdate();
        }
        // Mode 1 marks the removal for the NotificationRunnable, which runs after the same 100 ms
        // delay as posts, so a post and a removal keep their order on the main thread.
        mainHandler.postDelayed(new NotificationRunnable(this, statusBarNotification, (byte) 1), 100L);
    }
}
