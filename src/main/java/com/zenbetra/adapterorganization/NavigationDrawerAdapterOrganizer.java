/*
 * Supplies the rows of a RecyclerView navigation list. Each row shows a title and an icon read
 * from two parallel lists at the same position, and is colored by whether its position equals the
 * shared selected index. Binding sets each row's visibility and margins by matching its title,
 * ignoring case, against fixed strings; some of these checks depend on the registration flag kept
 * by the login preference helper. delete removes from both lists together so positions stay
 * aligned, and the row count follows the icon list.
 */
package com.zenbetra.adapterorganization;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.brivavik.social.NavDrawerItem;
import com.brivavik.social.R;

import java.util.Collections;
import java.util.List;

/**
 * Adapter whose rows come from nav_drawer_row_organizer; one MyViewHolder caches the title, icon
 * and container views of each row.
 */
public class NavigationDrawerAdapterOrganizer extends RecyclerView.Adapter<NavigationDrawerAdapterOrganizer.MyViewHolder> {
    /**
     * Titles per position; onBindViewHolder reads it at the same index as icon, so it must hold at
     * least as many entries as icon or binding throws IndexOutOfBoundsException.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    List<NavDrawerItem> icon = Collections.emptyList();
    View view = null;
    MyViewHolder holder = null;
    /**
     * Static, so every instance of this adapter shares one highlighted position; it starts at 3,
     * the fourth row, until other code changes it.
     */
    public static int selected_item = 3;

    boolean isActive;

    private LayoutInflater inflater;
    private Context context;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;


    /**
     * Both lists are stored as given, not copied, so later changes to them by the caller show up
     * here; delete needs them to be modifiable, since an emptyList or fixed-size list throws
     * UnsupportedOperationException on remove.
     */
    public NavigationDrawerAdapterOrganizer(Context context, List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.icon = icon;
        generalHelper = new GeneralHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
    }

    /**
     * Removes the same index from both lists so titles and icons stay paired, then notifies only
     * that one position; an index outside either list throws before any notification is sent.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the view
        // and holder fields only keep the most recently created pair and are replaced on each
        // call.
        view = inflater.inflate(R.layout.nav_drawer_row_organizer, parent, false);

        holder = new MyViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Plain WRAP_CONTENT params with no margins, used for hidden rows so a recycled view does
        // not carry over the 16 dip vertical margins set for a visible row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT), (LinearLayout.LayoutParams.WRAP_CONTENT));

        // Highlight is chosen by adapter position alone: with selected_item at 3, only the row
        // bound at position 3 gets the fixed hex color on both text and icon, and every other row
        // gets the navigation_unselect color resource.
        if (position == selected_item) {

            holder.title.setTextColor(Color.parseColor("#1a974f"));
            holder.icon.setColorFilter(Color.parseColor("#1a974f"));

        } else {

            holder.title.setTextColor(context.getResources().getColor(R.color.navigation_unselect));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.navigation_unselect));
        }


        NavDrawerItem current = data.get(position);

        // The icon comes from the second list at the same position as the title; getIcons is
        // passed to setImageResource, so it must be a drawable resource id.
        NavDrawerItem currentIcon = icon.get(position);
        holder.title.setText(current.getTitle());

        holder.icon.setImageResource(currentIcon.getIcons());

        // Visible rows get margins of 25 dip left and 16 dip top and bottom; for example, at
        // density 2.0 these become 50 and 32 pixels through convertDipToPixels.
        if (current.getTitle().equalsIgnoreCase("About India Foundation")) {

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        if (current.getTitle().equalsIgnoreCase("Directors | India Foundation")) {

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        if (current.getTitle().equalsIgnoreCase("Team | India Foundation")) {

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        if (current.getTitle().equalsIgnoreCase("Flagship Events")) {

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        if (current.getTitle().equalsIgnoreCase("Home")) {

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        // Edit Profile shows only when isRegisterCompleately returns true; otherwise the row is
        // collapsed with GONE and reset to the margin-free params.
        if (current.getTitle().equalsIgnoreCase("Edit Profile")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                        (LinearLayout.LayoutParams.WRAP_CONTENT));

                lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(lp1);

            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(lp);

            }

        }

        // These titles are always hidden: the text, the icon and the container are all set to
        // GONE, and the row gets the margin-free params so it takes no space.
        if (current.getTitle().equalsIgnoreCase("Activity Stream")) {

            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(lp);

        }

        if (current.getTitle().equalsIgnoreCase("Members")) {


            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(lp);

        }

        if (current.getTitle().equalsIgnoreCase("Polls")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(lp);

        }


        if (current.getTitle().equalsIgnoreCase("Post your requirement")) {

            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(lp);

        }

        // Notes List is hidden whether or not registration is complete, because both branches
        // apply the same GONE settings.
        if (current.getTitle().equalsIgnoreCase("Notes List")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(lp);

            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(lp);
            }
        }


        if (current.getTitle().equalsIgnoreCase("Bookmark List")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(lp);

            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(lp);
            }
        }


        // Both the short and the long help titles get the same visible layout as the other visible
        // rows, so either spelling in the data shows the row.
        if (current.getTitle().equalsIgnoreCase("Help & info")) {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0,
                    convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        if (current.getTitle().equalsIgnoreCase("Help & Information")) {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                    (LinearLayout.LayoutParams.WRAP_CONTENT));

            lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0,
                    convertDipToPixels(context, 16));

            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(lp1);

        }

        // Logout shows with the usual 16 dip vertical margins only after registration is complete;
        // otherwise it is hidden.
        if (current.getTitle().equalsIgnoreCase("Logout")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                        (LinearLayout.LayoutParams.WRAP_CONTENT));

                lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));

                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(lp1);
            } else {
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                        (LinearLayout.LayoutParams.WRAP_CONTENT));

                // Converting 0 dip gives (int)(0 * density + 0.5) = 0 at any density, so only the
                // 25 dip left margin has an effect, and the row is GONE anyway.
                lp1.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 0), 0, convertDipToPixels(context, 0));

                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(lp1);
            }
        }


    }

    @Override
    public int getItemCount() {
        // The count follows the icon list, so a title list longer than it leaves its extra entries
        // unshown.
        return icon.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; the three views are
     * looked up once here instead of on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout relNavBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in nav_drawer_row_organizer; if one is missing, findViewById
            // returns null and the next bind throws a NullPointerException on that view.
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.ivIconNav);
            relNavBar = itemView.findViewById(R.id.relNavBar);

        }
    }


    /**
     * Converts density-independent pixels to whole pixels by multiplying by the display density
     * and adding 0.5 before the int cast, which rounds positive values to nearest. For example, 25
     * dip at density 1.5 gives 37.5 + 0.5 = 38, and 16 dip at density 2.0 gives 32.5, which
     * truncates to 32.
     */
    private int convertDipToPixels(Context context, float dip) {
        return (int) ((dip * context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
