/*
 * Builds the chooser pages: position 0 is a list of launcher functions, position 1 the launchable
 * apps, and every later position the shortcuts; the last two are filled on background threads. The
 * apps thread fills a ListBinding through loadApps and hands it, with the page, to the UI thread
 * as a TaggedRunnable, while shortcuts load through a MultiTaskRunnable around a ShortcutsLoader.
 * Each page view is also its own key object.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The pages of the action chooser, one per title: the launcher functions, the apps (list set by
 * TaggedRunnable kind 4) and the apps' shortcuts (ShortcutsLoader, MultiTaskRunnable 19 and 18).
 */
public final class GesturePagerAdapter extends PagerAdapter {
    public final ChooseActionActivity activity;
    public final List<String> titles;

    public GesturePagerAdapter(ChooseActionActivity activity, List<String> titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity decides the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        if (position == 0) {
            page = functionsPage();
        } else {
            page = LayoutInflater.from(activity).inflate(R.layout.page_choose_action, container, false);
            RecyclerView recycler = page.findViewById(R.id.recycler);
            if (position == 1) {
                View appsPage = page;
                // Building the app list queries LauncherApps, so it runs on a new thread; views
                // are touched only in the runnable posted back to the UI thread.
                new Thread(() -> {
                    ListBinding binding = new ListBinding(activity, new ArrayList(), new HashMap(), new HashMap());
                    loadApps(binding);
                    activity.runOnUiThread(new TaggedRunnable(new ViewContextPair(appsPage, binding), (byte) 4));
                }).start();
            } else {
                new Thread(new MultiTaskRunnable(new ShortcutsLoader(activity, recycler), (byte) 19)).start();
            }
        }
        // The page is attached right away; the worker threads may fill it later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The launcher functions; the one tapped becomes the gesture's action. */
    public View functionsPage() {
        ListView list = new ListView(activity);
        String[] functions = activity.getResources().getStringArray(R.array.functions_array);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, functions));
        list.setOnItemClickListener((parent, view, position, id) -> {
            GestureEntry entry = new GestureEntry();
            // The entry has no userId, package or info; the function's display name from the
            // string array becomes the label that the settings list shows.
            entry.set(null, activity.gestureName, "function", functions[position], null, null, false, true);
            new Thread(() -> {
                // The delete and the insert run in order on one worker thread, so the gesture ends
                // with a single entry, and the activity finishes only after both writes return.
                activity.actionHelper.deleteByName(activity.gestureName);
                activity.actionHelper.insertAll(new GestureEntry[]{entry});
                activity.runOnUiThread(() -> {
                    // -1 is Activity.RESULT_OK.
                    activity.setResult(-1);
                    activity.finish();
                });
            }).start();
        });
        return list;
    }

    /** Reads the launchable apps of the current profile into the binding, sorted; off the UI thread. */
    public void loadApps(ListBinding binding) {
        UserManager userManager = (UserManager) activity.getSystemService(Context.USER_SERVICE);
        LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // With either service missing the binding stays empty, and the apps page gets no rows.
        if (userManager == null || launcherApps == null) {
            return;
        }
        UserHandle user = Process.myUserHandle();
        ShortcutIconSource source = new ShortcutIconSource(userManager.getSerialNumberForUser(user), user);
        ArrayList apps = new ArrayList();
        for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
            String pkg = info.getApplicationInfo().packageName;
            AppDetail detail = new AppDetail();
            // For example, package p with activity p.Main passes "(none)://p/p.Main" to
            // buildUserId; every app is keyed to the same shared icon source in binding.layout.
            detail.userId = source.buildUserId("(none)://" + pkg + "/" + info.getName());
            detail.label = info.getLabel().toString();
            detail.pkg = pkg;
            detail.activityInfoName = info.getName();
            detail.isCurrentUser = source.isCurrentUser();
            binding.layout.put(detail.userId, source);
            apps.add(detail);
        }
        // Items receive the whole sorted list in one step, after the loop.
        binding.items.addAll(FileUtils.sortList(apps));
    }
}
