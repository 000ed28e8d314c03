/*
 * Parses a face-comparison score response into the fields scores and resultFlag on
 * IdentityAuthResultFragment. It then always calls handleResultCode with them, even when this
 * response did not set them. Network and server failures only toast.
 */
package com.torderel.marketbox;

import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FaceScoreCallback implements ResponseCallback2<JSONObject> {
    FaceScoreCallback(IdentityAuthResultFragment identityAuthResultFragment) {
        fragment = identityAuthResultFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d(fragment.className, "onSuccess: " + response);

        try {
            // A missing returnCode defaults to -88, so only an explicit 0 updates the fields. On
            // any other code, scores and resultFlag keep their earlier values.
            int returnCode = response.optInt("returnCode", -88);
            if (returnCode == 0) {
                // Example: {"returnCode":0,"result":{"score":"62.5","resultCode":"1"}} sets
                // resultFlag to "1" and scores to 62.5.
                JSONObject jsonObject = response.getJSONObject("result");
                String score = jsonObject.getString("score");
                fragment.resultFlag = jsonObject.getString("resultCode");
                fragment.scores = Double.parseDouble(score);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON lookup failure resets both fields to 0.0 and "0", so handleResultCode still
            // receives a defined pair.
            fragment.scores = 0.0;
            fragment.resultFlag = "0";
        }
        // Runs after the try on every path that reaches it, whether the fields were updated, reset
        // or left alone.
        fragment.handleResultCode(fragment.scores, fragment.resultFlag);
    }

    @Override
    public void onNetworkError(VolleyError error) {
        DialogUtil.showLongToast(fragment.getActivity(),
                ErrorMessages.getMessage(error, fragment.getActivity()));
    }

    @Override
    public void onFailure(String code, String message) {
        DialogUtil.showLongToast(
                fragment.getActivity(), message + "[" + code + "]");
    }

    final IdentityAuthResultFragment fragment;
}
