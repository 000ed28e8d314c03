/*
 * Pops up a menu centered above a given view: show inflates the menu layout into a new focusable
 * PopupWindow sized to its content and places it at screen coordinates taken from the anchor.
 * OnPopMenuClick declares a callback that receives a zero-based button index.
 */
package cn.udesk.saas.sdk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.udesk.saas.sdk.ResourceIdLoader;

/**
 * Function: 在指定控件上方居中显示的弹出菜单
 */
public class UdeskPopContextMenuWindow extends PopupWindow {

	public UdeskPopContextMenuWindow(Context context) {
		super(context);
	}
	
	/**
	 * 
	 * @param view 点击按钮
	 * @param menuTextArray 文本
	 */
	public void show(Context context, View view, String[] menuTextArray) {

		// 加载popupWindow的布局文件
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(ResourceIdLoader.getResIdLoaderInstance(context)
				.getResLayoutID("udesk_multi_horizontal_popmenu"), null);

		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Measures with unspecified size so the popup's natural width and height are known before
		// it is shown.
		contentView.measure(0, 0);
		int w = contentView.getMeasuredWidth();
		int h = contentView.getMeasuredHeight();

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// x centers the popup on the anchor and y puts its bottom at the anchor's top; e.g. an
		// anchor at (100, 500), 200 wide, with a 120 by 80 popup gives (140, 420).
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]
				+ (view.getWidth() / 2) - w / 2, location[1] - h);

	}

	/**
	 * Function: 每个按钮点击事件的回调函数
	 */
	public interface OnPopMenuClick {
		/**
		 * 
		 * @param index
		 *            按钮的脚标序号，从0开始依次递增 用于判断用户点击了哪一个按钮
		 */
		public void onClick(int index);
	}
}
