/*
 * Holds the options a caller sets before opening a conversation and carries them between Android
 * components as a Parcelable. These cover the picture and emotion toggles, the offline form and
 * its dialog texts, the two avatars and an optional commodity Bundle. The avatar and commodity
 * setters check their input at once and throw RuntimeException on bad input. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package cn.udesk.saas.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * sdk 打开参数
 * <ul>
 * <li>是否发送图片</li>
 * <li>是否发送表情</li>
 * <li>客服头像 </li>
 * <li>人类头像 </li>
 * <li>商品参与激活对话 </li>
 * 
 * </ul>
 * 
 * **/
public class UdeskConversationArgs implements Parcelable {

	/**
	 * Picture upload defaults to on, while the offline form and emotion flags default to false.
	 */
	private boolean showPictureFunction = true;
	private boolean showFormWhenOffline;
	private boolean showEmotion;
	private Parcelable agentAvatar;
	private Parcelable userAvatar;
	private Bundle commodity = null;
	/**
	 * The dialog texts start empty, but setOfflineDialog stores whatever it is given, including
	 * null. writeString and readString carry null through unchanged.
	 */
	private String positiveLabel = "";
	private String negativeLabel = "";
	private String content = "";

	/**是否显示图片上传功能*/
	public boolean isShowPictureFunction() {
		return showPictureFunction;
	}

	public boolean isShowFormWhenOffline() {
		return showFormWhenOffline;
	}
	
	public boolean isShowEmotionFunction() {
		return showEmotion;
	}

	public Parcelable getAgentAvatar() {
		return agentAvatar;
	}

	public Parcelable getUserAvatar() {
		return userAvatar;
	}

	public Bundle getCommodityBundle() {
		return commodity;
	}

	public String getPositiveLabel() {
		return positiveLabel;
	}

	public String getNegativeLabel() {
		return negativeLabel;
	}

	public String getContent() {
		return content;
	}

	/**
	 * @param positiveLabel 肯定按钮显示文本
	 * @param negativeLabel 否定按钮显示文本
	 * @param content 是否留言的提示消息
	 */
	public void setOfflineDialog(String positiveLabel,String negativeLabel,String content){
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
		this.content = content;
	}
	
	public void setShowEmotionFunction(boolean isShow){
		showEmotion = isShow;
	}
	
	public void setShowPictureFunction(boolean show) {
		this.showPictureFunction = show;
	}

	public void setShowFormWhenOffline(boolean showFormWhenOffline) {
		this.showFormWhenOffline = showFormWhenOffline;
	}

	/**
	 * Null clears the avatar. Anything other than a Bitmap or Uri is rejected, so only those two
	 * types ever reach writeParcelable.
	 */
	public void setAgentAvatar(Parcelable agentAvatar) {
		if (agentAvatar == null || agentAvatar instanceof Bitmap
				|| agentAvatar instanceof Uri) {
			this.agentAvatar = agentAvatar;
		} else {
			throw new RuntimeException(" we only accept  bitmap or uri ");
		}
	}

	public void setUserAvatar(Parcelable userAvatar) {
		if (userAvatar == null || userAvatar instanceof Bitmap
				|| userAvatar instanceof Uri) {
			this.userAvatar = userAvatar;
		} else {
			throw new RuntimeException(" we only accept  bitmap or uri ");
		}
	}

	/**
	 * 
	 * @param commodity
	 *            as follow parameter , you should supply "commodity_title" ,
	 *            "commodity_subtitle" , "commodity_thumbnail_url" ,
	 *            "commodity_url" must exists
	 * **/
	public void setCommodity(Bundle commodity) {

		// A null Bundle is ignored rather than stored, so this setter cannot clear a commodity
		// that was set earlier.
		if (commodity != null) {

			// Only the presence of the keys is checked. A key mapped to null or to a non-string
			// value still passes.
			if (commodity.containsKey("commodity_title")
					&& commodity.containsKey("commodity_subtitle")
					&& commodity.containsKey("commodity_thumbnail_url")
					&& commodity.containsKey("commodity_url")) {
				this.commodity = commodity;
			} else {

				throw new RuntimeException(
						"  about commodity , you should supply no less than 4  commodity attribute  , and they are follow: commodity_title;commodity_subtitle;commodity_thumbnail_url;commodity_url;");
			}
		}

	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans go out as 1 or 0, and the constructor treats only 1 as true.
		dest.writeInt(showPictureFunction ? 1 : 0);
		dest.writeInt(showFormWhenOffline ? 1 : 0);
		dest.writeInt(showEmotion ? 1 : 0);
		// writeBundle accepts null, and readBundle then returns null, so a missing commodity
		// survives the round trip.
		dest.writeBundle(commodity);
		dest.writeParcelable(agentAvatar, flags);
		dest.writeParcelable(userAvatar, flags);
		dest.writeString(positiveLabel);
		dest.writeString(negativeLabel);
		dest.writeString(content);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public UdeskConversationArgs createFromParcel(Parcel in) {
			return new UdeskConversationArgs(in);
		}

		public UdeskConversationArgs[] newArray(int size) {
			return new UdeskConversationArgs[size];
		}
	};

	UdeskConversationArgs(Parcel in) {
		this.showPictureFunction = in.readInt() == 1 ? true : false;
		this.showFormWhenOffline = in.readInt() == 1 ? true : false;
		this.showEmotion = in.readInt() == 1 ? true : false;
		// Reading with this class's loader lets the Bundle values and the Bitmap or Uri avatars be
		// unmarshalled.
		this.commodity = in.readBundle(UdeskConversationArgs.class
				.getClassLoader());
		this.agentAvatar = in.readParcelable(UdeskConversationArgs.class
				.getClassLoader());
		this.userAvatar = in.readParcelable(UdeskConversationArgs.class
				.getClassLoader());
		this.positiveLabel = in.readString();
		this.negativeLabel = in.readString();
		this.content = in.readString();
	}

	/**
	 * A new instance keeps the field defaults until the setters change them.
	 */
	public UdeskConversationArgs() {}
}
