/*
 * Ties one photo slot in a capture form to its thumbnail view, its file path and its upload
 * options. Every image setter does nothing until a ThumbImageView has been attached with
 * setImageView, so that call must come first. bmpPath records a taken photo:
 * setImageBitmap(Context, ...) decodes from it, setNullBitmap clears it along with the view, and
 * isPreview reports true whenever it is non-empty.
 */
package com.torderel.marketbox.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ThumbImageView;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.StringUtil;

import java.io.Serializable;

/**
 * 拍照式 model
 */
public class TakePhotoModel implements Serializable {

	private static final long serialVersionUID = 5367465324483156554L;

	private String titleName; // 提示语
	
	private String bmpPath; // 照片路劲

	private ThumbImageView imageView; // 照片的ImageView

	private boolean isIngnor; // 是否需要忽略 上传 false 不忽略

	/**
	 * The caller sets this index; nothing in this class reads it.
	 */
	private int position;

	private String photoName; // 文件名称

	public boolean isIngnor() {
		return isIngnor;
	}

	public void setIngnor(boolean isIngnor) {
		this.isIngnor = isIngnor;
	}

	public ThumbImageView getImageView() {
		return imageView;
	}

	public String getPhotoName() {
		return photoName;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 设置 Imageview 图片
	 * @param context
	 * @param scaleFactor
	 * @param flag 是否旋转 前后摄像头
	 */
	public void setImageBitmap(Context context, int scaleFactor,boolean flag) {
		// Decodes only when both a view and a path exist. BitmapUtils does the decoding, and
		// scaleFactor and the camera-rotation flag are passed straight through.
		if (imageView != null && StringUtil.isNotEmpty(bmpPath)) {
			Bitmap nPrevBmp = BitmapUtils.decodeSampledBitmap(bmpPath, null, context, null, scaleFactor,flag);
			imageView.setImageBitmap(nPrevBmp);
		}
	}

	/**
	 * 设置 Imageview 图片
	 * @param bmp
	 */
	public void setImageBitmap(Bitmap bmp) {
		// A null bitmap is ignored and the current image stays; use setNullBitmap to clear the
		// image.
		if (imageView != null && bmp != null) {
			imageView.setImageBitmap(bmp);
		}
	}

	/**
	 * 设置 Imageview 图片
	 * @param res
	 */
	public void setImageBitmapResource(int res) {
		if (imageView != null) {
			imageView.setImageResource(res);
		}
	}

	/**
	 * 设置 默认背景图
	 */
	public void setDefaultBitmap() {
		if (imageView != null) {
			// Shows the placeholder drawable but leaves bmpPath unchanged, so isPreview can still
			// return true afterwards.
			imageView.setImageResource(R.drawable.add_product_default);
		}
	}

	/**
	 * 设置空图片
	 */
	public void setNullBitmap() {
		// The path is cleared only when a view is attached, so with no view this call leaves
		// bmpPath as it was.
		if (imageView != null) {
			imageView.setImageBitmap(null);
			bmpPath = null;
		}
	}

	public void setImageView(ThumbImageView imageView) {
		this.imageView = imageView;
	}

	public TakePhotoModel(String photoName) {
		this.photoName = photoName;
	}

	public TakePhotoModel(String photoName, String titleName) {
		this.titleName = titleName;
		this.photoName = photoName;
	}

	public String getBmpPath() {
		return bmpPath;
	}

	/**
	 * @param flags 是否需要缩略模式 true 查看大图 false 缩略图
	 * @return 展示的是 还是 预览的
	 */
	public boolean isPreview(boolean flags) {
		// The view state is read only when flags is true. With flags false the result depends on
		// bmpPath alone, so a slot whose path is "a.jpg" returns true for either flag.
		return (flags && getImageView().getmState() == 2)
				|| StringUtil.isNotEmpty(bmpPath);
	}

	public void setBmpPath(String bmpPath) {
		this.bmpPath = bmpPath;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	@Override
	public String toString() {
		return "TakePhotoModel{" +
				"titleName='" + titleName + '\'' +
				", bmpPath='" + bmpPath + '\'' +
				", imageView=" + imageView +
				", isIngnor=" + isIngnor +
				", position=" + position +
				", photoName='" + photoName + '\'' +
				'}';
	}
}
