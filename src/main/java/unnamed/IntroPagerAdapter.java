/*
 * Builds intro pages on demand for a ViewPager, reading the page list from IntroActivity and
 * writing references to live views back into it. The permissions page binds three permission rows
 * and records itself in permissionsView. Feature pages bind their texts, the preview mock, widget
 * cards and control-center switches, and are added to tempList; the customize page also becomes
 * previewView. destroyItem undoes each of these, so the activity never keeps a view that has left
 * the pager.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.roshan.apps.neon.R;

/**
 * Kind 0: the intro's pages. The first is the permissions page; each feature page shows its texts
 * over the phone mock with its own preview, and highlights one part of it. Live feature page views
 * are kept in the activity's tempList so late loads can rebind them.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    public final IntroActivity activity;
    public final byte kind;

    public IntroPagerAdapter(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // Reads the activity's list on every call, so notifyDataSetChanged is needed whenever that
        // list changes size.
        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IntroActivity activity = this.activity;
        IntroPage page = activity.pages.get(position);
        // attachToRoot is false because the view is added to the container only after all binding
        // is done.
        View view = LayoutInflater.from(activity).inflate(page.layoutRes, container, false);
        if (page.layoutRes == R.layout.intro_page_permissions) {
            // Stored so the activity can reach this page. destroyItem clears it when the page
            // leaves.
            activity.permissionsView = view;
            // Each row gets an IntroClickListener whose kind (2, 3 or 4) is also the request code
            // of its permission request.
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_storage), R.drawable.ic_storage_fm,
                    R.string.intro_perm_storage_title, R.string.intro_perm_storage_desc, new IntroClickListener(activity, (byte) 2));
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_notifications), R.drawable.ic_intro_notifications,
                    R.string.intro_perm_notifications_title, R.string.intro_perm_notifications_desc, new IntroClickListener(activity, (byte) 3));
            IntroActivity.bindPermissionRow(view.findViewById(R.id.row_location), R.drawable.ic_nfm_location,
                    R.string.intro_perm_location_title, R.string.intro_perm_location_desc, new IntroClickListener(activity, (byte) 4));
            // The notification permission only exists from API 33
            if (Build.VERSION.SDK_INT < 33) {
                view.findViewById(R.id.row_notifications).setVisibility(View.GONE);
            }
            // Called after all three rows are bound, so it acts on the finished page.
            activity.refreshPermissions();
        } else {
            ((TextView) view.findViewById(R.id.intro_page_title)).setText(page.titleRes);
            ((TextView) view.findViewById(R.id.intro_page_body)).setText(page.bodyRes);
            ((TextView) view.findViewById(R.id.intro_page_hint)).setText(page.hintRes);
            // Only the page's own preview shows over the home screen; previewId 0 shows the home screen alone
            for (int id : IntroActivity.PREVIEW_PAGE_IDS) {
                // Exactly one listed preview ends up VISIBLE when previewId matches it. An id that
                // is not in the list leaves them all GONE.
                view.findViewById(id).setVisibility(id == page.previewId ? View.VISIBLE : View.GONE);
            }
            activity.bindDrawer(view);
            activity.bindTiles(view);
            activity.showGlassPreview(view);
            // A null pageTitle is shown as empty text in the drive detail line.
            CharSequence storageLine = activity.pageTitle;
            ((TextView) view.findViewById(R.id.preview_fm_drive_detail)).setText(storageLine == null ? "" : storageLine);
            activity.bindWidgetPreview(R.id.preview_widget_card_1, R.drawable.clock_widget, R.string.intro_widget_clock, view, false);
            activity.bindWidgetPreview(R.id.preview_widget_card_2, R.drawable.analog_clock, R.string.analog_clock, view, false);
            activity.bindWidgetPreview(R.id.preview_widget_card_3, R.drawable.weather_widget, R.string.weather, view, true);
            IntroActivity.bindControlCenterSwitch(view, R.id.preview_cc_switch_1, R.drawable.ic_sound, activity.getString(R.string.sound));
            IntroActivity.bindControlCenterSwitch(view, R.id.preview_cc_switch_2, R.drawable.ic_vibrate, activity.getString(R.string.vibrate));
            IntroActivity.bindControlCenterSwitch(view, R.id.preview_cc_switch_3, R.drawable.ic_mute, activity.getString(R.string.mute));
            // The customize page becomes previewView and gets a full refresh. destroyItem later
            // removes its auto-advance task when the page leaves.
            if (page.previewId == R.id.preview_customize) {
                activity.previewView = view;
                activity.refreshPreview(view, false);
            } else {
                activity.bindChipIcons(view, 0);
            }
            if (page.highlightId != 0) {
                // Posting defers the SyncTask until the frame's message queue runs, by which point
                // the frame and the highlight target have been laid out and have real sizes.
                View frame = view.findViewById(R.id.intro_phone_frame);
                // After layout, a pulsing border is drawn around the highlighted part
                frame.post(new SyncTask(activity, view.findViewById(page.highlightId),
                        view.findViewById(R.id.intro_highlight), frame, (byte) 12));
            }
            // Only feature pages are tracked in tempList, and destroyItem removes them again.
            activity.tempList.add(view);
        }
        // The pager expects instantiateItem to add the view itself. The same view is returned as
        // the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The permissions page was never added to tempList, so for it this has nothing to remove.
        activity.tempList.remove(view);
        if (activity.previewView == view) {
            // Removes the pending auto-advance task and resets the flag, so the task cannot run
            // against a page that is gone.
            view.removeCallbacks(activity.autoAdvanceTask);
            activity.previewView = null;
            activity.autoAdvancing = false;
        }
        if (activity.permissionsView == view) {
            // Cleared so the activity stops reaching a detached permissions page.
            activity.permissionsView = null;
        }
    }
}
