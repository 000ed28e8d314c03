package com.torderel.marketbox.useraccount;

import android.view.View;
import android.widget.TextView;

import com.torderel.marketbox.R;

/**
 * 密码键盘: a digit key adds its digit (at most six), the delete key takes the last one off.
 */
class PasswordKeyClickListener implements View.OnClickListener {
    final UserAccountAdvanceActivity activity;

    PasswordKeyClickListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.key_delete) {
            if (activity.inputBuffer.length() > 0) {
                activity.inputBuffer.deleteCharAt(activity.inputBuffer.length() - 1);
            }
        } else if (activity.inputBuffer.length() < 6) {
            activity.inputBuffer.append(((TextView) v).getText());
        }
        activity.showPassword();
        if (activity.inputBuffer.length() == 6) {
            activity.submitAdvance();
        }
    }
}
