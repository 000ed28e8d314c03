/*
 * On a long press, asks the user to confirm deleting the merchant. Confirming goes to
 * DeleteConfirmListener with the row's id and position. Cancel has no listener.
 */
package com.torderel.marketbox.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtils;

class MaterialLongClickListener implements AdapterView.OnItemLongClickListener {
    final MaterialListFragment fragment;

    MaterialLongClickListener(MaterialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtils.showConfirmDialog(fragment.getActivity(), R.string.delete_merchant, fragment.getString(R.string.delete),
                new DeleteConfirmListener(this, id, position), fragment.getString(R.string.alert_dialog_cancel), null);
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
