/*
 * Keeps a daily check-in streak in the app preferences as a last-check-in day number and a streak
 * count. onCreate decides from these whether today can still be claimed, and draws seven day cards
 * through refreshUi and dayCard. claim stores the new day and streak, then finds today's card by
 * index and hands its parts to SyncTask to animate. Days are counted in the device's local time
 * zone.
 */
package com.mh.xiaomilauncher.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.SyncTask;

/**
 * Daily check-in: one check-in a day builds a streak of days, shown as a row of day cards; a
 * missed day starts the streak again, and a full row starts a new one.
 */
public class DailyCheckinActivity extends BaseActivity {
    // Days in one streak row.
    public static final int DEFAULT_COUNT = 7;
    /**
     * True while today has not been checked in; refreshUi uses it for the button's enabled state
     * and text.
     */
    public boolean canClaim;
    public LinearLayout daysView;
    public TextView statusView;
    public Button claimButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_checkin);
        this.daysView = findViewById(R.id.ll_checkin_days);
        this.statusView = findViewById(R.id.tv_checkin_status);
        this.claimButton = findViewById(R.id.btn_checkin_claim);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        this.claimButton.setOnClickListener(v -> claim());
        // On a first run there is no stored day (-1), so it never equals today and a claim is
        // allowed.
        this.canClaim = lastDay() != today();
        refreshUi();
    }

    public SharedPreferences prefs() {
        return AppPrefs.getAppPreferences(getApplicationContext());
    }

    public static long today() {
        // Adds the zone offset to the UTC time before cutting to whole days, so the day number
        // changes at local midnight. At 23:00 UTC in a zone two hours ahead, it is already the
        // next day.
        return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() + java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    public long lastDay() {
        // -1 means there has been no check-in yet.
        return prefs().getLong("checkin_last_day", -1L);
    }

    /** The streak as it stands today: 0 once a day was missed. */
    public int currentStreak() {
        long last = lastDay();
        // A last day of yesterday or today keeps the stored streak; anything older, including -1,
        // counts as broken. For example, with last day 100, today 102 gives 0, while today 101
        // gives the stored count.
        if (last < today() - 1) {
            return 0;
        }
        return prefs().getInt("checkin_streak", 0);
    }

    /** Redraws the day cards, the status line and the check-in button. */
    public void refreshUi() {
        int streak = currentStreak();
        this.daysView.removeAllViews();
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            // The first cards, up to the streak count, are lit: a streak of 3 lights days 1 to 3.
            this.daysView.addView(dayCard(i, i < streak));
        }
        this.statusView.setText(getString(R.string.checkin_streak_days, streak));
        this.claimButton.setEnabled(this.canClaim);
        this.claimButton.setText(this.canClaim ? R.string.checkin_claim : R.string.checkin_done_today);
    }

    public LinearLayout dayCard(int index, boolean active) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        int pad = (int) FileUtils.dpToPx(4.0f, this);
        card.setPadding(pad, pad, pad, pad);
        // A width of 0 with weight 1 gives each of the seven cards an equal share of the row.
        card.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView flame = new ImageView(this);
        flame.setImageResource(active ? R.drawable.streak_active : R.drawable.streak_inactive);
        int size = (int) FileUtils.dpToPx(32.0f, this);
        card.addView(flame, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(this);
        label.setText(getString(R.string.checkin_day, index + 1));
        label.setGravity(Gravity.CENTER);
        label.setTextSize(12.0f);
        label.setSingleLine();
        card.addView(label);
        return card;
    }

    /** Records today's check-in, then lights today's card (SyncTask kind 0 animates it). */
    public void claim() {
        if (!this.canClaim) {
            return;
        }
        this.claimButton.setEnabled(false);
        long today = today();
        // After the seventh day the count wraps: a streak of 7 plus one becomes 1, which starts a
        // new row.
        int streak = currentStreak() + 1;
        if (streak > DEFAULT_COUNT) {
            streak = 1;
        }
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new values for the refreshUi below.
        prefs().edit().putLong("checkin_last_day", today).putInt("checkin_streak", streak).apply();
        if (streak == 1) {
            // A new row: the cards of the old one go dark first.
            this.canClaim = false;
            refreshUi();
            this.canClaim = true;
        }
        // Here streak is 1 to 7, so streak - 1 always names a card in the row. Its children were
        // added in dayCard's order: the flame first, then the label.
        LinearLayout card = (LinearLayout) this.daysView.getChildAt(streak - 1);
        ImageView flame = (ImageView) card.getChildAt(0);
        TextView label = (TextView) card.getChildAt(1);
        // Shrunk and tilted as the starting pose handed to SyncTask.
        card.setScaleX(0.6f);
        card.setScaleY(0.6f);
        card.setRotation(-15.0f);
        new SyncTask(this, flame, label, card, (byte) 0).run();
    }
}
