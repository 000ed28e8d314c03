/*
 * Lists contact names with a letter heading at the first contact of each letter run. It also keeps
 * a public map from each letter to the position where its run starts, for jumping to a letter. The
 * map is built when the adapter is created, while getView works out headings on its own by
 * comparing neighbouring rows.
 */
package com.torderel.marketbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.calvonix.model.ContactModel;

import java.util.HashMap;
import java.util.List;

public class ContactIndexAdapter extends BaseAdapter {

	private List<ContactModel> contacts;

	public HashMap<String, Integer> letterPositions;

	private Context context;

	public ContactIndexAdapter(Context context, List<ContactModel> contacts) {
		setData(context, contacts);
	}

	private void setData(Context context, List<ContactModel> contacts) {
		this.context = context;
		this.contacts = contacts;

		letterPositions = new HashMap<String, Integer>();
		buildLetterIndex();
	}

	/**
	 * Records the index where each run of equal letters begins, so contacts need to be grouped by
	 * letter: A, A, B, C gives {A=0, B=2, C=3}. If a letter appears in two separate runs, the
	 * later run's start replaces the earlier one. The map is not cleared here, so calling this
	 * again after the list changes keeps entries for letters no longer present.
	 */
	public void buildLetterIndex() {
		String previousLetter = "";

		for (int i = 0; i < contacts.size(); i++) {
			String currentLetter = contacts.get(i).getFirstLetter();

			if (!previousLetter.equals(currentLetter)) {
				letterPositions.put(currentLetter, i);
				previousLetter = currentLetter;
			}
		}
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexViewHolder holder;

		if (convertView != null) {
			holder = (IndexViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_emergency_contact, parent, false);
			holder = new IndexViewHolder(convertView);
			convertView.setTag(holder);
		}

		ContactModel contact = contacts.get(position);
		holder.nameView.setText(contact.getName());

		String currentLetter = contact.getFirstLetter();
		String previousLetter = position > 0 ? contacts.get(position - 1)
				.getFirstLetter() : "";

		// A heading shows when the letter differs from the row above, and visibility is set both
		// ways because rows are recycled.
		if (!previousLetter.equals(currentLetter)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(currentLetter + "");
		} else {
			holder.letterView.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class IndexViewHolder {
		TextView nameView;
		TextView letterView;

		public IndexViewHolder(View convertView) {
			nameView = (TextView) convertView
					.findViewById(R.id.contact_item_tv_nick);
			letterView = (TextView) convertView.findViewById(R.id.alpha);
		}
	}

}
