/*
 * Feeds a list view of areas, each row showing the area name under a letter heading that appears
 * only where the letter changes from the row above. setAreas keeps two copies of the input:
 * allAreas as the full set and areas as the shown set. The filter returned by getFilter receives
 * both lists. Row data, names, ids and lookups by id all read the shown set, while heading letters
 * come from letterAt in the parent adapter.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BiggerAreaModel;

import java.util.ArrayList;

public class AreaListAdapter extends AreaAdapter {
    private ArrayList<BiggerAreaModel> allAreas;
    private Filter filter;
    private Context context;
    private char previousLetter ;

    public AreaListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null list is ignored and the previous data stays. Otherwise two separate copies are made,
     * so narrowing the shown list never changes the full list.
     */
    public void setAreas(ArrayList<BiggerAreaModel> areaModels) {
        if (areaModels != null) {
            allAreas = new ArrayList<BiggerAreaModel>(areaModels);
            areas = new ArrayList<BiggerAreaModel>(areaModels);
            AreaListAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (areas == null) ? 0 : areas.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the area's region list rather than the area itself.
        return (areas == null) ? null : areas.get(pos).regionList;
    }

    /**
     * Searches the shown list only, so an area that has been filtered out is not found; returns
     * null when no id matches.
     */
    public BiggerAreaModel findAreaById(String id) {
        for (BiggerAreaModel area : areas) {
            if (area.id.equals(id)) {
                return area;
            }
        }

        return null;
    }

    @Override
    public String nameAt(int pos) {
        return areas.get(pos).name;
    }

    @Override
    public String idAt(int pos) {
        return areas.get(pos).id;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        String name = nameAt(pos);
        AreaViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);

            holder = new AreaViewHolder();
            holder.catalogView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);

            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        // Headings follow the row above: for letters A, A, B, row 0 shows A, row 1 hides its
        // heading and row 2 shows B. Visibility is set in every branch because a recycled row may
        // still carry the other state.
        final char letter = letterAt(pos);
        if (pos == 0) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText("" + letter);
        } else {
            previousLetter = letterAt(pos - 1);
            if (letter == previousLetter) {
                holder.catalogView.setVisibility(View.GONE);
            } else {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText("" + letter);
            }
        }
        holder.nameView.setText(name);

        return convertView;
    }


    @Override
    public Filter getFilter() {

        // Built on first request and then reused, keeping the list references that were current at
        // that moment.
        if (filter == null) {
            filter = new AreaFilter(this.allAreas, this.areas);
        }
        return filter;
    }

    static class AreaViewHolder {
        TextView catalogView;
        TextView nameView;
    }

}
