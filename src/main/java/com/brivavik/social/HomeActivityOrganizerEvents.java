/*
 * Runs the organizer's home screen: a navigation drawer with three lists, main, inner and inner2,
 * whose taps go to displayView, displayViewInner or displayViewInner2. Each of these maps a
 * position to a fragment and a title, then swaps the fragment into container_body, at once for
 * position 0 and after a 300 ms posted delay for any other position. onCreate must finish before
 * any display method runs, because they use drawer, drawerFragment, container_body and the helpers
 * it sets up. Confirmed logouts go through logout(), which clears local login state, social
 * sessions, local tables and the Realm event list, sends a logout request with the saved GCM
 * token, and restarts at the login screen in a fresh task.
 */
package com.brivavik.social;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;
import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.adapterorganization.NavigationDrawerAdapterOrganizer;
import com.zenbetra.fragmentorganization.EventListFragmentOrganizer;
import com.zenbetra.fragmentorganization.FragmentAboutOrganization;
import com.zenbetra.fragmentorganization.FragmentDrawerOrganizerEvents;
import com.zenbetra.fragmentorganization.SettingsFragmentOrganizer;
import com.zenbetra.fragmentorganization.SpeakerFragmentOrganization;
import com.zenbetra.fragments.AttendeeFragmentPagination;
import com.zenbetra.fragments.AttendeeFragmentPaginationEventApp;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.CaseStudyFragment;
import com.zenbetra.fragments.CommiteeFragment;
import com.zenbetra.fragments.CommiteeFragmentOrganization;
import com.zenbetra.fragments.DiscussionForumFragment;
import com.zenbetra.fragments.DocumentFragment;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.ExhibitorsFragment;
import com.zenbetra.fragments.FaqActivity;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.fragments.HotelFragment;
import com.zenbetra.fragments.HubiloWebsiteFragment;
import com.zenbetra.fragments.LaisonOfficerFragment;
import com.zenbetra.fragments.MobilePhoneDirectoryFragment;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.QuizFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.SettingsFragment;
import com.zenbetra.fragments.SpeakerFragment;
import com.zenbetra.fragments.SponsorsFragment;
import com.zenbetra.fragments.SupporterFragment;
import com.zenbetra.fragments.TeamScoreFragment;
import com.zenbetra.fragments.TravelFragment;
import com.zenbetra.fragments.TweetWallFragment;
import com.zenbetra.fragments.VenueMapFragment;
import com.zenbetra.fragments.VisaFragment;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.social_detail.CustomPreff;
import com.zenbetra.vcard.VCardFragment;
import com.hubiloevetnapp.social.async.LogoutAsync;
import com.linkedin.LinkedInHelper;
import com.realm.OrganizerEventListRealm;

import io.realm.Realm;

/**
 * Turns off lint's API-level checks for the whole class; the Build.VERSION checks in onCreate are
 * the guards at run time.
 */
