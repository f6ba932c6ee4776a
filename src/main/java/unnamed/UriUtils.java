/*
 * Picasso request handler that turns "app-icon" URIs into app icon bitmaps. buildIconUri builds
 * those URIs from a package name, the icon version and the current shape key. load looks the
 * package up in appDetails and, for another user's profile, resolves its handle through
 * userHandles. With mode 0 it first tries ActivityStateUtil.loadThemedIcon, then falls back to the
 * launcher icon, shapes it and decorates it through applyBadge. With any other mode it returns
 * only the plain launcher icon, and a null result means no icon source was found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.AppDetail;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.HashMap;

public final class UriUtils extends RequestHandler {
   // 0 loads icon-pack and shaped icons, any other value loads the plain icon
   public final byte mode;
   public final Context context;
   /**
    * Keyed by package name, which is the scheme-specific part of the request URI.
    */
   public HashMap appDetails;
   /**
    * Keyed by AppDetail.userId; each value supplies the UserHandle for a non-current user's
    * profile.
    */
   public HashMap userHandles;
   public final PackageManager packageManager;

   public UriUtils(Context context, HashMap userHandles, HashMap appDetails, byte mode) {
      super();
      this.mode = mode;
      this.context = context;
      this.packageManager = context.getPackageManager();
      this.userHandles = userHandles;
      this.appDetails = appDetails;
   }

   public static Uri fromKey(String key) {
      return buildIconUri(key);
   }

   /**
    * A package "com.example.app" with iconVersion 3 and shape key K gives
    * app-icon:com.example.app#t3K, so a new icon version or shape yields a different URI for the
    * same package.
    */
   public static Uri buildIconUri(String packageName) {
      return Uri.fromParts("app-icon", packageName,
            "t" + ActivityStateUtil.iconVersion + MetadataParser.getShape(FileExplorerApp.getInstance()).toKey());
   }

   @Override
   public final boolean canHandleRequest(Request request) {
      // A request made from a resource id has no uri, so it throws
      // NullPointerException.
      return "app-icon".equals(request.uri.getScheme());
   }

   @Override
   public final Result load(Request request, int flags) {
      byte mode = this.mode;
      PackageManager packageManager = this.packageManager;
      Context context = this.context;
      switch (mode) {
         case 0: {
            String packageName = request.uri.getSchemeSpecificPart();
            AppDetail detail = (AppDetail) this.appDetails.get(packageName);
            Bitmap bitmap;
            // set when no icon-pack icon was found, so the badge gets an action handler
            boolean withAction;
            if (detail != null) {
               // The icon size is 35 converted by FileUtils.dpToPx.
               int size = (int) FileUtils.dpToPx(35.0F, context);
               bitmap = ActivityStateUtil.loadThemedIcon(context, detail.pkg, detail.activityInfoName, size);
               // A bitmap from loadThemedIcon is not shaped further and is decorated without an
               // action.
               if (bitmap != null) {
                  return new Result(this.applyBadge(bitmap, detail, false), Picasso.LoadedFrom.DISK);
               }
               // Reached only when a detail exists but loadThemedIcon returned null.
               withAction = true;
            } else {
               bitmap = null;
               withAction = false;
            }

            if (detail != null) {
               if (!detail.isCurrentUser) {
                  // "launcherapps" is the LauncherApps system service name; the icon comes from
                  // the package's first launcher activity for that user, and get(0) throws if that
                  // list is empty.
                  LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                  if (launcherApps != null) {
                     ShortcutIconSource userHandle = (ShortcutIconSource) this.userHandles.get(detail.userId);
                     // With no stored handle for detail.userId, bitmap stays null and load returns
                     // null.
                     if (userHandle != null) {
                        bitmap = FileUtils.drawableToBitmap(context,
                              ((LauncherActivityInfo) launcherApps.getActivityList(detail.pkg, userHandle.getUserHandle())
                              .get(0)).getBadgedIcon(0), 35);
                     }
                  }
               } else if ("com.google.android.calendar".equals(detail.pkg)) {
                  bitmap = FileUtils.drawableToBitmap(context,
                        CalendarIconHelper.getCalendarIcon(context, "com.google.android.calendar", detail.activityInfoName), 35);
               } else {
                  // Otherwise the icon is loaded from the package's launcher activity info, if one
                  // is found.
                  PackageItemInfo info = FileUtils.getLauncherActivityInfo(context, detail.pkg, detail.activityInfoName);
                  if (info != null) {
                     bitmap = FileUtils.drawableToBitmap(context, info.loadIcon(packageManager), 35);
                  }
               }
            }

            if (bitmap != null) {
               // Shaping is requested only for a non-default shape, and a null result from
               // shapeIcon keeps the unshaped bitmap.
               Bitmap shaped = ActivityStateUtil.shapeIcon(context, bitmap, bitmap.getWidth(),
                     !MetadataParser.getShape(context).isDefault());
               return new Result(this.applyBadge(shaped != null ? shaped : bitmap, detail, withAction), Picasso.LoadedFrom.DISK);
            }
            // A missing detail or a missing icon source gives null.
            return null;
         }
         // Any mode other than 0 uses the same fallback chain, without loadThemedIcon, shaping or
         // decoration.
         default: {
            String packageName = request.uri.getSchemeSpecificPart();
            AppDetail detail = (AppDetail) this.appDetails.get(packageName);
            Bitmap bitmap;
            if (detail != null) {
               if (!detail.isCurrentUser) {
                  LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                  if (launcherApps != null) {
                     ShortcutIconSource userHandle = (ShortcutIconSource) this.userHandles.get(detail.userId);
                     if (userHandle != null) {
                        bitmap = FileUtils.drawableToBitmap(context,
                              ((LauncherActivityInfo) launcherApps.getActivityList(detail.pkg, userHandle.getUserHandle())
                              .get(0)).getBadgedIcon(0), 35);
                     } else {
                        bitmap = null;
                     }
                  } else {
                     bitmap = null;
                  }
               } else if ("com.google.android.calendar".equals(detail.pkg)) {
                  bitmap = FileUtils.drawableToBitmap(context,
                        CalendarIconHelper.getCalendarIcon(context, "com.google.android.calendar", detail.activityInfoName), 35);
               } else {
                  PackageItemInfo info = FileUtils.getLauncherActivityInfo(context, detail.pkg, detail.activityInfoName);
                  if (info != null) {
                     bitmap = FileUtils.drawableToBitmap(context, info.loadIcon(packageManager), 35);
                  } else {
                     bitmap = null;
                  }
               }
            } else {
               bitmap = null;
            }
            return bitmap != null ? new Result(bitmap, Picasso.LoadedFrom.DISK) : null;
         }
      }
   }

   /**
    * Decorates only for a non-default shape and a known detail; the ActionHandler is created only
    * when withAction is set, and a null from ThemeColors.decorateIcon keeps the input bitmap.
    */
   public Bitmap applyBadge(Bitmap bitmap, AppDetail detail, boolean withAction) {
      Context context = this.context;
      TileShape shape = MetadataParser.getShape(context);
      if (!shape.isDefault() && detail != null) {
         ActionHandler action = null;
         if (withAction) {
            action = new ActionHandler((byte) 8, detail.pkg, detail.activityInfoName, null, detail.isCurrentUser);
         }

         Bitmap decorated = ThemeColors.decorateIcon(context, bitmap, action, shape);
         if (decorated != null) {
            return decorated;
         }
      }

      return bitmap;
   }
}
