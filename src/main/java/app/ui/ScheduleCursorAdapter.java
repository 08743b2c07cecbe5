/*
 * Binds each schedule row of a cursor to a card showing its name, time of day, days and icon, plus
 * a switch that writes the isenabled flag straight back to that row. Tapping the card's main area
 * opens a popup menu to delete, copy, edit or activate the schedule. Delete asks for confirmation
 * only when the isConfirmOnDelete preference is set. Child views are found once per inflated row
 * and cached in a tag holder. The dark-theme flag and screen metrics are read once in the
 * constructor, and every bind ends by replaying an entrance animation.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import app.data.ProfileEntry;
import app.styles.AppHelper;

import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;
import com.draritro.volumeschedulerpro.notificationActionService;
import com.draritro.volumeschedulerpro.scheduleDetailActivity;
import com.google.android.material.snackbar.Snackbar;


/**
 * Cursor adapter for the list of schedules.
 */
public class ScheduleCursorAdapter extends CursorAdapter {
    /**
     * Read by bindView for every row; the constructor always replaces the initial 1 with 3, the
     * vertical grow-in scale.
     */
    int animationType = 1;
    private boolean darkTheme = false;
    private final LayoutInflater inflater;
    private DisplayMetrics metrics;
    private Activity activity;
    Resources resources;

    public ScheduleCursorAdapter(Activity activity,Cursor cursor, boolean autoRequery) {
        super(activity,cursor,autoRequery);
        metrics = new DisplayMetrics();
        // Fills the metrics with the default display's pixel size, which slide animations 1 and 2
        // use as their start offsets.
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        inflater = LayoutInflater.from(MyApplication.appContext);
        this.activity = activity;
        resources = activity.getResources();
        animationType = 3;
        // Read only here, so a theme change made later affects only adapters built afterwards.
        darkTheme = MyApplication.prefs.getBoolean("isDarkTheme",false);
    }

