/*
 * Runs the customer's chat with an agent: it loads stored history page by page, logs in and
 * requests an agent through UdeskTasks whose results come back as EventCenter callbacks, and sends
 * text, image and voice messages. Two handlers split the work: mUiHandler on the main looper
 * drives the screen, while noUiHandler on its own HandlerThread does database writes, downloads,
 * uploads and the connection. An outgoing message is built, stored, added to the adapter and then
 * delivered, or uploaded first for images and voice; its success or failure returns as a UI
 * message keyed by msgId. Message kinds are bit flags tested with &, and onDestroyView undoes
 * every registration made in onViewCreated.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.udesk.event.EventCenter;
import cn.udesk.imageLoader.request.BitmapRequest;
import cn.udesk.net.tasks.UdeskTasks;
import cn.udesk.saas.sdk.UDeskSDK;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.UdeskConversationArgs;
import cn.udesk.saas.sdk.activity.adapter.UDEmojiAdapter;
import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.model.UdeskCommodityItem;
import cn.udesk.saas.sdk.util.CommonUtils;
import cn.udesk.saas.sdk.util.HttpUtils;
import cn.udesk.saas.sdk.view.UDPullGetMoreListView;
import cn.udesk.saas.sdk.view.UdeskConfirmPopWindow;
import cn.udesk.saas.sdk.view.UdeskExpandableLayout;
import cn.udesk.saas.sdk.view.UdeskMultiMenuHorizontalWindow;
import cn.udesk.saas.sdk.view.UdeskPopVoiceWindow;
import cn.udesk.saas.sdk.voice.RecordFilePlay;
import cn.udesk.saas.sdk.voice.RecordPlay;
import cn.udesk.saas.sdk.voice.VoiceRecord;
import cn.udesk.saas.sdk.voice.VoiceRecordImpl;
import cn.udesk.saas.sdk.xmpp.UDXmpp;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.UUID;

/**
 * The chat with an agent: history from UDIMDBManager, IM login (LoginTask) and agent request
 * (AgentInfoTask) through EventCenter, messages over UDXmpp, voice through VoiceRecord and
 * RecordPlay. UI work runs on mUiHandler (UdeskIMUiHandler), database and connection work on
 * noUiHandler.
 */
public class UdeskIMFragment extends UdeskMainFragment implements View.OnClickListener {
    static final String TAG = "UdeskIMFragment";
    /**
     * Rows fetched from the database per history page.
     */
    private static final int HISTORY_PAGE = 20;
    private static final int REQUEST_PHOTO = 101;
    private static final int REQUEST_CAMERA = 102;
    /**
     * Five minutes, 300000 ms, the gap after which showNewTime adds a time row.
     */
    private static final long TIME_GAP_MILLIS = 5 * 60 * 1000L;

    /**
     * Static so the static startOrStopPlayState can reach the rows; set to null in onDestroyView
     * so that method stops touching a dead list.
     */
    static UDPullGetMoreListView lvConversation;

    Handler mUiHandler;
    NoUiHandler noUiHandler;
    /**
     * Owns noUiHandler's looper; it is quit in onDestroy, after which posts to noUiHandler are
     * dropped.
     */
    private HandlerThread noUiThread;
    UDIMChatAdatper mChatAdapter;
    UdeskConversationArgs mArgs;
    UdeskCommodityItem mCommodityitem;
    UdeskPopVoiceWindow mVoicePopWindow;
    UdeskConfirmPopWindow confirmWindow;
    UdeskExpandableLayout expandableLayout;
    EditText etMessage;
    View panelRecoreKeyboard;
    /**
     * The two bottom-panel states; the current one is kept as panelRecoreKeyboard's tag.
     */
    BottomState mTextReadyState;
    BottomState mEditingState;
    RecordFilePlay mRecordFilePlay;
    /**
     * Read by deliver on the worker thread and cleared on the main thread in onDestroyView.
     */
    UDXmpp xmppThread;
    boolean currentStatusIsOnline;
    boolean firstStatusIsOffline;
    boolean hasSendCommodity;

    private TextView statusInfo;
    private View sendButton;
    private View recordButton;
    private View emojiPanel;
    private View optionsPanel;
    private VoiceRecord mVoiceRecord;
    private ConnectivtyChangedReceiver connectivityReceiver;
    /**
     * URLs waiting to download; downloads run one at a time and downloading is true while one is
     * in flight.
     */
    private final LinkedList<String> downloads = new LinkedList<String>();
    private boolean downloading;
    /**
     * Starts at 0, so the first message shown always gets a time row.
     */
    private long lastTimeShown;
    /**
     * Saved before the camera starts so onActivityResult can find where the photo was written.
     */
    private Uri cameraUri;