@SuppressLint("NewApi")
public class HomeActivityOrganizerEvents extends AppCompatActivity implements
		FragmentDrawerOrganizerEvents.FragmentDrawerListenerOrganizer {

	/**
	 * The frame every fragment swap in this file replaces with R.id.container_body; each display
	 * method makes it visible before or during the swap.
	 */
	private FrameLayout container_body;
    /**
     * The drawer, its fragment, the indicator and the activity itself are static. They point at
     * the instance that last ran onCreate, until onDestroy lets them go.
     */
    public static DrawerLayout drawer;
    public static FragmentDrawerOrganizerEvents drawerFragment;
    /**
     * In this file it is only written by logout, which resets it to 0.
     */
    public static int flag = 0;
	/**
	 * Both helpers are built in onCreate with this activity as context, so they are null before
	 * then.
	 */
	private GeneralHelper generalHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	/**
	 * Created in onCreate; displayViewInner shows and dismisses it for some items.
	 */
	public static ActivityIndicator activityIndicator;
	public static boolean isVersionCheckerRunning = false;
	public static HomeActivityOrganizerEvents activityOrganizerEvents;


	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws, so this
		// stays above the layout call.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_organizer);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Safe to dereference here only because setSupportActionBar has just installed the toolbar
        // as the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

		// These statics now point at this instance; onDestroy clears them only while they still
		// do.
		activityIndicator = new ActivityIndicator(this);
		activityOrganizerEvents=this;
		// From Jelly Bean the window draws its own system bar backgrounds; from Lollipop the
		// status bar is also made transparent, and the layout flags let content extend under it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// The translucent-status flag has to be cleared, or setStatusBarColor has no
				// visible effect.
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.setStatusBarColor(Color.TRANSPARENT);
			}
			w.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
        drawer = findViewById(R.id.drawer_layout);
        // The drawer fragment is declared in the layout, so this lookup depends on setContentView
        // above. setUp links it to the DrawerLayout and toolbar, and setDrawerListener sends its
        // taps back to onDrawerItemSelected.
        drawerFragment = (FragmentDrawerOrganizerEvents) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawer, mToolbar);
        drawerFragment.setDrawerListener(this);

        container_body = findViewById(R.id.container_body);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);
		generalHelper = new GeneralHelper(this);
		// With extras present, an ACTIVITY_MESSAGE or ACTIVITY_NOTIFICATION action opens that
		// screen on top, and the event list (displayView(3)) is placed only if the extras hold a
		// "from_class" key. With no extras, the event list is always placed.
		if (getIntent().getExtras() != null) {
			if (getIntent().getAction() != null) {
				// The action match ignores case, so "activity_message" routes the same as
				// "ACTIVITY_MESSAGE".
				if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_MESSAGE")) {
					startActivity(new Intent(this, MessageActivityFragment.class).putExtra("is_message", true));
				} else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_NOTIFICATION")) {
					startActivity(new Intent(this, NotificationActivityFragment.class).putExtra("is_message", true));
				}
			}
			if (getIntent().getExtras().containsKey("from_class")) {
				displayView(3);
		}
		} else {
			displayView(3);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If a newer instance has already run onCreate, the statics point at it, and destroying
		// this older one must not null them.
		if (activityOrganizerEvents == this) {
			activityOrganizerEvents = null;
			activityIndicator = null;
			drawer = null;
			drawerFragment = null;
		}
	}

	@Override
	public void onDrawerItemSelected(View view, int position) {
        // The visible list decides which mapping a position uses, so position 3 can mean the event
        // list, the committee screen or the visa screen. The "powered" footer shows only for the
        // main list. If none of the three lists is visible, the tap does nothing.
        if (drawerFragment.recyclerView.getVisibility() == View.VISIBLE) {
            drawerFragment.linearPowered.setVisibility(View.VISIBLE);
            displayView(position);
        } else if (drawerFragment.recyclerViewInner.getVisibility() == View.VISIBLE) {
            drawerFragment.linearPowered.setVisibility(View.GONE);
            displayViewInner(position);
        } else if (drawerFragment.recyclerViewInner2.getVisibility() == View.VISIBLE) {
            drawerFragment.linearPowered.setVisibility(View.GONE);
            displayViewInner2(position);
        }
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first. When the back stack holds exactly one entry it asks
		// before finishing; in every other case it does the default back action.
		if (drawer.isDrawerOpen(Gravity.LEFT)) {
			drawer.closeDrawer(Gravity.LEFT);
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivityOrganizerEvents.this, R.style.AppCompatAlertDialogStyle);
			builder.setTitle("Confirmation");
			builder.setMessage("Are you sure you want to exit");
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});
			// Cancel has no listener, so it only dismisses the dialog.
			builder.setNegativeButton("Cancel", null);
			builder.show();
		} else {
			super.onBackPressed();
		}
	}


    /**
     * Maps inner-list positions to event screens. Positions 2, 7 and 8 need a completed
     * registration; otherwise the login screen starts, fragment stays null and nothing is swapped
     * or retitled. Any position without a case also leaves fragment null.
     */
    public void displayViewInner(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
				// Case 0 returns the drawer to the main list: it shows recyclerView, hides both
				// inner lists and loads the same fragment type as displayView(3).
				UtilityEventApp.SHOW_ARROW_SIDEBAR = false;

                drawerFragment.recyclerView.setVisibility(View.VISIBLE);
                drawerFragment.recyclerViewInner2.setVisibility(View.GONE);
                drawerFragment.recyclerViewInner.setVisibility(View.GONE);

                // Marks main-list row 3 as selected, the row that displayView maps to the event
                // list, so the highlight matches the screen now shown.
                NavigationDrawerAdapterOrganizer.selected_item = 3;

                drawer.closeDrawers();
                fragment = new EventListFragmentOrganizer();
                title = getString(R.string.nav_item_event_list);
                break;


            case 1:
				drawer.closeDrawers();
                fragment = new EventInfoFragment();
                title = getString(R.string.title_EventInfo);
                break;
            case 2:
				drawer.closeDrawers();

				// Not registered: the login screen opens on top, fragment stays null, and the
				// container and title keep their current content.
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					drawer.closeDrawers();
					fragment = new ActivityFeedFragment();
					title = getString(R.string.title_event_feed);
					activityIndicator.dismiss();
				} else {
					startActivity(new Intent(HomeActivityOrganizerEvents.this, LoginEmailActivity.class));
				}
				break;
            case 3:
				drawer.closeDrawers();

				// Set true here and false in displayView case 2, so its value reflects whichever
				// committee screen opened last.
				UtilityEventApp.SPONSORS_TITLE_FLAG = true;

                title = getString(R.string.title_committee);
				fragment = new CommiteeFragment();
				break;
            case 4:
				drawer.closeDrawers();

				fragment = new ScheduleFragment();
				title = getString(R.string.title_Schedule);
				break;
            case 5:
				drawer.closeDrawers();

				fragment = new PollsFragment();
                title = getString(R.string.title_Polls);
				break;

			case 6:
				drawer.closeDrawers();

				// Set true here and false in displayView case 1, so it records which speaker
				// screen opened last.
				UtilityEventApp.SPEAKER_TITLE_FLAG = true;

                fragment = new SpeakerFragment();
                title = getString(R.string.title_Speakers);
                break;
            case 7:
				drawer.closeDrawers();
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					// Reset to false before the attendee list is created.
					UtilityEventApp.ATTENDEE_CLICK = false;
					fragment = new AttendeeFragmentPaginationEventApp();
                    title = getString(R.string.title_Attendee);
                } else {
                    startActivity(new Intent(HomeActivityOrganizerEvents.this, LoginEmailActivity.class));
				}
				break;
            case 8:
				drawer.closeDrawers();
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new MyAppointmentFragment();
                    title = getString(R.string.title_MyAppointment);
                } else {
                    startActivity(new Intent(HomeActivityOrganizerEvents.this, LoginEmailActivity.class));
                }
                break;
            case 9:
				drawer.closeDrawers();
                fragment = new VCardFragment();
                title = getString(R.string.title_business_cards);
                break;
            case 10:
				drawer.closeDrawers();
                fragment = new QuizFragment();
                title = getString(R.string.title_quiz);
                break;
            case 11:
				drawer.closeDrawers();
                fragment = new DocumentFragment();
                title = getString(R.string.title_document);
                break;
            case 12:
				drawer.closeDrawers();
				// The indicator is shown and then dismissed within this same call, before the
				// fragment is swapped in.
				activityIndicator.show();
				fragment = new TweetWallFragment();
                title = getString(R.string.title_TweetWall);
				if (activityIndicator.isShowing())
					activityIndicator.dismiss();
                break;
            case 13:
				drawer.closeDrawers();
                fragment = new VenueMapFragment();
                title = getString(R.string.title_VenueMap);
                break;
            case 14:
				drawer.closeDrawers();
				fragment = new FaqActivity();
                title = getString(R.string.title_faq);
                break;
            case 15:
				drawer.closeDrawers();
                fragment = new SponsorsFragment();
                title = getString(R.string.title_Sponsors);
                break;
            case 16:
				drawer.closeDrawers();
                fragment = new ExhibitorsFragment();
                title = getString(R.string.title_Exhibitors);
                break;
            case 17:
				drawer.closeDrawers();
                fragment = new SupporterFragment();
                title = getString(R.string.title_Supporter);
                break;
            case 18:
            	fragment = new CaseStudyFragment();
                title = getString(R.string.title_document);
				drawer.closeDrawers();
				break;
            case 19:
				drawer.closeDrawers();
                fragment = new GalleryFragment();
                title = getString(R.string.title_Gallery);
                break;
            case 20:
				drawer.closeDrawers();
                fragment = new TeamScoreFragment();
                title = getString(R.string.title_team_score);
                break;
            case 21:
				drawer.closeDrawers();
                fragment = new MobilePhoneDirectoryFragment();
                title = getString(R.string.title_contact);
                break;
            case 22:
				drawer.closeDrawers();
                fragment = new SettingsFragment();
                title = getString(R.string.title_Settings);
                break;
            case 23:
				drawer.closeDrawers();
                fragment = new HubiloWebsiteFragment();
                title = getString(R.string.title_Powered_by_Hubilo);
                break;

            // Positions 51 to 55 neither close the drawer nor check registration.
            case 51:
                fragment = new NearByFragment();
                title = getString(R.string.title_NearBy);
                break;

            case 52:
                fragment = new AttendeeFragmentPagination();
                title = getString(R.string.title_Attendee);
                break;

            case 53:
                fragment = new MyAppointmentFragment();
                title = getString(R.string.title_MyAppointment);
                break;
            case 54:
                fragment = new PollsFragment();
                title = getString(R.string.title_Polls);
                break;
            case 55:
                fragment = new DiscussionForumFragment();
                title = getString(R.string.title_DiscussionForum);
                break;
        }

		// Position 0 commits at once with commit(). Other positions post the swap 300 ms after
		// closeDrawers() and use commitAllowingStateLoss, which does not throw if the activity has
		// saved its state by the time the runnable runs. The title is set at once, before the
		// delayed swap, and any exception is only printed.
		if (fragment != null) {
			final Fragment finalFragment = fragment;
			final String finalTitle = title;
			try {
				if (position==0) {
					container_body.setVisibility(View.VISIBLE);
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					// The title doubles as the fragment tag, so findFragmentByTag with the same
					// string finds this fragment.
					fragmentTransaction.replace(R.id.container_body, fragment, title);
					fragmentTransaction.commit();
				} else {
					// A Handler created here binds to the main looper, so the posted swap also
					// runs on the UI thread.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							container_body.setVisibility(View.VISIBLE);
							FragmentManager fragmentManager = getSupportFragmentManager();
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.replace(R.id.container_body, finalFragment, finalTitle);
							fragmentTransaction.commitAllowingStateLoss();
						}
					}, 300);
				}
				getSupportActionBar().setTitle(title);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Maps main-list positions to organizer screens. Cases 1 and 2 store a fixed EVENT_ID string
	 * through GeneralHelper before creating their fragment. Case 5 only opens a logout dialog and
	 * leaves fragment null, and unmatched positions do nothing after the switch.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		String title = getString(R.string.app_name);
		switch (position) {
            case 0:
				drawer.closeDrawers();
                fragment = new FragmentAboutOrganization();
                title = getString(R.string.nav_item_about_organizer);
                break;

            case 1:
				drawer.closeDrawers();
				UtilityEventApp.SPEAKER_TITLE_FLAG = false;
				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, "1432");
                fragment = new SpeakerFragmentOrganization();
                title = getString(R.string.nav_item_team_member);
                break;

            case 2:
				drawer.closeDrawers();
				UtilityEventApp.SPONSORS_TITLE_FLAG = false;
				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, "1432");
                fragment = new CommiteeFragmentOrganization();
                title = getString(R.string.nav_item_about_the_events);
                break;

			case 3:
				drawer.closeDrawers();

				fragment = new EventListFragmentOrganizer();
				title = getString(R.string.nav_item_event_widgets);
				break;

            case 4:
				drawer.closeDrawers();
				fragment = new SettingsFragmentOrganizer();
				title = getString(R.string.nav_item_settings_organizer);
                break;

            case 5:
				drawer.closeDrawers();
				// Logout is offered only to registered users; for others this row only closes the
				// drawer. Connectivity is checked when OK is pressed. Offline, an error is shown
				// and nothing is cleared.
				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivityOrganizerEvents.this, R.style.AppCompatAlertDialogStyle);
					builder.setTitle("Confirmation");
					builder.setMessage("Are you sure you want to logout");
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (InternetReachability.hasConnection(HomeActivityOrganizerEvents.this)) {
										logout();
									} else {
										InternetReachability.showConnectionErrorMessage(HomeActivityOrganizerEvents.this);
									}
								}
							});
					builder.setNegativeButton("Cancel", null);
					builder.show();
				}
                break;
            default:
                break;
		}

		if (fragment != null) {
			try {
				// Unlike displayViewInner, the container is made visible before either commit
				// path, so in the delayed case it shows its old content for 300 ms.
				container_body.setVisibility(View.VISIBLE);
				final Fragment finalFragment = fragment;
				final String finalTitle = title;
				if (position==0) {
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.container_body, finalFragment, finalTitle);
					fragmentTransaction.commit();
				} else {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							FragmentManager fragmentManager = getSupportFragmentManager();
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.replace(R.id.container_body, finalFragment, finalTitle);
							fragmentTransaction.commitAllowingStateLoss();


						}
					}, 300);
				}
                getSupportActionBar().setTitle(title);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Maps inner2-list positions to profile screens. Every case requires a completed registration.
	 * When it is not complete, only the drawer closes; there is no login redirect, unlike
	 * displayViewInner. Case 6 is the same logout confirmation as displayView case 5.
	 */
	private void displayViewInner2(int position) {
		Fragment fragment = null;
		String title = getString(R.string.app_name);
		switch (position) {
            case 0:
				drawer.closeDrawers();
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					fragment = new EditProfileFragment();
					title = getString(R.string.title_EditProfile);
				}
                break;
            case 1:
				drawer.closeDrawers();
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					fragment = new TravelFragment();
					title = getString(R.string.title_ticket);
				}
                break;
            case 2:
				drawer.closeDrawers();
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					fragment = new HotelFragment();
					title = getString(R.string.title_hotel);
				}
                break;
            case 3:
				drawer.closeDrawers();
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					fragment = new VisaFragment();
					title = getString(R.string.title_visa);
				}
                break;
            case 4:
				drawer.closeDrawers();

                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					fragment = new LaisonOfficerFragment();
					title = getString(R.string.title_laison_officer);
				}
                break;
            case 5:
				drawer.closeDrawers();

                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					fragment = new BookmarkListFragment();
					title = getString(R.string.title_My_Favorites);
				}
                break;
            case 6:
				drawer.closeDrawers();
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivityOrganizerEvents.this, R.style.AppCompatAlertDialogStyle);
					builder.setTitle("Confirmation");
					builder.setMessage("Are you sure you want to logout");
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (InternetReachability.hasConnection(HomeActivityOrganizerEvents.this)) {
										logout();
									} else {
										InternetReachability.showConnectionErrorMessage(HomeActivityOrganizerEvents.this);
									}
								}
							});
					builder.setNegativeButton("Cancel", null);
					builder.show();
				}
                break;

            default:
                break;
		}

		if (fragment != null) {
			try {
				container_body.setVisibility(View.VISIBLE);
				final Fragment finalFragment = fragment;
				// The same timing as the other display methods: immediate commit for position 0,
				// delayed commitAllowingStateLoss otherwise, here without a tag.
				if (position == 0) {
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.container_body, finalFragment);
					fragmentTransaction.commit();
				} else {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							FragmentManager fragmentManager = getSupportFragmentManager();
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.replace(R.id.container_body, finalFragment);
							fragmentTransaction.commitAllowingStateLoss();
						}
					}, 300);
				}
				getSupportActionBar().setTitle(title);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Always opens the event list after 300 ms, with a fixed "Event List" title. Any exception
     * during the swap is logged.
     */
    public void displayEventList() {

		// The fragment is created now and swapped in when the runnable runs. The method is public
		// and can be reached through the static activityOrganizerEvents reference.
		final Fragment finalFragment = new EventListFragmentOrganizer();

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                if (finalFragment != null) {
                    try {
						container_body.setVisibility(View.VISIBLE);
						FragmentManager fragmentManager = getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						fragmentTransaction.replace(R.id.container_body, finalFragment);
						fragmentTransaction.commitAllowingStateLoss();
						// Unlike the display methods, the title changes only when the swap runs,
						// 300 ms after the call.
						getSupportActionBar().setTitle("Event List");
					} catch (Exception e) {
						e.printStackTrace();
                    }
                }
            }
        }, 300);


    }

	/**
	 * Order: unregister GCM, reset the stored login values and the four login-type flags, clear
	 * CustomPreff, close the Facebook and LinkedIn sessions, then wipe the chat history and
	 * notification detail tables.
	 */
	private void logoutFromAllAndClearAllData() {
		GCMRegistrar.unregister(HomeActivityOrganizerEvents.this);

		// Stored values after logout: "no" for the login flag, an empty user id, and "0" for
		// community existence.
		generalHelper.savePreferences("is_user_login_preff", "no");
		generalHelper.savePreferences("logged_in_user_id", "");
		generalHelper.savePreferences("user_community_exist", "0");
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);

		//Clear all preference set
		CustomPreff customPreff = new CustomPreff(this);
		customPreff.clearAllCustomPreffefence();

		logOutFromFaceBook();
		logOutFromLinkedIn();

		DBHelperUserChat dbHelper = new DBHelperUserChat(this);
		DBHelperEventFestivalNotificationMessage dbHelperEventNotificationFestivalNotificationMsg = new DBHelperEventFestivalNotificationMessage(
				this);
		LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(this);
		TwitterDBHelper twitterDbHelper = new TwitterDBHelper(this);

		// Of the four helpers built above, only the chat and notification helpers delete records
		// here.
		dbHelper.deleteAllUserChatHistoryTableRecord();
		dbHelperEventNotificationFestivalNotificationMsg.deleteAllRecordFromTheNotificationDetail();

	}

	/**
	 * Closes the active Facebook session and clears its token, then sets the active session to
	 * null. Any exception is swallowed, so logout still goes on.
	 */
	private void logOutFromFaceBook() {
		try
		{
			if (Session.getActiveSession() != null) {
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			Session.setActiveSession(null);
		}catch (Exception ee){}
	}

	/**
	 * Clears tokens through LinkedInHelper and removes three keys from the "LIKEDIN_OAUTH"
	 * preferences. A failure is logged and does not stop logout.
	 */
	private void logOutFromLinkedIn() {

		try
		{

			final LinkedInHelper linkedInHelper = new LinkedInHelper(this);
			linkedInHelper.clearTokens();

			SharedPreferences.Editor editor = getSharedPreferences("LIKEDIN_OAUTH", MODE_PRIVATE).edit();

			// commit() writes synchronously, so the keys are gone before the login screen starts.
			editor.remove("token")
					.remove("tokenSecret")
					.remove("requestTokenSecret")
					.commit();

		}catch (Exception e)
		{
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
		}
	}
		/**
		 * Runs after a confirmed, online logout. It clears local state, sends the server request
		 * in the background, deletes cached organizer events, then replaces the whole task with
		 * the login screen.
		 */
		private void logout () {
		CustomPreff customPreff = new CustomPreff(this);
		// Read before logoutFromAllAndClearAllData, which calls clearAllCustomPreffefence on
		// CustomPreff. A null or empty token becomes "" so LogoutAsync always gets a non-null
		// string.
		String gcmTokenId = customPreff.getSavedGcmTokenId();
		if(gcmTokenId==null || gcmTokenId.isEmpty())
			gcmTokenId="";

		logoutFromAllAndClearAllData();


		// execute() starts the request in the background; the code below runs without waiting for
		// its result.
		new LogoutAsync(this,gcmTokenId).execute();

			// Marks registration incomplete, the check that gates the registered-only items in the
			// display methods above.
			usaerLoginPreferenceUtil.saveRegisterCompleately(false);

			AppUtill.showLog("Going to SignOut...");

			flag = 0;

			Realm realm = Realm.getDefaultInstance();

			// Realm throws if beginTransaction is called while a transaction is already open on
			// this thread, so any open one is cancelled first.
			if (realm.isInTransaction()) {
				realm.cancelTransaction();
			}

			realm.beginTransaction();
			// Deletes every stored OrganizerEventListRealm object; close() balances
			// getDefaultInstance above.
			realm.delete(OrganizerEventListRealm.class);
			realm.commitTransaction();
			realm.close();

			Intent mainIntent = new Intent(HomeActivityOrganizerEvents.this, LoginEmailActivity.class);
			// CLEAR_TASK works only together with NEW_TASK. It removes every activity in the
			// current task, so back from the login screen cannot return here.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainIntent.putExtra("logout", true);
			startActivity(mainIntent);
			finish();
			// Removes every notification this app has posted, so none lead back into the
			// logged-out session.
			NotificationManager notifManager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notifManager.cancelAll();
		}
}
