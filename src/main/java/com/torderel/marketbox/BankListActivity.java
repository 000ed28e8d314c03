/*
 * Screen for picking a bank from a list. It has a text filter and a letter side bar that is given
 * the list and a popup text view. Where the banks come from depends on the Intent. A call from
 * RegBankAccountInfoActivity always queries the operator bank list. Other callers first read a
 * cache chosen by level, and only query MarketApi when that cache is empty or missing. Both
 * queries report to bankListCallback. Item clicks and filter typing go to separate listener
 * objects built with this activity.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.adapter.BankListAdapter;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.ui.SideBarView;
import com.torderel.marketbox.ui.LetterPopupFactory;

import java.util.ArrayList;

public class BankListActivity extends BaseActivity {
	private EditText searchEdit;
	private TextView letterPopup;
	ListView listView;
	BankListAdapter adapter;
	ArrayList<BankModel> bankList;
	String fromActivity;
	String level;

	/**
	 * 27 entries: '#' followed by A to Z. The side bar uses them as its index letters.
	 */
	private char[] letters = new char[] { '#', 'A', 'B', 'C', 'D', 'E', 'F',
			'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
			'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	/**
	 * One callback serves both the operator query and the level query.
	 */
	ResponseCallback2<ArrayList<BankModel>> bankListCallback = new BankListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlist_layout);

		Intent intent = getIntent();
		fromActivity = intent.getStringExtra("fromActivity");
		level = intent.getStringExtra("level");

		findViews();

		initTitle();

		setupListeners();

		initData();

		SideBarView sideBarView = (SideBarView) findViewById(R.id.letter_bar);
		sideBarView.setmLetter(letters);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		letterPopup = (TextView) LetterPopupFactory.createPopup(inflater, mWindowManager);

		// The popup starts invisible and is handed to the side bar below.
		letterPopup.setVisibility(View.INVISIBLE);

		sideBarView.setListView(listView);
		sideBarView.setTextView(letterPopup);
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.listview);
		searchEdit = (EditText) findViewById(R.id.edittext);
	}

	private void initTitle() {
		setTitle(R.string.choose_bank);
		searchEdit.setHint(R.string.choose_bank_hint);
	}

	private void setupListeners() {
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new BankListItemClickListener(this));

		searchEdit.addTextChangedListener(new BankFilterTextWatcher(this));
	}

	private void initData() {
		loadBankList();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every options item closes the screen, and then the base class handles the item as well.
		finish();
		return super.onOptionsItemSelected(item);
	}

	private void loadBankList() {
		// Putting the constant first keeps this safe when fromActivity is null. A null value takes
		// the cached path.
		if ("RegBankAccountInfoActivity".equals(fromActivity)) {
			showProgressDialog(getString(R.string.loading), true);
			MarketApi.getInstance().queryOperatorBankList(
					bankListCallback);
		} else {
			// Levels "3" and "4" read their own cache file and key, where BankListCallback saves them.
			if ("3".equals(level) || "4".equals(level)) {
				bankList = CardBinLoader.getCachedBanks(this,"BankList_18", "cacheBankList_18");
			} else {
				// Any other level, including null, uses the default cache file and key.
				bankList = CardBinLoader.getCachedBanks(this, "BankList", "cacheBankList");
			}
			if (bankList != null && bankList.size() > 0) {
				// The adapter is created only on the first cache hit. Later hits reattach that
				// same adapter, which was built from the first bankList.
				if (adapter == null) {
					adapter = new BankListAdapter(this, bankList);
				}
				listView.setAdapter(adapter);
				return;
			} else {
				// An empty or missing cache falls back to a network query with the access token
				// and level.
				showProgressDialog(getString(R.string.loading), true);
				MarketApi.getInstance().queryBankList(IApplication.getInstance().getUserModel().getAccessToken(), level,
						bankListCallback);
			}
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1, which BaseActivity treats as a successful login, reloads the list. super
        // runs first, so any finishCallback fires before the reload.
        if(resultCode == 1){
            loadBankList();
        }
    }
}
