/*
 * Lists the launchable apps of every user profile so that one can be picked or several marked.
 * onCreate reads the mode and the caller's extras, wires the search box and the Done button, and
 * starts TaskRunnable on a new thread. That task later calls showApps on the UI thread, which
 * fills allApps and runs applyFilter to rebuild filteredApps, the list the adapter holds. In
 * hide-apps and add-apps modes, saveSelection collects the changes, writes them off the UI thread,
 * then returns RESULT_OK and finishes.
 */
package com.mh.xiaomilauncher.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.AppDetail;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import desktop.Entity.ViewItem;

import unnamed.AppListAdapter;
import unnamed.BaseActivity;
import unnamed.DispatchRunnable5;
import unnamed.TaskRunnable;

/**
 * Picks an app (job 24). Started for request 11 by the dock with name "dock:add" (and
 * "isTaskBar", or the dock "position" to replace): a tap on an app returns its userId, pkg,
 * activity_info, isLocked and isCurrentUser with the name, position and section
 * (ClickHandler kind 0). The apps of every user profile are read off the UI thread
 * (TaskRunnable kind 0) and shown by FolderLoadTask kind 0; the search box filters them by label.
 * With "isHideApps" (the hidden-apps folder's add button) the chosen apps are the hidden ones, and
 * with "isAddApps" (a folder's add button) they go into "folderName" on page "pageNo"; Done saves.
 */
public class AppsListActivity extends BaseActivity {
    /** The dock position given back when the caller names none. */
    public static int defaultIndex = -1;

    /**
     * The caller's name, task-bar flag, dock position and section, each read once in onCreate.
     */
    public String itemName;
    public boolean isTaskBar;
    public int position;
    public String section;
    /** Hide-apps and add-apps modes, and the folder apps are added to (CallbackHost's extras). */
    public boolean isHideApps;
    public boolean isAddApps;
    public String folderName;
    public int pageNo;
    /** How many more apps may be chosen in add-apps mode. */
    public int maxSelection;

    /**
     * allApps keeps every app that was read, and filteredApps is its search-filtered subset.
     * filteredApps is the same list object the adapter was given, so it is cleared and refilled in
     * place, never replaced.
     */
    public final ArrayList allApps = new ArrayList();
    public final ArrayList filteredApps = new ArrayList();
    /**
     * Holds AppDetail objects, as the cast in saveSelection shows, not package-name strings. Its
     * size is the count shown in the title.
     */
    public final HashSet selectedPackages = new HashSet();
    /** The user profile of each app of another profile, by its userId. */
    public HashMap userSources = new HashMap();

