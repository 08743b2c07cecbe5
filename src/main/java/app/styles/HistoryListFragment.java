/*
 * Shows the logged history entries, newest first, and lets the user delete all of them.
 * onCreateView attaches an adapter with no cursor and starts the history loader on the activity's
 * LoaderManager. onCreateLoader queries the history URI ordered by _id descending, onLoadFinished
 * passes the cursor through updateHistory into the adapter, and onLoaderReset detaches it. The
 * floating button asks for confirmation before deleting every history row through the content
 * resolver.
 */
package app.styles;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.data.VolumeDbHelper;
import app.ui.HistoryCursorAdapter;
import com.draritro.volumeschedulerpro.Data.AppContentProvider;
import com.draritro.volumeschedulerpro.MyApplication;
import com.draritro.volumeschedulerpro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class HistoryListFragment extends Fragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    /**
     * Loader id checked in every callback, because the activity's LoaderManager is shared with
     * anything else in that activity.
     */
    static final int history_LOADER = 1;

    ListView historyList;
    FloatingActionButton clearLogButton;
    private HistoryCursorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.history_list, container, false);
        setHasOptionsMenu(true);
        historyList = rootView.findViewById(R.id.lstHistoryList);
        // The adapter starts with a null cursor, and rows appear only once a loaded cursor is
        // swapped in.
        this.adapter = new HistoryCursorAdapter(getActivity(), null, true);
        historyList.setAdapter(adapter);
        // initLoader reuses a loader that already has this id and redelivers its last cursor
        // instead of querying again.
        getActivity().getLoaderManager().initLoader(history_LOADER, null, this);
        clearLogButton = rootView.findViewById(R.id.imgClearLog);
        clearLogButton.setOnClickListener(this);

        Animation zoom = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_grow);
        clearLogButton.startAnimation(zoom);
        return rootView;
    }

    public void updateHistory(Loader loader, Cursor cursor) {

        switch (loader.getId()) {
            case history_LOADER: {
                // swapCursor hands back the old cursor without closing it, which leaves closing to
                // the loader that owns it.
                adapter.swapCursor(cursor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClearLog:
                final Uri uri = AppContentProvider.historiesUri;
                // setCancelable(false) means the dialog closes only through Yes or No. A null
                // selection passed to delete targets every row at the history URI, and the
                // snackbar is anchored to the tapped button.
                new AlertDialog.Builder(MyApplication.currentActivity).setMessage(MyApplication.appContext.getString(R.string.txt_cleaLogConfirmation)).setCancelable(false)
                        .setPositiveButton(MyApplication.appContext.getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().getContentResolver().delete(uri,
                                        null, null);
                                Snackbar
                                        .make(v, getActivity().getString(R.string.txt_logdeleted), Snackbar.LENGTH_SHORT)
                                        .setAction("Action", null).show();
                            }
                        })
                        .setNegativeButton(MyApplication.appContext.getString(R.string.txt_no), null).show();


                break;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        switch (id) {
            case history_LOADER:
                return new CursorLoader(getActivity(),
                        AppContentProvider.historiesUri, VolumeDbHelper.HISTORY_COLUMNS, null, null,
                        "_id desc");
        }
        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateHistory(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case history_LOADER:
                // Drops the cursor before the loader closes it, so the list no longer reads from a
                // closed cursor.
                adapter.swapCursor(null);
        }
    }
}
