/*
 * Builds the home screen through its full start-up, then lets 300 ms of main-thread time pass so
 * that delayed work such as placing the first screen runs. It then prints the action bar title,
 * the class of the fragment in container_body and the titles of the top drawer list's visible
 * rows.
 */
package com.brivavik.social;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as Android's launcher would, and prints what it shows.
 * Not a test (surefire's default includes skip it): mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // This uses the same action and category the launcher sends, with no extras, so the
        // activity takes its plain start path.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivityOrganizerEvents home = Robolectric.buildActivity(HomeActivityOrganizerEvents.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);

        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        System.out.println("Screen: " + home.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass().getName());
        RecyclerView rows = HomeActivityOrganizerEvents.drawerFragment.recyclerView;
        // Measuring and laying out the list by hand at 800 by 2000 pixels makes it create its row
        // views. Only rows that fit within that height are printed.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.relNavBar);
            // Rows whose relNavBar is hidden are skipped.
            if (row.getVisibility() == View.VISIBLE) {
                System.out.println("Drawer row: " + ((TextView) row.findViewById(R.id.title)).getText());
            }
        }
    }
}
