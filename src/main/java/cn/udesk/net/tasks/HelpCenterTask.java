/*
 * Searches help-center articles for a query with a blocking HTTP GET inside the task queue. It
 * broadcasts the matching id and subject pairs through EventCenter's helperItemDispatcher. Parsing
 * follows the article list: code 0 for success or no matches, code 2 for an empty body, nonzero
 * status or a parse failure. A null array is sent whenever nothing was found, and messages default
 * to a single space.
 */
package cn.udesk.net.tasks;

import android.text.TextUtils;
import android.util.Log;

import cn.udesk.event.EventCenter;
import cn.udesk.task.TimedTask;
import cn.udesk.task.UrlFacade;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.model.UDHelperItem;
import cn.udesk.saas.sdk.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpCenterTask extends TimedTask {
    private String tag = HelpCenterTask.class.getSimpleName();
    /**
     * Passed to UrlFacade unchanged when the search URL is built.
     */
    private String query = "";

    public HelpCenterTask(String query) {
        this.query = query;
    }

    @Override
    public int execute() {
        String url = UrlFacade.getInstance().getArticlesSearchUrl(query);
        String result = HttpUtils.httpGet(url);
        parseResult(result);
        // Marked finished whatever the outcome, since the result goes out only through the
        // dispatcher.
        this.setFinished(true);
        return 0;
    }

    private void parseResult(String result) {
        if (UdeskConstants.isDebugMode) {
            Log.i(tag, "result = " + result);
        }
        try {
            if (TextUtils.isEmpty(result)) {
                notifyResult(null, 2, " ");
            } else {
                JSONObject json = new JSONObject(result);
                // A missing status reads as 0 and is treated as success.
                int status = json.optInt("status");
                if (status == 0) {
                    // A missing contents key means no matches with code 0, not a failure.
                    if (!json.has("contents")) {
                        notifyResult(null, 0, " ");
                    } else {
                        JSONArray contents = json.optJSONArray("contents");
                        if (contents != null && contents.length() > 0) {
                            List<UDHelperItem> items = new ArrayList<UDHelperItem>();
                            for (int i = 0; i < contents.length(); i++) {
                                JSONObject item = contents.optJSONObject(i);
                                UDHelperItem resultItem = new UDHelperItem();
                                resultItem.id = item.optInt("id");
                                resultItem.subject = item.optString("subject");

                                items.add(resultItem);
                            }
                            notifyResult(items, 0, " ");
                        } else {
                            notifyResult(null, 0, " ");
                        }
                    }
                } else {
                    // The server's message is passed on with failure code 2.
                    notifyResult(null, 2, json.optString("message"));
                }
            }
        } catch (Exception e) {
            // Malformed JSON, or a non-object element in contents, ends here as code 2.
            notifyResult(null, 2, " ");
        }
    }

    private void notifyResult(List<UDHelperItem> list, int code, String errorMsg) {
        // Null or empty results are sent as a null array, so listeners only ever get a non-empty
        // array or null.
        if (list == null || list.size() <= 0) {
            EventCenter.getInstance().helperItemDispatcher.dispatch(null, code, errorMsg);
            return;
        }
        EventCenter.getInstance().helperItemDispatcher.dispatch(list.toArray(new UDHelperItem[list.size()]), code, errorMsg);

    }
}
