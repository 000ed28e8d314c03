/*
 * Shows the notes that come before real-name verification, numbering each text item in the root
 * layout. It keeps the registration model handed over by the launching screen, wires the next
 * button, and passes back to its own caller any activity result it receives.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.marketbox.model.RegistModel;

/**
 * 在实名认证开始之前的提示
 */
public class ReadyRealNameAuthActivity extends BaseStuffActivity {
    RegistModel  registModel;
    private Button nextButton;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_realname_auth);

        LinearLayout rootLinearLayout = (LinearLayout) findViewById(R.id.root_layout);
        // 给列表中的文字项加序号
        View indexView = null;
        // Numbers come from the child's position among all children, not just the text items. With
        // children [TextView "A", ImageView, TextView "B"], the texts become "1.A" and "3.B".
        for (int i = 0; i < rootLinearLayout.getChildCount(); i++) {
            indexView = rootLinearLayout.getChildAt(i);
            if (indexView instanceof TextView) {
                TextView itemView = (TextView) indexView;
                String itemText = itemView.getText().toString();
                itemText = ((i + 1)) + "." + itemText;
                itemView.setText(itemText);
            }

        }

        // Read from the "regist_model" extra of the launching intent, and null if that extra is
        // absent.
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setText(R.string.next);
        nextButton.setOnClickListener(new RealNameAuthNextClickListener(this));
        setTitle(getString(R.string.modify_now));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result code and data unchanged whatever the request code, then finishes, so
        // the caller receives the result as if it came from this screen.
        setResult(resultCode, data);
        this.finish();
    }
}
