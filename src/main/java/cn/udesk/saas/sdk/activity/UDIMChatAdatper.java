/*
 * Adapts a list of chat messages into ListView rows of five kinds: text, image, voice recording,
 * time separator and product card. The message's type bits, with the lowest bit cleared, pick the
 * view type and its holder class, and the lowest bit picks the right-hand layout when set or the
 * left-hand layout when clear. getView inflates a layout only for a new row and tags it with its
 * holder; on every call it then sets the message, applies the side and binds the content, in that
 * order. Resource ids, colors and time strings are resolved by name once in the constructor and
 * shared by all holders, as is a bitmap cache that is filled as image messages are added. Outside
 * code reaches an existing row through its view tag to update send state or duration, and receives
 * retry clicks through OnRetryListener.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.udesk.imageLoader.cache.MemoryCache;
import cn.udesk.imgcache.DownloadImageTask;
import cn.udesk.net.tasks.UdeskTasks;
import cn.udesk.saas.sdk.ResourceIdLoader;
import cn.udesk.saas.sdk.activity.adapter.UDEmojiAdapter;
import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.model.UdeskCommodityItem;
import cn.udesk.saas.sdk.util.CommonUtils;
import cn.udesk.saas.sdk.view.CircleImageView;
import cn.udesk.saas.sdk.view.UdeskImMessageStateView;

import java.util.ArrayList;

public class UDIMChatAdatper extends BaseAdapter {

	/**
	 * Layout ids are resolved by resource name at runtime in initResId, so they are only valid
	 * after the constructor has run.
	 */
	private int LAYOUT_ID_TIME;
	private int LAYOUT_ID_TEXT;
	private int LAYOUT_ID_IMAGE;
	private int LAYOUT_ID_RECORD;
	private int LAYOUT_ID_COMMODITY;

	/**
	 * View ids looked up inside each inflated row by the holders' initUI methods.
	 */
	private int itemTime;
	private int itemText;
	private int itemRetry;
	private int itemWait;
	private int itemImage;
	private int imState;
	private int idAvatar;
	private int recordPlay;
	private int recordDuration;
	private int udesk_im_record_item_content;
	private int udesk_agent_state;
	private int idBgLeft;
	private int idBgRight;
	private int idDefaultAgentAvastar;
	private int idDefaultUserAvatar;
	private int textColorLeft;
	private int textColorRight;
	private int idPlayLeftDefault;
	private int idPlayRightDefault;
	private int idPlayLeft;
	private int idPlayRight;
	private int udesk_im_commondity_thumbnail;
	private int udesk_im_commondity_title;
	private int udesk_im_commondity_subtitle;
	private int udesk_im_commondity_link; // 这是链接按钮
	String customerAvatarHttp;
	String userAvatarHttp;

	/**
	 * Raw list whose elements are all cast to UDIMMessage when read; appended by addItem and
	 * prepended by addHistoryArray.
	 */
	public ArrayList list = new ArrayList();

	private Context mContext;
	private OnRetryListener mRetryListener;
	/**
	 * Image cache read by bind, keyed by local file path for image messages and by thumbnail URL
	 * for product cards.
	 */
	MemoryCache mLruImageCache; // message图片缓存
	/**
	 * Localized time-format strings handed to the time formatter; they are read once so that
	 * binding never touches Resources.
	 */
	private String mTimeAm;
	private String mTimePm;
	private String mTimeYes;
	private String mTimeQt;
	private String mTimeDate;

	public static interface UDIMChatAdatper1 {
		public void udchat(UDIMChatAdatper adapter);
	}

	@Override
	public int getCount() {

		// dispose sets the list to null, so the null check keeps a disposed adapter reporting zero
		// rows.
		return list != null ? list.size() : 0;
	}

	/**
	 * Maps a message to one of the five view types, which must match the cases in getHolderByType
	 * so that a recycled row always carries the right holder.
	 */
	@Override
	public int getItemViewType(int position) {
		UDIMMessage im = (UDIMMessage) list.get(position);
		// Clearing bit 0 drops the side flag, so both sides share one type: for example types 4
		// and 5 both give 4, which is view type 0 (image).
		int type = im.type & ~1;
		if (type == 4)
			return 0;
		else if (type == 16)
			return 1;
		else if (type == 2)
			return 2;
		else if (type == 8)
			return 3;
		else if (im instanceof UdeskCommodityItem) {
			// A product card is recognised only after none of the four numeric type values
			// matched; any other message throws.
			return 4;
		} else
			throw new RuntimeException(" illgel value ");
	}

	/**
	 * Must equal the number of distinct values from getItemViewType (0 to 4), because ListView
	 * keeps one recycle pool per type.
	 */
	@Override
	public int getViewTypeCount() {
		return 5;
	}

	public UDIMChatAdatper(Context context) {
		mContext = context;
		mLruImageCache = MemoryCache.instance();
		// Resolves every id before any row can be built; getView depends on these fields.
		initResId(mContext);
	}

	private void initResId(Context ctx) {

		// Ids come from names through ResourceIdLoader rather than generated constants; a name
		// missing from the resources yields whatever id the loader returns for it.
		ResourceIdLoader loader = ResourceIdLoader.getResIdLoaderInstance(mContext);

		Resources res = ctx.getResources();
		LAYOUT_ID_TIME = loader.getResLayoutID("udesk_im_time_item");
		LAYOUT_ID_TEXT = loader.getResLayoutID("udesk_im_text_item");
		LAYOUT_ID_IMAGE = loader.getResLayoutID("udesk_im_image_item");
		LAYOUT_ID_RECORD = loader.getResLayoutID("udesk_im_record_item");

		LAYOUT_ID_COMMODITY = loader.getResLayoutID("udesk_im_commodity_item");

		itemTime = loader.getResIdID("udesk_im_item_time");
		itemText = loader.getResIdID("udesk_im_text");
		itemRetry = loader.getResIdID("udesk_im_retry");
		itemWait = loader.getResIdID("udesk_im_wait");
		itemImage = loader.getResIdID("udesk_im_image");
		imState = loader.getResIdID("udesk_im_state");
		idAvatar = loader.getResIdID("udesk_im_avatar");
		recordPlay = loader.getResIdID("udesk_im_item_record_play");
		recordDuration = loader.getResIdID("udesk_im_item_record_duration");
		udesk_im_record_item_content = loader.getResIdID("udesk_im_record_item_content");
		udesk_agent_state = loader.getResIdID("udesk_agent_state");

		udesk_im_commondity_thumbnail = loader.getResIdID("udesk_im_commondity_thumbnail");
		udesk_im_commondity_title = loader.getResIdID("udesk_im_commondity_title");
		udesk_im_commondity_subtitle = loader.getResIdID("udesk_im_commondity_subtitle");
		udesk_im_commondity_link = loader.getResIdID("udesk_im_commondity_link");

		idBgLeft = loader.getResDrawableID("udesk_im_item_bg_left");
		idBgRight = loader.getResDrawableID("udesk_im_item_bg_right");
		idDefaultAgentAvastar = loader.getResDrawableID("udesk_im_default_agent_avatar");
		idDefaultUserAvatar = loader.getResDrawableID("udesk_im_default_user_avatar");

		// Colors and strings are resolved to their values here, not kept as ids.
		textColorLeft = res.getColor(loader.getResColorID("udesk_color_im_text_left"));
		textColorRight = res.getColor(loader.getResColorID("udesk_color_im_text_right"));

		idPlayLeftDefault = loader.getResDrawableID("udesk_im_record_left_default");
		idPlayRightDefault = loader.getResDrawableID("udesk_im_record_right_default");

		idPlayLeft = loader.getResDrawableID("udesk_im_record_play_left");
		idPlayRight = loader.getResDrawableID("udesk_im_record_play_right");

		mTimeAm = res.getString(loader.getResStringID("udesk_im_time_format_am"));
		mTimePm = res.getString(loader.getResStringID("udesk_im_time_format_pm"));
		mTimeYes = res.getString(loader.getResStringID("udesk_im_time_format_yday"));
		mTimeQt = res.getString(loader.getResStringID("udesk_im_time_format_dby"));
		mTimeDate = res.getString(loader.getResStringID("udesk_im_time_format_date"));
	}

	/**
	 * Puts a page of older messages in front of the current ones while keeping the page's own
	 * order. For example, with list [C] and history [A, B], inserting B and then A at index 0
	 * gives [A, B, C]. A null history does nothing and skips the notification.
	 */
	public void addHistoryArray(ArrayList history) {
		if (history != null) {
			for (int i = history.size() - 1; i >= 0; i--) {// 逆序
				this.list.add(0, history.get(i));
				addLocalBitmap(((UDIMMessage) history.get(i)));

			}
			// A single notification after the whole batch, so the list redraws once.
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends a new message at the bottom; null is ignored. Image messages are decoded into the
	 * cache first, so the first bind can show them.
	 */
	public void addItem(UDIMMessage item) {
		if (item != null) {
			list.add(item);
			addLocalBitmap(item);
			notifyDataSetChanged();
		}
	}

	/**
	 * Wraps product details in a card message and appends it. Each argument is copied with new
	 * String, which throws NullPointerException on a null argument.
	 */
	public void addCommodityInfo(String title, String thumbHttpUrl, String subTitle, String commodityurl) {
		UdeskCommodityItem mUdeskCommodityItem = new UdeskCommodityItem();
		mUdeskCommodityItem.commodityUrl = new String(commodityurl);
		mUdeskCommodityItem.subTitle = new String(subTitle);
		mUdeskCommodityItem.thumbHttpUrl = new String(thumbHttpUrl);
		mUdeskCommodityItem.title = new String(title);
		addItem(mUdeskCommodityItem);
	}

	/**
	 * Returns null for an out-of-range position, unlike getItemViewType and getView, which index
	 * the list directly.
	 */
	@Override
	public UDIMMessage getItem(int position) {
		if (position >= 0 && position < list.size()) {
			return (UDIMMessage) list.get(position);
		}
		return null;
	}

	/**
	 * The position is the id, so ids shift when history is prepended.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Case numbers mirror the return values of getItemViewType.
	 */
	private ItemHolder getHolderByType(int type) {

		ItemHolder result = null;
		switch (type) {
		case 0:
			result = new ImageHolder();
			break;

		case 1:
			result = new RecordHolder();
			break;

		case 2:
			result = new TextHolder();
			break;

		case 3:
			result = new TimeHolder();
			break;

		case 4:
			result = new CommodityHolder();
			break;
		default:
			throw new RuntimeException("illgeal type ");
		}

		return result;
	}

	/**
	 * Builds or reuses a row. Only a new row is inflated and tagged; every call then sets the
	 * message before toLeft or toRight, because those read message.state and message.isPlaying,
	 * and then binds.
	 */
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ItemHolder holder = null;
		// Inflating with parent but attachToRoot false gives the row the parent's layout params
		// without adding it.
		if (contentView == null) {
			holder = getHolderByType(getItemViewType(position));
			contentView = LayoutInflater.from(mContext).inflate(holder.getLayoutResId(), parent, false);
			holder.initUI(contentView);
			contentView.setTag(holder);
			// The text view also carries the holder, so code holding only that view can reach the
			// message through its tag.
			if (holder instanceof TextHolder) {
				holder.getSubjectContent().setTag(holder);
			}
		} else {

			// A recycled row has the same view type, so its tag is a holder of the matching class.
			holder = (ItemHolder) contentView.getTag();
		}

		// Side is applied on every bind because a recycled row may last have shown a message from
		// the other side.
		UDIMMessage item = (UDIMMessage) list.get(position);
		holder.setMessage(item);
		// Bit 0 set means right side: type 3 is a right-hand text, type 2 a left-hand one.
		if ((item.type & 0x01) == 1) {
			holder.toRight();
		} else {
			holder.toLeft();
		}
		// bind
		holder.bind(mContext);

		return contentView;

	}

	/**
	 * Only messages with bit 4 set and a non-empty local path are decoded; the bitmap is cached
	 * under that path, which is the key ImageHolder.bind reads.
	 */
	private void addLocalBitmap(UDIMMessage message) {
		if ((message.type & 4) == 4 && !TextUtils.isEmpty(message.localPath)) {
			if (BitmapFactory.decodeFile(message.localPath) != null) {
				mLruImageCache.put(message.localPath, BitmapFactory.decodeFile(message.localPath));
			}
		}
	}

	/**
	 * Updates the send-state indicator of a visible row. It returns false when the view is not a
	 * text, image or record row, or when it now shows another message. msgId must be non-null.
	 */
	public boolean changeImState(View item, String msgId, int state) {
		Object tag = item.getTag();
		if (tag == null || !(tag instanceof NormalHolder)) {
			return false;
		}

		NormalHolder holder = (NormalHolder) tag;
		// Comparing ids guards against a recycled row that now holds a different message.
		if (msgId.equals(holder.message.msgId)) {
			holder.getStateView().changeUiState(state);
			// The state is also stored in the message, so later rebinds (toRight calls
			// changeUiState with it) keep the new state.
			holder.message.state = state;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the duration shown on a visible voice row when it belongs to msgId, and returns false
	 * otherwise.
	 */
	public boolean changeVideoTime(View item, String msgId, int time) {
		Object tag = item.getTag();
		if (tag == null || !(tag instanceof RecordHolder)) {
			return false;
		}
		RecordHolder holder = (RecordHolder) tag;
		if (holder.message != null && msgId.equals(holder.message.msgId)) {
			// Shown with a double-quote suffix: a time of 12 displays as 12".
			holder.getDuration().setText(time + "\"");
			// Storing a non-zero duration stops later binds from queueing another duration lookup.
			holder.message.duration = time;
			return true;
		}

		return false;
	}

	/**
	 * Returns the text view of a text row, or null for any other row; it throws if the holder's
	 * message lacks bit 2.
	 */
	public View getTextViewForContentItem(View contentView) {
		Object tag = contentView.getTag();
		if (tag == null || !(tag instanceof TextHolder)) {
			return null;
		}
		TextHolder holder = (TextHolder) tag;
		if (((holder.message.type & 2) != 2)) {
			throw new RuntimeException("  we need text type ");
		}
		return holder.getSubjectContent();
	}

	public void setRetryListener(OnRetryListener listener) {
		mRetryListener = listener;
	}

	/**
	 * Called from the retry panel's click handler; without a registered listener the click is
	 * dropped.
	 */
	final void onRertyMesssage(UDIMMessage item) {
		if (mRetryListener != null) {
			mRetryListener.onRetryMessage(item);
		}
	}

	/**
	 * Scratch rectangle shared by every holder's hit test; each test overwrites it, so it holds
	 * nothing between calls.
	 */
	Rect mHitRect = new Rect();

	/**
	 * Per-row view cache. getView calls setMessage, then toLeft or toRight, then bind; subclasses
	 * that have a left/right form override the side hooks.
	 */
	abstract class ItemHolder {

		UDIMMessage message;

		public void setMessage(UDIMMessage item) {
			this.message = item;

		}

		abstract int getLayoutResId();

		abstract void initUI(View contentView);

		abstract void bind(Context ctx);

		void toLeft() {
		};

		void toRight() {
		};

		boolean isItemClick() {
			return false;
		};

		/**
		 * xy is a point in the list's coordinates. It is shifted by the row's left and top into
		 * row coordinates and tested against the subject's hit rectangle, which is relative to the
		 * subject's parent, so the test holds when the subject is a direct child of the row.
		 */
		public boolean isSubjectClick(View mItemView, int[] xy) {
			if (getSubjectContent() != null) {
				getSubjectContent().getHitRect(mHitRect);
				// For example, a touch at (300, 850) on a row whose top is at 800 and left at 0 is
				// tested as (300, 50).
				if (mHitRect.contains(xy[0] - mItemView.getLeft(), xy[1] - mItemView.getTop())) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		};

		View getSubjectContent() {
			return null;
		}

	}

	/**
	 * Base for message bubbles with an avatar and a send-state panel. It expects the row root to
	 * be a RelativeLayout containing views with the avatar and state ids.
	 */
	abstract class NormalHolder extends ItemHolder {
		View mContentView;
		UdeskImMessageStateView retryPanel;
		CircleImageView avatar;
		RelativeLayout itemRootView;

		@Override
		public void initUI(View contentView) {
			mContentView = contentView;
			itemRootView = (RelativeLayout) contentView;
			retryPanel = (UdeskImMessageStateView) contentView.findViewById(imState);
			avatar = (CircleImageView) contentView.findViewById(idAvatar);

		}

		@Override
		boolean isItemClick() {
			return true;
		}

		/**
		 * Hides the state panel for left-hand messages and pins the avatar to the left. The rule
		 * with value 0 clears any right alignment left over from a recycled right-hand use.
		 */
		@Override
		void toLeft() {

			avatar.setImageResource(idDefaultAgentAvastar);

			retryPanel.setVisibility(View.GONE);

			LayoutParams params = (LayoutParams) avatar.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			// Puts the smaller horizontal padding on the left: paddings of 60 left and 10 right
			// become 10 and 60. A row that keeps flipping sides stays symmetric.
			int smallPadding = Math.min(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
			int largePadding = Math.max(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
			mContentView.setPadding(smallPadding, mContentView.getPaddingTop(), largePadding, mContentView.getPaddingBottom());
		}

		/**
		 * Shows the message's send state and wires the retry click. The listener reads the
		 * holder's message field at click time, so after recycling it retries the message
		 * currently shown.
		 */
		@Override
		void toRight() {

			retryPanel.changeUiState(message.state);
			retryPanel.setMyRetryClickListeren(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onRertyMesssage(message);
				}
			});

			avatar.setImageResource(idDefaultUserAvatar);

			LayoutParams params = (LayoutParams) avatar.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			int smallPadding = Math.min(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
			int largePadding = Math.max(mContentView.getPaddingLeft(), mContentView.getPaddingRight());
			mContentView.setPadding(largePadding, mContentView.getPaddingTop(), smallPadding, mContentView.getPaddingBottom());
		}

		public UdeskImMessageStateView getStateView() {
			return retryPanel;
		}

		public View getRooItemView() {
			return itemRootView;
		}

		/**
		 * Same coordinate shift as isSubjectClick, tested against the state panel instead.
		 */
		public boolean isRetryClick(View mItemView, int[] xy) {
			retryPanel.getHitRect(mHitRect);
			if (mHitRect.contains(xy[0] - mItemView.getLeft(), xy[1] - mItemView.getTop())) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Shows a local image from the cache inside a bubble; the retry panel sits on the side of the
	 * image away from the avatar.
	 */
	class ImageHolder extends NormalHolder {

		private ImageView mIv;

		@Override
		public void initUI(View contentView) {
			super.initUI(contentView);
			mIv = (ImageView) contentView.findViewById(itemImage);
		}

		/**
		 * Every rule is set with its opposite cleared first, because layout params persist on
		 * recycled views and RelativeLayout would otherwise keep both.
		 */
		@Override
		void toLeft() {
			super.toLeft();

			mIv.setBackgroundResource(idBgLeft);

			LayoutParams mParams = (android.widget.RelativeLayout.LayoutParams) mIv.getLayoutParams();
			mParams.addRule(RelativeLayout.LEFT_OF, 0);
			mParams.addRule(RelativeLayout.RIGHT_OF, idAvatar);

			LayoutParams retryLP = (android.widget.RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
			retryLP.addRule(RelativeLayout.LEFT_OF, 0);
			retryLP.addRule(RelativeLayout.RIGHT_OF, itemImage);
		}

		@Override
		void toRight() {
			super.toRight();

			mIv.setBackgroundResource(idBgRight);

			LayoutParams mParams = (android.widget.RelativeLayout.LayoutParams) mIv.getLayoutParams();
			mParams.addRule(RelativeLayout.RIGHT_OF, 0);
			mParams.addRule(RelativeLayout.LEFT_OF, idAvatar);

			LayoutParams retryLP = (android.widget.RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
			retryLP.addRule(RelativeLayout.RIGHT_OF, 0);
			retryLP.addRule(RelativeLayout.LEFT_OF, itemImage);

		}

		/**
		 * Only the cache is consulted; when the path has no cached bitmap the image is cleared, so
		 * a recycled row never shows another message's picture.
		 */
		@Override
		public void bind(Context ctx) {
			if (mLruImageCache.get(message.localPath) != null) {
				mIv.setImageBitmap(mLruImageCache.get(message.localPath));
			} else {
				mIv.setImageDrawable(null);
			}
		}

		@Override
		View getSubjectContent() {
			return mIv;
		}

		@Override
		int getLayoutResId() {

			return LAYOUT_ID_IMAGE;
		}

	}

	/**
	 * Text bubble whose content may contain emoji, coloured and padded differently for each side.
	 */
	class TextHolder extends NormalHolder {

		private TextView mTv;

		@Override
		int getLayoutResId() {
			return LAYOUT_ID_TEXT;
		}

		@Override
		public void initUI(View contentView) {
			super.initUI(contentView);
			mTv = (TextView) contentView.findViewById(itemText);
		}

		@Override
		void toLeft() {
			super.toLeft();

			mTv.setBackgroundResource(idBgLeft);
			// The bubble's larger padding (50) is on the avatar side for left messages and is
			// mirrored in toRight.
			mTv.setPadding(50, 20, 20, 20);
			mTv.setTextSize(16);
			mTv.setTextColor(textColorLeft);
			mTv.setLinkTextColor(textColorLeft);

			LayoutParams mParams = (android.widget.RelativeLayout.LayoutParams) mTv.getLayoutParams();
			mParams.addRule(RelativeLayout.LEFT_OF, 0);
			mParams.addRule(RelativeLayout.RIGHT_OF, idAvatar);

			LayoutParams retryLP = (android.widget.RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
			retryLP.addRule(RelativeLayout.LEFT_OF, 0);
			retryLP.addRule(RelativeLayout.RIGHT_OF, itemText);
		}

		@Override
		void toRight() {
			super.toRight();

			mTv.setBackgroundResource(idBgRight);
			mTv.setTextColor(textColorRight);
			mTv.setLinkTextColor(textColorRight);
			mTv.setPadding(20, 20, 50, 20);

			LayoutParams mParams = (android.widget.RelativeLayout.LayoutParams) mTv.getLayoutParams();
			mParams.addRule(RelativeLayout.RIGHT_OF, 0);
			mParams.addRule(RelativeLayout.LEFT_OF, idAvatar);

			LayoutParams retryLP = (android.widget.RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
			retryLP.addRule(RelativeLayout.RIGHT_OF, 0);
			retryLP.addRule(RelativeLayout.LEFT_OF, itemText);

		}

		@Override
		public void bind(Context ctx) {
			// Emoji are replaced with images sized to the current text size in pixels, so the size
			// must already be set by toLeft or toRight, which run before bind.
			mTv.setText(UDEmojiAdapter.replaceEmoji(ctx, message.text_url, (int) (mTv.getTextSize())));
		}

		@Override
		View getSubjectContent() {
			return mTv;
		}

	}

	/**
	 * Voice-message row with a play icon and a duration label inside a content panel; the icon
	 * animates while the message is playing.
	 */
	class RecordHolder extends NormalHolder {

		ImageView playIv;
		TextView durationTv;
		ViewGroup contentPanel;
		/**
		 * Records the side for checkPlayBgWhenBind and resetAnimationAndStart, which pick the left
		 * or right drawable from it.
		 */
		boolean isLeft;

		public TextView getDuration() {
			return durationTv;
		}

		@Override
		public void initUI(View contentView) {
			super.initUI(contentView);
			playIv = (ImageView) contentView.findViewById(recordPlay);
			durationTv = (TextView) contentView.findViewById(recordDuration);
			contentPanel = (ViewGroup) contentView.findViewById(udesk_im_record_item_content);
		}

		@Override
		View getSubjectContent() {
			return contentPanel;
		}

		@SuppressWarnings("deprecation")
		@Override
		void toLeft() {
			// Set before the side-specific drawing below, which reads it.
			isLeft = true;
			super.toLeft();
			contentPanel.setBackgroundResource(idBgLeft);

			checkPlayBgWhenBind();

			LayoutParams plpC = (android.widget.RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
			plpC.addRule(RelativeLayout.LEFT_OF, 0);
			plpC.addRule(RelativeLayout.RIGHT_OF, idAvatar);

			// Removing and re-adding the two children reorders them: the label comes first and the
			// icon second on the left, and the reverse on the right.
			contentPanel.removeView(durationTv);
			contentPanel.removeView(playIv);
			contentPanel.addView(durationTv);
			contentPanel.addView(playIv);
			durationTv.setTextColor(textColorLeft);

			LayoutParams retryLP = (android.widget.RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
			retryLP.addRule(RelativeLayout.LEFT_OF, 0);
			retryLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			retryLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			retryLP.addRule(RelativeLayout.RIGHT_OF, udesk_im_record_item_content);
		}

		/**
		 * Restores the icon from message.isPlaying on each bind: a playing message restarts its
		 * animation, otherwise the still default icon for the side is shown.
		 */
		private void checkPlayBgWhenBind() {
			if (message.isPlaying) {

				resetAnimationAndStart();

			} else {
				if (isLeft) {
					playIv.setImageDrawable(mContext.getResources().getDrawable(idPlayLeftDefault));
				} else {
					playIv.setImageDrawable(mContext.getResources().getDrawable(idPlayRightDefault));

				}
			}
		}

		/**
		 * Mirror of toLeft; ALIGN_PARENT rules are cleared as well so that no earlier alignment
		 * overrides LEFT_OF.
		 */
		@SuppressWarnings("deprecation")
		@Override
		void toRight() {
			isLeft = false;
			super.toRight();
			contentPanel.setBackgroundResource(idBgRight);
			checkPlayBgWhenBind();

			LayoutParams plpC = (android.widget.RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
			plpC.addRule(RelativeLayout.RIGHT_OF, 0);
			plpC.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			plpC.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			plpC.addRule(RelativeLayout.LEFT_OF, idAvatar);

			contentPanel.removeView(durationTv);
			contentPanel.removeView(playIv);

			contentPanel.addView(playIv);
			contentPanel.addView(durationTv);

			LayoutParams retryLP = (android.widget.RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
			retryLP.addRule(RelativeLayout.RIGHT_OF, 0);
			retryLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			retryLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			retryLP.addRule(RelativeLayout.LEFT_OF, udesk_im_record_item_content);
		}

		/**
		 * Loads the animated icon for the current side and starts it if it is an
		 * AnimationDrawable; a fresh drawable is needed because the still default icon cannot
		 * animate.
		 */
		private void resetAnimationAndStart() {

			playIv.setImageDrawable(mContext.getResources().getDrawable(isLeft ? idPlayLeft : idPlayRight));
			Drawable drawable = playIv.getDrawable();
			if (drawable != null && (drawable instanceof AnimationDrawable)) {
				((AnimationDrawable) drawable).start();
			}
		}

		/**
		 * A zero duration means none is known yet, so a lookup is queued, and the result is
		 * expected to come back through changeVideoTime.
		 */
		@Override
		public void bind(Context ctx) {
			// When a lookup is queued the label text is left as it was.
			if (message.duration == 0) {
				UdeskTasks.queueMediaDuration(message);
			} else {
				durationTv.setText(message.duration + "\"");
			}
		}

		@Override
		int getLayoutResId() {
			return LAYOUT_ID_RECORD;
		}

		/**
		 * Marks the message as playing so later binds keep animating. If the icon is still the
		 * default, the animated drawable is loaded first.
		 */
		public void startAnimationDrawable() {
			message.isPlaying = true;
			Drawable drawable = playIv.getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			} else {
				resetAnimationAndStart();
			}
		}

		/**
		 * stop animation
		 */
		protected void endAnimationDrawable() {
			// Clears the flag and rewinds the animation to frame 0. The animated drawable stays
			// until the next bind, when checkPlayBgWhenBind swaps in the default icon.
			message.isPlaying = false;
			Drawable drawable = playIv.getDrawable();
			if (drawable != null && (drawable instanceof AnimationDrawable)) {
				((AnimationDrawable) drawable).stop();
				((AnimationDrawable) drawable).selectDrawable(0);
				return;
			}
		}

	}

	/**
	 * Separator row showing a message timestamp; it has no side-specific layout, so the side hooks
	 * do nothing.
	 */
	class TimeHolder extends ItemHolder {

		private TextView timeTv;

		@Override
		int getLayoutResId() {
			return LAYOUT_ID_TIME;
		}

		@Override
		public void initUI(View contentView) {
			timeTv = (TextView) contentView.findViewById(itemTime);
		}

		@Override
		public void bind(Context ctx) {
			// The time strings resolved in initResId are passed in with the timestamp for the
			// formatter to choose from.
			timeTv.setText(CommonUtils.TimeFormatter.formatMessageTime(message.timeStamp, ctx, mTimeAm, mTimePm, mTimeYes, mTimeQt, mTimeDate));
		}

		@Override
		View getSubjectContent() {
			return timeTv;
		}

	}

	/**
	 * Product card with a thumbnail, title, subtitle and a link view; only the link counts as the
	 * clickable subject.
	 */
	class CommodityHolder extends ItemHolder {

		ImageView thumbnail;
		TextView title;
		TextView subTitle;
		TextView link;

		@Override
		boolean isItemClick() {
			return true;
		}

		@Override
		View getSubjectContent() {
			return link;
		}

		@Override
		void initUI(View contentView) {
			thumbnail = (ImageView) contentView.findViewById(udesk_im_commondity_thumbnail);
			title = (TextView) contentView.findViewById(udesk_im_commondity_title);
			subTitle = (TextView) contentView.findViewById(udesk_im_commondity_subtitle);
			link = (TextView) contentView.findViewById(udesk_im_commondity_link);
		}

		/**
		 * The link sits inside a nested container, so the parent's offset is subtracted in
		 * addition to the row's before testing the link's hit rectangle.
		 */
		@Override
		public boolean isSubjectClick(View mItemView, int[] xy) {
			link.getHitRect(mHitRect);
			// For example, a touch at (200, 900), a row top of 800 and a container at (20, 40)
			// inside it are tested as (180, 60).
			if (mHitRect.contains(xy[0] - mItemView.getLeft() - ((View) link.getParent()).getLeft(), xy[1] - mItemView.getTop()
					- ((View) link.getParent()).getTop())) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * The message must be a UdeskCommodityItem, because view type 4 is only chosen for that
		 * class.
		 */
		@Override
		void bind(Context ctx) {
			UdeskCommodityItem item = (UdeskCommodityItem) message;
			title.setText(item.title);
			subTitle.setText(item.subTitle);
			// The thumbnail comes from the cache keyed by its URL. On a miss with a non-empty URL
			// a download starts and the image view is left untouched on this pass.
			if (mLruImageCache.get(item.thumbHttpUrl) != null) {
				thumbnail.setImageBitmap(mLruImageCache.get(item.thumbHttpUrl));
			} else {
				if (!TextUtils.isEmpty(item.thumbHttpUrl)) {
					new DownloadImageTask().execute(item.thumbHttpUrl);
				}
			}
		}

		@Override
		int getLayoutResId() {
			return LAYOUT_ID_COMMODITY;
		}

	}

	/**
	 * Receives the message whose retry panel was tapped on a right-hand row.
	 */
	public interface OnRetryListener {
		void onRetryMessage(UDIMMessage item);
	}

	// ///////内存

	public void dispose() {

		// Drops the context, messages and listener; afterwards getCount reports 0 because the list
		// is null.
		if (null != mContext)
			mContext = null;
		if (null != list) {
			list.clear();
			list = null;
		}
		if (null != mRetryListener)
			mRetryListener = null;
	}
}
