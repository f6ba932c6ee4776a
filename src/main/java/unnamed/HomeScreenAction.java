/*
 * Each action reads the view, item, activity and callback from the shared ActionModeListener
 * context and casts them to concrete home-screen types. Several actions skip their work when the
 * activity is unavailable, finishing or destroyed. Slow work goes to new threads or to
 * DesktopUtils.executor. Code 1 can create a second HomeScreenAction with code 8, which reaches
 * the default branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.TypedArray;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

// Runs one of several home screen item actions, selected by the action code.
public final class HomeScreenAction implements Runnable {
   public final byte action;
   public final ActionModeListener context;

   public HomeScreenAction(ActionModeListener context, byte action) {
      this.action = action;
      this.context = context;
   }

   @Override
   public final void run() {
      switch (this.action) {
         // Code 0 cancels the menu shown on the home screen view.
         case 0:
            ((HomeScreenView) (HomeScreenHost) this.context.view).cancelMenu();
            return;
         // Code 1 dismisses any pending dialog, then opens the item by label. For the hidden-apps
         // folder, it instead hands requireHiddenAppsPin a code-8 action that launches the folder.
         case 1:
            {
               ViewItem item = (ViewItem) this.context.item;
               PendingDialog callback = (PendingDialog) this.context.callback;
               if (callback != null) {
                  callback.dismiss();
               }

               if ("HiddenAppFolderIcon".equals(item.type)) {
                  ((MainActivity) this.context.activity).requireHiddenAppsPin(new HomeScreenAction(this.context, (byte) 8));
               } else {
                  HomeScreenHost view = (HomeScreenHost) this.context.view;
                  String label = item.label;
                  ((HomeScreenView) view).launchApp(label);
               }
               return;
            }
         // Code 2 selects the item. small is false only when the item spans at least 2×2 cells:
         // 2×1 gives true, 2×2 gives false.
         case 2:
            {
               HomeScreenHost view = (HomeScreenHost) this.context.view;
               ViewItem item = (ViewItem) this.context.item;
               boolean small = !(item.spanX >= 2 && item.spanY >= 2);
               ((HomeScreenView) view).selectItem(item, small);
               return;
            }
         // Code 3 shows the rename dialog through an ActionHandler.
         case 3:
            new ActionHandler((MainActivity) this.context.activity, (ViewItem) this.context.item, (HomeScreenView) (HomeScreenHost) this.context.view, true).showRenameDialog();
            return;
         // Code 4 removes the item, but only when ActivityStateUtil reports the activity as
         // available.
         case 4:
            {
               HomeScreenHost view = (HomeScreenHost) this.context.view;
               ViewItem item = (ViewItem) this.context.item;
               MainActivity activity = (MainActivity) this.context.activity;
               if (!ActivityStateUtil.isUnavailable(activity)) {
                  // For an ordinary item, the view drops it and redraws. If a folder is open and
                  // the item lives in a folder other than "Desktop", that folder is reopened by
                  // label. DesktopItemRemoval then runs on its own thread with the id, folder and
                  // page.
                  if (!"LockedAppFolderIcon".equals(item.type) && !"HiddenAppFolderIcon".equals(item.type)) {
                     ((HomeScreenView) view).removeItem(item);
                     view.invalidate();
                     if (((HomeScreenView) activity.homeScreen).hasFolderOpen() && !item.parentFolder.equals("Desktop")) {
                        HomeScreenHost homeScreen = activity.homeScreen;
                        String parentFolder = item.parentFolder;
                        ((HomeScreenView) homeScreen).launchApp(parentFolder);
                     }
                     new Thread(new DesktopItemRemoval(item.mID, item.parentFolder, item.pageNo, activity, (HomeScreenView) view)).start();
                  } else {
                     ((HomeScreenView) view).removeItem(item);
                     // Locked and hidden folder icons are not deleted. The activity is told which
                     // protected kind was removed, and the item is blanked to AppEmpty with an
                     // empty label and no icon.
                     activity.handleProtectedFolder("LockedAppFolderIcon".equals(item.type) ? "launcher_app_locked" : "launcher_app_hidden");
                     item.type = "AppEmpty";
                     item.label = "";
                     item.icon = null;
                  }
               }
               return;
            }
         // Code 5 records the pager's current page and submits a DispatchRunnable4 to the shared
         // executor with the label, page, activity and a CallbackHost.
         case 5:
            {
               MainActivity activity = (MainActivity) this.context.activity;
               String label = ((ViewItem) this.context.item).label;
               if (!ActivityStateUtil.isUnavailable(activity)) {
                  int currentItem = activity.pager.getCurrentItem();
                  CallbackHost callbackHost = new CallbackHost(activity, label, false);
                  DesktopUtils.executor.submit(new DispatchRunnable4(label, currentItem, activity, callbackHost));
               }
               return;
            }
         // Code 6 starts an AppLaunchTask on a new thread, with a kind-5 DialogBuilder bound to
         // this context.
         case 6:
            {
               MainActivity activity = (MainActivity) this.context.activity;
               DialogBuilder builder = new DialogBuilder(this.context, activity, (byte) 5);
               ThreadPoolExecutor executor = DesktopUtils.executor;
               new Thread(new AppLaunchTask(activity, builder, (byte) 0)).start();
               return;
            }
         // Code 7 builds a folder-image picker. The loop stops at the shorter of the two resource
         // arrays, so 5 images and 4 names give 4 entries.
         case 7:
            {
               MainActivity activity = (MainActivity) this.context.activity;
               ViewItem item = (ViewItem) this.context.item;
               String[] names = activity.getResources().getStringArray(R.array.folder_imgs_name);
               TypedArray images = activity.getResources().obtainTypedArray(R.array.folder_imgs);
               ArrayList entries = new ArrayList<>();

               for (int i = 0; i < images.length() && i < names.length; i++) {
                  String name = names[i];
                  int resourceId = images.getResourceId(i, 0);
                  entries.add(new IconEntry(resourceId, 0, i, name, null));
               }

               // The TypedArray must be recycled once read, and that happens before the dialog is
               // built.
               images.recycle();
               Dialog dialog = (Dialog) new DialogBuilder(activity, entries, new ActionRunnable(activity, item, (byte) 17)).dialog;
               MainActivityTask2 dismissAction = new MainActivityTask2(activity, (byte) 16);
               dialog.setOnDismissListener(new DismissListener(dismissAction, (byte) 0));
               // Showing a dialog for a finishing or destroyed activity fails with a window error,
               // so the dialog is shown only for a live activity.
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                  dialog.show();
               }
               return;
            }
         // The default branch, which includes code 8, launches the item by its label.
         default:
            {
               HomeScreenHost view = (HomeScreenHost) this.context.view;
               String label = ((ViewItem) this.context.item).label;
               ((HomeScreenView) view).launchApp(label);
               return;
            }
      }
   }
}
