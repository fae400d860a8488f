/*
 * Builds the drawer's three lists from string arrays when its view is created, giving every row
 * the same icon. The lists are kept in public fields so the hosting screen can switch which one is
 * visible. A row tap goes from a click listener set on the row as it attaches, through the
 * listener stored by setDrawerListener. The position passed along is counted inside the tapped
 * row's own list, so position 0 means a different row in each list. setUp wires the toolbar's
 * drawer toggle to a DrawerLayout.
 */
package com.zenbetra.fragmentorganization;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivavik.social.NavDrawerItem;
import com.brivavik.social.R;
import com.zenbetra.adapterorganization.NavigationDrawerAdapterOrganizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's drawer. It holds three lists, of which callers show one at a time: the top
 * list (shown at first), the event menu and the account list. A tap on a row is handed to the
 * listener with the row's position in its list.
 */
public class FragmentDrawerOrganizerEvents extends Fragment {

    public interface FragmentDrawerListenerOrganizer {
        void onDrawerItemSelected(View view, int position);
    }

    public RecyclerView recyclerView;
    public RecyclerView recyclerViewInner;
    public RecyclerView recyclerViewInner2;
    public LinearLayout linearPowered;
    /**
     * Null until setDrawerListener is called; taps made before that are dropped by the null check
     * below.
     */
    private FragmentDrawerListenerOrganizer drawerListener;

    public void setDrawerListener(FragmentDrawerListenerOrganizer listener) {
        drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_drawer_organizer, container, false);
        recyclerView = list(layout, R.id.drawerList, R.array.nav_drawer_labels_organizer);
        recyclerViewInner = list(layout, R.id.drawerListInner, R.array.nav_drawer_labels_event);
        recyclerViewInner2 = list(layout, R.id.drawerListInner2, R.array.nav_drawer_labels_account);
        linearPowered = layout.findViewById(R.id.linearPowered);
        return layout;
    }

    private RecyclerView list(View layout, int id, int labels) {
        final RecyclerView list = layout.findViewById(id);
        List<NavDrawerItem> titles = new ArrayList<>();
        for (String title : getResources().getStringArray(labels)) {
            titles.add(new NavDrawerItem(title, R.drawable.ic_nav_item));
        }
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the titles and a second, separate list holding the same items.
        list.setAdapter(new NavigationDrawerAdapterOrganizer(getActivity(), titles, new ArrayList<>(titles)));
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View row) {
                // The listener is set again on every attach, so rows the RecyclerView creates
                // later or recycles each get one.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (drawerListener != null) {
                            // The position is read at click time, so a recycled row reports its
                            // current place. A row no longer bound to an adapter position reports
                            // RecyclerView.NO_POSITION, which is -1.
                            drawerListener.onDrawerItemSelected(view, list.getChildAdapterPosition(view));
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        return list;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted instead of called at once, so the toggle icon is matched to the
        // drawer's state after the current layout work has run, for example a drawer restored as
        // open.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }
}
