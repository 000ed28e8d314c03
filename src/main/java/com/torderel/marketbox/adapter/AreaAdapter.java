/*
 * Lists areas with a letter header above the first row of each letter group, and narrows the list
 * with a filter. The constructor does not set the area list. AreaFilter's constructor installs it,
 * and publishResults swaps in each filtered result. From then on getCount, getView, nameAt, idAt
 * and letterAt read that list. getView compares each row's letter with the one above it, so the
 * list is expected to be grouped by letter, and getPositionForSection finds the first row of a
 * letter.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BiggerAreaModel;

import java.util.ArrayList;

public class AreaAdapter extends ArrayAdapter implements SectionIndexer
{
    /**
     * The current, possibly filtered, list that every accessor reads; it stays null until an
     * AreaFilter is constructed.
     */
    protected ArrayList<BiggerAreaModel> areas;

    /**
     * Scratch value that holds the previous row's letter during getView; nothing else reads it.
     */
    protected char lastLetter;
    private Context context;

    public AreaAdapter(Context context) {
        super(context, R.layout.item_area);
        this.context = context;
    }

    public String nameAt(int i)
    {
        return areas.get(i).name;
    }

    public String idAt(int i)
    {
        return areas.get(i).id;
    }

    public int getCount()
    {
        return areas.size();
    }

    /**
     * Returns the area's regionList rather than the area model, so callers get the sub-list
     * belonging to that position.
     */
    public Object getItem(int position)
    {
        return areas.get(position).regionList;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final String areaName = nameAt(position);
        AreaViewHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area, null);
            holder = new AreaViewHolder();
            holder.catalogText = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nameText = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else
        {
            holder = (AreaViewHolder) convertView.getTag();
        }
        // Row 0 always shows its letter, and later rows show it only when it differs from the row
        // above. For letters A, A, B the header appears on row 0 ("A") and row 2 ("B") and is
        // hidden on row 1.
        char areaLetter = letterAt(position);
        if (position == 0)
        {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(areaLetter + "");
        } else
        {
            lastLetter = letterAt(position - 1);
            if (areaLetter == lastLetter)
            {
                // Hiding has to be done explicitly because a recycled view may still show the
                // header from the row it last held.
                holder.catalogText.setVisibility(View.GONE);
            } else
            {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(areaLetter + "");
            }
        }
        holder.nameText.setText(areaName);
        return convertView;
    }

    protected char letterAt(int i)
    {
        return areas.get(i).firstLetterAtFirstChinese;
    }

    static class AreaViewHolder
    {
        TextView catalogText;
        TextView nameText;
    }

    @Override
    public Object[] getSections()
    {
        return new Object[0];
    }

    /**
     * The section int is compared as a character code, so 'B' (66) returns the first row whose
     * letter is B, and -1 comes back when no row has that letter.
     */
    @Override
    public int getPositionForSection(int section)
    {
        for (int i = 0; i < areas.size(); i++)
        {
            char sl = letterAt(i);
            if (sl == section)
                return i;
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position)
    {

        return 0;
    }

    /**
     * Filters against the full list kept in originalAreas and publishes each result into the outer
     * adapter's area list.
     */
    protected class AreaFilter extends Filter
    {
        private ArrayList<BiggerAreaModel> originalAreas;

        public AreaFilter(ArrayList originalAreas, ArrayList areas)
        {
            this.originalAreas = originalAreas;
            AreaAdapter.this.areas = areas;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix)
        {
            FilterResults results = new FilterResults();
            // The input is upper-cased before matching, so typing in lowercase still matches
            // upper-case letters and names.
            String filter = prefix.toString().toUpperCase();                    //此处是输入框内容
            // Empty input restores a copy of the whole list.
            if (filter == null || filter.length() == 0)
            {
                ArrayList<BiggerAreaModel> list = new ArrayList<BiggerAreaModel>(originalAreas);
                results.values = list;
                results.count = list.size();
            } else
            {
                int i, size;
                // Input made only of letters is matched by its first character against each area's
                // first letter, so "BJ" keeps every area whose letter is 'B'.
                if (filter.matches("[a-zA-Z]+"))
                {
                    filter = filter.toUpperCase();
                    ArrayList<BiggerAreaModel> list = new ArrayList<BiggerAreaModel>(originalAreas);        //省市县列表 内部为所有省市县类
                    ArrayList<BiggerAreaModel> newList = new ArrayList<BiggerAreaModel>();                  //最终结果列表 内部为所有选中的省市县类
                    for (BiggerAreaModel model : list)                                                      //遍历所有省市县类
                    {
                        if (model.firstLetterAtFirstChinese == filter.charAt(0))                            //判断省市县类的firstLetterAtFirstChinese 与 输入框内容 字符串A的首字母 是否相同      charAt(0) 方法返回指定位置上的字符。
                        {
                            newList.add(model);                                                             // 相同则添加到最终结果列表
                        }
                    }
                    results.values = newList;
                    results.count = newList.size();
                } else
                {
                    // Any other input, such as Chinese text, keeps the areas whose name starts
                    // with that input.
                    ArrayList<BiggerAreaModel> list = new ArrayList<BiggerAreaModel>(originalAreas);        //省市县列表 内部为所有省市县类
                    ArrayList<BiggerAreaModel> newList = new ArrayList<BiggerAreaModel>();                  //最终结果列表 内部为所有选中的省市县类
                    for (i = 0, size = list.size(); i < size; i++)                                          //遍历所有省市县类
                    {
                        BiggerAreaModel area = list.get(i);                                                 //得到当前省市县类
                        if (area.name.startsWith(filter))                                                   //当前省市县类 的 名字 是否以 输入框内容 开头
                        {
                            newList.add(area);                                                              //是则添加到最终结果列表
                        }
                    }
                    results.values = newList;
                    results.count = newList.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The result replaces the adapter's list. The ArrayAdapter's own storage is then
            // cleared and refilled with the same items so both stay in step.
            AreaAdapter.this.areas = (ArrayList<BiggerAreaModel>) results.values;
            AreaAdapter.this.clear();
            for (int i = 0, l = areas.size(); i < l; i++)
            {
                BiggerAreaModel a = areas.get(i);
                AreaAdapter.this.add(a);
            }
        }
    }

}
