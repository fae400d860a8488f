/*
 * Drives the home screen under Robolectric and checks the fragment in container_body, the action
 * bar title, which drawer list is visible, the saved event id, and what gets started or finished.
 * Main-thread time is advanced by hand. idle(300) runs work posted up to 300 ms ahead, while a
 * plain idle() runs only what is due now, so a test using it shows a change that happens with no
 * delay. Drawer state is reached through the activity's static drawer and drawerFragment fields.
 * Registration is faked by writing the flag that UsaerLoginPreferenceUtil reads.
 */
package com.brivavik.social;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zenbetra.adapterorganization.NavigationDrawerAdapterOrganizer;
import com.zenbetra.fragmentorganization.EventListFragmentOrganizer;
import com.zenbetra.fragmentorganization.FragmentAboutOrganization;
import com.zenbetra.fragmentorganization.FragmentDrawerOrganizerEvents;
import com.zenbetra.fragmentorganization.SettingsFragmentOrganizer;
import com.zenbetra.fragmentorganization.SpeakerFragmentOrganization;
import com.zenbetra.fragments.AttendeeFragmentPaginationEventApp;
import com.zenbetra.fragments.CommiteeFragmentOrganization;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.VisaFragment;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityOrganizerEventsTest {

    /**
     * setup() takes the activity through create, start and resume. A null intent means a start
     * with no extras.
     */
    private HomeActivityOrganizerEvents start(Intent intent) {
        return Robolectric.buildActivity(HomeActivityOrganizerEvents.class, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static Fragment screen(HomeActivityOrganizerEvents home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static String title(HomeActivityOrganizerEvents home) {
        return home.getSupportActionBar().getTitle().toString();
    }

    /**
     * A row position is read according to which list is visible, so tests hide the top list and
     * show the wanted one before passing a position.
     */
    private static void show(RecyclerView list) {
        HomeActivityOrganizerEvents.drawerFragment.recyclerView.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /** Counts the drawer's state changes: a close, even one still animating, is one. */
    private static int[] countDrawerMoves() {
        // An array lets the anonymous listener raise a count that the caller still holds.
        final int[] moves = {0};
        HomeActivityOrganizerEvents.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                moves[0]++;
            }
        });
        return moves;
    }

    private void register(HomeActivityOrganizerEvents home) {
        // commit is synchronous, so the flag is already stored when the next drawer call reads it.
        new UsaerLoginPreferenceUtil(home).saveRegisterCompleately(true);
    }

    @Test
    public void startWithoutExtrasOpensTheEventListAfter300ms() {
        HomeActivityOrganizerEvents home = start(null);
        // Right after start, container_body is empty; the event list appears only once 300 ms have
        // passed.
        assertNull(screen(home));
        idle(300);
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);
        assertEquals("Flagship Events", title(home));
        assertEquals("Flagship Events", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void startWithExtrasOpensTheEventListOnlyFromClassAndStartsTheMessageScreen() {
        HomeActivityOrganizerEvents home = start(new Intent("ACTIVITY_MESSAGE").putExtra("id", 7));
        idle(300);
        // An intent with extras places no screen. Instead it starts the message screen with
        // is_message set to true.
        assertNull(screen(home));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivityFragment.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_message", false));

        // An intent whose only extra is from_class still gets the event list.
        home = start(new Intent().putExtra("from_class", "push"));
        idle(300);
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);
    }

    @Test
    public void topListRowsOpenTheOrganizerScreensAndRows1And2StoreTheEvent() {
        HomeActivityOrganizerEvents home = start(null);
        idle(300);
        Class<?>[] screens = {FragmentAboutOrganization.class, SpeakerFragmentOrganization.class,
                CommiteeFragmentOrganization.class, EventListFragmentOrganizer.class, SettingsFragmentOrganizer.class};
        String[] titles = {"About India Foundation", "Directors | India Foundation", "Team | India Foundation",
                "Flagship Events", "Help & Information"};
        for (int row = 0; row < screens.length; row++) {
            // Preferences are cleared before each row, so a stored event id can only come from
            // that row.
            PreferenceManager.getDefaultSharedPreferences(home).edit().clear().commit();
            // The view is hidden first, so finding it visible afterwards proves the row showed it.
            HomeActivityOrganizerEvents.drawerFragment.linearPowered.setVisibility(View.GONE);
            home.onDrawerItemSelected(null, row);
            idle(300);
            assertEquals(screens[row], screen(home).getClass());
            assertEquals(titles[row], title(home));
            assertEquals(View.VISIBLE, HomeActivityOrganizerEvents.drawerFragment.linearPowered.getVisibility());
            // Rows 1 and 2 store event id 1432; the other rows store none.
            assertEquals(row == 1 || row == 2 ? "1432" : null,
                    PreferenceManager.getDefaultSharedPreferences(home).getString(UtilityEventApp.EVENT_ID, null));
        }
    }

    @Test
    public void eventMenuRow0GoesBackToTheTopListAtOnce() {
        HomeActivityOrganizerEvents home = start(null);
        FragmentDrawerOrganizerEvents drawer = HomeActivityOrganizerEvents.drawerFragment;
        show(drawer.recyclerViewInner);
        // This marks a different row as selected. After going back it must be 3, the event list's
        // place in the top list, the same index as screens[3] in the test above.
        NavigationDrawerAdapterOrganizer.selected_item = 7;
        home.onDrawerItemSelected(null, 0);
        // idle() with no delay runs only tasks that are due now, so the switch must not wait 300
        // ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);
        assertEquals("Flagship Events", title(home));
        assertEquals(View.VISIBLE, drawer.recyclerView.getVisibility());
        assertEquals(View.GONE, drawer.recyclerViewInner.getVisibility());
        assertEquals(View.GONE, drawer.linearPowered.getVisibility());
        assertEquals(3, NavigationDrawerAdapterOrganizer.selected_item);
    }

    @Test
    public void eventMenuMembersNeedsRegistration() {
        HomeActivityOrganizerEvents home = start(null);
        idle(300);
        show(HomeActivityOrganizerEvents.drawerFragment.recyclerViewInner);
        // Row 7 of the event menu opens Members. Without registration it starts the email login
        // screen and leaves the current screen in place.
        home.onDrawerItemSelected(null, 7);
        idle(300);
        assertEquals(LoginEmailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);

        register(home);
        home.onDrawerItemSelected(null, 7);
        // The replacement is delayed: right after the tap the old screen is still shown, and
        // Members appears 300 ms later.
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);
        idle(300);
        assertTrue(screen(home) instanceof AttendeeFragmentPaginationEventApp);
        assertEquals("Members", title(home));
    }

    @Test
    public void screensForCallersLeaveTheDrawerAlone() {
        HomeActivityOrganizerEvents home = start(null);
        HomeActivityOrganizerEvents.drawer.openDrawer(GravityCompat.START, false);
        idle(300);
        // Counting starts after the drawer has opened, so only state changes caused by the calls
        // below are counted.
        int[] drawerMoves = countDrawerMoves();
        // 51 selects the Near By screen directly. A count still at 0 afterwards shows the drawer
        // was neither closed nor opened.
        home.displayViewInner(51);
        idle(300);
        assertTrue(screen(home) instanceof NearByFragment);
        assertEquals("Near By", title(home));
        assertEquals(0, drawerMoves[0]);

        home.displayEventList();
        idle(300);
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);
        // Called directly, the event list gets the title Event List, not the Flagship Events title
        // that the drawer row gives.
        assertEquals("Event List", title(home));
    }

    @Test
    public void accountRowsOpenOnlyWithRegistration() {
        HomeActivityOrganizerEvents home = start(null);
        idle(300);
        show(HomeActivityOrganizerEvents.drawerFragment.recyclerViewInner2);
        // Without registration, account row 0 does nothing: the screen and the title stay as they
        // were.
        home.onDrawerItemSelected(null, 0);
        idle(300);
        assertTrue(screen(home) instanceof EventListFragmentOrganizer);
        assertEquals("Flagship Events", title(home));

        register(home);
        home.onDrawerItemSelected(null, 0);
        // Once registered, row 0 switches with no delay; row 3 below is given 300 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(home) instanceof EditProfileFragment);
        assertEquals("Edit Profile", title(home));
        home.onDrawerItemSelected(null, 3);
        idle(300);
        assertTrue(screen(home) instanceof VisaFragment);
        assertEquals("Visa", title(home));
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksWithOneBackStackEntry() {
        HomeActivityOrganizerEvents home = start(null);
        // Gives the back stack exactly one entry, the case in which back asks before leaving.
        home.getSupportFragmentManager().beginTransaction().add(new Fragment(), "entry").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivityOrganizerEvents.drawer.openDrawer(GravityCompat.START, false);
        idle(300);
        int[] drawerMoves = countDrawerMoves();
        home.onBackPressed();
        // With the drawer open, back only starts closing it: one state change, no dialog and no
        // finish.
        assertEquals(1, drawerMoves[0]);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());

        // The drawer's closing animation does not run here; it is closed at once instead.
        HomeActivityOrganizerEvents.drawer.closeDrawer(GravityCompat.START, false);

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(home.isFinishing());
        // Pressing the positive button finishes the activity once the main looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithoutBackStackFinishesWithoutAsking() {
        HomeActivityOrganizerEvents home = start(null);
        // With an empty back stack, back finishes at once and shows no dialog.
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.isFinishing());
    }
}
