/*
 * Lists sales opportunities fetched with the current user's access token, in a pull-to-refresh
 * fragment. The list reloads whenever a started screen returns RESULT_OK. The add item in the menu
 * opens MyOppInfoActivity under request code 1006. Tapping a row opens MyOppFollowActivity for
 * that opportunity under 1007, started through the host activity. The activity therefore forwards
 * onActivityResult to the fragment, which reloads for those two codes.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.MyOpportunityAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.XListView;

import java.util.List;

public class MyOpportunityActivity extends BaseActivity {

    /**
     * Holds either the newly added fragment or the one restored from the container;
     * onActivityResult forwards to it.
     */
    private MyOpportunityListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opportunity);
        setTitle(R.string.my_opportunity);
        // The fragment is added only on first creation. After recreation the restored fragment
        // is looked up from the container, so results still reach it.
        if (savedInstanceState == null) {
            listFragment = MyOpportunityListFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container,
                    listFragment).commit();
        } else {
            listFragment = (MyOpportunityListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean isSuccess = false;
        switch (item.getItemId()) {
            case R.id.menu_next:
                // The item relabelled add opens the creation screen; a RESULT_OK for request code
                // 1006 makes the fragment reload.
                Intent intent = new Intent(this, MyOppInfoActivity.class);
                startActivityForResult(intent, 1006);
                isSuccess = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(isSuccess));
                break;
        }
        return isSuccess;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem nextMenuItem = menu.findItem(R.id.menu_next);
        nextMenuItem.setTitle(R.string.add);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests are started on the activity, so their results arrive here and must be forwarded
        // for the fragment to reload.
        if (listFragment != null) listFragment.onActivityResult(requestCode, resultCode, data);
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Instrumented
    public static class MyOpportunityListFragment extends ListFragment {
        MyOpportunityActivity parentActivity;
        XListView listView;
        TextView emptyView;
        MyOpportunityAdapter adapter;
        List<OpportunityModel> opportunities;
        /**
         * These fields are set during construction, so the refresh listener and the result
         * callback hold this fragment from the start.
         */
        private XListView.PullRefreshListener refreshListener = new OpportunityRefreshListener(this);

        BaseActivity.ResultCallback activityListener = new EmptyResultCallback(this);

        public static MyOpportunityListFragment getInstance() {
            return new MyOpportunityListFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The list in this layout is cast to XListView in onActivityCreated, so the layout
            // must provide that widget as the fragment's list.
            View rootView = inflater.inflate(R.layout.activity_my_merchant_list,
                    container, false);
            emptyView = (TextView) rootView.findViewById(R.id.tv_data_null);

            adapter = new MyOpportunityAdapter(getActivity());
            setListAdapter(adapter);
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The host is captured here before loadData, which needs it for the progress dialog.
            parentActivity = (MyOpportunityActivity) getActivity();
            listView = (XListView) getListView();
            // Pull-to-refresh is on and load-more is off.
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(refreshListener);
            loadData(false);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Non-OK results go to the default handler. OK results for 1006 and 1007 reload the
            // list, and other codes are ignored.
            if (RESULT_OK != resultCode) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            switch (requestCode) {
                case 1006:
                case 1007:
                    loadData(false);
                    break;
            }
        }

        final void loadData(boolean isLoadMore) {
            // A call with isLoadMore false shows the blocking progress dialog and a load-more call
            // does not. OpportunityListCallback is told which kind of call it answers.
            if (!isLoadMore) parentActivity.showProgress(getString(R.string.loading_wait), true);
            OpportunityListCallback callback = new OpportunityListCallback(this, isLoadMore);
            UserModel user = IApplication.getInstance().getUserModel();
            MarketApi.getInstance().queryOpportunities(user.getAccessToken(), callback);
        }

        /**
         * true hides the empty text and shows the list. false shows the text and detaches the list
         * adapter.
         */
        public void updateEmptyView(boolean visible) {
            if (visible) {
                emptyView.setVisibility(View.GONE);
                setListAdapter(adapter);
            } else {
                emptyView.setText(getString(R.string.enter_latent_merchant_null));
                emptyView.setVisibility(View.VISIBLE);
                setListAdapter(null);
            }
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
            OpportunityModel oppModel = (OpportunityModel) l.getAdapter().getItem(position);
            // The numeric id is turned into a string for MyOppFollowActivity.start, and request
            // code 1007 later triggers a reload.
            MyOppFollowActivity.start(parentActivity, oppModel.getId() + "", 1007);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            // These overrides only add GrowingIO reporting to the standard fragment callbacks.
            VdsAgent.onFragmentHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            VdsAgent.onFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            VdsAgent.onFragmentResume(this);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        }
    }
}
