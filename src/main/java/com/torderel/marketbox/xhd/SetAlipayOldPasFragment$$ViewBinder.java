/*
 * Copies three views found by id in obj into the fragment's description, password and error-text
 * fields, and nulls them on unbind; bind must run before the fragment reads them.
 */
package com.torderel.marketbox.xhd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class SetAlipayOldPasFragment$$ViewBinder<T extends SetAlipayOldPasFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T t, Object obj)
    {
        // findRequiredView fails when the id is absent, and the quoted field name appears in that
        // error, as in castView's type check.
        t.mTvDesc = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        t.mEtPassword = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'");
        t.mTvErrorDes = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_error_des, "field 'mTvErrorDes'"), R.id.tv_error_des, "field 'mTvErrorDes'");
    }

    @Override
    public void unbind(T t)
    {
        // Clears the view references so the fragment does not keep destroyed views.
        t.mTvDesc = null;
        t.mEtPassword = null;
        t.mTvErrorDes = null;
    }
}
