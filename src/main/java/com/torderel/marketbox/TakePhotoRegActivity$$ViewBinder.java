/*
 * Binds fourteen views of a TakePhotoRegActivity's layout to the activity's fields by resource id,
 * and sets the same fields to null on unbind. bind resolves each view from source through the
 * finder, so the layout must already hold every listed id. unbind should follow once the activity
 * is done with its views, and a field added to one method needs a matching line in the other, or
 * its view reference would survive unbind.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets subclasses of TakePhotoRegActivity reuse this binder, since the fields are
 * reached through T.
 */
public class TakePhotoRegActivity$$ViewBinder<T extends TakePhotoRegActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,T target, Object source) {
        // A missing id stops binding here with an error naming the quoted field, so every id below
        // is required; no optional lookup is used.
        target.mVpPreview =finder.castView((View)finder.findRequiredView(source,R.id.vp_preview,"field 'mVpPreview'"),R.id.vp_preview,"field 'mVpPreview'");
        target.mListImage =finder.castView((View)finder.findRequiredView(source,R.id.list_image,"field 'mListImage'"),R.id.list_image,"field 'mListImage'");
        target.mHsvPhotoList =finder.castView((View)finder.findRequiredView(source,R.id.hsv_photo_list,"field 'mHsvPhotoList'"),R.id.hsv_photo_list,"field 'mHsvPhotoList'");
        target.mTvTitleName =finder.castView((View)finder.findRequiredView(source,R.id.tv_title_name,"field 'mTvTitleName'"),R.id.tv_title_name,"field 'mTvTitleName'");
        target.mBtnNext =finder.castView((View)finder.findRequiredView(source,R.id.btn_next,"field 'mBtnNext'"),R.id.btn_next,"field 'mBtnNext'");
        target.mBtnTakeRegPhoto =finder.castView((View)finder.findRequiredView(source,R.id.btn_take_reg_photo,"field 'mBtnTakeRegPhoto'"),R.id.btn_take_reg_photo,"field 'mBtnTakeRegPhoto'");
        target.mBtnPre =finder.castView((View)finder.findRequiredView(source,R.id.btn_pre,"field 'mBtnPre'"),R.id.btn_pre,"field 'mBtnPre'");
        target.mBtnPreStep =finder.castView((View)finder.findRequiredView(source,R.id.btn_pre_step,"field 'mBtnPreStep'"),R.id.btn_pre_step,"field 'mBtnPreStep'");
        target.mBtnRetake =finder.castView((View)finder.findRequiredView(source,R.id.btn_retake,"field 'mBtnRetake'"),R.id.btn_retake,"field 'mBtnRetake'");
        target.mBtnComplete =finder.castView((View)finder.findRequiredView(source,R.id.btn_complete,"field 'mBtnComplete'"),R.id.btn_complete,"field 'mBtnComplete'");
        target.mBtnSkip =finder.castView((View)finder.findRequiredView(source,R.id.btn_skip,"field 'mBtnSkip'"),R.id.btn_skip,"field 'mBtnSkip'");
        target.mTvShowInfo =finder.castView((View)finder.findRequiredView(source,R.id.tv_show_info,"field 'mTvShowInfo'"),R.id.tv_show_info,"field 'mTvShowInfo'");
        target.mTvTemplet =finder.castView((View)finder.findRequiredView(source,R.id.tv_templet,"field 'mTvTemplet'"),R.id.tv_templet,"field 'mTvTemplet'");
        // castView casts the found view to the type of the field it is assigned to, and reports
        // the field name if the types differ.
        target.mBtnReversal =finder.castView((View)finder.findRequiredView(source,R.id.btn_reversal,"field 'mBtnReversal'"),R.id.btn_reversal,"field 'mBtnReversal'");
        
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null releases the view references held by the activity; code that
        // touches them afterwards gets null until bind runs again.
        target.mVpPreview=null;
        target.mListImage=null;
        target.mHsvPhotoList=null;
        target.mTvTitleName=null;
        target.mBtnNext=null;
        target.mBtnTakeRegPhoto=null;
        target.mBtnPre=null;
        target.mBtnPreStep=null;
        target.mBtnRetake=null;
        target.mBtnComplete=null;
        target.mBtnSkip=null;
        target.mTvShowInfo=null;
        target.mTvTemplet=null;
        target.mBtnReversal=null;
        
    }
}
