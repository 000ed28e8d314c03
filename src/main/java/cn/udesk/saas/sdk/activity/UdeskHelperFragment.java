/*
 * Shows the help-centre article list, runs searches over it and opens one article, each through a
 * queued UdeskTasks call whose answer comes back as an EventCenter callback. Every user action
 * first shows the loading view and queues a task. The matching callback (onArticleList,
 * onSearchResult or onArticleContent) posts to mainHandler, which swaps the list and the article
 * panel and sets the navigation title. The three dispatcher registrations made in onViewCreated
 * are undone in onDestroyView, and the screen updates check getView() so a late answer does
 * nothing once the view is gone. Back from an open article returns to the list instead of leaving.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.udesk.event.EventCenter;
import cn.udesk.net.tasks.UdeskTasks;
import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.model.UDHelperItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The help centre: the article list, a search over it, and one article's page. The tasks answer
 * on the worker thread through EventCenter; the screen is updated on the main thread.
 */
public class UdeskHelperFragment extends UdeskMainFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Bound to the main looper so the callbacks below can move their view changes onto the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View loading;
    private ListView list;
    private EditText searchInput;
    private View searchFail;
    private View articlePanel;
    private TextView articleSubject;
    private TextView articleContent;
    /**
     * Starts empty and is refilled by showItems on each list or search answer; each row shows its
     * item through the text_context view.
     */
    private ArrayAdapter<UDHelperItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(mResIDLoader.getResLayoutID("udesk_activity_helper"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = view.findViewById(mResIDLoader.getResIdID("udesk_helper_loading"));
        list = (ListView) view.findViewById(mResIDLoader.getResIdID("udesk_helper_list"));
        searchInput = (EditText) view.findViewById(mResIDLoader.getResIdID("udesk_helper_search_input"));
        searchFail = view.findViewById(mResIDLoader.getResIdID("udesk_navi_may_search_fail"));
        articlePanel = view.findViewById(mResIDLoader.getResIdID("udesk_article_layout"));
        articleSubject = (TextView) view.findViewById(mResIDLoader.getResIdID("udesk_helper_subject"));
        articleContent = (TextView) view.findViewById(mResIDLoader.getResIdID("udesk_helper_article"));
        view.findViewById(mResIDLoader.getResIdID("udesk_helper_search_button")).setOnClickListener(this);
        view.findViewById(mResIDLoader.getResIdID("udesk_navi_to_im")).setOnClickListener(this);
        adapter = new ArrayAdapter<UDHelperItem>(getActivity(), mResIDLoader.getResLayoutID("udesk_layout_helper_item"),
                mResIDLoader.getResIdID("text_context"), new ArrayList<UDHelperItem>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // The dispatchers call back by method name, so these strings must match the public
        // callback names below exactly or the answers are never delivered.
        EventCenter.getInstance().helperItemListDispatcher.register(this, "onArticleList");
        EventCenter.getInstance().helperItemDispatcher.register(this, "onSearchResult");
        EventCenter.getInstance().agentSwitchDispatcher.register(this, "onArticleContent");
        // The loading view stays up until one of the callbacks calls showList or shows an article.
        showLoading();
        UdeskTasks.queueArticleList();
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().helperItemListDispatcher.unregister(this);
        EventCenter.getInstance().helperItemDispatcher.unregister(this);
        EventCenter.getInstance().agentSwitchDispatcher.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // An empty or all-space query reloads the full article list instead of searching, so
        // clearing the box and pressing search restores the list.
        if (v.getId() == mResIDLoader.getResIdID("udesk_helper_search_button")) {
            String query = searchInput.getText().toString().trim();
            showLoading();
            if (TextUtils.isEmpty(query)) {
                UdeskTasks.queueArticleList();
            } else {
                UdeskTasks.queueHelpSearch(query);
            }
        } else if (v.getId() == mResIDLoader.getResIdID("udesk_navi_to_im")) {
            UDeskSDK.getInstance().showConversation(getActivity());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showLoading();
        // The article id comes from the row's item; the answer arrives in onArticleContent.
        UdeskTasks.queueArticleDetail(adapter.getItem(position).id);
    }

    /** Back from an article returns to the list. */
    @Override
    public boolean onLeftClicked() {
        // Only when an article is open does back stay in this fragment; otherwise the parent
        // decides.
        if (articlePanel.getVisibility() == View.VISIBLE) {
            showList();
            setTitle("udesk_navi_helper_title_main");
            return true;
        }
        return super.onLeftClicked();
    }

    public void onArticleList(final UDHelperItem[] items, final Integer code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The adapter is refilled even on failure, so a failed load leaves an empty list
                // plus a toast.
                showItems(items, code, "udesk_helper_get_list_failed", message);
                setTitle("udesk_navi_helper_title_main");
            }
        });
    }

    public void onSearchResult(final UDHelperItem[] items, final Integer code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showItems(items, code, "udesk_label_search_fail", message);
                setTitle("udesk_navi_helper_title_search");
                if (searchFail != null) {
                    // searchFail is looked up by id and may be missing from the layout, hence the
                    // null check; it shows for a null or zero-length result, for example a search
                    // that matched nothing.
                    searchFail.setVisibility(items == null || items.length == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void onArticleContent(final Integer code, final String subject, final String content) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The answer can arrive after onDestroyView, when the views are detached.
                if (getView() == null) {
                    return;
                }
                // Any non-zero code falls back to the list with a failure toast instead of opening
                // an empty article.
                if (code != 0) {
                    showList();
                    toast("udesk_helper_get_article_failed", null);
                    return;
                }
                loading.setVisibility(View.GONE);
                list.setVisibility(View.GONE);
                articlePanel.setVisibility(View.VISIBLE);
                articleSubject.setText(subject);
                // The content is rendered as HTML; a null body becomes an empty article rather
                // than failing.
                articleContent.setText(Html.fromHtml(content == null ? "" : content));
                setTitle("udesk_navi_helper_title_content");
            }
        });
    }

    private void showItems(UDHelperItem[] items, Integer code, String failText, String message) {
        // Skips the update when the view is already gone, since the answer may arrive late.
        if (getView() == null) {
            return;
        }
        showList();
        // Clearing first keeps earlier results from mixing with the new ones, for example a search
        // after the full list.
        adapter.clear();
        if (items != null) {
            adapter.addAll(Arrays.asList(items));
        }
        // Items that did arrive stay shown even when the code reports a failure.
        if (code != 0) {
            toast(failText, message);
        }
    }

    /**
     * Only adds the loading view; the list or article underneath stays until an answer arrives.
     */
    private void showLoading() {
        loading.setVisibility(View.VISIBLE);
        if (searchFail != null) {
            searchFail.setVisibility(View.GONE);
        }
    }

    private void showList() {
        loading.setVisibility(View.GONE);
        articlePanel.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * name is a string resource name resolved through mResIDLoader; the title is only set when the
     * host is a UdeskMainActivity.
     */
    private void setTitle(String name) {
        Activity activity = getActivity();
        if (activity instanceof UdeskMainActivity) {
            ((UdeskMainActivity) activity).setNavigationTitle(activity.getString(mResIDLoader.getResStringID(name)));
        }
    }

    private void toast(String name, String message) {
        Activity activity = getActivity();
        if (activity != null) {
            // A message that is null, empty or only spaces falls back to the named resource
            // string; for example "  " shows the udesk_helper_get_list_failed text.
            String text = TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())
                    ? activity.getString(mResIDLoader.getResStringID(name)) : message;
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
