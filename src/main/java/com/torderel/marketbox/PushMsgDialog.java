/*
 * Activity used as a message dialog: it shows a title and a message taken from its launching
 * intent's extras, and its OK button finishes it through FinishOnClickListener.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torderel.marketbox.ui2.FinishOnClickListener;

/**
 * @desc 推送消息的对话框
 */
public class PushMsgDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be requested before setContentView, because window features cannot be changed
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_push_msg);
        TextView title = ((TextView) findViewById(R.id.title_tv));
        TextView message = ((TextView) findViewById(R.id.msg_tv));
        Button okBtn = ((Button) findViewById(R.id.ok_btn));
        okBtn.setOnClickListener(new FinishOnClickListener(this));

        title.setText(getIntent().getStringExtra("notificationTitle"));
        message.setText(getIntent().getStringExtra("notificationMsg"));
    }
}
