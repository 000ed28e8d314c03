/*
 * Handles the button of the delete-merchant confirmation dialog opened by ItemLongClickListener.
 * For row id 0 it turns the list position into an index into the fragment's merchants, stores that
 * index as deletePosition and starts the delete request; DeleteMerchantCallback later removes the
 * row at that same index on success.
 */
package com.torderel.marketbox.fragment;

import android.content.DialogInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.MaterialModel;

class DeleteDialogListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener outer;
    final long itemId;
    final int position;

    DeleteDialogListener(ItemLongClickListener outer, long itemId, int position) {
        this.outer = outer;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {

        VdsAgent.onClick(this, dialog, which);

        // itemId is the adapter row id from the long press, cast to int, and only id 0 leads to a
        // deletion.
        switch ((int) itemId) {
            case 0:
                if (outer.fragment.merchants != null && outer.fragment.merchants.size() > 0) {

                    // List position 0 is not a merchant row (onListItemClick skips it too), so
                    // position 3 maps to merchants index 2.
                    MaterialModel materialModel = outer.fragment.merchants.get(position - 1);
                    outer.fragment.deletePosition = position - 1;
                    WaitForModifyFragment.accessDeleteMerchant(outer.fragment, materialModel.getMerchantId());

                }
                break;
            default:
                break;
        }

    }
}
