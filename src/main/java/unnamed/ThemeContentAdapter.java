/*
 * RecyclerView adapter serving four kinds of list chosen by viewType: fonts (0), launcher apps
 * (1), a single theme preview (2) and wallpapers (any other value). The meaning of items and state
 * depends on that mode, so getItemCount, onCreateViewHolder and onBindViewHolder each switch on it
 * and cast accordingly. In font mode the applied font id is shared with stored preferences:
 * downloadAndApplyFont opens an unlock popup, uses a cached file or starts a download, and
 * applyFontFile saves the choice and refreshes every row. In preview mode bindMockIcon fills each
 * mock home-screen icon from a local folder or the theme's icon pack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.IconPack;
import com.mh.xiaomilauncher.model.LauncherItem;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.roshan.apps.neon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ThemeContentAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; selects the row layout, the item type and how items and state are
     * read.
     */
    public final byte viewType;
    public Context context;
    /**
     * A List of FontItem in mode 0, an ArrayList of LauncherItem in mode 1, a single ThemeItem in
     * mode 2 and a List of WallpaperItem otherwise.
     */
    public Object items;
    /**
     * The applied font id in mode 0, the highlighted launcher id in mode 1 and the folder searched
     * for local icon files in mode 2; null means none.
     */
    public Object state;

    /**
     * Launcher mode with no context or items; both must be assigned before the adapter counts or
     * binds rows.
     */
    public ThemeContentAdapter() {
        this.viewType = (byte) 1;
    }

    /**
     * Usable for any mode; state stays null until set, so in mode 1 no card is highlighted at
     * first.
     */
    public ThemeContentAdapter(BaseActivity activity, Object items, byte viewType) {
        this.context = activity;
        this.viewType = viewType;
        this.items = items;
    }

    /**
     * Font mode; the currently applied font id is read from the private theme_prefs preferences,
     * and is null if no font has been applied.
     */
    public ThemeContentAdapter(BaseActivity activity, List items) {
        this.viewType = (byte) 0;
        this.context = activity;
        this.items = items;
        this.state = activity.getSharedPreferences("theme_prefs", 0).getString("applied_font_id", null);
    }

    /**
     * Mode 2 always reports one row because the whole theme is shown as a single preview; the
     * other modes count their list.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return 1;
            default:
                return ((List) this.items).size();
        }
    }

    /**
     * Binds one row according to viewType, rewriting the holder's views because holders are
     * recycled from earlier rows.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                FontViewHolder fontHolder = (FontViewHolder) viewHolder;
                TextView nameView = fontHolder.nameText;
                Activity activity = (Activity) this.context;
                FontItem fontItem = (FontItem) ((List) this.items).get(i);
                // A null entry leaves the holder's views as an earlier binding left them.
                if (fontItem != null) {
                    String title = fontItem.title;
                    if (title != null) {
                        nameView.setText(title);
                    }
                    String downloads = fontItem.downloadCount;
                    if (downloads != null) {
                        TextView downloadsView = fontHolder.downloadsText;
                        long count = Long.parseLong(downloads);
                        File clipboardFile = FileUtils.clipboardFile;
                        // Counts below 1000 are shown as is; larger ones are divided by the power
                        // of 1000 given by the base-1000 logarithm and get a suffix. For 1500 the
                        // exponent is 1 and 1.5 is shown as 1.5K; for 2000000 the exponent is 2,
                        // the trailing .0 of 2.0 is stripped, and 2M remains.
                        if (count < 1000) {
                            downloads = String.valueOf(count);
                        } else {
                            String[] suffixes = {"", "K", "M", "B", "T"};
                            int exponent = (int) (Math.log(count) / Math.log(1000.0d));
                            downloads = String.format("%.1f", Double.valueOf(count / Math.pow(1000.0d, exponent))).replaceAll("\\.0$", "") + suffixes[exponent];
                        }
                        downloadsView.setText(downloads);
                    }
                    // The pro badge appears only for a paid font that Analytics does not report as
                    // unlocked; otherwise the drawables are cleared so a recycled row loses an
                    // earlier badge.
                    if (!fontItem.isPaid || Analytics.isUnlocked(activity, "Fonts", fontItem.id)) {
                        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                    }
                    // The preview image URL is the fallback when there is no thumbnail.
                    String imageUrl = fontItem.thumbnailUrl;
                    if (imageUrl == null) {
                        imageUrl = fontItem.previewImage;
                    }
                    RequestBuilder fontRequest = Glide.with(activity).load(imageUrl).apply(FileUtils.imageOptions(activity));
                    ImageView previewView = fontHolder.preview;
                    Button button = fontHolder.applyButton;
                    fontRequest.into(previewView);
                    // The applied font's button is disabled and dimmed; state may be null, in
                    // which case every row offers Apply.
                    if (fontItem.id.equals((String) this.state)) {
                        button.setText(activity.getString(R.string.applied));
                        button.setEnabled(false);
                        button.setAlpha(0.5f);
                    } else {
                        button.setText(activity.getString(R.string.apply));
                        button.setEnabled(true);
                        button.setAlpha(1.0f);
                    }
                    // The listener is handed this adapter, the font item and its position.
                    button.setOnClickListener(new ItemClickListener(this, fontItem, i, (byte) 1));
                    break;
                }
                break;
            case 1:
                LauncherViewHolder launcherHolder = (LauncherViewHolder) viewHolder;
                Context launcherContext = (BaseActivity) this.context;
                LauncherItem launcherItem = (LauncherItem) ((ArrayList) this.items).get(i);
                CardView cardView = (CardView) launcherHolder.itemView;
                TextView installButton = launcherHolder.installButton;
                String selectedId = (String) this.state;
                // The card uses the highlight colour only when state holds this launcher's id.
                if (selectedId == null || !selectedId.equals(launcherItem.getId())) {
                    cardView.setCardBackgroundColor(launcherContext.getColor(R.color.more_apps_card));
                } else {
                    cardView.setCardBackgroundColor(launcherContext.getColor(R.color.more_apps_card_highlight));
                }
                launcherHolder.nameText.setText(launcherItem.getName());
                launcherHolder.categoryText.setText(launcherItem.getCategory());
                launcherHolder.ratingText.setText(String.valueOf(launcherItem.getRating()));
                Glide.with(launcherContext).load(launcherItem.getThumbnailUrl()).into(launcherHolder.thumbnail);
                String packageName = launcherItem.getPackage();
                PackageManager packageManager = launcherContext.getPackageManager();
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which switches the button from Open to Install.
                boolean installed = true;
                try {
                    packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                installButton.setText(installed ? launcherContext.getString(R.string.open) : launcherContext.getString(R.string.install));
                // The installed flag is captured at bind time, so the button's action matches the
                // label shown until the row is bound again.
                installButton.setOnClickListener(new ActionClickListener(new LauncherButtonAction(this, installed, launcherItem), (byte) 9));
                break;
            case 2:
                ViewGroup previewContainer = ((ThemePreviewViewHolder) viewHolder).container;
                // Old preview views are removed first so that rebinding does not stack a second
                // preview in the container.
                previewContainer.removeAllViews();
                Context previewContext = (ThemeDetailActivity) this.context;
                View preview = LayoutInflater.from(previewContext).inflate(R.layout.view_theme_preview_desktop, previewContainer, false);
                ImageView backgroundView = (ImageView) preview.findViewById(R.id.iv_mock_background);
                ThemeItem themeItem = (ThemeItem) this.items;
                String wallpaperUrl = themeItem.wallpaperUrl;
                if (wallpaperUrl != null) {
                    Glide.with(previewContext).load(wallpaperUrl).into(backgroundView);
                }
                ImageView clockView = (ImageView) preview.findViewById(R.id.iv_mock_clock);
                // The mock clock shows the first widget's preview image, and only when the widget
                // list and every link down to that image are present.
                if (themeItem.widgets != null && !themeItem.widgets.isEmpty() && themeItem.widgets.get(0).widget != null && themeItem.widgets.get(0).widget.previewImage != null) {
                    Glide.with(previewContext).load(themeItem.widgets.get(0).widget.previewImage).into(clockView);
                }
                // Home-screen icons get a label; the dock icons below pass null, which hides their
                // label.
                bindMockIcon(preview.findViewById(R.id.mock_icon_gmail), "Mail", "gmail_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_youtube), "Videos", "youtube_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_chrome), "Browser", "chrome_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_maps), "Maps", "maps_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_google_photos), "Photos", "photos_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_google_drive), "Files", "drive_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_calendar), "Calendar", "calendar_icon");
                bindMockIcon(preview.findViewById(R.id.mock_icon_play_store), "Store", "play_store_icon");
                bindMockIcon(preview.findViewById(R.id.dock_icon_phone), null, "phone_icon");
                bindMockIcon(preview.findViewById(R.id.dock_icon_message), null, "messages_icon");
                bindMockIcon(preview.findViewById(R.id.dock_icon_chrome), null, "chrome_icon");
                bindMockIcon(preview.findViewById(R.id.dock_icon_camera), null, "camera_icon");
                bindMockIcon(preview.findViewById(R.id.dock_icon_folder), null, "folder_icon");
                // Color.parseColor throws on a malformed colour string, and a layer of an
                // unexpected type fails its cast; either is logged below, and the preview is still
                // added.
                try {
                    View batteryWidget = preview.findViewById(R.id.mock_battery_widget);
                    if (batteryWidget != null) {
                        TextView levelView = (TextView) batteryWidget.findViewById(R.id.tv_battery_level);
                        TextView statusView = (TextView) batteryWidget.findViewById(R.id.tv_battery_status);
                        View widgetMain = batteryWidget.findViewById(R.id.rl_main);
                        ProgressBar progressBar = (ProgressBar) batteryWidget.findViewById(R.id.roundProgressBar);
                        String textColor = themeItem.widgetTextColor;
                        if (textColor != null && !textColor.isEmpty()) {
                            int color = Color.parseColor(themeItem.widgetTextColor);
                            if (levelView != null) {
                                levelView.setTextColor(color);
                            }
                            if (statusView != null) {
                                statusView.setTextColor(color);
                            }
                        }
                        if (widgetMain != null) {
                            // Unit 1 is density-independent pixels, so the corner radius is 22dp
                            // converted to pixels, for example 66 px at a density of 3.
                            widgetMain.setOutlineProvider(new RoundedOutlineProvider(TypedValue.applyDimension(1, 22.0f, previewContext.getResources().getDisplayMetrics()), (byte) 6));
                            widgetMain.setClipToOutline(true);
                            String widgetBackground = themeItem.widgetBackground;
                            // A background image takes precedence over the widgetBg1 solid colour;
                            // the bitmap reaches the view through WidgetBackgroundTarget.
                            if (widgetBackground != null && !widgetBackground.isEmpty()) {
                                RequestBuilder backgroundRequest = Glide.with(previewContext).asBitmap().load(themeItem.widgetBackground);
                                backgroundRequest.into(new WidgetBackgroundTarget(this, widgetMain));
                            } else {
                                String widgetBg1 = themeItem.widgetBg1;
                                if (widgetBg1 != null && !widgetBg1.isEmpty()) {
                                    widgetMain.setBackgroundColor(Color.parseColor(themeItem.widgetBg1));
                                }
                            }
                        }
                        // Only a layered progress drawable is recoloured: the background layer
                        // takes widgetEmpty and the progress layer takes widgetFill.
                        if (progressBar != null && progressBar.getProgressDrawable() instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
                            String widgetEmpty = themeItem.widgetEmpty;
                            if (widgetEmpty != null && !widgetEmpty.isEmpty()) {
                                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
                                if (gradientDrawable != null) {
                                    gradientDrawable.setColor(Color.parseColor(themeItem.widgetEmpty));
                                }
                            }
                            String widgetFill = themeItem.widgetFill;
                            if (widgetFill != null && !widgetFill.isEmpty()) {
                                Drawable progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress);
                                // The fill layer may be a ClipDrawable wrapping a
                                // GradientDrawable, or a GradientDrawable itself; any other type
                                // is left unchanged.
                                if ((progressLayer instanceof ClipDrawable) && (((ClipDrawable) progressLayer).getDrawable() instanceof GradientDrawable)) {
                                    ((GradientDrawable) ((ClipDrawable) progressLayer).getDrawable()).setColor(Color.parseColor(themeItem.widgetFill));
                                } else if (progressLayer instanceof GradientDrawable) {
                                    ((GradientDrawable) progressLayer).setColor(Color.parseColor(themeItem.widgetFill));
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    Logger2.log("ThemePreviewAdapter", e2);
                }
                // This runs after the try, so a failed battery widget still shows the rest of the
                // preview.
                previewContainer.addView(preview);
                break;
            default:
                // Wallpaper rows use the same pro-badge rule as font rows, but the click listener
                // is set on the whole row.
                WallpaperViewHolder wallpaperHolder = (WallpaperViewHolder) viewHolder;
                Context context = this.context;
                WallpaperItem wallpaperItem = (WallpaperItem) ((List) this.items).get(i);
                TextView wallpaperName = wallpaperHolder.nameText;
                wallpaperName.setText(wallpaperItem.title);
                if (!wallpaperItem.isPaid || Analytics.isUnlocked(context, "Wallpapers", wallpaperItem.id)) {
                    wallpaperName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    wallpaperName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pro_mini, 0, 0, 0);
                }
                RequestBuilder<Drawable> wallpaperRequest = Glide.with(context).load(wallpaperItem.thumbnailUrl).apply(FileUtils.imageOptions(context));
                // centerCrop fills the grid cell and crops the thumbnail's overflow.
                wallpaperRequest.centerCrop().into(wallpaperHolder.image);
                wallpaperHolder.itemView.setOnClickListener(new ClickHandler(this, wallpaperItem, i));
                break;
        }
    }

    /**
     * Inflates the layout for the adapter's mode, ignoring the int argument, with attachToRoot
     * false since RecyclerView attaches the row itself, then stores the child views in the holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View fontView = LayoutInflater.from((Activity) this.context).inflate(R.layout.item_font, viewGroup, false);
                FontViewHolder fontHolder = new FontViewHolder(fontView);
                fontHolder.preview = (ImageView) fontView.findViewById(R.id.iv_font_preview);
                fontHolder.applyButton = (Button) fontView.findViewById(R.id.btn_apply_font);
                fontHolder.nameText = (TextView) fontView.findViewById(R.id.tv_font_name);
                fontHolder.downloadsText = (TextView) fontView.findViewById(R.id.tv_font_downloads);
                return fontHolder;
            case 1:
                View launcherView = LayoutInflater.from((BaseActivity) this.context).inflate(R.layout.item_launcher_grid, viewGroup, false);
                LauncherViewHolder launcherHolder = new LauncherViewHolder(launcherView);
                launcherHolder.thumbnail = (ImageView) launcherView.findViewById(R.id.launcher_thumbnail);
                launcherHolder.nameText = (TextView) launcherView.findViewById(R.id.launcher_name);
                launcherHolder.categoryText = (TextView) launcherView.findViewById(R.id.launcher_category);
                launcherHolder.ratingText = (TextView) launcherView.findViewById(R.id.launcher_rating);
                launcherHolder.installButton = (TextView) launcherView.findViewById(R.id.install_button);
                return launcherHolder;
            case 2:
                View previewView = LayoutInflater.from((ThemeDetailActivity) this.context).inflate(R.layout.item_theme_preview, viewGroup, false);
                ThemePreviewViewHolder previewHolder = new ThemePreviewViewHolder(previewView);
                previewHolder.container = (ViewGroup) previewView.findViewById(R.id.fl_preview_container);
                return previewHolder;
            default:
                View wallpaperView = LayoutInflater.from(this.context).inflate(R.layout.item_wallpaper_grid, viewGroup, false);
                WallpaperViewHolder wallpaperHolder = new WallpaperViewHolder(wallpaperView);
                wallpaperHolder.image = (ImageView) wallpaperView.findViewById(R.id.iv_wallpaper);
                wallpaperHolder.nameText = (TextView) wallpaperView.findViewById(R.id.tv_wallpaper_name);
                return wallpaperHolder;
        }
    }

    /** In the font list, takes the applied font id again from what is stored and redraws the rows. */
    public void resetState() {
        // Other modes keep state unchanged, since there it is not a font id.
        if (this.viewType == 0) {
            this.state = this.context.getSharedPreferences("theme_prefs", 0).getString("applied_font_id", null);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes one of three paths: a locked font opens the unlock popup, a font already stored as
     * fonts/<id>.ttf under the app's external files folder is applied at once, and otherwise the
     * download runs on a new thread given the folder and target file. A missing or empty font URL
     * stops with a toast before the file check.
     */
    public void downloadAndApplyFont(FontItem fontItem, int i) {
        boolean needsUnlock = Analytics.needsUnlock((Activity) this.context, "Fonts", fontItem.isPaid, fontItem.id);
        Activity activity = (Activity) this.context;
        if (needsUnlock) {
            // The popup is given a BackgroundTask2 holding this adapter, the font and its
            // position.
            new PopupDismisser(activity, "Fonts", fontItem.id, fontItem.title, new BackgroundTask2(this, fontItem, i, (byte) 2)).show();
            return;
        }
        String fontUrl = fontItem.fontUrl;
        if (fontUrl == null || fontUrl.isEmpty()) {
            ToastUtil.makeText(activity, R.string.font_url_missing, 0).show();
            return;
        }
        // Fonts are cached by id, so applying the same font a second time skips the download.
        File file = new File(activity.getExternalFilesDir(null), "fonts");
        File fontFile = new File(file, fontItem.id + ".ttf");
        if (fontFile.exists()) {
            applyFontFile(fontItem, fontFile, i);
            return;
        }
        ToastUtil.makeText(activity, R.string.downloading_font, 0).show();
        new Thread(new WallpaperTask(this, fontItem, file, fontFile, i, (byte) 5)).start();
    }

    /**
     * Persists the choice, updates state and refreshes the list; it shows a toast and notifies the
     * adapter, so it must run on the main thread.
     */
    public void applyFontFile(FontItem fontItem, File file, int i) {
        Context activity = (Activity) this.context;
        ToastUtil.makeText(activity, R.string.font_applied, 0).show();
        // Both the font id and the file's absolute path are stored; apply writes them in the
        // background.
        activity.getSharedPreferences("theme_prefs", 0).edit().putString("applied_font_id", fontItem.id).putString("applied_font_path", file.getAbsolutePath()).apply();
        Analytics.markApplied(activity, "Fonts", fontItem.id);
        FileUtils.saveAppliedItem(activity, "Fonts", fontItem);
        // Setting state before the refresh makes this row show Applied and the previously applied
        // row revert to Apply.
        this.state = fontItem.id;
        try {
            // The local download count is raised by one, for example from 41 to 42; a null or
            // non-numeric count throws NumberFormatException and is left as it was.
            fontItem.downloadCount = String.valueOf(Long.parseLong(fontItem.downloadCount) + 1);
            notifyItemChanged(i);
        } catch (NumberFormatException unused) {
        }
        new Thread(new DispatchRunnable(fontItem, (byte) 21)).start();
        // A full refresh is needed because the row that was applied before also changes its
        // button.
        notifyDataSetChanged();
    }

    /**
     * Fills one mock icon view: its label is shown, or hidden with GONE when label is null, and
     * its image comes from a local file if one exists, or else from the theme's icon pack URL for
     * that icon name.
     */
    public void bindMockIcon(View view, String label, String iconName) {
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        TextView textView = (TextView) view.findViewById(R.id.tv_label);
        if (textView != null) {
            if (label != null) {
                textView.setText(label);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        ThemeDetailActivity activity = (ThemeDetailActivity) this.context;
        if (imageView != null) {
            File iconDir = (File) this.state;
            File file = null;
            // A local icon file with a known image extension takes precedence over the icon pack URL
            if (iconDir != null) {
                String[] extensions = {".png", ".jpg", ".jpeg", ".webp"};
                // Extensions are tried in order, so for maps_icon the file maps_icon.png wins over
                // maps_icon.jpg when both exist.
                for (int j = 0; j < 4; j++) {
                    File candidate = new File((File) this.state, iconName + extensions[j]);
                    if (candidate.exists()) {
                        file = candidate;
                        break;
                    }
                }
            }
            if (file != null) {
                Glide.with(activity).as(Drawable.class).load(file).into(imageView);
                return;
            }
            Object obj = this.items;
            IconPack iconPack = obj != null ? ((ThemeItem) obj).iconPack : null;
            String iconUrl = null;
            if (iconPack != null) {
                // An icon name with no case here leaves iconUrl null, so nothing is loaded.
                switch (iconName) {
                    case "calendar_icon":
                        iconUrl = iconPack.calendarIcon;
                        break;
                    case "camera_icon":
                        iconUrl = iconPack.cameraIcon;
                        break;
                    case "chrome_icon":
                        iconUrl = iconPack.chromeIcon;
                        break;
                    case "drive_icon":
                        iconUrl = iconPack.driveIcon;
                        break;
                    case "folder_icon":
                        iconUrl = iconPack.folderIcon;
                        break;
                    case "gmail_icon":
                        iconUrl = iconPack.gmailIcon;
                        break;
                    case "maps_icon":
                        iconUrl = iconPack.mapsIcon;
                        break;
                    case "messages_icon":
                        iconUrl = iconPack.messagesIcon;
                        break;
                    case "photos_icon":
                        iconUrl = iconPack.photosIcon;
                        break;
                    case "phone_icon":
                        iconUrl = iconPack.phoneIcon;
                        break;
                    case "play_store_icon":
                        iconUrl = iconPack.playStoreIcon;
                        break;
                    case "youtube_icon":
                        iconUrl = iconPack.youtubeIcon;
                        break;
                }
            }
            // With no URL the ImageView keeps the drawable its layout gave it.
            if (iconUrl != null && !iconUrl.isEmpty()) {
                Glide.with(activity).load(iconUrl).into(imageView);
            }
        }
    }

    /**
     * Replaces the first entry whose id matches and refreshes only that row; a null item, a null
     * id or no match leaves the list untouched.
     */
    public void updateWallpaper(WallpaperItem wallpaperItem) {
        List list = (List) this.items;
        if (wallpaperItem == null || wallpaperItem.id == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (((WallpaperItem) list.get(i)).id.equals(wallpaperItem.id)) {
                list.set(i, wallpaperItem);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
