/*
 * Connects the activity's view fields to the inflated layout and releases them again. bind looks
 * up each required view by its resource id inside source and casts it to the field's declared
 * type. unbind clears the same nine fields, so that after teardown the activity no longer holds
 * those views.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;

public class UserAccountCheckMsmAndIdCardActivity$$ViewBinder<T extends UserAccountCheckMsmAndIdCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView. A layout that lacks one of these ids therefore
     * fails here, with the quoted field name in the message, instead of leaving a null field for
     * later code to hit. The cast takes its target type from the field being assigned, for example
     * ClearTextEditView for mRegisterMobileEt.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRegisterMobileEt = finder.castView((View) finder.findRequiredView(source, R.id.register_mobile, "field 'mRegisterMobileEt'"), R.id.register_mobile, "field 'mRegisterMobileEt'");
        target.mVerifyEt = finder.castView((View) finder.findRequiredView(source, R.id.verify_et, "field 'mVerifyEt'"), R.id.verify_et, "field 'mVerifyEt'");
        target.mGetVerifyBtn = finder.castView((View) finder.findRequiredView(source, R.id.get_verify_btn, "field 'mGetVerifyBtn'"), R.id.get_verify_btn, "field 'mGetVerifyBtn'");
        target.mRegisterNextBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_register_next, "field 'mRegisterNextBtn'"), R.id.btn_register_next, "field 'mRegisterNextBtn'");
        target.mTipsPhone = finder.castView((View) finder.findRequiredView(source, R.id.tips_phone, "field 'mTipsPhone'"), R.id.tips_phone, "field 'mTipsPhone'");
        target.mTipsVerifyEt = finder.castView((View) finder.findRequiredView(source, R.id.tips_verify_et, "field 'mTipsVerifyEt'"), R.id.tips_verify_et, "field 'mTipsVerifyEt'");
        target.mVerifyIdcard = finder.castView((View) finder.findRequiredView(source, R.id.verify_idcard, "field 'mVerifyIdcard'"), R.id.verify_idcard, "field 'mVerifyIdcard'");
        target.mVerifyIdcardIcon = finder.castView((View) finder.findRequiredView(source, R.id.verify_idcard_icon, "field 'mVerifyIdcardIcon'"), R.id.verify_idcard_icon, "field 'mVerifyIdcardIcon'");
        target.mVeriffyIdcardRl = finder.castView((View) finder.findRequiredView(source, R.id.veriffy_idcard_rl, "field 'mVeriffyIdcardRl'"), R.id.veriffy_idcard_rl, "field 'mVeriffyIdcardRl'");
    }

    /**
     * Clears exactly the fields that bind assigns, in the same order. Any field added to bind
     * needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.mRegisterMobileEt = null;
        target.mVerifyEt = null;
        target.mGetVerifyBtn = null;
        target.mRegisterNextBtn = null;
        target.mTipsPhone = null;
        target.mTipsVerifyEt = null;
        target.mVerifyIdcard = null;
        target.mVerifyIdcardIcon = null;
        target.mVeriffyIdcardRl = null;
    }
}
