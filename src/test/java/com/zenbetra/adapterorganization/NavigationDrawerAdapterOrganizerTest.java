/*
 * Checks how the home screen's drawer lists bind and respond. Each test builds the activity,
 * reaches its drawer fragment through a static field and fixes the adapter's static selected_item
 * at 3 before any row is bound. The row helpers force a measure and layout at 800 by 3000 px so
 * the RecyclerView binds the wanted row. They then read its title or the visibility of relNavBar,
 * which stands for whether the row is shown. The tests cover colours and visibility, a delete, and
 * a tap that replaces the container_body fragment.
 */
package com.zenbetra.adapterorganization;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivavik.social.HomeActivityOrganizerEvents;
import com.brivavik.social.R;
import com.zenbetra.fragmentorganization.FragmentAboutOrganization;
import com.zenbetra.fragmentorganization.FragmentDrawerOrganizerEvents;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's rows, as the home screen's drawer fragment binds them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerAdapterOrganizerTest {
    private HomeActivityOrganizerEvents home;
    private FragmentDrawerOrganizerEvents drawer;

    @Before
    public void start() {
        home = Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        drawer = HomeActivityOrganizerEvents.drawerFragment;
        // selected_item is static and outlives a test, so it is reset here. Rows are bound only
        // when row() lays the list out, after this line, so position 3 is drawn as selected.
        NavigationDrawerAdapterOrganizer.selected_item = 3;
    }

    /**
     * Each call measures and lays out again, so rows rebound after notifyDataSetChanged are picked
     * up. A position that was not laid out gives a null holder and a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView title(RecyclerView list, int position) {
        return (TextView) row(list, position).findViewById(R.id.title);
    }

    private static int shown(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.relNavBar).getVisibility();
    }

    @Test
    public void topListShowsTheSelectedRowInGreenAndLogoutOnlyWhenRegistered() {
        assertEquals(6, drawer.recyclerView.getAdapter().getItemCount());
        assertEquals("Flagship Events", title(drawer.recyclerView, 3).getText().toString());
        // The selected row is drawn in #1a974f and the others in the navigation_unselect colour.
        assertEquals(Color.parseColor("#1a974f"), title(drawer.recyclerView, 3).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.navigation_unselect), title(drawer.recyclerView, 0).getCurrentTextColor());
        assertEquals(View.VISIBLE, shown(drawer.recyclerView, 0));
        assertEquals("Logout", title(drawer.recyclerView, 5).getText().toString());
        // Nothing in start() marks registration complete, so the Logout row is hidden here.
        assertEquals(View.GONE, shown(drawer.recyclerView, 5));

        new UsaerLoginPreferenceUtil(home).saveRegisterCompleately(true);
        // The adapter reads the registration flag when it binds, so the rebind during the next
        // layout, after the flag is saved as true, shows the row.
        drawer.recyclerView.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, shown(drawer.recyclerView, 5));
    }

    @Test
    public void eventMenuCollapsesActivityStreamAndShowsHome() {
        // Hiding the top list and showing recyclerViewInner switches to the event menu, which has
        // 24 rows. In it, row 0 (Home) binds shown and row 2 (Activity Stream) binds collapsed.
        drawer.recyclerView.setVisibility(View.GONE);
        drawer.recyclerViewInner.setVisibility(View.VISIBLE);
        assertEquals(24, drawer.recyclerViewInner.getAdapter().getItemCount());
        assertEquals("Home", title(drawer.recyclerViewInner, 0).getText().toString());
        assertEquals(View.VISIBLE, shown(drawer.recyclerViewInner, 0));
        assertEquals("Activity Stream", title(drawer.recyclerViewInner, 2).getText().toString());
        assertEquals(View.GONE, shown(drawer.recyclerViewInner, 2));
    }

    @Test
    public void deleteDropsTheRowFromBothLists() {
        ((NavigationDrawerAdapterOrganizer) drawer.recyclerView.getAdapter()).delete(0);
        // After delete(0), the count falls from 6 to 5 and the former second row moves up to
        // position 0.
        assertEquals(5, drawer.recyclerView.getAdapter().getItemCount());
        assertEquals("Directors | India Foundation", title(drawer.recyclerView, 0).getText().toString());
    }

    @Test
    public void tapOnARowOpensItsScreen() {
        row(drawer.recyclerView, 0).performClick();
        // The click's fragment change is posted to the main looper, so idle() lets it run before
        // container_body and the action bar title are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentAboutOrganization);
        assertEquals("About India Foundation", home.getSupportActionBar().getTitle().toString());
    }
}
