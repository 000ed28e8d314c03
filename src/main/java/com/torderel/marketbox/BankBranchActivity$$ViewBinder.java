/*
 * Binds and releases the five views of BankBranchActivity: the search field, the search button,
 * the result text, the tips text and the branch list. bind finds each required view by id through
 * the Finder and casts it to the field's type. unbind sets the same five fields back to null, so
 * the activity no longer refers to its views.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class BankBranchActivity$$ViewBinder<T extends com.torderel.marketbox.BankBranchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If R.id.et_search is absent, the error names mSearchEt through this description.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.et_search, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mSearchBtn'");
    target.mSearchBtn = finder.castView(view, R.id.btn_search, "field 'mSearchBtn'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mResultTv'");
    target.mResultTv = finder.castView(view, R.id.tv_result, "field 'mResultTv'");
    view = finder.findRequiredView(source, R.id.tv_search_branch_tips, "field 'mSearchBranchTipsTv'");
    target.mSearchBranchTipsTv = finder.castView(view, R.id.tv_search_branch_tips, "field 'mSearchBranchTipsTv'");
    view = finder.findRequiredView(source, R.id.lv_bank_branch, "field 'mBankBranchLv'");
    target.mBankBranchLv = finder.castView(view, R.id.lv_bank_branch, "field 'mBankBranchLv'");
  }

  @Override public void unbind(T target) {
    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mResultTv = null;
    target.mSearchBranchTipsTv = null;
    target.mBankBranchLv = null;
  }
}
