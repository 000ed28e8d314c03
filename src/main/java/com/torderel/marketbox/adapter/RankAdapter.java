/*
 * Fills a ranking list whose rows show place, name, region and either a loan amount or a merchant
 * count. setRankings first labels each ranking with a region name, looked up by the first two
 * characters of its area id, then copies the list in and refreshes. getView reuses row views
 * through a tagged ViewHolder and marks the top three places with icons. It also shows a "me"
 * label on the current user's row and hides the divider under the last row.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.BiggerAreaModel;
import com.torderel.marketbox.model.RankModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter {

    private ArrayList<RankModel> rankings;

    private Context context;
    /**
     * Only 1 switches to counts; every other value shows amounts.
     */
    private int rankType;//0:贷款额 1:商户数
    /**
     * This is the region table consulted by fillRegionNames; while it is null, region names are
     * left untouched.
     */
    private ArrayList<BiggerAreaModel> regions;
    private UserModel user;

    public RankAdapter(Context context, int rankType) {
        super();
        this.context = context;
        this.rankings = new ArrayList<RankModel>();
        this.rankType = rankType;
        // The user is read once here, so the "me" row reflects whoever was signed in when the
        // adapter was built.
        this.user = IApplication.getInstance().getUserModel();
    }

    public void setRankings(ArrayList<RankModel> rankings) {
        // Names are filled on the caller's objects before they are copied, so the caller's list
        // sees them too.
        fillRegionNames(rankings);
        // The adapter keeps its own list instance and replaces only its contents.
        this.rankings.clear();
        this.rankings.addAll(rankings);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once; recycled rows get the holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank, null);

            holder = new ViewHolder();
            holder.rankImage = (ImageView) convertView.findViewById(R.id.img_rank);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.provinceView = (TextView) convertView.findViewById(R.id.tv_province);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.lineView = convertView.findViewById(R.id.bottomline);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RankModel agentRank = rankings.get(position);
        if (1 == rankType) {
            holder.unitView.setText(R.string.unit_ge);
            holder.valueView.setText("" + agentRank.getMerchant());
        } else {
            holder.unitView.setText(R.string.unit_yuan);
            // The amount is cut to an int before formatting, so 1234.9 shows as the formatted form
            // of "1234".
            holder.valueView.setText(StringUtils.formatAmount("" + (int) agentRank.getSumAmount()));
        }
        // Positions 0 to 2 show icons. From position 3 on, the number shown is position + 1, so
        // the fourth row reads "4". Each branch sets both visibilities because rows are recycled.
        if (position == 0) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankView.setVisibility(View.GONE);
            holder.rankImage.setImageResource(R.drawable.icon_no1);
        } else if (1 == position) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankView.setVisibility(View.GONE);
            holder.rankImage.setImageResource(R.drawable.icon_no2);
        } else if (2 == position) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankView.setVisibility(View.GONE);
            holder.rankImage.setImageResource(R.drawable.icon_no3);
        } else {
            holder.rankImage.setVisibility(View.GONE);
            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankView.setText("" + (position + 1));
        }

        // A match on staff id shows the "me" label and clears the region, overriding the real
        // name.
        if (user != null && agentRank.getMarketStaffId() == user.getSystemId()) {
            holder.nameView.setText(R.string.me);
            holder.provinceView.setText("");
        } else {
            holder.nameView.setText(agentRank.getRealName());
            if (StringUtils.isNotEmpty(agentRank.getRegionName()))
                holder.provinceView.setText("(" + agentRank.getRegionName() + ")");
            else
                holder.provinceView.setText("");
        }

        // INVISIBLE hides the divider under the last row but keeps its space.
        if (position == rankings.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private void fillRegionNames(ArrayList<RankModel> rankings) {
        if (regions == null)
            return;
        for (RankModel ranking : rankings) {
            String areaId = getAreaPrefix(ranking.getProxyAreaId());
            // With a prefix, the first region whose id equals it supplies the name; if none
            // matches, the ranking keeps its earlier region name. With no prefix, the name is
            // cleared.
            if (StringUtils.isNotEmpty(areaId)) {
                for (BiggerAreaModel region : regions) {
                    if (areaId.equals(region.id)) {
                        ranking.setRegionName(region.name);
                        break;
                    }
                }
            } else {
                ranking.setRegionName("");
            }
        }
    }

    private String getAreaPrefix(String areaId) {
        // Ids shorter than two characters give ""; "440305" gives "44".
        if (StringUtils.isNotEmpty(areaId) && areaId.length() >= 2)
            return areaId.substring(0, 2);
        return "";
    }

    private class ViewHolder {
        public ImageView rankImage;
        public TextView rankView;
        public TextView nameView;
        public TextView provinceView;
        public TextView valueView;
        public TextView unitView;
        public View lineView;
    }
}
