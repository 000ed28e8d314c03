package com.torderel.marketbox.apply;

import android.os.Bundle;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;

/**
 * Instruction page shown over a photo screen on its first opening ("extra_instruction_type" 1 is
 * the photo instruction). Back, close and done all just close it.
 */
public class InstructionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        findViewById(R.id.btn_back).setOnClickListener(new InstructionBackListener(this));
        findViewById(R.id.iv_instruction_close).setOnClickListener(new InstructionCloseListener(this));
        findViewById(R.id.btn_instruction_done).setOnClickListener(new InstructionDoneListener(this));
    }
}
