/*
 * Builds request URLs for the service's API endpoints from the subdomain and secret key held by
 * UDUserManager. Some endpoints hand the query and signing to HttpUtils. Others assemble the URL
 * here and sign it with an MD5 of the secret key, sometimes combined with the query. Every method
 * logs the finished URL when debug mode is on.
 */
package cn.udesk.task;

import android.net.Uri;
import android.util.Log;

import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.util.CommonUtils;
import cn.udesk.saas.sdk.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * URL builder for the service API endpoints.
 */
public class UrlFacade {
   private static UrlFacade instance = null;

   private UrlFacade() {
   }

   public static final UrlFacade getInstance() {
      if (instance == null) {
         instance = new UrlFacade();
      }

      return instance;
   }

   /**
    * Passes the customer id as user_id to HttpUtils.buildUrl, which forms the final URL.
    */
   public String getImUrl(String customerId) {
      Map queryMap = new HashMap();
      queryMap.put("user_id", customerId);
      String url = HttpUtils.buildUrl(UdeskConstants.Api.ImJson, queryMap);
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "im.jsonurl = " + url);
      }

      return url;
   }

   public String getAgentUrl(String customerId) {
      Map queryMap = new HashMap();
      queryMap.put("user_id", customerId);
      String url = HttpUtils.buildUrl(UdeskConstants.Api.ImAgentJson, queryMap);
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "agent.jsonurl = " + url);
      }

      return url;
   }

   public String getCustomersUrl() {
      // Takes no parameters; HttpUtils.buildSignedUrl builds the whole URL from the endpoint
      // constant alone.
      String url = HttpUtils.buildSignedUrl(UdeskConstants.Api.ImCustomersJson);
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "CustomersJsonurl = " + url);
      }

      return url;
   }

   public String getRobotUrl() {
      String url = HttpUtils.buildSignedUrl(UdeskConstants.Api.RobotJson);
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "CustomersJsonurl = " + url);
      }

      return url;
   }

   public String getArticlesSearchUrl(String question) {
      StringBuilder itemUrl = new StringBuilder();
      String mSubdomain = UDUserManager.getInstance().getSubDomain();
      if (!mSubdomain.startsWith("http://")) {
         mSubdomain = "http://" + mSubdomain;
      }

      // The signed string uses the raw question while the URL carries the encoded one. Example:
      // question "a b" with key K signs "q=a b&K" but sends q=a%20b.
      String value = "q=" + question + "&" + UDUserManager.getInstance().getSecretKey();
      itemUrl.append(mSubdomain).append(UdeskConstants.Api.ArticlesSearchJson)
              .append("?q=").append(Uri.encode(question))
              .append("&sign=").append(CommonUtils.md5(value));
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "ArticlesJsonurl = " + itemUrl.toString());
      }

      return itemUrl.toString();
   }

   public String getCrashLogUrl() {
      String sign = CommonUtils.scopedMd5(UDUserManager.getInstance().getSecretKey(), "sdkcrashlog");
      StringBuilder builder = new StringBuilder();
      builder.append("sign=").append(sign);
      String url = String.format("http://%s/api/v2/im/qiniu_token?scope=sdkcrashlog&", new Object[]{UDUserManager.getInstance().getSubDomain()}) + builder.toString();
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "CrashLogJsonUrl = " + url);
      }

      return url;
   }

   public String getArticlesListUrl() {
      String subdomain = UDUserManager.getInstance().getSubDomain();
      String mSubdomain = subdomain;
      if (!subdomain.startsWith("http://")) {
         mSubdomain = "http://" + subdomain;
      }

      // The MD5 of the secret key follows the ArticlesJson path directly, with no separator added
      // here, so that constant must supply any query prefix.
      String url = mSubdomain + UdeskConstants.Api.ArticlesJson
              + CommonUtils.md5(UDUserManager.getInstance().getSecretKey());
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "ListArticlesJsonUrl = " + url);
      }

      return url;
   }

   public String getArticleContentUrl(int article_id) {
      String mSubdomain = UDUserManager.getInstance().getSubDomain();
      if (!mSubdomain.startsWith("http://")) {
         mSubdomain = "http://" + mSubdomain;
      }

      // Example: article 42 yields the subdomain plus /api/v1/articles/42.json?sign= followed by
      // the MD5 of the secret key.
      String urlStr = mSubdomain + "/api/v1/articles/" + article_id + ".json" + "?sign=" +
              CommonUtils.md5(UDUserManager.getInstance().getSecretKey());
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "ArticlesContentJsonUrl = " + urlStr);
      }

      return urlStr;
   }

   public String getUserFieldsUrl() {
      StringBuilder builder = new StringBuilder();
      String key = UDUserManager.getInstance().getSecretKey();
      builder.append("sign=").append(CommonUtils.md5(key));
      String url = "http://" + UDUserManager.getInstance().getSubDomain()
              + UdeskConstants.Api.UserFieldsJson + "?" + builder.toString();
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "UserFieldJsonUrl = " + url);
      }

      return url;
   }

   public String getDevicesUrl() {
      StringBuilder builder = new StringBuilder();
      String key = UDUserManager.getInstance().getSecretKey();
      builder.append("sign=").append(CommonUtils.md5(key));
      // Same pattern as getUserFieldsUrl: bare subdomain, endpoint path, then a sign made from the
      // MD5 of the secret key.
      String url = "http://" + UDUserManager.getInstance().getSubDomain()
              + UdeskConstants.Api.DevicesJson + "?" + builder.toString();
      if (UdeskConstants.isDebugMode) {
         Log.i("Facade", "getDevicesJsonUrl = " + url);
      }

      return url;
   }
}