    public EditText searchField;
    public TextView titleView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public AppListAdapter adapter;
    public Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list);
        itemName = getIntent().getStringExtra("name");
        isTaskBar = getIntent().getBooleanExtra("isTaskBar", false);
        // When the caller gives no position extra, the dock position falls back to defaultIndex,
        // which is -1.
        position = getIntent().getIntExtra("position", defaultIndex);
        section = getIntent().getStringExtra("section");
        isHideApps = getIntent().getBooleanExtra("isHideApps", false);
        isAddApps = getIntent().getBooleanExtra("isAddApps", false);
        folderName = getIntent().getStringExtra("folderName");
        pageNo = getIntent().getIntExtra("pageNo", 0);

        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        searchField = (EditText) findViewById(R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to filteredApps, so later edits to that list need only a
        // notifyDataSetChanged.
        adapter = new AppListAdapter(this, filteredApps);
        recyclerView.setAdapter(adapter);
        doneButton = findViewById(R.id.btn_apps_done);
        // Done appears only in the two multi-choice modes; in plain pick mode a tap on an app ends
        // the screen.
        doneButton.setVisibility(isHideApps || isAddApps ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(v -> saveSelection());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters again from allApps, so deleting characters widens the list
                // again.
                applyFilter();
            }
        });

        // The spinner stays until showApps hides it once the apps arrive.
        progressBar.setVisibility(View.VISIBLE);
        // Hidden apps are listed only in hide-apps mode.
        new Thread(new TaskRunnable(this, false, new HashSet(), (byte) 0)).start();
    }

    /** Shows the apps read by TaskRunnable kind 0 (FolderLoadTask kind 0, UI thread). */
    public void showApps(HashMap sources, ArrayList apps, int maxSelection) {
        // Replaces the profile map and the limit, then rebuilds allApps from scratch, so a second
        // load does not duplicate rows.
        this.userSources = sources;
        this.maxSelection = maxSelection;
        allApps.clear();
        allApps.addAll(apps);
        progressBar.setVisibility(View.GONE);
        applyFilter();
        updateSelectionState();
    }

    /** filteredApps: the apps whose label holds the search text, ignoring case. */
    public void applyFilter() {
        // The query and the labels are both lower-cased with the default locale, so the match
        // ignores case. For example, " Ma" becomes "ma" and keeps both "Maps" and "Gmail".
        String query = searchField.getText().toString().trim().toLowerCase(Locale.getDefault());
        filteredApps.clear();
        for (Object app : allApps) {
            String label = ((AppDetail) app).label;
            // An empty query keeps every app, including those with a null label; otherwise a null
            // label never matches.
            if (query.isEmpty() || (label != null && label.toLowerCase(Locale.getDefault()).contains(query))) {
                filteredApps.add(app);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Done: in hide-apps mode the apps unmarked are shown again and the marked ones hidden
     * (DispatchRunnable5 kind 12); in add-apps mode the chosen apps go into the folder. The
     * caller then reloads (RESULT_OK).
     */
    public void saveSelection() {
        // shown and hidden collect the hide-apps changes, and added collects folder items for
        // add-apps mode; at most one of the branches below fills anything.
        ArrayList shown = new ArrayList();
        ArrayList hidden = new ArrayList();
        ArrayList<ViewItem> added = new ArrayList<>();
        if (isHideApps) {
            // Only apps whose mark differs from their current hidden state are listed: a hidden
            // app that is unmarked goes to shown, and a visible app that is marked goes to hidden.
            // Keys are the package text followed by the isCurrentUser flag, so a second activity
            // of the same package and profile fails keys.add and is skipped.
            HashSet<String> keys = new HashSet<>();
            for (Object o : allApps) {
                AppDetail app = (AppDetail) o;
                // One row per package and user, though an app may list several activities.
                if (app.isHidden != app.isSelected && keys.add(app.pkg + app.isCurrentUser)) {
                    (app.isSelected ? hidden : shown).add(app);
                }
            }
        } else if (isAddApps) {
            // Each chosen app becomes an "AppIcon" ViewItem on page pageNo with parentFolder set
            // to folderName. Items are made in the set's iteration order, not necessarily the
            // order in which they were tapped.
            for (Object o : selectedPackages) {
                AppDetail app = (AppDetail) o;
                ViewItem item = new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg, app.activityInfoName,
                        app.isHidden, app.isLocked, 0, app.isCurrentUser, pageNo);
                item.parentFolder = folderName;
                added.add(item);
            }
        }
        // Disabling Done first keeps a second tap from starting another save thread while this one
        // runs.
        doneButton.setEnabled(false);
        new Thread(() -> {
            if (isHideApps) {
                // Run inline on this worker thread, not posted, so the hide and show changes
                // finish before the result is sent.
                new DispatchRunnable5(shown, getApplicationContext(), hidden, (byte) 12).run();
            }
            for (ViewItem item : added) {
                FileExplorerApp.getDatabase().getViewItemDao().insert(item);
            }
            // setResult and finish run back on the UI thread, and only after all writes are done,
            // so the caller's reload sees them.
            runOnUiThread(() -> {
                setResult(RESULT_OK);
                finish();
            });
        }).start();
    }

    /** The title shows how many apps are chosen in add-apps mode. */
    public void updateSelectionState() {
        if (isAddApps) {
            titleView.setText(getString(R.string.apps_selected, selectedPackages.size()));
        } else {
            titleView.setText(R.string.choose_app);
        }
    }
}
