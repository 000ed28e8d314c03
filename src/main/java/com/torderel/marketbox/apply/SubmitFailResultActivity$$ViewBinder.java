/*
 * Binds the failure screen's tip text and its submit-later and submit-again buttons through
 * ButterKnife's Finder, and clears all three fields on unbind.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class SubmitFailResultActivity$$ViewBinder<T extends SubmitFailResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so a missing id or a view of the wrong type fails at bind time
        // with the quoted field description.
        view = finder.findRequiredView(source, R.id.tips, "field 'mTipsTv'");
        target.mTipsTv = (TextView) finder.castView(view, R.id.tips, "field 'mTipsTv'");
        view = finder.findRequiredView(source, R.id.submit_later, "field 'mSubmitLaterBtn'");
        target.mSubmitLaterBtn = (Button) finder.castView(view, R.id.submit_later, "field 'mSubmitLaterBtn'");
        view = finder.findRequiredView(source, R.id.submit_again, "field 'mSubmitAgainBtn'");
        target.mSubmitAgainBtn = (Button) finder.castView(view, R.id.submit_again, "field 'mSubmitAgainBtn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after unbind keeps the activity from holding its views.
        target.mTipsTv = null;
        target.mSubmitLaterBtn = null;
        target.mSubmitAgainBtn = null;
    }
}
