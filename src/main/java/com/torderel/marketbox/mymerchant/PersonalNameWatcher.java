/*
 * Rebuilds the activity's merchantNames list each time the watched text changes, then refreshes
 * nameAdapter.
 */
package com.torderel.marketbox.mymerchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PersonalNameWatcher implements TextWatcher {
    final MaterialInfoModifyActivity activity;

    PersonalNameWatcher(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is rebuilt until merchantNames exists.
        if (null != activity.merchantNames) {
            activity.merchantNames.clear();
            // mPersonalName's trimmed text goes first and the edited text second; empty entries
            // are skipped, so the list ends with zero to two names.
            String name = activity.mPersonalName.getTrimText();
            if (!TextUtils.isEmpty(name)) {
                activity.merchantNames.add(name);
            }
            String nameText = s.toString().trim();
            // The edited text is left out when the audit model's level is "4"; a null level still
            // lets it in, because equals runs on the literal.
            if (!TextUtils.isEmpty(nameText)
                    && !"4".equals(activity.auditModel.getLevel())) {
                activity.merchantNames.add(nameText);
            }
            activity.nameAdapter.notifyDataSetChanged();
        }
    }

}
