/*
 * Runs one of four home-screen jobs chosen by kind, with payload cast to the type that job needs
 * and position and slot carrying its two integers. Kind 0 deletes a stored widget row, kind 1
 * builds camera and settings shortcut items plus a background bitmap, kind 2 blurs the wallpaper
 * for the intro screen, and every other kind binds a widget after trying to make room for it.
 * Kinds 1 and 2 hand their results over through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.WidgetModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HomeBackgroundTask implements Runnable {
	public final byte kind;
	public final Object payload;
	public final int position;
	public final int slot;

	public HomeBackgroundTask(Object payload, int position, int slot, byte kind) {
		this.kind = kind;
		this.payload = payload;
		this.position = position;
		this.slot = slot;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				String storageKey = (String) payload;
				int frameIndex = position;
				int animationRes = slot;
				try {
					((Integer) DatabaseUtils.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().getViewItemDao().database, false, true, new WidgetDeleteQuery(storageKey, frameIndex, animationRes, (byte) 1))).getClass();
				} catch (Exception e) {
					// The failure is logged under the "HomeRepository" tag with the frame index in
					// the message and is not rethrown, so the task simply ends.
					ErrorLogger.log(e, HashUtil.concat("failed to delete widget ", frameIndex, ": "), "HomeRepository");
				}
				return;
			}
			case 1: {
				Refreshable homeFragment = (Refreshable) payload;
				int appTag = position;
				int screenLayout = slot;
				Activity context = homeFragment.activity;
				// Stays null when the hidden apps could not be loaded
				HashSet<String> hiddenPackages = null;
				HashSet<String> loadedPackages = new HashSet<String>();
				try {
					List<HiddenAppData> allHidden = (List<HiddenAppData>) FileExplorerApp.getDatabase().getHiddenAppDao().getAll();
					for (HiddenAppData hiddenAppData : allHidden) {
						// Only rows for the current user count as hidden.
						if (hiddenAppData.isCurrentUser) {
							loadedPackages.add(hiddenAppData.packageName);
						}
					}
					// Assigned only after the whole list has been read, so a failure midway leaves
					// hiddenPackages null rather than partly filled.
					hiddenPackages = loadedPackages;
				} catch (RuntimeException ignored) {}
				// Camera shortcut
				final HomeItem cameraItem = homeFragment.createItem(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), appTag, hiddenPackages);
				// Settings shortcut
				final HomeItem settingsItem = homeFragment.createItem(new Intent(Settings.ACTION_SETTINGS), appTag, hiddenPackages);
				final HomeItem[] slotItems = new HomeItem[] {cameraItem, settingsItem};
				final Bitmap background = ThumbnailUtils.loadThumbnail(context, screenLayout);
				// Both shortcut items and the bitmap go to the UI thread together in one
				// DispatchRunnable5.
				context.runOnUiThread(new DispatchRunnable5(homeFragment, slotItems, background, (byte) 15));
				return;
			}
			case 2: {
				IntroActivity activity = (IntroActivity) payload;
				int width = position;
				int height = slot;
				final String[][] knownLabels = IntroActivity.KNOWN_APP_LABELS;
				Bitmap bitmap = null;
				try {
					bitmap = Prefs.blurWallpaper(activity, width, height);
				} catch (Exception e) {
					Log.w("IntroActivity", "Could not blur the wallpaper: " + e.getMessage());
				}
				// A failed blur only logs a warning, and nothing is posted to the UI thread.
				if (bitmap != null) {
					activity.runOnUiThread(new TaskRunnable2(activity, bitmap, (byte) 10));
				}
				return;
			}
			default: {
				DialogOwner taskContext = (DialogOwner) payload;
				int widgetPage = position;
				int widgetSlot = slot;
				MainActivity activity2 = taskContext.activity;
				AppWidgetProviderInfo providerInfo = null;
				// Both indices are range-checked against pendingRefresh and that page's
				// widgetItems, so a stale position leaves providerInfo null and falls through to a
				// plain bind.
				if (widgetPage >= 0 && widgetPage < activity2.pendingRefresh.size() && widgetSlot >= 0 && widgetSlot < ((WidgetModel) activity2.pendingRefresh.get(widgetPage)).widgetItems.size()) {
					providerInfo = ((WidgetModel) activity2.pendingRefresh.get(widgetPage)).widgetItems.get(widgetSlot).info;
				}
				if (providerInfo == null) {
					// The widget provider info has not been found, just bind the desired widget.
					activity2.bindWidget(widgetPage, widgetSlot);
				} else {
					// Each size is clamped to at least 150; a provider whose converted minWidth is
					// 110 is treated as 150.
					int minWidth = Math.max((int) FileUtils.pxToDp(providerInfo.minWidth, activity2), 150);
					int minHeight = Math.max((int) FileUtils.pxToDp(providerInfo.minHeight, activity2), 150);
					// Cleared first so a size from an earlier bind is not carried over; it is set
					// again only if no page move succeeds.
					MainActivity.dropSize = null;
					DesktopView currentView = activity2.getCurrentPageView();
					if (currentView instanceof HomeScreenView) {
						HomeScreenView currentHomeScreenView = (HomeScreenView) currentView;
						int[] spans = currentHomeScreenView.computeSpanFor(minWidth, minHeight);
						int cellX = spans[0];
						int cellY = spans[1];
						boolean moved = false;
						final Set<HomeScreenView> excluded = Collections.emptySet();
						HomeScreenView targetPage = activity2.findHomeScreenExcept(excluded);
						if (targetPage != null) {
							int[] pixels = targetPage.computeWidgetSize(cellX, cellY);
							// A page move is tried when the found page has a free spot for the
							// pixel size or when findFewestShifts returns null; otherwise moved
							// stays false.
							if ((pixels != null && targetPage.findFreeSpotPixels(pixels[0], pixels[1]) != null) || targetPage.findFewestShifts(cellX, cellY) == null) {
								moved = activity2.moveToPageWithSpace(cellX, cellY, excluded);
							}
						} else {
							moved = activity2.moveToPageWithSpace(cellX, cellY, excluded);
						}
						if (!moved) {
							// When no move happened, the clamped size is left in dropSize for the
							// bind that follows.
							MainActivity.dropSize = new int[] {minWidth, minHeight};
						}
					}
					activity2.bindWidget(widgetPage, widgetSlot);
				}
			}
		}
	}
}
