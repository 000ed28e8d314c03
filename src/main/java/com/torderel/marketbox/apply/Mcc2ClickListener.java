/*
 * On a tap, starts Mcc2Activity for a result with request code 1020. It passes the material model,
 * the caller's name and the model's getMccSortCode value.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

class Mcc2ClickListener implements View.OnClickListener {

	final MerchantBusinessInfoActivity activity;

	Mcc2ClickListener(MerchantBusinessInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// A level of "3" makes the tap do nothing. A null level compares unequal to "3", so the
		// picker still opens.
		if (!"3".equals(activity.materialModel.getLevel())) {

			Intent intent = new Intent(activity, Mcc2Activity.class);
			intent.putExtra("bundle_material_model", activity.materialModel);
			intent.putExtra("fromActivity", "MerchantBusinessInfoActivity");
			intent.putExtra("extraMccSortCode", activity.materialModel.getMccSortCode());
			activity.startActivityForResult(intent, 1020);
		}

	}
}
