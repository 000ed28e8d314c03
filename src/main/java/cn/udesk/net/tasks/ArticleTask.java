/*
 * Runs as a queued timed task that fetches either the help-center article list or one article's
 * content with a blocking HTTP GET, then parses the JSON and broadcasts the outcome through
 * EventCenter dispatchers. The fetchDetail flag, fixed in the constructor, chooses both the URL
 * and the parser. Code 0 means success, or a list with no articles. Code 2 means failure: an empty
 * body, a nonzero status or any parse exception.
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

public class ArticleTask extends TimedTask {
	/**
	 * Read only when fetchDetail is true; the list constructor leaves it at 0.
	 */
	private int articleId;
	private String tag = ArticleTask.class.getSimpleName();
	private boolean fetchDetail = false;
	public ArticleTask(boolean fetchDetail) {
		this.fetchDetail = fetchDetail;
	}
	
	public ArticleTask(boolean fetchDetail, int articleId) {
		this.fetchDetail = fetchDetail;
		this.articleId = articleId;
	}

	@Override
	public int execute() {
		String url = "";
		if(fetchDetail){
			url = UrlFacade.getInstance().getArticleContentUrl(articleId);
		}else{
			url = UrlFacade.getInstance().getArticlesListUrl();
		}
		String result = HttpUtils.httpGet(url);
		
		if(fetchDetail){
			parseDetailResult(result);
		}else{
			parseListResult(result);
		}
		
		// The task is marked finished and returns 0 whatever the parse outcome, because results
		// travel only through the dispatchers.
		this.setFinished(true);
		return 0;
	}
	
	private void parseDetailResult(String result){
		if (UdeskConstants.isDebugMode) {
			 Log.i(tag, "parseContentArticlesResult = "+result);
		}
		try {
			if (TextUtils.isEmpty(result)) {
				notifyDetailResult(2, "","");
			} else {
				JSONObject json = new JSONObject(result);
				// optInt gives 0 when status is absent, so a body with no status field is treated
				// as success.
				int status = json.optInt("status");
				if (status == 0) {
					JSONObject contents = json.optJSONObject("contents");	
					if (contents == null) {
						notifyDetailResult(2,"", "");
					} else {
						notifyDetailResult(0, contents.optString("subject"), contents.optString("content"));
					}						
				} else {
					// The server message, when there is one, travels in the title slot, and the
					// content is empty.
					notifyDetailResult(2,json.has("message")?json.optString("message"):"", "");
				}
			}
		} catch (Exception e) {
			// Malformed JSON, or a JSON array instead of an object, ends here as a code 2 failure.
			notifyDetailResult(2,"", "");
		}
	}
	
	private void parseListResult(String result) {
		if (UdeskConstants.isDebugMode) {
			 Log.i(tag, "parseListArticlesResult = "+result);
		}
		try {
			if (TextUtils.isEmpty(result)) {
				notifyListResult(null, 2, "");
			} else {
				JSONObject json = new JSONObject(result);
				int status = json.optInt("status");
				if (status == 0) {
					// A missing contents key counts as success with no articles, not as an error.
					if (!json.has("contents")) {
						notifyListResult(null, 0, "");
					} else {
						JSONArray contents = json.optJSONArray("contents");
						if (contents != null && contents.length() > 0) {
							List<UDHelperItem> articleList = new ArrayList<UDHelperItem>();
							for (int i = 0; i < contents.length(); i++) {
								JSONObject item = contents.optJSONObject(i);
								UDHelperItem articles = new UDHelperItem();
								articles.id = item.optInt("id");
								articles.subject = item.optString("subject");
								
								articleList.add(articles);
							}							
							// Each item keeps only its id and subject; optInt and optString fall
							// back to 0 and an empty string.
							notifyListResult(articleList, 0, "");
						} else {
							notifyListResult(null, 0, "");
						}
					}
				} else {			
					notifyListResult(null, 2, json.optString("message"));
				}
			}
		} catch (Exception e) {
			notifyListResult(null, 2, "");
		}
	}
	private void notifyListResult(List<UDHelperItem> list, int code, String errorMsg) {
		// A null or empty list is sent as a null array, so listeners never receive a zero-length
		// array.
		if (list==null||list.size()<=0) {
            EventCenter.getInstance().helperItemListDispatcher.dispatch(null,code ,errorMsg);
            return;
        }
        EventCenter.getInstance().helperItemListDispatcher.dispatch(list.toArray(new UDHelperItem[list.size()]),code ,errorMsg);

    }
	
	private void notifyDetailResult(int code, String title,String content){
		// Detail results go out through agentSwitchDispatcher as the code, subject and content.
		EventCenter.getInstance().agentSwitchDispatcher.dispatch(code, title, content);
	}

}