    /** One state of the bottom panel (text ready, editing); work() shows it. */
    abstract class BottomState {
        abstract void work();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments leave mArgs null, which the code treats as all defaults.
        mArgs = args == null ? null : (UdeskConversationArgs) args.getParcelable(UDeskSDK.CONVERSATION_ARGS);
        mUiHandler = new UdeskIMUiHandler(this, Looper.getMainLooper());
        noUiThread = new HandlerThread(TAG);
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        noUiThread.start();
        noUiHandler = new NoUiHandler(this, noUiThread.getLooper());
        CommonUtils.initImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(mResIDLoader.getResLayoutID("udesk_activity_im"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvConversation = (UDPullGetMoreListView) view.findViewById(mResIDLoader.getResIdID("udesk_conversation"));
        etMessage = (EditText) view.findViewById(mResIDLoader.getResIdID("udesk_bottom_input"));
        sendButton = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_send"));
        recordButton = view.findViewById(mResIDLoader.getResIdID("udesk_im_record"));
        panelRecoreKeyboard = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_recore_keyboard"));
        emojiPanel = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_emoji_pannel"));
        optionsPanel = view.findViewById(mResIDLoader.getResIdID("udesk_bottom_options"));
        expandableLayout = (UdeskExpandableLayout) view.findViewById(mResIDLoader.getResIdID("expand_value"));
        statusInfo = (TextView) view.findViewById(mResIDLoader.getResIdID("udesk_change_status_info"));

        mChatAdapter = new UDIMChatAdatper(getActivity());
        mChatAdapter.setRetryListener(new MessageRetryListener(this));
        lvConversation.setAdapter(mChatAdapter);
        lvConversation.setOnRefreshListener(new HistoryRefreshListener(this));
        lvConversation.setRecyclerListener(new VoiceRowRecyclerListener(this));
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                onMessageClick(item, (UDIMMessage) parent.getItemAtPosition(position));
            }
        });
        lvConversation.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                UDIMMessage message = (UDIMMessage) parent.getItemAtPosition(position);
                // Only rows with the text bit (2, the kind sendText uses) offer the copy menu;
                // returning false lets other rows fall through to a normal click.
                if (message == null || (message.type & 2) != 2) {
                    return false;
                }
                new UdeskMultiMenuHorizontalWindow(getActivity()).show(item,
                        new String[]{getString(mResIDLoader.getResStringID("udesk_copy"))}, new MessageCopyMenuClick(UdeskIMFragment.this, message));
                return true;
            }
        });

        mTextReadyState = new BottomState() {
            @Override
            void work() {
                sendButton.setVisibility(View.GONE);
                panelRecoreKeyboard.setVisibility(View.VISIBLE);
            }
        };
        mEditingState = new BottomState() {
            @Override
            void work() {
                sendButton.setVisibility(View.VISIBLE);
                panelRecoreKeyboard.setVisibility(View.GONE);
            }
        };
        // The panel starts in the text-ready state with that state stored as the tag.
        mTextReadyState.work();
        panelRecoreKeyboard.setTag(mTextReadyState);
        etMessage.addTextChangedListener(new MessageInputWatcher(this));
        sendButton.setOnClickListener(this);
        panelRecoreKeyboard.setOnClickListener(this);
        view.findViewById(mResIDLoader.getResIdID("udesk_bottom_show_emoji")).setOnClickListener(this);
        view.findViewById(mResIDLoader.getResIdID("udesk_bottom_show_option")).setOnClickListener(this);
        view.findViewById(mResIDLoader.getResIdID("udesk_bottom_option_photo")).setOnClickListener(this);
        view.findViewById(mResIDLoader.getResIdID("udesk_bottom_option_camera")).setOnClickListener(this);
        // With the picture function turned off, the options button (photo and camera) is hidden.
        if (mArgs != null && !mArgs.isShowPictureFunction()) {
            view.findViewById(mResIDLoader.getResIdID("udesk_bottom_show_option")).setVisibility(View.GONE);
        }
        GridView emojis = (GridView) view.findViewById(mResIDLoader.getResIdID("udesk_bottom_emojis"));
        emojis.setAdapter(new UDEmojiAdapter(getActivity()));
        emojis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Inserts the emoji code at the cursor rather than appending it.
                etMessage.getText().insert(etMessage.getSelectionStart(), UDEmojiAdapter.getEmojiCode(position));
            }
        });
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onRecordTouch(v, event);
            }
        });

        EventCenter.getInstance().loginDispatcher.register(this, "onLogin");
        EventCenter.getInstance().agentDispatcher.register(this, "onAgent");
        EventCenter.getInstance().stringDispatcher.register(this, "onCustomerId");
        EventCenter.getInstance().messageDispatcher.register(this, "onMediaDuration");
        EventCenter.getInstance().bitmapDispatcher.register(this, "onBitmap");
        connectivityReceiver = new ConnectivtyChangedReceiver(this);
        // Network changes can re-trigger the customer-id check through ConnectivtyChangedReceiver.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        String userId = CommonUtils.ViewAndUserHelper.getUserId(getActivity());
        // The message database is opened per user; with no stored user id it opens under "guest"
        // until onCustomerId reopens it under the new id.
        UDIMDBManager.getInstance().init(getActivity(), TextUtils.isEmpty(userId) ? "guest" : userId);
        // The scroll message is queued before the history load so both run in this order on the
        // main looper.
        mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_ALWAYS_SCROLL);
        mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_START_LOAD_HISTORY_DATABASE);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first keeps late task answers from reaching this fragment once its views
        // are being torn down.
        EventCenter.getInstance().loginDispatcher.unregister(this);
        EventCenter.getInstance().agentDispatcher.unregister(this);
        EventCenter.getInstance().stringDispatcher.unregister(this);
        EventCenter.getInstance().messageDispatcher.unregister(this);
        EventCenter.getInstance().bitmapDispatcher.unregister(this);
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        // Drops every pending UI message and runnable, since they would touch views that are about
        // to go.
        mUiHandler.removeCallbacksAndMessages(null);
        recycleVoiceRes();
        if (mVoiceRecord != null) {
            mVoiceRecord.receycleResource();
        }
        // Stops the connection; deliver reads this field once, so a send already running still
        // uses the old object, and later sends report failure.
        if (xmppThread != null) {
            xmppThread.stop();
            xmppThread = null;
        }
        lvConversation = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Quitting the thread makes any later noUiHandler posts do nothing.
        noUiThread.quit();
        CommonUtils.stopImageLoader();
        super.onDestroy();
    }

    // ------------------------------------------------------------------ EventCenter listeners

    /** LoginTask finished: the IM login data is in UDUserManager. */
    public void onLogin(Integer status) {
        // Continues the chain started in startConnection: login done, so the agent request comes
        // next on the UI thread.
        mUiHandler.sendEmptyMessage(UdeskUiHandlerType.TYPE_START_REQUESTAGENT);
    }

    public void onAgent(Integer code, String text) {
        Message message;
        // HasAgent starts the connection with the returned text, WaitAgent shows the queue text
        // and NoAgent shows the text with a space appended; any other code asks again through
        // TYPE_QUEUE_FOR_AGENT after 10 seconds.
        if (code == UdeskConstants.RequestStatus.HasAgent) {
            message = mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_START_XMMP, text);
        } else if (code == UdeskConstants.RequestStatus.WaitAgent) {
            message = mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_QUEUE_INFO, text);
        } else if (code == UdeskConstants.RequestStatus.NoAgent) {
            message = mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_NO_AGENT, text + " ");
        } else {
            mUiHandler.sendEmptyMessageDelayed(UdeskUiHandlerType.TYPE_QUEUE_FOR_AGENT, 10000L);
            return;
        }
        mUiHandler.sendMessage(message);
    }

    /** tryCustomerId's answer: the new customer id. */
    public void onCustomerId(String customerId) {
        // Reopens the message database under the new id before logging in, so later messages are
        // stored for that customer.
        UDIMDBManager.getInstance().init(getActivity(), customerId);
        UdeskTasks.queueLogin(customerId);
    }

    public void onMediaDuration(Integer duration, UDIMMessage message) {
        // Stores the duration first and then updates the row; arg1 carries the duration and obj
        // the msgId.
        UDIMDBManager.getInstance().updateDuration(message.msgId, duration);
        mUiHandler.sendMessage(mUiHandler.obtainMessage(UdeskUiHandlerType.UPDATEAUDIOTIME, duration, 0, message.msgId));
    }

    public void onBitmap(BitmapRequest request, android.graphics.Bitmap bitmap) {
        // Any loaded bitmap refreshes the chat list on the main thread so rows waiting for images
        // redraw.
        mUiHandler.post(new ChatListRefreshTask(this));
    }

    // ------------------------------------------------------------------ connection

    /** Logs in for the stored customer id, or creates the customer first. */
    void startConnection() {
        // With a stored id the login starts at once; otherwise tryCustomerId fetches one,
        // onCustomerId then logs in, onLogin asks for an agent and onAgent starts the connection.
        String userId = CommonUtils.ViewAndUserHelper.getUserId(getActivity());
        if (TextUtils.isEmpty(userId)) {
            tryCustomerId();
        } else {
            UdeskTasks.queueLogin(userId);
        }
    }

    void tryCustomerId() {
        java.util.HashMap info = new java.util.HashMap();
        // The only user info sent is the SDK token kept by UDUserManager.
        info.put(UdeskConstants.UdeskUserInfo.USER_SDK_TOKEN, UDUserManager.getInstance().getSdkToken());
        UdeskTasks.fetchUserInfo(getActivity(), null, info, null, null, true);
    }

    void requestAgent() {
        String userId = CommonUtils.ViewAndUserHelper.getUserId(getActivity());
        // Without a stored user id no agent is requested.
        if (!TextUtils.isEmpty(userId)) {
            UdeskTasks.queueAgentInfo(userId);
        }
    }

    void showCustomerState(String state) {
        Activity activity = getActivity();
        if (activity instanceof UdeskMainActivity) {
            ((UdeskMainActivity) activity).setNavigatStatus(state);
        }
        // statusInfo may be absent from the layout.
        if (statusInfo != null) {
            statusInfo.setText(state);
        }
    }

    void confirmToForm(UdeskConversationArgs args) {
        final Activity activity = getActivity();
        confirmWindow = new UdeskConfirmPopWindow(activity);
        // Each label falls back to a built-in string when the args leave it empty.
        String positive = TextUtils.isEmpty(args.getPositiveLabel()) ? getString(mResIDLoader.getResStringID("udesk_ok")) : args.getPositiveLabel();
        String negative = TextUtils.isEmpty(args.getNegativeLabel()) ? getString(mResIDLoader.getResStringID("udesk_cancel")) : args.getNegativeLabel();
        String content = TextUtils.isEmpty(args.getContent()) ? getString(mResIDLoader.getResStringID("udesk_msg_offline_to_form")) : args.getContent();
        confirmWindow.show(lvConversation, positive, negative, content, new OfflineFormConfirmClick(this, activity));
    }

    /** Opens the offline "leave a message" form. */
    void goToForm(Activity activity) {
        // The confirm popup has done its work once the form is opened.
        confirmWindow = null;
        Intent intent = new Intent(activity, UdeskMainActivity.class);
        intent.putExtra(UdeskConstants.TAG_FRAGMENT_NAME, UdeskFormFragment.class.getName());
        intent.putExtra(UdeskConstants.TAG_NAVI_BACK_TEXT, activity.getString(mResIDLoader.getResStringID("udesk_navi_back")));
        activity.startActivity(intent);
    }

    // ------------------------------------------------------------------ history and messages

    void loadHistoryRecords(final int mode) {
        // The offset is counted here on the caller's thread because it reads the adapter; an
        // initial load starts at 0, a later one skips what is already shown, for example 20 stored
        // rows give offset 20 and the next 20 older rows.
        final int offset = mode == UdeskConstants.INIT_UI_LOAD_DB || mChatAdapter == null ? 0 : countStored();
        noUiHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList list = UDIMDBManager.getInstance().getMessages(offset, HISTORY_PAGE);
                // mode goes back in arg1 so the UI handler can tell an initial load from a pull
                // for more.
                mUiHandler.sendMessage(mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_LOAD_HISTORY_DATABASE_OVER, mode, 0, list));
            }
        });
    }

    /**
     * Rows without a msgId, such as the time rows showNewTime adds, are skipped so the count
     * matches stored messages only.
     */
    private int countStored() {
        int count = 0;
        for (Object item : mChatAdapter.list) {
            if (((UDIMMessage) item).msgId != null) {
                count++;
            }
        }
        return count;
    }

    void setDataResult(ArrayList list) {
        // Ends the pull-to-refresh spinner before adding the page.
        lvConversation.onRefreshComplete();
        mChatAdapter.addHistoryArray(list);
    }

    UdeskCommodityItem createUdeskCommodityItem(Bundle bundle) {
        UdeskCommodityItem item = new UdeskCommodityItem();
        // Bundle.getString returns null for a missing key, so any field can be null here.
        item.title = bundle.getString(UdeskConstants.UdeskCommodityConstants.COMMODITY_TITLE);
        item.subTitle = bundle.getString(UdeskConstants.UdeskCommodityConstants.COMMODITY_SUBTITLE);
        item.thumbHttpUrl = bundle.getString(UdeskConstants.UdeskCommodityConstants.COMMODITY_THUMBNAIL_URL);
        item.commodityUrl = bundle.getString(UdeskConstants.UdeskCommodityConstants.COMMODITY_URL);
        return item;
    }

    /** Sends the commodity's link to the agent once. */
    void sendCommodityMessage() {
        // Nothing is sent when there is no item or no link.
        if (mCommodityitem == null || TextUtils.isEmpty(mCommodityitem.commodityUrl)) {
            return;
        }
        hasSendCommodity = true;
        // Sent as ordinary text: the title, a space, then the URL.
        sendText(mCommodityitem.title + " " + mCommodityitem.commodityUrl);
    }

    /** A time row before a message when the last one shown is older than five minutes. */
    void showNewTime() {
        long now = System.currentTimeMillis();
        // For example, with the last row at 12:00:00 a message at 12:04 adds no row, while one at
        // 12:06 adds a time row and becomes the new reference.
        if (now - lastTimeShown > TIME_GAP_MILLIS) {
            lastTimeShown = now;
            UDIMMessage time = new UDIMMessage();
            // Type 8 marks a time row; it has no msgId and is never stored.
            time.type = 8;
            time.timeStamp = now;
            mChatAdapter.addItem(time);
        }
    }

    void insertMessageInNoUi(final UDIMMessage message) {
        // Fills a msgId and timestamp only when missing, so storing a message again after upload
        // keeps its id and time.
        if (message.msgId == null) {
            message.msgId = UUID.randomUUID().toString();
        }
        if (message.timeStamp == 0) {
            message.timeStamp = System.currentTimeMillis();
        }
        noUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The database write runs on the worker thread, in the same queue as deliver, so a
                // message is stored before it is sent.
                UDIMDBManager.getInstance().addMessageInfo(message);
            }
        });
    }

    private UDIMMessage newOutgoing(int type) {
        UDIMMessage message = new UDIMMessage();
        // Sets bit 1 on top of the kind bit: text 2 becomes 3, image 4 becomes 5 and voice 16
        // becomes 17; state 2 is the same state startRetry sets before a resend.
        message.type = type | 1;
        message.state = 2;
        message.msgId = UUID.randomUUID().toString();
        message.timeStamp = System.currentTimeMillis();
        return message;
    }

    private void sendText(String text) {
        UDIMMessage message = newOutgoing(2);
        message.text_url = text;
        // The time row must go in before the message row so it shows above it.
        showNewTime();
        insertMessageInNoUi(message);
        mChatAdapter.addItem(message);
        // Scrolls to the new last row.
        lvConversation.smoothScrollToPosition(mChatAdapter.getCount());
        deliver(message);
    }

    /**
     * Hands a stored message to the connection; its outcome comes back as TYPE_RECEIVEDMSEEAGE /
     * TYPE_UPDATEFAILEDMSEEAGE.
     */
    private void deliver(final UDIMMessage message) {
        noUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The send start time is recorded before sending, whether or not a connection
                // exists.
                UDIMDBManager.getInstance().addSendingMsg(message.msgId, System.currentTimeMillis());
                // Read once into a local so the null check and the send use the same object, even
                // if onDestroyView clears the field meanwhile.
                UDXmpp xmpp = xmppThread;
                if (xmpp == null) {
                    // With no connection the send fails at once instead of waiting.
                    mUiHandler.sendMessage(mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_UPDATEFAILEDMSEEAGE, message.msgId));
                } else {
                    xmpp.sendMessage(UDUserManager.getInstance().getAgentServiceId(), message);
                }
            }
        });
    }

    void changeImState(String msgId, int state) {
        // Updates every matching model row so the state survives rebinding, then the first
        // on-screen row the adapter reports as changed.
        for (Object item : mChatAdapter.list) {
            UDIMMessage message = (UDIMMessage) item;
            if (msgId.equals(message.msgId)) {
                message.state = state;
            }
        }
        // Only visible rows are searched; the loop ends at the first row the adapter updated.
        for (int i = 0; i < lvConversation.getChildCount(); i++) {
            if (mChatAdapter.changeImState(lvConversation.getChildAt(i), msgId, state)) {
                return;
            }
        }
    }

    void changeVoiceDuration(String msgId, int duration) {
        for (int i = 0; i < lvConversation.getChildCount(); i++) {
            if (mChatAdapter.changeVideoTime(lvConversation.getChildAt(i), msgId, duration)) {
                return;
            }
        }
    }

    void confirmRetry(UDIMMessage message) {
        new UdeskConfirmPopWindow(getActivity()).show(lvConversation, getString(mResIDLoader.getResStringID("udesk_retry")),
                getString(mResIDLoader.getResStringID("udesk_cancel")), getString(mResIDLoader.getResStringID("udesk_msg_retry")),
                new RetryConfirmClick(this, message));
    }

    void startRetry(UDIMMessage message) {
        // Images and voice are uploaded again before sending, because the link is only set after
        // an upload; the image bit is checked before the voice bit.
        changeImState(message.msgId, 2);
        if ((message.type & 4) == 4) {
            noUiHandler.post(new ImageUploadTask(this, message));
        } else if ((message.type & 16) == 16) {
            noUiHandler.post(new VoiceUploadTask(this, message));
        } else {
            deliver(message);
        }
    }

    void doCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private void onMessageClick(View item, UDIMMessage message) {
        if (message == null) {
            return;
        }
        // An image with a local file opens in the zoom viewer in a new UdeskMainActivity; an image
        // without one does nothing on click.
        if ((message.type & 4) == 4 && !TextUtils.isEmpty(message.localPath)) {
            Bundle args = new Bundle();
            args.putParcelable("image_path", Uri.fromFile(new File(message.localPath)));
            Intent intent = new Intent(getActivity(), UdeskMainActivity.class);
            intent.putExtra(UdeskConstants.TAG_FRAGMENT_NAME, UdeskZoomImageViewFragment.class.getName());
            intent.putExtra(UdeskConstants.TAG_DATA, args);
            startActivity(intent);
        } else if ((message.type & 16) == 16) {
            // The player is created on first use and reused for later clicks.
            if (mRecordFilePlay == null) {
                mRecordFilePlay = new RecordPlay(mChatAdapter);
            }
            mRecordFilePlay.click(message, new VoicePlayCallback(this));
        }
    }

    // ------------------------------------------------------------------ images

    void addDownloadTask(String url) {
        downloads.add(url);
        // Starts the chain only when none is running; otherwise the URL waits in the queue.
        if (!downloading) {
            startNextDownload();
        }
    }

    void startNextDownload() {
        final String url = downloads.poll();
        // The flag follows the queue: an empty poll clears it so the next addDownloadTask starts
        // again.
        downloading = url != null;
        if (url == null) {
            return;
        }
        noUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The file name comes from the URL's md5, so the same URL always maps to the same
                // file.
                File file = CommonUtils.createPictureFile(CommonUtils.md5(url) + "_download.jpg");
                android.graphics.Bitmap bitmap = HttpUtils.downloadBitmap(url);
                boolean saved = false;
                if (bitmap != null && file != null) {
                    java.io.FileOutputStream out = null;
                    try {
                        out = new java.io.FileOutputStream(file);
                        // Saved as JPEG at quality 90; a write error counts as not saved.
                        saved = bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (Exception e) {
                        saved = false;
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (java.io.IOException e) {
                                // A failed close also counts as a failure, since the file may be
                                // incomplete.
                                saved = false;
                            }
                        }
                    }
                }
                // file.getPath() is only reached when saved is true, which needs a non-null file.
                mUiHandler.sendMessage(saved ? mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_DOWNLOAD_PICTURE_SUCCESS, file.getPath()) : mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_DOWNLOAD_PICTURE_FAILURE));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture sends nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        // The camera result is read from the URI saved before launch; a gallery pick from the
        // returned URI.
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            path = cameraUri.getPath();
        } else if (requestCode == REQUEST_PHOTO && data != null && data.getData() != null) {
            path = queryPath(data.getData());
        }
        // An unresolved path sends nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        UDIMMessage message = newOutgoing(4);
        message.localPath = path;
        showNewTime();
        insertMessageInNoUi(message);
        mChatAdapter.addItem(message);
        // The image is shown and stored before its upload, which then sets the link and delivers
        // it.
        noUiHandler.post(new ImageUploadTask(this, message));
    }

    private String queryPath(Uri uri) {
        // A file URI is its own path; any other URI is looked up in the media store's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // No row gives null; the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The picture to upload for a shown image (the shown file itself). */
    String getOriginalImgpath(String localPath) {
        return localPath;
    }

    void upLoadImageFile(String path, UDIMMessage message) {
        upload(path, message);
    }

    void upLoadVodieFile(String path, UDIMMessage message) {
        upload(path, message);
    }

    /**
     * Uploads the file to cloud storage with the IM login's token (to the host of the setting
     * "udesk.upload.host", found by the system's resolver, when given), then sends its link.
     */
    private void upload(String path, final UDIMMessage message) {
        // A system property, not an app setting; when it is empty the default upload setup is
        // used.
        String host = System.getProperty("udesk.upload.host");
        UploadManager uploader = TextUtils.isEmpty(host) ? new UploadManager() : new UploadManager(
                new Configuration.Builder().dns(null).zone(new Zone(new ServiceAddress(host), new ServiceAddress(host))).build());
        // The key is the msgId, an underscore and the file name, for example msgId "m1" and
        // /sdcard/a.jpg give "m1_a.jpg", so files of different messages do not collide.
        uploader.put(path, message.msgId + "_" + new File(path).getName(), UDUserManager.getInstance().getQiniuToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The sent link is the upload prefix plus the key; the message is
                            // stored again with its link before it is delivered.
                            message.text_url = UdeskConstants.UD_QINIU_UPLOAD_IMAGE + key;
                            insertMessageInNoUi(message);
                            deliver(message);
                        } else {
                            // A failed upload marks the message failed without delivering it, so
                            // startRetry can upload it again.
                            mUiHandler.sendMessage(mUiHandler.obtainMessage(UdeskUiHandlerType.TYPE_UPDATEFAILEDMSEEAGE, message.msgId));
                        }
                    }
                }, new UploadOptions(null, null, false, new UploadProgressLogger(this), null));
    }

    // ------------------------------------------------------------------ voice

    private boolean onRecordTouch(View v, MotionEvent event) {
        // Returning true for ACTION_DOWN is what makes the later move and up events arrive here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                String path = CommonUtils.createAudioPath();
                // Without a place to write audio, a toast shows and false drops the rest of the
                // gesture.
                if (path == null) {
                    Toast.makeText(getActivity(), mResIDLoader.getResStringID("udesk_label_no_sd"), Toast.LENGTH_SHORT).show();
                    return false;
                }
                mVoicePopWindow = new UdeskPopVoiceWindow(getActivity(), new UdeskPopVoiceWindow.UdeskTimeEndCallback() {
                    @Override
                    public void onTimeOver() {
                        // The popup's time limit stops the recording just as a release would.
                        if (mVoiceRecord != null) {
                            mVoiceRecord.stopRecord();
                        }
                    }
                });
                mVoicePopWindow.show(getActivity(), v);
                mVoiceRecord = new VoiceRecordImpl();
                mVoiceRecord.initResource(path, new VoiceRecordCallback(this));
                mVoiceRecord.startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mVoicePopWindow != null) {
                    // Dragging above the button by more than the offset arms cancel, for example
                    // with a 100 px offset y = -150 shows cancel and y = -50 continue.
                    if (event.getY() < -getResources().getDimensionPixelOffset(mResIDLoader.getResDimenID("udesk_im_move_to_cancel_offset"))) {
                        mVoicePopWindow.readyToCancelRecord();
                    } else {
                        mVoicePopWindow.readyToContinue();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mVoiceRecord != null) {
                    // The same threshold decides on release: above it the recording is cancelled,
                    // otherwise it stops and is kept.
                    if (event.getY() < -getResources().getDimensionPixelOffset(mResIDLoader.getResDimenID("udesk_im_move_to_cancel_offset"))) {
                        mVoiceRecord.cancelRecord();
                    } else {
                        mVoiceRecord.stopRecord();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** Maps the recorder's amplitude (0 to 32767) to the popup's levels 1 to 8. */
    void updateRecordStatus(int maxAmplitude) {
        if (mVoicePopWindow != null) {
            // Integer division keeps the result in range: amplitude 0 gives 1 and 32767 gives
            // recordStateNum, since 32767 times the count over 32768 rounds down to one less.
            mVoicePopWindow.updateRecordStatus(maxAmplitude * UdeskConstants.recordStateNum / 32768 + 1);
        }
    }

    void uploadAndSendRecordAudio(String path, int seconds) {
        // Voice uses kind bit 16 and keeps its length in seconds; like images it is shown and
        // stored before upload.
        UDIMMessage message = newOutgoing(16);
        message.localPath = path;
        message.duration = seconds;
        showNewTime();
        insertMessageInNoUi(message);
        mChatAdapter.addItem(message);
        noUiHandler.post(new VoiceUploadTask(this, message));
    }

    void checkRecoredView(View row) {
        Object tag = row.getTag();
        if (tag instanceof UDIMChatAdatper.RecordHolder) {
            UDIMChatAdatper.RecordHolder holder = (UDIMChatAdatper.RecordHolder) tag;
            // Stops the animation of a row being recycled when it holds the message now playing.
            if (holder.message != null && holder.message == mRecordFilePlay.getPlayAduioMessage()) {
                holder.endAnimationDrawable();
            }
        }
    }

    void recycleVoiceRes() {
        if (mRecordFilePlay != null) {
            mRecordFilePlay.recycleRes();
            mRecordFilePlay.recycleCallback();
        }
    }

    /** Starts or stops the play animation of the message's row, if it is on screen. */
    public static void startOrStopPlayState(UDIMMessage message, boolean start) {
        // The flag is set on the message first, so a row that scrolls into view later can still
        // show the right state.
        message.isPlaying = start;
        if (lvConversation == null) {
            return;
        }
        // Only rows on screen are updated, and only those holding this exact message object.
        for (int i = 0; i < lvConversation.getChildCount(); i++) {
            Object tag = lvConversation.getChildAt(i).getTag();
            if (tag instanceof UDIMChatAdatper.RecordHolder && ((UDIMChatAdatper.RecordHolder) tag).message == message) {
                if (start) {
                    ((UDIMChatAdatper.RecordHolder) tag).startAnimationDrawable();
                } else {
                    ((UDIMChatAdatper.RecordHolder) tag).endAnimationDrawable();
                }
            }
        }
    }

    // ------------------------------------------------------------------ clicks

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mResIDLoader.getResIdID("udesk_bottom_send")) {
            String text = etMessage.getText().toString();
            // Emptiness is checked on the trimmed text, but the text is sent as typed.
            if (TextUtils.isEmpty(text.trim())) {
                Toast.makeText(getActivity(), mResIDLoader.getResStringID("udesk_send_message_empty"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The input is cleared before sending.
            etMessage.setText("");
            sendText(text);
        } else if (id == mResIDLoader.getResIdID("udesk_bottom_recore_keyboard")) {
            // Switches between the record button and the text input, showing exactly one of them.
            boolean recording = recordButton.getVisibility() == View.VISIBLE;
            recordButton.setVisibility(recording ? View.GONE : View.VISIBLE);
            etMessage.setVisibility(recording ? View.VISIBLE : View.GONE);
        } else if (id == mResIDLoader.getResIdID("udesk_bottom_show_emoji")) {
            toggle(emojiPanel, optionsPanel);
        } else if (id == mResIDLoader.getResIdID("udesk_bottom_show_option")) {
            toggle(optionsPanel, emojiPanel);
        } else if (id == mResIDLoader.getResIdID("udesk_bottom_option_photo")) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
        } else if (id == mResIDLoader.getResIdID("udesk_bottom_option_camera")) {
            cameraUri = CommonUtils.createImageUri();
            // The camera writes its photo to cameraUri, which onActivityResult reads back.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
        }
    }

    private static void toggle(View show, View hide) {
        // Toggles one panel and always hides the other, so the emoji and option panels are never
        // open together.
        show.setVisibility(show.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        hide.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ inner classes

    /** After a connectivity change, asks for a customer id again when none is stored. */
    static class ConnectivtyChangedReceiver extends BroadcastReceiver {
        final UdeskIMFragment fragment;

        ConnectivtyChangedReceiver(UdeskIMFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while attached and when the network is up; the check runs on the worker
            // thread.
            if (fragment.getActivity() != null && HttpUtils.isNetworkAvailable(context)) {
                fragment.noUiHandler.post(new CustomerIdCheckTask(this));
            }
        }
    }

    /** Work off the UI thread: 2 connects after the history is shown, 4 starts UDXmpp. */
    static class NoUiHandler extends Handler {
        final UdeskIMFragment fragment;

        NoUiHandler(UdeskIMFragment fragment, Looper looper) {
            super(looper);
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are ignored.
            if (fragment.getActivity() == null) {
                return;
            }
            if (msg.what == 2) {
                fragment.startConnection();
            } else if (msg.what == 4) {
                // Runs on this handler's thread.
                new XmppStartTask(this).run();
            }
        }
    }
}
