/*
 * Gives list fragments a per-instance and a static, lazily created list of audit materials, a way
 * to send the user back to login after a timeout, and forwarding of lifecycle and visibility
 * events to VdsAgent. The instance list belongs to one fragment, while the static list is shared
 * by every fragment in the process.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.support.v4.app.ListFragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.OneShotTimer;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class BaseListFragment extends ListFragment {
	// represent the target audit materials
	protected List<AuditMaterialModel> auditMaterials;
	/**
	 * Static, so all fragments read and write the same list; it can be null until
	 * getSharedAuditMaterials or setSharedAuditMaterials runs.
	 */
	public static List<AuditMaterialModel> sharedAuditMaterials;

	/**
	 * Shows the timeout message first, then hands the fragment and a login intent flagged
	 * fromLauncher=false to DelayedStartTask, scheduled on OneShotTimer with a delay of 618.
	 */
	public void redirectToLogin() {
		DialogUtil.showMessage(getActivity(), R.string.error_login_timeout);
		final Intent i = new Intent(getActivity(), LoginActivity.class);
		i.putExtra("fromLauncher", false);
		OneShotTimer.schedule(new DelayedStartTask(this, i), 618L);

	}

	public static List<AuditMaterialModel> getSharedAuditMaterials() {
		if (null == sharedAuditMaterials) {
			sharedAuditMaterials = new ArrayList<AuditMaterialModel>();
		}
		return sharedAuditMaterials;
	}

	public List<AuditMaterialModel> getAuditMaterials() {
		if (null == auditMaterials) {
			auditMaterials = new ArrayList<AuditMaterialModel>();
		}
		return auditMaterials;
	}

	public void setAuditMaterials(List<AuditMaterialModel> auditMaterials) {
		this.auditMaterials = auditMaterials;
	}

	public static void setSharedAuditMaterials(List<AuditMaterialModel> materials) {
		sharedAuditMaterials = materials;
	}

	@Override
	public void onResume() {
		// The fragment is reported to VdsAgent before the superclass runs its resume work.
		VdsAgent.onFragmentResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		VdsAgent.onFragmentPause(this);
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this,hidden);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);

	}
}
