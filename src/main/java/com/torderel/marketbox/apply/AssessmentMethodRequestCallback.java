package com.torderel.marketbox.apply;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.marketbox.network.model.AssessmentMethodResponseModel;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.network.NetworkErrors;

/**
 * Loading hooks for the assessment request: the activity's spinner on start, dismissal of it and
 * of the given dialog on finish, and results passed back to the fragment.
 */
class AssessmentMethodRequestCallback implements ApiCallback<AssessmentMethodResponseModel> {

	final AssessmentMethodSelectedFragment fragment;
	final MaterialDialog dialog;

	AssessmentMethodRequestCallback(AssessmentMethodSelectedFragment fragment, MaterialDialog dialog) {

		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * The cast requires the fragment to be attached to an AssessmentMethodSelectedActivity.
	 */
	@Override
	public void onStart() {
		((AssessmentMethodSelectedActivity) fragment.getActivity()).showLoading();//获取中显示圆圈菊花
	}

	@Override
	public void onFinish() {
		DialogUtils.dismissDialog(dialog);
		// A screen left before the reply has no activity, and nothing of it to update.
		if (fragment.getActivity() != null) {
			((AssessmentMethodSelectedActivity) fragment.getActivity()).hideLoading();
		}
	}

	@Override
	public void onSuccess(AssessmentMethodResponseModel responseModel) {
		if (fragment.getView() != null) {
			fragment.showModel(responseModel);
		}
	}

	@Override
	public void onError(VolleyError error) {
		if (fragment.getActivity() != null) {
			DialogUtils.showErrorDialog(fragment.getActivity(), NetworkErrors.getErrorMessage(error, fragment.getActivity()));
		}
	}

	/**
	 * A server-side failure is shown as the message followed by its code in brackets.
	 */
	@Override
	public void onFailure(String code, String msg) {
		if (fragment.getActivity() != null) {
			DialogUtils.showErrorDialog(fragment.getActivity(), msg + "[" + code + "]");
		}
	}
}
