/*
 * Draws a vertical column of letters and maps a touch to one of them. While the touch lasts, it
 * shows that letter in a separate TextView and scrolls the ListView to the section the adapter
 * reports for it. setTextView and setListView must both be called before the first touch; the
 * list's adapter must implement SectionIndexer.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 自定义的一个显示26个英文字母的侧边栏
 * 使用方法
 * 1.在xml中加入该组件
 * 2.在xml中定义一个TextView（也可以在组件中进行定义）
 * 3.在activity中通过访问该视图，为setTextView和setListView方法赋对应的值（这里不能所以传入值null）
 */
public class SideBarView extends View{
	private char [] letters = {'A','B','C','D','E','F','G','H','I','J','K','L',
			'M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
	private TextView letterView;//视图内停留触碰位置时显示的字母
	private ListView listView;
	/**
	 * Static, so the largest height seen is shared by every instance.
	 */
	private static int maxHeight = 0;
	private SectionIndexer sectionIndexer;

	public SideBarView(Context context) {
		super(context);
		
	}

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBarView(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * The new array replaces the drawn letters and the letters that touches map to.
	 */
	public void setmLetter(char[] mLetter){//可用于检索视图中字母的变更数组效果相当于于xml中 char [] letters
		this.letters = mLetter;
		invalidate();//刷新视图，界面随之刷新
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.drawColor(Color.TRANSPARENT); //绘制背景颜色
		Paint paint = new Paint();
		
		//使用出现过的最大高度
		maxHeight=maxHeight > getHeight()?  maxHeight: getHeight();
		int contentHeight = maxHeight;
		int sideHeight = contentHeight / (letters.length);
		int contentWidth = getWidth();
		for(int i = 0; i < letters.length; i++){
			paint.setColor(0xFF2F74F1);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);//去除锯齿
			paint.setTextSize(24);//字体大小
			float sWidth = paint.measureText(String.valueOf(letters[i]));
			float paddingWidth = contentWidth/2 - sWidth/2;
			canvas.drawText(String.valueOf(letters[i]), paddingWidth, i*sideHeight+sideHeight, paint);
			paint.reset();//重置画笔飞大小
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int y = (int)event.getY();
		// The touch uses the current height, not maxHeight. Example: y=100 on a 520px view gives
		// 100/520*26 = 5, which is 'F'. Values outside the view are clamped to the first or last
		// letter.
		int index = (int) ( (float) y/getHeight() * letters.length);
		if(index >= letters.length){
			index = letters.length - 1;
		}else if(index < 0){
			index = 0;
		}
		if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
			letterView.setVisibility(VISIBLE);//设置视图可见
			letterView.setText(String.valueOf(letters[index]));//更新视图的text关键字索引字母
			if(sectionIndexer == null){
				// The adapter is fetched again if it was not cached; a non-SectionIndexer adapter
				// throws a ClassCastException here.
				sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			// The letter's char code (65 for 'A') is passed as the section index. A result of -1
			// leaves the list where it is.
			int position = sectionIndexer.getPositionForSection(letters[index]);
			if(position != -1){
				listView.setSelection(position);
			}
		}else{
			// Any other action, such as up or cancel, hides the letter.
			letterView.setVisibility(INVISIBLE);//设置视图不可见
		}
		return true;
	}

	public void setListView(ListView listView) {
		setVisibility(VISIBLE);
		this.listView = listView;
		// This caches the adapter present at this moment, so the list's adapter should be set
		// before this call.
		sectionIndexer = (SectionIndexer) listView.getAdapter();
	}
	
	public void setTextView(TextView letterView) {
		this.letterView = letterView;
	}

}
