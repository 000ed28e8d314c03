/*
 * Attaches the ten views of a VerificationBaseMessageActivity in this package to its fields and
 * detaches them again. bind looks up each view by resource id with findRequiredView, casts it to
 * the field's type with castView and assigns it on the target; the quoted field name is used in
 * the error raised when a view is missing or of the wrong type. unbind sets the same ten fields to
 * null so the views are no longer referenced. bind must run before the activity uses these fields,
 * and after unbind they can no longer be used.
 */
package com.torderel.marketbox.xhd;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class VerificationBaseMessageActivity$$ViewBinder<T extends VerificationBaseMessageActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Each id must exist in the source layout; a missing view fails the whole bind, not just
		// this field.
		target.mTvIdCardHead = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_id_card_head, "field 'mTvIdCardHead'"),
				R.id.tv_id_card_head, "field 'mTvIdCardHead'");
		target.mEtIdCardTail = finder.castView((View) finder.findRequiredView(
				source, R.id.et_id_card_tail, "field 'mEtIdCardTail'"),
				R.id.et_id_card_tail, "field 'mEtIdCardTail'");
		target.mTvBankIdHead = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_bank_id_head, "field 'mTvBankIdHead'"),
				R.id.tv_bank_id_head, "field 'mTvBankIdHead'");
		target.mEtBankIdTail = finder.castView((View) finder.findRequiredView(
				source, R.id.et_bank_id_tail, "field 'mEtBankIdTail'"),
				R.id.et_bank_id_tail, "field 'mEtBankIdTail'");
		target.mEtInputVerify = finder.castView((View) finder
				.findRequiredView(source, R.id.et_input_verify,
						"field 'mEtInputVerify'"), R.id.et_input_verify,
				"field 'mEtInputVerify'");
		target.mBtnGetVerify = finder.castView((View) finder
				.findRequiredView(source, R.id.btn_get_verify,
						"field 'mBtnGetVerify'"), R.id.btn_get_verify,
				"field 'mBtnGetVerify'");
		target.mBtnNext = finder.castView((View) finder.findRequiredView(
				source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next,
				"field 'mBtnNext'");
		target.mIvBankLogo = finder.castView((View) finder.findRequiredView(
				source, R.id.iv_bank_logo, "field 'mIvBankLogo'"),
				R.id.iv_bank_logo, "field 'mIvBankLogo'");
		target.mEtInputBankTel = finder.castView((View) finder
				.findRequiredView(source, R.id.et_input_bank_tel,
						"field 'mEtInputBankTel'"), R.id.et_input_bank_tel,
				"field 'mEtInputBankTel'");
		target.mTvErrorMsm = finder.castView((View) finder.findRequiredView(
				source, R.id.tv_error_msm, "field 'mTvErrorMsm'"),
				R.id.tv_error_msm, "field 'mTvErrorMsm'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields set in bind, in the same order.
		target.mTvIdCardHead = null;
		target.mEtIdCardTail = null;
		target.mTvBankIdHead = null;
		target.mEtBankIdTail = null;
		target.mEtInputVerify = null;
		target.mBtnGetVerify = null;
		target.mBtnNext = null;
		target.mIvBankLogo = null;
		target.mEtInputBankTel = null;
		target.mTvErrorMsm = null;
	}
}
