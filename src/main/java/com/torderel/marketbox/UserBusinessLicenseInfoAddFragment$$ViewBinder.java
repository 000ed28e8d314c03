/*
 * Binds the license add form's views onto the fragment: an image, the company name field, the
 * license number field and the commit button. bind needs source to be the fragment's inflated
 * layout so that all four IDs resolve. unbind clears the same fields, so the fragment stops
 * holding views from a torn-down layout.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.TipsEditText;

public class UserBusinessLicenseInfoAddFragment$$ViewBinder<T extends com.torderel.marketbox.UserBusinessLicenseInfoAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_business_license, "field 'mBusinessLicenseIv'");
    target.mBusinessLicenseIv = finder.castView(view, R.id.iv_business_license, "field 'mBusinessLicenseIv'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'mCompanyNameEt'");
    target.mCompanyNameEt = finder.castView(view, R.id.et_company_name, "field 'mCompanyNameEt'");
    view = finder.findRequiredView(source, R.id.tet_business_licence, "field 'mBusinessLicenceTet'");
    target.mBusinessLicenceTet = finder.castView(view, R.id.tet_business_licence, "field 'mBusinessLicenceTet'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mCommitBtn'");
    target.mCommitBtn = finder.castView(view, R.id.btn_commit, "field 'mCommitBtn'");
  }

  /**
   * After this, reading any of the four fields gives null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mBusinessLicenseIv = null;
    target.mCompanyNameEt = null;
    target.mBusinessLicenceTet = null;
    target.mCommitBtn = null;
  }
}
