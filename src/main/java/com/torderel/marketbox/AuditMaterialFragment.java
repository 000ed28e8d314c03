/*
 * Base list fragment for audit material screens. It keeps two lazily created lists of
 * AuditMaterialModel: one static list shared by every instance, and one list per instance. When a
 * session times out it sends the user to LoginActivity.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.support.v4.app.ListFragment;

import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.OneShotTimer;

import java.util.ArrayList;
import java.util.List;

public class AuditMaterialFragment extends ListFragment {

    /**
     * Static, so it outlives any single fragment; getSharedAuditMaterials creates it on first use,
     * and setting it to null makes the next get return a fresh empty list.
     */
    public static List<AuditMaterialModel> sharedAuditMaterials;

    protected List<AuditMaterialModel> auditMaterials;

    /**
     * 当session过期时跳转到登录界面
     */
    public void onLoginTimeout() {

        // 弹出提示信息
        DialogUtils.showLongToast(getActivity(), R.string.error_login_timeout);

        // 跳转到登录界面
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        // The login screen starts after a 618 ms delay through DelayedLoginTask, which first
        // checks that the fragment still has a live activity.
        OneShotTimer.schedule(new DelayedLoginTask(this, intent), 618L);
    }

    /**
     * 获取静态审核材料列表
     */
    public static List<AuditMaterialModel> getSharedAuditMaterials() {
        if (AuditMaterialFragment.sharedAuditMaterials == null) {
            AuditMaterialFragment.sharedAuditMaterials = new ArrayList<AuditMaterialModel>();
        }
        return AuditMaterialFragment.sharedAuditMaterials;
    }

    public List<AuditMaterialModel> getAuditMaterials() {
        // Never returns null: a missing list is replaced by an empty one that is stored, so items
        // added to the returned list land in the field.
        if (auditMaterials == null) {
            auditMaterials = new ArrayList<AuditMaterialModel>();
        }
        return auditMaterials;
    }

    public void setAuditMaterials(List<AuditMaterialModel> auditMaterials) {
        this.auditMaterials = auditMaterials;
    }

    public static void setSharedAuditMaterials(
            List<AuditMaterialModel> sharedAuditMaterials) {
        AuditMaterialFragment.sharedAuditMaterials = sharedAuditMaterials;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
