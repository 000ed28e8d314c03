/*
 * Copies four views of a SignatureActivity's layout into its fields and later clears them; bind
 * needs the views to already exist in source, and unbind drops the references once they are no
 * longer needed.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,T target, Object source) {
        // Each lookup goes through findRequiredView, which fails with the quoted field name if the
        // id is missing, then castView, which casts the view to the field's declared type.
        target.mIvSignaturePicture =finder.castView((View)finder.findRequiredView(source,R.id.iv_signature_picture,"field 'mIvSignaturePicture'"),R.id.iv_signature_picture,"field 'mIvSignaturePicture'");
        target.mBtnSignatureConfirmSign =finder.castView((View)finder.findRequiredView(source,R.id.btn_signature_confirmSign,"field 'mBtnSignatureConfirmSign'"),R.id.btn_signature_confirmSign,"field 'mBtnSignatureConfirmSign'");
        target.mFvSignatureSignArea =finder.castView((View)finder.findRequiredView(source,R.id.fv_signature_signArea,"field 'mFvSignatureSignArea'"),R.id.fv_signature_signArea,"field 'mFvSignatureSignArea'");
        target.mTvSignatureSignHint =finder.castView((View)finder.findRequiredView(source,R.id.tv_signature_signHint,"field 'mTvSignatureSignHint'"),R.id.tv_signature_signHint,"field 'mTvSignatureSignHint'");
        
    }

    @Override
    public void unbind(T target) {
        target.mIvSignaturePicture=null;
        target.mBtnSignatureConfirmSign=null;
        target.mFvSignatureSignArea=null;
        target.mTvSignatureSignHint=null;
        
    }
}
