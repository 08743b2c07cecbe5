/*
 * Binds each history row of a cursor to a card showing the schedule name, the time it was applied
 * and the schedule's icon, and gives the card a popup menu to delete the history record, edit the
 * schedule or activate it. newView only inflates the layout. bindView looks the child views up
 * once and caches them in a tag holder, fills them from the schedulename, applieddatetime,
 * scheduleid and _id columns, loads the schedule by id for its icon, then replays an entrance
 * animation. The dark-theme flag, the screen metrics and the date format are set up once in the
 * constructor and reused for every row.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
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
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import app.data.HistoryEntry;
import app.data.ProfileEntry;
import app.styles.AppHelper;

import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;
import com.draritro.volumeschedulerpro.notificationActionService;
import com.draritro.volumeschedulerpro.scheduleDetailActivity;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.Date;

/**
 * Cursor adapter for the list of applied schedules (history).
 */
public class HistoryCursorAdapter extends CursorAdapter {
    /**
     * Read by bindView for every row; the constructor always replaces the initial 1 with 3, the
     * vertical grow-in scale.
     */
    int animationType = 1;
    private boolean darkTheme = false;
    private final LayoutInflater inflater;
    private DisplayMetrics metrics;
    private Activity activity;
    /**
     * Overwritten on every bindView with the schedule of the row being bound, so after a bind it
     * holds the last bound row's schedule, or null if that lookup returned nothing.
     */
    ProfileEntry schedule;
    /**
     * Created once with the locale's default date and time style and reused to render each row's
     * applieddatetime.
     */
    DateFormat dateFormat;

    public HistoryCursorAdapter(Activity activity,Cursor cursor, boolean autoRequery) {
        super(activity,cursor,autoRequery);
        metrics = new DisplayMetrics();
        // Fills the metrics with the default display's pixel size, which slide animations 1 and 2
        // use as their start offsets.
        activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        inflater = LayoutInflater.from(MyApplication.appContext);
        this.activity = activity;
        animationType = 3;
        // Read only here, so a later change to the theme preference is seen only by an adapter
        // built after it.
        darkTheme = MyApplication.prefs.getBoolean("isDarkTheme",false);

        dateFormat = DateFormat.getDateTimeInstance();
    }

    // method to apply animation to view
    private void applyAnimation(View mainView,int anim_id,DisplayMetrics metrics,Activity activity) {
        // Picks an animation by id: 1 slides in from half the screen width to the right, 2 rises
        // from a full screen height below, 3 scales the height from 0 to full, and the others load
        // XML animations. For example, on a 1080-pixel-wide display id 1 starts the row 540 pixels
        // right of its place.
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
        // Sets 500 ms on whichever animation was chosen, overriding any duration given in the
        // loaded XML.
        slide.setDuration(500);
        mainView.startAnimation(slide);
    }

