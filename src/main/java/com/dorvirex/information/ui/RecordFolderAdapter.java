/*
 * Feeds a list of RecordFolderEntity objects to an Android AdapterView such as a spinner, one row
 * per entry, each row showing the entity's name. The count, items and row views all read the same
 * records list passed to the constructor, so later changes to that list show up on the next
 * redraw.
 */
package com.dorvirex.information.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvirex.data.cache.entity.RecordFolderEntity;
import com.dorvirex.information.R;

import java.util.List;

public class RecordFolderAdapter extends BaseAdapter {

    private Context context;
    private List<RecordFolderEntity> records;

    public RecordFolderAdapter(Context context, List<RecordFolderEntity> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the index, so ids change whenever entries are inserted or removed
        // before a position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the AdapterView adds the returned row to the parent
        // itself; passing parent still lets the row's layout parameters resolve.
        View view = inflater.inflate(R.layout.spinner_recrod, parent, false);
        TextView textView = view.findViewById(R.id.textview);
        // The row shows only getName() of the entity at this position, so two folders with equal
        // names look identical in the list.
        textView.setText(records.get(position).getName());
        return view;
    }
}
