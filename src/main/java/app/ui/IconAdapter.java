/*
 * Feeds a grid of icons from a caller-supplied list: each position shows the drawable resource
 * held by the IconItem at that index. The adapter keeps a reference to the caller's list, so count
 * and items are read from it each time they are asked for.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draritro.volumeschedulerpro.R;

import java.util.ArrayList;

public class IconAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

    public IconAdapter(Context actContext, ArrayList arrList) {
        context = actContext;
        items = arrList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids are stable only while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        View row = itemView;
        // Inflates a new cell only when there is no recycled view to reuse.
        if (itemView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.gridview_item,null);
        }

        ImageView imgIcon = row.findViewById(R.id.icon_item);
        // Every element must be an IconItem; any other type makes this cast throw
        // ClassCastException.
        imgIcon.setImageResource(((IconItem)items.get(i)).getIcon());
        return row;
    }
}