    @Override
    public void bindView(View view,Context context,Cursor cursor) {
        // newView sets no tag, so the first bind of each inflated row finds null and builds the
        // holder; later binds of that recycled view reuse it.
        HistoryViewHolder holder = (HistoryViewHolder)view.getTag();
        if (holder == null) {
            holder = new HistoryViewHolder();
            holder.nameView = view.findViewById(R.id.txtHisScheduleName);
            holder.timeAppliedView = view.findViewById(R.id.txtHisTimeApplied);
            holder.executedOnView = view.findViewById(R.id.txtExecutedOn);
            holder.iconView = view.findViewById(R.id.imgHisIcon);
            holder.cardView = view.findViewById(R.id.card_view);
            view.setTag(holder);
        }

        // Colors are only set for the dark theme; the flag is fixed for the adapter's life, so a
        // row never has dark colors to undo.
        if (darkTheme == true) {
            Resources resources = activity.getResources();
            holder.cardView.setCardBackgroundColor(resources.getColor(R.color.cardview_dark_background));
            holder.nameView.setTextColor(Color.WHITE);
            holder.timeAppliedView.setTextColor(Color.WHITE);
            holder.executedOnView.setTextColor(Color.WHITE);
        }

        holder.nameView.setText(cursor.getString(cursor.getColumnIndex("schedulename")));
        // applieddatetime is read as epoch milliseconds, wrapped in a Date and formatted with the
        // shared locale format.
        holder.timeAppliedView.setText(dateFormat.format(new Date(cursor.getLong(cursor.getColumnIndex("applieddatetime")))));

        int scheduleId = cursor.getInt(cursor.getColumnIndex("scheduleid"));

        // The schedule lookup runs on every bind, including each time a row is rebound while
        // scrolling.
        schedule = ProfileEntry.loadById(scheduleId);
        if (schedule != null) {
            holder.iconView.setImageResource(AppHelper.getIconDrawable(schedule.getBigIcon()));
            // recordId here is the schedule row id; historyId is this history row's own id. The
            // name is read back from the text set just above.
            holder.cardView.setOnClickListener(new HistoryMenuClickListener(holder.nameView,schedule.getRowId(),cursor.getInt(cursor.getColumnIndex("_id")),holder.nameView.getText().toString(),schedule.getBigIcon()));
        } else {
            // A recycled row must not keep the icon and menu of the schedule it showed before.
            holder.iconView.setImageDrawable(null);
            holder.cardView.setOnClickListener(null);
        }
        // Runs on every bind, so a row replays the animation each time it is recycled into view.
        applyAnimation(view,animationType,metrics,activity);
    }

    @Override
    public View newView(Context context,Cursor cursor,ViewGroup viewGroup) {
        // Passes the parent only for layout parameters and leaves adding the row to the list view.
        return inflater.inflate(R.layout.history_list_item,viewGroup,false);
    }

    /**
     * Caches a row's child views in its tag so findViewById runs once per inflated row rather than
     * on every bind.
     */
    static class HistoryViewHolder {
        CardView cardView;
        TextView nameView;
        TextView timeAppliedView;
        TextView executedOnView;
        ImageView iconView;
    }

    /**
     * Captures the ids of one row at bind time; each bind installs a new instance on the card, so
     * the menu acts on the row currently shown.
     */
    public class HistoryMenuClickListener implements View.OnClickListener {
        View view;
        int recordId;
        int historyId;
        int icon;
        String scheduleName;

        public HistoryMenuClickListener(View view,int recordId,int historyId,String scheduleName,int icon) {
            this.view = view;
            this.recordId = recordId;
            this.historyId = historyId;
            this.icon = icon;
            this.scheduleName = scheduleName;
        }

        @Override
        public void onClick(final View view) {
            // Anchors the popup on the stored name view rather than the clicked card, using the
            // current activity as context.
            PopupMenu popup = new PopupMenu(MyApplication.currentActivity,this.view); //creating popup menu

            popup.getMenuInflater().inflate(R.menu.log_bottom_menu,popup.getMenu()); //inflating popup menu
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {

                    switch (menuItem.getItemId()) {
                        case R.id.menu_Delete:
                            // Deletes by the history row's own id, not the schedule id, so only
                            // the log record goes and the schedule stays.
                            HistoryEntry.deleteById(historyId);
                            Snackbar.make(HistoryMenuClickListener.this.view,HistoryCursorAdapter.this.activity.getString(R.string.txt_logdeleted),Snackbar.LENGTH_SHORT)
                                    .setAction("Action",null).show();
                            break;
                        case R.id.menu_Edit:
                            // Opens the detail screen for the schedule row id; unlike the schedule
                            // list's edit action, this intent also carries FLAG_ACTIVITY_NEW_TASK.
                            Intent i = new Intent(MyApplication.currentActivity, scheduleDetailActivity.class);

                            // Passing required values to schedule detail activity

                            i.putExtra("recordid",recordId);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // Starting Activity
                            MyApplication.currentActivity.startActivity(i);
                            break;
                        case R.id.menu_Activate:

                            // Sends the schedule row id, not the history id, to
                            // notificationActionService under the action_activate_now action.
                            Intent myIntent = new Intent(MyApplication.appContext, notificationActionService.class);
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
