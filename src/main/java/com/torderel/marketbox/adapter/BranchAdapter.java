/*
 * Shows branch names as checkable rows, plus one final row offering a "cannot find branch" option,
 * so the count is one more than the size of the branch list. The last row reads no branch data and
 * has no check mark.
 */
package com.torderel.marketbox.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BankModel;

import java.util.List;

public class BranchAdapter extends BaseAdapter {
	private final List<BankModel> banks;
	private final Activity activity;

	public BranchAdapter(Activity activity, List<BankModel> banks) {
		this.banks = banks;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// With 3 branches there are 4 rows, and position 3 is the extra option row.
		return banks.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.item_service_type, null);
		}

		CheckedTextView checkedView = (CheckedTextView) view
				.findViewById(R.id.service_type_tv);
		// Text color and check mark are set in both branches because a recycled view may come from
		// the other kind of row.
		if (position != banks.size()) {
			checkedView.setTextColor(activity.getResources().getColor(
					R.color.buy_box_checked_text_color));
			checkedView.setCheckMarkDrawable(activity.getResources()
					.getDrawable(R.drawable.radio_btn_orange_selector));
			checkedView.setText(banks.get(position).unionName);
		} else {
			checkedView.setText(R.string.cannot_find_branch);
			checkedView.setTextColor(activity.getResources().getColor(
					R.color.common_orange_text_color_selector));
			checkedView.setCheckMarkDrawable(null);
		}

		return view;
	}
}
