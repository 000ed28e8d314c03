/*
 * Opens the delete-merchant confirmation on a long press, handing the row id and list position to
 * DeleteDialogListener, which performs the deletion if confirmed.
 */
package com.torderel.marketbox.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtil;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final WaitForModifyFragment fragment;

    ItemLongClickListener(WaitForModifyFragment f) {
        this.fragment = f;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {

        DialogUtil.showConfirmRes(fragment.getActivity(),
                R.string.delete_merchant, fragment.getString(R.string.delete),
                new DeleteDialogListener(this, id, position),
                fragment.getString(R.string.alert_dialog_cancel), null);
        // Returning true marks the long click as consumed, so the list shows no context menu for
        // it.
        return true;
    }

}
