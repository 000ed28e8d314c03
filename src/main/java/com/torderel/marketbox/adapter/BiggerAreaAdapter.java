/*
 * Lists area entries for an AreaAdapter-based view and keeps a full copy of the regions beside the
 * visible list that the filter works on. setRegions fills both lists. getItem returns the nested
 * region list of an entry rather than the entry itself.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.widget.Filter;

import com.torderel.marketbox.model.BiggerAreaModel;

import java.util.ArrayList;

public class BiggerAreaAdapter extends AreaAdapter {

    private ArrayList<BiggerAreaModel> allRegions;
    private Filter filter;

    @Override
    public Object getItem(int position) {
        return getRegionList(position);
    }

    public BiggerAreaAdapter(Context context) {
        super(context);
    }

    public void setRegions(ArrayList<BiggerAreaModel> regions) {
        // Null or empty input is ignored, so the adapter keeps whatever it showed before.
        if (regions == null || regions.size() == 0)
            return;
        // These are two separate copies: allRegions stays complete, while areas is the list the
        // filter may narrow.
        this.allRegions = new ArrayList<>(regions);
        this.areas = new ArrayList<>(regions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
    }

    public ArrayList<BiggerAreaModel> getRegionList(int position) {
        return areas == null ? null : areas.get(position).regionList;
    }

    public BiggerAreaModel findRegionById(String id) {
        for (BiggerAreaModel region : areas) {
            if (region.id.equals(id)) {
                return region;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // A non-numeric id such as "abc" makes parseLong throw, and the id falls back to 0;
        // "110000" gives 110000.
        String id = idAt(position);
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first call and reused afterwards.
        if (filter == null) {
            filter = new AreaFilter(allRegions, areas);
        }
        return filter;
    }

}
