/*
 * Runs UI work for the chat fragment on the given looper, switching on msg.what to update agent
 * status, history, voice recording, message send states and image downloads. Every case reads and
 * writes fields of the shared fragment directly. Several cases pass follow-up work to the
 * fragment's noUiHandler by message number. Image messages take two steps: a new image message
 * queues a download, and a later download-result message inserts the image and starts the next
 * queued download.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.Toast;

import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.util.CommonUtils;
import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;

import java.util.ArrayList;

class UdeskIMUiHandler extends Handler {
  /**
   * Fragment whose views, flags, adapter and helper handlers every case works on.
   */
  final UdeskIMFragment fragment;

  /**
   * handleMessage touches views and shows toasts, so the looper passed in must belong to the UI
   * thread.
   */
  UdeskIMUiHandler(UdeskIMFragment fragment, Looper looper)
  {
    super(looper);
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
    Activity activity = this.fragment.getActivity();
    // Messages that arrive once the activity is gone or finishing are dropped, so no case can
    // touch views of a detached fragment.
    if ((activity == null) || (activity.isFinishing()) || (!Thread.currentThread().isAlive()))
      return;
    switch (msg.what)
    {
    case UdeskUiHandlerType.TYPE_UPLOAD_RECORD:
      // msg.obj must be the audio path string; arg1 is passed on unchanged as the second argument.
      this.fragment.uploadAndSendRecordAudio((String)msg.obj, msg.arg1);
      break;
    case UdeskUiHandlerType.TYPE_START_XMMP:
      if (UdeskConstants.isDebugMode)
        Log.w(UdeskIMFragment.TAG, "customerServiceId:" + UDUserManager.getInstance().getAgentServiceId());
      // The agent name from msg.obj is padded with spaces only when it is shown and non-empty. For
      // example, "A" becomes " A ", while a hidden or empty name gives "".
      if (UDeskSDK.getInstance().isShowCustomStatus())
      {
        String name = "";
        if (UDeskSDK.getInstance().isShowCustomName())
          name = (String)msg.obj;
        this.fragment.showCustomerState(activity.getString(this.fragment.mResIDLoader.getResStringID("udesk_label_customer_online"), TextUtils.isEmpty(name) ? "" : " " + name + " "));
      }
      // Setting this flag here means a later online push will not replay the expand animation,
      // which needs currentStatusIsOnline to be false.
      this.fragment.currentStatusIsOnline = true;
      // The last agent id and nick are saved only when an id is known, so an empty id never
      // overwrites the stored pair.
      if (!TextUtils.isEmpty(UDUserManager.getInstance().getAgentServiceId()))
      {
        CommonUtils.savePref(activity, "udesk_last_cs", UDUserManager.getInstance().getAgentServiceId());
        CommonUtils.savePref(activity, "udesk_last_cs_nick", UDUserManager.getInstance().getCustomerNick());
      }
      // Any pending message 4 is removed before a new one is sent, so only one is ever queued
      // however often a connect arrives.
      this.fragment.noUiHandler.removeMessages(4);
      this.fragment.noUiHandler.sendEmptyMessage(4);
      break;
    case UdeskUiHandlerType.TYPE_NEW_MESSAGE:
      if (msg.obj instanceof UDIMMessage)
      {
        UDIMMessage message = (UDIMMessage)msg.obj;
        // image messages are downloaded first and shown once the download finishes
        if ((message.type & 0x4) == 4)
        {
          // The bit test treats any type with bit 4 set as an image, for example 4 or 6. Such
          // messages are queued by text_url and are not added to the list now.
          this.fragment.addDownloadTask(message.text_url);
          // The image is shown later by case TYPE_DOWNLOAD_PICTURE_SUCCESS, once its download completes.
          break;
        }
        // A non-UDIMMessage payload skips all of this. For other types, showNewTime runs before
        // the message is stored and appended, and the list then scrolls to the new count.
        this.fragment.showNewTime();
        this.fragment.insertMessageInNoUi(message);
        this.fragment.mChatAdapter.addItem(message);
        UdeskIMFragment.lvConversation.smoothScrollToPosition(this.fragment.mChatAdapter.getCount());
      }
      break;
    case UdeskUiHandlerType.TYPE_ALWAYS_SCROLL:
      if (UdeskIMFragment.lvConversation != null)
        UdeskIMFragment.lvConversation.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
      break;
    case UdeskUiHandlerType.TYPE_START_LOAD_HISTORY_DATABASE:
      this.fragment.loadHistoryRecords(UdeskConstants.INIT_UI_LOAD_DB);
      break;
    case UdeskUiHandlerType.TYPE_LOAD_HISTORY_DATABASE_OVER:
    {
      // msg.obj is cast to ArrayList and, on the initial load with a commodity bundle, is appended
      // to, so it must be a non-null list in that case.
      ArrayList records = (ArrayList)msg.obj;
      // TYPE_START_LOAD_HISTORY_DATABASE passes INIT_UI_LOAD_DB to loadHistoryRecords and
      // pull-to-refresh passes PULLREFRESH_LOAD_DB, so only the former appends the commodity card.
      if (msg.arg1 == UdeskConstants.INIT_UI_LOAD_DB)
      {
        Bundle commodityBundle;
        // Without fragment args there is no commodity bundle, and nothing is appended.
        if (this.fragment.mArgs == null)
          commodityBundle = null;
        else
          commodityBundle = this.fragment.mArgs.getCommodityBundle();
        if (commodityBundle != null)
        {
          // The built item is kept on the fragment and also appended as the last record.
          this.fragment.mCommodityitem = this.fragment.createUdeskCommodityItem(commodityBundle);
          records.add(this.fragment.mCommodityitem);
        }
      }
      this.fragment.setDataResult(records);
      // Message 2 is sent only after setDataResult, so the no-UI work runs with the records
      // already in place.
      this.fragment.noUiHandler.sendEmptyMessage(2);
      break;
    }
    case UdeskUiHandlerType.TYPE_RECORD_TOO_SHORT:
      // The window reference is cleared after the hint so that later record messages, which all
      // check for null, leave it alone.
      if (this.fragment.mVoicePopWindow != null)
      {
        this.fragment.mVoicePopWindow.showTooShortHint();
        this.fragment.mVoicePopWindow = null;
      }
      break;
    case UdeskUiHandlerType.TYPE_RECORD_CANCEL:
    case UdeskUiHandlerType.TYPE_RECORD_SUCCESS:
      if (this.fragment.mVoicePopWindow != null)
      {
        this.fragment.mVoicePopWindow.dismiss();
        this.fragment.mVoicePopWindow = null;
      }
      break;
    case UdeskUiHandlerType.TYPE_RECORD_ERROR:
      if (this.fragment.mVoicePopWindow != null)
      {
        this.fragment.mVoicePopWindow.dismiss();
        this.fragment.mVoicePopWindow = null;
      }
      Toast.makeText(activity, this.fragment.mResIDLoader.getResStringID("udesk_im_record_error"), Toast.LENGTH_SHORT).show();
      break;
    case UdeskUiHandlerType.TYPE_NO_AGENT:
    {
      // This flag, together with currentStatusIsOnline being false, lets a later online push run
      // the expand animation.
      this.fragment.firstStatusIsOffline = true;
      String state = (String)msg.obj;
      // msg.obj must be a non-empty string, because its last character is dropped. For example,
      // "abc!" becomes "abc".
      this.fragment.showCustomerState(state.substring(0, state.length() - 1));
      // The form prompt opens only when args allow it and no confirm window exists yet, so
      // repeated offline messages open at most one prompt.
      if ((this.fragment.mArgs != null) && (this.fragment.mArgs.isShowFormWhenOffline()) && (this.fragment.confirmWindow == null))
        this.fragment.confirmToForm(this.fragment.mArgs);
      break;
    }
    case UdeskUiHandlerType.TYPE_QUEUE_FOR_AGENT:
      this.fragment.requestAgent();
      break;
    case UdeskUiHandlerType.TYPE_QUEUE_INFO:
      this.fragment.showCustomerState((String)msg.obj);
      // The state is shown, then the agent request is retried through TYPE_QUEUE_FOR_AGENT after
      // 10000 ms (10 s).
      sendEmptyMessageDelayed(UdeskUiHandlerType.TYPE_QUEUE_FOR_AGENT, 10000L);
      break;
    case UdeskUiHandlerType.TYPE_AGENT_STATE:
    {
      // An arg1 of 0 means online; any other value means offline.
      boolean isOnline = msg.arg1 == 0;
      String pushMessage = (String)msg.obj;
      String agentServiceId = UDUserManager.getInstance().getAgentServiceId();
      // A push is ignored unless it contains the current agent id. With no agent id known, every
      // push is ignored.
      if ((TextUtils.isEmpty(agentServiceId)) || (TextUtils.isEmpty(pushMessage)) || (!pushMessage.contains(agentServiceId)))
        break;
      if (isOnline)
      {
        if (UDeskSDK.getInstance().isShowCustomStatus())
        {
          String nick = "";
          if (UDeskSDK.getInstance().isShowCustomName())
            nick = UDUserManager.getInstance().getCustomerNick();
          this.fragment.showCustomerState(activity.getString(this.fragment.mResIDLoader.getResStringID("udesk_label_customer_online"), TextUtils.isEmpty(nick) ? "" : " " + nick + " "));
        }
        // The expand animation runs only for an offline-to-online change after an offline state
        // was seen. The first push after a TYPE_START_XMMP connect does not animate, because that
        // case already set currentStatusIsOnline.
        if ((!this.fragment.currentStatusIsOnline) && (this.fragment.firstStatusIsOffline))
        {
          this.fragment.expandableLayout.startAnimation(true);
          this.fragment.currentStatusIsOnline = true;
        }
        // Going online dismisses any pending offline-form prompt.
        if (this.fragment.confirmWindow != null)
        {
          this.fragment.confirmWindow.cancle();
          this.fragment.confirmWindow = null;
        }
        // The commodity message is sent only while hasSendCommodity is false.
        if (!this.fragment.hasSendCommodity)
          this.fragment.sendCommodityMessage();
        break;
      }
      this.fragment.showCustomerState(activity.getString(this.fragment.mResIDLoader.getResStringID("udesk_label_customer_offline")));
      // The collapse animation runs only when the last known state was online. Setting
      // firstStatusIsOffline makes the next online push animate back.
      if (this.fragment.currentStatusIsOnline)
      {
        this.fragment.expandableLayout.startAnimation(false);
        this.fragment.currentStatusIsOnline = false;
        this.fragment.firstStatusIsOffline = true;
      }
      if ((this.fragment.mArgs != null) && (this.fragment.mArgs.isShowFormWhenOffline()) && (this.fragment.confirmWindow == null))
        this.fragment.confirmToForm(this.fragment.mArgs);
      break;
    }
    case UdeskUiHandlerType.TYPE_RECEIVEDMSEEAGE:
      // On send success the message is flagged true, removed from the sending list and set to
      // state 1; case TYPE_UPDATEFAILEDMSEEAGE sets false and state 3 instead.
      if (msg.obj instanceof String)
      {
        String msgId = (String)msg.obj;
        UDIMDBManager.getInstance().markFlag(msgId, true);
        UDIMDBManager.getInstance().delSendingMsg(msgId);
        this.fragment.changeImState(msgId, 1);
      }
      break;
    case UdeskUiHandlerType.TYPE_UPDATEFAILEDMSEEAGE:
    {
      // Unlike the success case, there is no type check here, so msg.obj must be a String id.
      String msgId = (String)msg.obj;
      UDIMDBManager.getInstance().markFlag(msgId, false);
      UDIMDBManager.getInstance().delSendingMsg(msgId);
      this.fragment.changeImState(msgId, 3);
      break;
    }
    case UdeskUiHandlerType.TYPE_UPDATE_VOCIE_STATUS:
      this.fragment.updateRecordStatus(msg.arg1);
      break;
    case UdeskUiHandlerType.TYPE_START_REQUESTAGENT:
      this.fragment.requestAgent();
      break;
    case UdeskUiHandlerType.TYPE_DOWNLOAD_PICTURE_SUCCESS:
      if (msg.obj instanceof String)
      {
        this.fragment.showNewTime();
        // The new message carries only the downloaded local path and the image type. No other
        // fields of the message that queued the download are copied.
        UDIMMessage imageMessage = new UDIMMessage();
        imageMessage.localPath = ((String)msg.obj);
        // Type 4 matches the image bit tested in case TYPE_NEW_MESSAGE.
        imageMessage.type = 4;
        this.fragment.insertMessageInNoUi(imageMessage);
        this.fragment.mChatAdapter.addItem(imageMessage);
        UdeskIMFragment.lvConversation.smoothScrollToPosition(this.fragment.mChatAdapter.getCount());
      }
      else
      {
        Toast.makeText(activity, this.fragment.mResIDLoader.getResStringID("udesk_download_image_fail"), Toast.LENGTH_SHORT).show();
      }
      // The next download starts whatever the result, so one bad download does not stall the
      // queue.
      this.fragment.startNextDownload();
      break;
    case UdeskUiHandlerType.TYPE_DOWNLOAD_PICTURE_FAILURE:
      Toast.makeText(activity, this.fragment.mResIDLoader.getResStringID("udesk_download_image_fail"), Toast.LENGTH_SHORT).show();
      this.fragment.startNextDownload();
      break;
    case UdeskUiHandlerType.UPDATEAUDIOTIME:
      // Duration updates are skipped until the adapter exists. msg.obj must be a String.
      if (this.fragment.mChatAdapter != null)
        this.fragment.changeVoiceDuration((String)msg.obj, msg.arg1);
      break;
    default:
      break;
    }
  }
}
