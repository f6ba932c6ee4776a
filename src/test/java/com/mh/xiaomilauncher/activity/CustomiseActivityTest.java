package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.roshan.apps.neon.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppLaunchInfo;

/** Job 28: the Customize screen, from the edit mode's bubble menu. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseActivityTest {

    @Test
    public void editModeBubbleOpensCustomiseAndItsTilesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.setEditMode(true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        withDescription(home.getWindow().getDecorView(), home.getString(R.string.customize)).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomiseActivity.class.getName(), started.getComponent().getClassName());

        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class, started).setup().get();
        RecyclerView grid = customise.findViewById(R.id.customise_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(CustomiseActivity.items.length, grid.getAdapter().getItemCount());
        Class<?>[] screens = {ThemesActivity.class, WallpapersActivity.class, GridPickerActivity.class,
                HomeScreenSettingsActivity.class, LauncherSettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(customise).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void customizeDesktopIconOpensCustomise() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.onItemClickListener(new AppLaunchInfo(home.getString(R.string.customize), false,
                R.drawable.transparent, "launcher_customise", false), "");
        assertEquals(CustomiseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static View withDescription(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
