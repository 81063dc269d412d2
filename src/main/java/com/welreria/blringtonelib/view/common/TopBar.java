/*
 * Builds a title bar from two stacked rows: an empty spacer whose height comes from
 * DisplayUtil.topH(), then a 50dip row with a centered white title and an image button at each
 * side. The public setters only pass values to the three child views that initPage creates, so
 * they must run after initPage or those fields are still null.
 */
package com.welreria.blringtonelib.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;

public class TopBar extends MyView{
	MyTextView titleView;
	MyImageView leftBtn;
	MyImageView rightBtn;
	public TopBar(Context context) {
		super(context);
	}
	@Override
	public void initPage(Context context) {
		MyLayoutView statusBarView=new MyLayoutView(context);
		// Spacer sized by DisplayUtil.topH(); the content row is laid out below it rather than at
		// the top of the bar.
		statusBarView.makeLayout(UI.MATCH_PARENT, DisplayUtil.topH());
		
		MyLayoutView content = new MyLayoutView(context);
		content.makeLayout(UI.MATCH_PARENT,DisplayUtil.DIP_50).below(statusBarView);
		titleView=new MyTextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.makeLayout().center();
		leftBtn=new MyImageView(context);
		// Each button is 40dip wide and as tall as the 50dip row, vertically centered and inset
		// 20dip from its edge; the right button mirrors this on the other side.
		leftBtn.makeLayout(DisplayUtil.DIP_40, UIConf.MATCH_PARENT).centerV().left().leftMargin(DisplayUtil.DIP_20);
		rightBtn=new MyImageView(context);
		rightBtn.makeLayout(DisplayUtil.DIP_40, UIConf.MATCH_PARENT).centerV().right().rightMargin(DisplayUtil.DIP_20);
		
		content.addView(titleView);
		content.addView(leftBtn);
		content.addView(rightBtn);
		addView(statusBarView);
		addView(content);
	}
	public void setLeftIcon(Bitmap bitmap){
		leftBtn.setImageBitmap(bitmap);
	}
	public void setRightIcon(Bitmap bitmap){
		rightBtn.setImageBitmap(bitmap);
	}
	public void setTitle(String title){
		titleView.setText(title);
	}
	public void setLeftEvent(View.OnClickListener listener){
		leftBtn.setOnClickListener(listener);
	}
	public void setRightEvent(View.OnClickListener listener){
		rightBtn.setOnClickListener(listener);
	}
	/**
	 * Click listener for the icon buttons written as click(View).
	 */
	public static abstract class ImageIconEvent implements View.OnClickListener {
		public abstract void click(View v);

		@Override
		public void onClick(View v) {
			// Passes each click through unchanged, so subclasses only implement click(View).
			click(v);
		}
	}
	
}
