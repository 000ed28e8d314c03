/*
 * Lists the phone numbers of the given contacts, one per row, using the row position as the item
 * id. Rows are recycled through a PhoneViewHolder kept in the view's tag. The list is held by
 * reference, so changes to it show once the adapter is notified.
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

import java.util.List;

public class ContactPhoneAdapter extends BaseAdapter {
	private List<ContactModel> contacts;
	private Context context;

	public ContactPhoneAdapter(Context context, List<ContactModel> contacts) {
		setData(context, contacts);
	}

	private void setData(Context context, List<ContactModel> contacts) {
		this.context = context;
		this.contacts = contacts;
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
		PhoneViewHolder holder;

		if (convertView != null) {
			holder = (PhoneViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_emergency_contact_number,
					parent, false);
			holder = new PhoneViewHolder(convertView);
			convertView.setTag(holder);
		}

		ContactModel contact = contacts.get(position);
		// The number goes into the view with id contact_item_tv_nick inside the number row layout.
		holder.phoneView.setText(contact.getPhone());

		return convertView;
	}

	static class PhoneViewHolder {
		TextView phoneView;

		public PhoneViewHolder(View convertView) {
			// Looked up once per inflated row and then reused from the tag when the row is
			// recycled.
			phoneView = (TextView) convertView.findViewById(R.id.contact_item_tv_nick);
		}
	}
}
