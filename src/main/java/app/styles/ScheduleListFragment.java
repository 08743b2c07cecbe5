/*
 * Shows every schedule row in a list fed by a loader. onCreateView creates the adapter with no
 * cursor and starts the loader. onCreateLoader queries the schedules URI with the profile columns,
 * and onLoadFinished passes the resulting cursor through onCursorLoaded into the adapter.
 * onLoaderReset detaches the cursor again.
 */
package app.styles;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.data.VolumeDbHelper;
import app.ui.ScheduleCursorAdapter;

import com.draritro.volumeschedulerpro.Data.AppContentProvider;
import com.draritro.volumeschedulerpro.R;

/**
 * Fragment showing the list of schedules, loaded with loader id 3.
 */
public class ScheduleListFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    private ScheduleCursorAdapter cursorAdapter;
    private ListView listView;

    /**
     * Only id 3 is handled. swapCursor hands back the old cursor without closing it, which fits
     * here because the loader owns and closes its cursors.
     */
    public void onCursorLoaded(Loader loader, Cursor cursor) {
        switch (loader.getId()) {
            case 3: {
                cursorAdapter.swapCursor(cursor);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id,
                                 Bundle args) {

        // A null selection, null arguments and a null sort order ask the provider for all rows in
        // its default order.
        String[] projection = VolumeDbHelper.PROFILE_COLUMNS;
        String selection = null;
        String[] selArgs = null;
        String sortOrder = null;

        switch (id) {
            case 3: {
                return new CursorLoader(getActivity(),
                        AppContentProvider.schedulesUri,
                        projection,
                        selection, selArgs, sortOrder);
            }
            default: {
                return null;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.defaultlayout, container, false);
        listView = view.findViewById(R.id.listSchedule);

        listView.setFadingEdgeLength(0);

        cursorAdapter = new ScheduleCursorAdapter(getActivity(), null, true);
        listView.setAdapter(cursorAdapter);
        // The activity's LoaderManager is shared by all its fragments, so id 3 must be unique
        // there. Destroying the loader first makes initLoader start a fresh query bound to this
        // fragment instead of reusing an existing loader.
        getActivity().getLoaderManager().destroyLoader(3);
        getActivity().getLoaderManager().initLoader(3, null, this);
        listView.setAdapter(cursorAdapter);

        return view;
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        onCursorLoaded(loader, (Cursor) object);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case 3: {
                // Detaching the cursor before the loader closes it keeps the list from reading a
                // closed cursor.
                cursorAdapter.swapCursor(null);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
