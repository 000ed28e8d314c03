/*
 * Decides whether the business licence field passes. When the material model marks the licence as
 * required, the trimmed text must pass StringUtil's licence format check. Otherwise an empty field
 * passes and non-empty text must pass the same check. A passing value triggers the activity's
 * valid-licence handling, and a failing one shows the format error tip.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtil;

class BusinessLicenceValidator implements TipsEditText.FieldChecker {

	final MerchantBusinessInfoActivity activity;

	BusinessLicenceValidator(MerchantBusinessInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean validate(TipsEditText editText, boolean changed) {

		String businessLicence = editText.getTrimText();
		if (MerchantBusinessInfoActivity.isMaterialRequired(activity, activity.materialModel,
				"BUSINESSLICENSE")) {
			if (StringUtil.isValidBusinessLicence(businessLicence)) {

				activity.onBusinessLicenceValid();
				return true;
			}

			editText.showTip(R.string.format_error_business_licence);
			return false;
		}
		// In the optional case a blank field is accepted without calling onBusinessLicenceValid,
		// so that handling runs only for a real, well-formed licence.
		if (TextUtils.isEmpty(businessLicence)) {
			editText.hideTip();
			return true;
		} else {
			if (StringUtil.isValidBusinessLicence(businessLicence)) {

				activity.onBusinessLicenceValid();
				return true;
			}

			editText.showTip(R.string.format_error_business_licence);
			return false;
		}
	}
}