    // method to apply animation to view
    private void applyAnimation(View mainView,int anim_id,DisplayMetrics metrics,Activity activity) {
        // Chooses an animation by id: 1 slides in from half the screen width, 2 from a full screen
        // height below, 3 scales height from 0 to 1, and the rest load XML animations. For
        // example, with a 2400-pixel-tall display id 2 starts the row 2400 pixels below its final
        // place.
        Animation slide = null;
        switch (anim_id) {
            case 1:
                slide = new TranslateAnimation(metrics.widthPixels / 2,0,0,0);
                break;
            case 2:
                slide = new TranslateAnimation(0,0,metrics.heightPixels,0);
                break;
            case 3:
                slide = new ScaleAnimation(1,1,0,1);
                break;
            case 4:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_fadein);
                break;
            case 5:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_hyperspace);
                break;
            case 7:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_wavescale);
                break;
            case 8:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_leftin);
                break;
            case 9:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_leftout);
                break;
            case 10:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_pushup);
                break;
            case 11:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_pushout);
                break;
            case 12:
                slide = AnimationUtils.loadAnimation(activity,R.anim.anim_shake);
                break;
        }
        // Sets 500 ms on every chosen animation, replacing any duration set in the XML resource.
        slide.setDuration(500);
        mainView.startAnimation(slide);
    }

    @Override
    public void bindView(View view,Context context,Cursor cursor) {
        // newView sets no tag, so the holder is built on the first bind of each inflated row and
        // reused on every later bind of that view.
        ScheduleViewHolder holder = (ScheduleViewHolder)view.getTag();
        if (holder == null) {
            holder = new ScheduleViewHolder();
            holder.nameView = view.findViewById(R.id.txtScheduleName);
            holder.timingView = view.findViewById(R.id.txtTiming);
            holder.daysView = view.findViewById(R.id.txtItemDays);
            holder.cardView = view.findViewById(R.id.card_view);
            holder.iconView = view.findViewById(R.id.imgIcon);
            holder.mainView = view.findViewById(R.id.viewMainSchedule);
            holder.dividerView = view.findViewById(R.id.viewCardDivider);
            holder.enabledSwitch = view.findViewById(R.id.chkEnableProfile);
            view.setTag(holder);
        }

        // Only the dark theme changes colors; the flag cannot change during the adapter's life, so
        // light rows never need resetting.
        if (darkTheme == true) {
            Resources resources = activity.getResources();
            holder.cardView.setCardBackgroundColor(resources.getColor(R.color.cardview_dark_background));
            holder.daysView.setTextColor(Color.WHITE);
            holder.nameView.setTextColor(Color.WHITE);
            holder.timingView.setTextColor(Color.WHITE);
        }
        // Final so the switch listener created below can capture this row's id; the view itself
        // may be rebound to another row later.
        final int id = cursor.getInt(cursor.getColumnIndex("_id"));

        holder.nameView.setText(cursor.getString(cursor.getColumnIndex("name")));
        // hours and minutes are read as separate integer columns and combined into one display
        // string by AppHelper.
        holder.timingView.setText(AppHelper.formatTimeOfDay(cursor.getInt(cursor.getColumnIndex("hours")),cursor.getInt(cursor.getColumnIndex("minutes"))));
        holder.daysView.setText(cursor.getString(cursor.getColumnIndex("days")));
        // The stored bigicon value is an index that AppHelper maps to a drawable resource id.
        holder.iconView.setImageResource(AppHelper.getIconDrawable(cursor.getInt(cursor.getColumnIndex("bigicon"))));
        int isEnabled = cursor.getInt(cursor.getColumnIndex("isenabled"));
        // a recycled view still carries the listener of its previous row
        holder.enabledSwitch.setOnCheckedChangeListener(null);
        // The state is set while no listener is attached, so showing the stored value does not
        // write it back through updateRow.
        holder.enabledSwitch.setChecked(isEnabled == 1);
        // Each bind installs a fresh listener bound to this row's id, replacing the one that was
        // removed above.
        holder.enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
                // Each toggle writes only the isenabled column, as 1 or 0, for this row id.
                if (isChecked == true) {
                    ContentValues values = new ContentValues();
                    values.put("isenabled",1);
                    ProfileEntry.updateRow(values,id);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("isenabled",0);
                    ProfileEntry.updateRow(values,id);
                }
            }
        });
        // Tags the name view with the row id, read from the cursor again; this is the same value
        // as id.
        holder.nameView.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
        // The name text is read back from the view it was just set on, so it equals this row's
        // name column.
        holder.mainView.setOnClickListener(new ScheduleMenuClickListener(holder.nameView,id,holder.nameView.getText().toString(),cursor.getInt(cursor.getColumnIndex("bigicon"))));
        applyAnimation(view,animationType,metrics,activity);
    }

    @Override
    public View newView(Context context,Cursor cursor,ViewGroup viewGroup) {
        // Passes the parent only for layout parameters and leaves adding the row to the list view.
        return inflater.inflate(R.layout.row_application,viewGroup,false);
    }

    /**
     * Caches the row's child views in the view tag so they are looked up once per inflated row
     * instead of on every bind.
     */
    static class ScheduleViewHolder {
        CardView cardView;
        LinearLayout mainView;
        View dividerView;
        TextView nameView;
        TextView timingView;
        TextView daysView;
        ImageView iconView;
        Switch enabledSwitch;
    }

    /**
     * Captures the row id and name at bind time; each bind replaces the card's listener with a new
     * instance for the row then shown.
     */
    public class ScheduleMenuClickListener implements View.OnClickListener {
        View view;
        int recordId;
        int icon;
        String name;

        public ScheduleMenuClickListener(View view,int recordId,String name,int icon) {
            this.view = view;
            this.recordId = recordId;
            this.icon = icon;
            this.name = name;
        }

        @Override
        public void onClick(final View view) {
            // Anchors the popup on the stored name view, not the tapped card, using the current
            // activity as context.
            PopupMenu popup = new PopupMenu(MyApplication.currentActivity,this.view); //creating popup menu

            popup.getMenuInflater().inflate(R.menu.schedule_menu,popup.getMenu()); //inflating popup menu
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    switch (menuItem.getItemId()) {
                        case R.id.menu_Delete:
                            // With the preference unset (default false) the schedule is deleted at
                            // once; with it set, deletion waits for the dialog's yes button.
                            if (MyApplication.prefs.getBoolean("isConfirmOnDelete",false)) {
                                // Not cancelable, so back or an outside tap cannot dismiss it; the
                                // no button closes it without deleting.
                                new androidx.appcompat.app.AlertDialog.Builder(MyApplication.currentActivity)
                                        .setMessage(MyApplication.appContext.getString(R.string.txt_deleteconfirmation))
                                        .setCancelable(false)
                                        .setPositiveButton(MyApplication.appContext.getString(R.string.txt_yes),new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,int which) {
                                                // Deletes by the schedule row id captured when the
                                                // row was bound, then shows a short snackbar whose
                                                // action has no listener.
                                                ProfileEntry.deleteById(recordId);
                                                Snackbar.make(ScheduleMenuClickListener.this.view,activity.getString(R.string.txt_scheduledeleted),Snackbar.LENGTH_SHORT)
                                                        .setAction("Action",null).show();
                                            }
                                        })
                                        .setNegativeButton(MyApplication.appContext.getString(R.string.txt_no),null)
                                        .show();
                            } else {
                                // Same delete and snackbar as the confirmed path, run directly
                                // when no confirmation is required.
                                ProfileEntry.deleteById(recordId);
                                Snackbar.make(ScheduleMenuClickListener.this.view,activity.getString(R.string.txt_scheduledeleted),Snackbar.LENGTH_SHORT)
                                        .setAction("Action",null).show();
                            }
                            break;
                        case R.id.menu_Copy:
                            Intent i = new Intent(MyApplication.currentActivity,scheduleDetailActivity.class);

                            i.putExtra("recordid",recordId);
                            // The copy flag tells the detail screen to start from this schedule's
                            // values; it receives the same recordid as edit.
                            i.putExtra("copy",true);
                            // Starting Activity
                            MyApplication.currentActivity.startActivity(i);
                            break;
                        case R.id.menu_Edit:
                            // Carries only recordid; unlike the history list's edit action, no
                            // FLAG_ACTIVITY_NEW_TASK is set.
                            Intent i1 = new Intent(MyApplication.currentActivity,scheduleDetailActivity.class);

                            // Passing required values to schedule detail activity

                            i1.putExtra("recordid",recordId);
                            // Starting Activity
                            MyApplication.currentActivity.startActivity(i1);
                            break;
                        case R.id.menu_Activate:

                            // Sends this schedule's row id to notificationActionService under the
                            // action_activate_now action.
                            Intent myIntent = new Intent(MyApplication.appContext,notificationActionService.class);
                            myIntent.setAction("action_activate_now");
                            myIntent.putExtra("recordid",recordId);
                            MyApplication.appContext.startService(myIntent);
                            break;
                    }
                    // Returns false for every item, reporting the click as not consumed by this
                    // listener.
                    return false;
                }
            });
            popup.show();
        }
    }
}
