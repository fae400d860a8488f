/*
 * Drives the organizer home screen's logout path end to end under Robolectric. Each test starts
 * the activity and seeds a fully logged-in state across default preferences, the login helper, the
 * custom_preff file and two SQLite tables. It also runs a local HttpServer at the logout_url
 * address that queues each request body. Two tests select a drawer position and accept the
 * confirmation through confirm(), then check what was sent, cleared and started. The server is
 * created in start() and stopped in stop(), so each test binds a fresh one to the same port.
 */
package com.brivavik.social;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private HomeActivityOrganizerEvents home;
    private HttpServer server;
    /**
     * Holds bodies recorded on the server's thread for the test to read with poll. add throws
     * IllegalStateException if a fifth body arrives before any is taken.
     */
    private final BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);

    @Before
    public void start() throws Exception {
        home = Robolectric.buildActivity(HomeActivityOrganizerEvents.class).setup().get();
        // Runs main-looper tasks that fall due within 300 ms of paused time, so delayed startup
        // work runs before, not after, the state seeded below.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        URL logout = new URL(home.getString(R.string.logout_url));
        // Binds to the host and port taken from logout_url so the app's own request lands here. A
        // URL with no explicit port gives getPort() -1, which InetSocketAddress rejects with
        // IllegalArgumentException. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(logout.getHost(), logout.getPort()), 0);
        // Requests whose path starts with the URL's path reach this handler. It stores the raw
        // body decoded as UTF-8 and answers 200 with length -1, meaning no response body.
        server.createContext(logout.getPath(), exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        // commit() writes synchronously, so the logged-in values are stored before any test runs.
        // The first test expects them reset to no, an empty string and 0.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("is_user_login_preff", "yes")
                .putString("logged_in_user_id", "42").putString("user_community_exist", "1").commit();
        UsaerLoginPreferenceUtil login = new UsaerLoginPreferenceUtil(home);
        login.saveRegisterCompleately(true);
        login.setCustomLogin(true);
        login.setFaceBookLogin(true);
        // The space in the token checks form encoding: the first test expects it sent as token+42.
        home.getSharedPreferences("custom_preff", Context.MODE_PRIVATE).edit().putString("gcm_token_id", "token 42").commit();
        // One row in each table gives the logout something to delete, so a count of 0 afterwards
        // shows a real change.
        new DBHelperUserChat(home).getWritableDatabase().execSQL("INSERT INTO user_chat_history (message) VALUES ('hi')");
        new DBHelperEventFestivalNotificationMessage(home).getWritableDatabase().execSQL("INSERT INTO notification_detail (message) VALUES ('news')");
    }

    @After
    public void stop() {
        // stop(0) does not wait for open exchanges, and freeing the port here lets the next test's
        // start() bind the same address again.
        server.stop(0);
    }

    private void confirm() {
        // Takes the most recent dialog Robolectric recorded and expects it to be the logout
        // confirmation; the message check fails otherwise.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs what the click posted to the main looper, so the logout's effects are in
        // place before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void logoutClearsEverythingTellsTheServerAndOpensLogin() throws Exception {
        // Position 5 of the top drawer list is the Logout row; the view argument is passed as
        // null.
        home.onDrawerItemSelected(null, 5);
        confirm();

        // poll blocks up to 10 s for the handler to record a body and gives null on timeout. The
        // expected value is the seeded token form-encoded, with its space turned into +.
        assertEquals("gcm_token_id=token+42", requests.poll(10, TimeUnit.SECONDS));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals("no", preferences.getString("is_user_login_preff", null));
        assertEquals("", preferences.getString("logged_in_user_id", null));
        assertEquals("0", preferences.getString("user_community_exist", null));
        // Defaults of true mean each key must be present and written as false; a removed key would
        // read true and fail.
        SharedPreferences login = home.getSharedPreferences("user_login_preff", Context.MODE_PRIVATE);
        assertFalse(login.getBoolean("custom_login", true));
        assertFalse(login.getBoolean("facebook_login", true));
        assertFalse(new UsaerLoginPreferenceUtil(home).isRegisterCompleately());
        // Every entry in custom_preff, the token included, must be gone.
        assertTrue(home.getSharedPreferences("custom_preff", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(new DBHelperUserChat(home).getReadableDatabase(), "user_chat_history"));
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(
                new DBHelperEventFestivalNotificationMessage(home).getReadableDatabase(), "notification_detail"));

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginEmailActivity.class.getName(), started.getComponent().getClassName());
        // Comparing the whole flag set demands exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(started.getBooleanExtra("logout", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void accountLogoutWithoutConnectionShowsTheErrorAndClearsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Hides the top list and shows recyclerViewInner2, reached through the static drawer
        // field, so position 6 is selected with that inner list on show.
        HomeActivityOrganizerEvents.drawerFragment.recyclerView.setVisibility(View.GONE);
        HomeActivityOrganizerEvents.drawerFragment.recyclerViewInner2.setVisibility(View.VISIBLE);
        home.onDrawerItemSelected(null, 6);
        // The confirmation still appears while offline, so the connection check comes after the
        // user agrees.
        confirm();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The registration flag and the token left intact show that nothing was cleared when the
        // request could not be made.
        assertTrue(new UsaerLoginPreferenceUtil(home).isRegisterCompleately());
        assertEquals("token 42", home.getSharedPreferences("custom_preff", Context.MODE_PRIVATE).getString("gcm_token_id", null));
        // A null next activity and an unfinished home screen show that the screen stays put.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void logoutRowAsksNothingWithoutRegistration() {
        // With registration marked incomplete, selecting Logout must show no dialog. Robolectric
        // clears its record of dialogs between tests, so null means none was shown in this test.
        new UsaerLoginPreferenceUtil(home).saveRegisterCompleately(false);
        home.onDrawerItemSelected(null, 5);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
