/*
 * Validates the tax registration number field of MerchantBusinessInfoActivity. The material's
 * certificate flags and photos decide whether the number is skipped, required or optional.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class TaxRegisterValidator implements TipsEditText.TipsEditTextChecker {
    final MerchantBusinessInfoActivity activity;

    TaxRegisterValidator(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(TipsEditText view, boolean checkEmpty) {
        // Under the single certificate code flag the field is not checked: the tip is cleared and
        // the check passes whatever the text holds.
        if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == activity.materialModel.getIsOneCertificateCode()) {
            view.clearTip();
            return true;
        }
        boolean result = true;

        String text = view.getTrimText();
        // The number is required under the one-certificate flag or when a
        // TAXREGISTRATIONCERTIFICATE photo is attached, and text must then pass
        // StringUtils.isTaxRegisterNum.
        if (MaterialModel.IS_ONE_CERTIFICATE_YES == activity.materialModel.getIsOneCertificate() || activity.hasPicType(activity.materialModel, "TAXREGISTRATIONCERTIFICATE")) {
            if (StringUtils.isTaxRegisterNum(text)) {
                view.clearTip();
            } else {
                view.showTip(R.string.format_error_tax_register_num);
                result = false;
            }
        } else if (TextUtils.isEmpty(text)) {
            view.clearTip();
        } else if (StringUtils.isTaxRegisterNum(text)) {
            view.clearTip();
        } else {
            view.showTip(R.string.format_error_tax_register_num);
            result = false;
        }
        return result;
    }
}
