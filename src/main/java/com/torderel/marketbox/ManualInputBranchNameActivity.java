/*
 * Lets the user type a bank branch name by hand and returns it to the calling screen. The next
 * menu item submits the name. A trimmed, valid name is wrapped in a BankModel marked as manual
 * input and sent back under "extraBankModel" with RESULT_OK, while an invalid one only shows a
 * toast and the screen stays open.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

public class ManualInputBranchNameActivity extends BaseStuffActivity {
    private EditText branchNameEt;
    MenuItem menuNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_input_branchname);
        setTitle(R.string.manually_input_branch_name);
        initViews();
        bindTextWatcher();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Kept after inflation in onCreateOptionsMenu, because the item exists only once the menu
        // is built.
        menuNext = menu.findItem(R.id.menu_next);
        return super.onPrepareOptionsMenu(menu);
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to VdsAgent, and each branch reports whether it was handled.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_next:
                submitBranchName();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen is paused. Both the focused view and its token are
        // checked, because either can be null.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void bindTextWatcher() {
        // initViews must run first, or branchNameEt is still null here.
        branchNameEt.addTextChangedListener(new BranchNameTextWatcher(this));
    }

    private void initViews() {
        branchNameEt = (EditText) findViewById(R.id.branch_full_name_et);
    }

    private void submitBranchName() {
        // Trimmed before validation, so a name of only spaces counts as empty.
        String branchName = branchNameEt.getText().toString().trim();
        if (!StringUtils.isValid(branchName)) {
            DialogUtil.showLongToastRes(this, R.string.branch_name_not_null);
            return;
        }
        BankModel bankModel = new BankModel();
        bankModel.setManualInput(true);
        bankModel.setUnionName(branchName);
        setResult(Activity.RESULT_OK, new Intent().putExtra("extraBankModel", bankModel));
        finish();
    }
}
