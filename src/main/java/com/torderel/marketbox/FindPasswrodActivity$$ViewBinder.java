/*
 * Looks up FindPasswrodActivity's two password inputs and its next button by id and assigns them
 * to its fields, with unbind setting each back to null.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;

public class FindPasswrodActivity$$ViewBinder<T extends FindPasswrodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView checks the found view against TipsEditText, so a different widget type at this
        // id fails here, naming the field.
        target.mTetNewPassword = (TipsEditText) finder.castView((View) finder.findRequiredView(source, R.id.tet_new_password, "field 'mTetNewPassword'"), R.id.tet_new_password, "field 'mTetNewPassword'");
        target.mTetConfirmPassword = (TipsEditText) finder.castView((View) finder.findRequiredView(source, R.id.tet_confirm_password, "field 'mTetConfirmPassword'"), R.id.tet_confirm_password, "field 'mTetConfirmPassword'");
        target.mNbtnNext = (NextButton) finder.castView((View) finder.findRequiredView(source, R.id.nbtn_next, "field 'mNbtnNext'"), R.id.nbtn_next, "field 'mNbtnNext'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, these fields hold null until bind runs again.
        target.mTetNewPassword = null;
        target.mTetConfirmPassword = null;
        target.mNbtnNext = null;
    }
}
