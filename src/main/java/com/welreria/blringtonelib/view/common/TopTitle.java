/*
 * Builds a transparent 40dip header row in the constructor from image resource names for each side
 * and a title string. A side gets a 40dip square button only when its normal image name is
 * non-empty, and that button's drawable is a state list made from the two named "ui" bitmaps. The
 * title is then added, centered in white. When both image names and the title are empty, initPage
 * returns before any layout, so the view gets no height, background or children.
 */
package com.welreria.blringtonelib.view.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;

public class TopTitle extends MyView {
	MyImageView leftBtn;
	MyImageView rightBtn;
	boolean hasLrMargin=true;
	String leftPng,leftdPng,rightdPng,rightPng,title;
	

	public TopTitle(Context context,String leftPng,String leftdPng,String rightPng,String rightdPng,String title) {
		super(context);
		this.leftPng=leftPng;
		this.leftdPng=leftdPng;
		this.rightdPng=rightdPng;
		this.rightPng=rightPng;
		this.title=title;
		initPage(context);
		
	}
	public TopTitle(Context context,String leftPng,String leftdPng,String rightPng,String rightdPng,String title,boolean hasTwoMargin) {
		super(context);
		this.leftPng=leftPng;
		this.leftdPng=leftdPng;
		this.rightdPng=rightdPng;
		this.rightPng=rightPng;
		this.title=title;
		// Passing false sets the side inset of both buttons to 0 instead of 20dip.
		hasLrMargin=hasTwoMargin;
		initPage(context);
		
	}
	
	@Override
	public void initPage(Context context) {
		if(TextUtils.isEmpty(leftPng)&&TextUtils.isEmpty(rightPng)&&TextUtils.isEmpty(title)){
			return ;
		}		
		this.setBackgroundColor(Color.TRANSPARENT);
		this.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.DIP_40);
		int margin=DisplayUtil.DIP_20;
		if(!hasLrMargin){
			margin=0;
		}

			if(!TextUtils.isEmpty(leftPng)){
				leftBtn=new MyImageView(context);
			    leftBtn.setImageDrawable(ViewUtil.
					getImageStateListDrawable(AppResource.getBitmap("ui", leftdPng), AppResource.getBitmap("ui", leftPng)));
			    // The button is 40dip, the same as the row height, so top() and centerV() put it
			    // in the same place.
			    leftBtn.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).leftMargin(margin).centerV().left().top();
			    addView(leftBtn);
		    }
			if(!TextUtils.isEmpty(rightPng)){
				rightBtn=new MyImageView(context);
			    rightBtn.setImageDrawable(ViewUtil.
					getImageStateListDrawable(AppResource.getBitmap("ui", rightdPng), AppResource.getBitmap("ui", rightPng)));
		     	rightBtn.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).rightMargin(margin).centerV().right().top();
		     	addView(rightBtn);
		    }
			// Added even when the title is null or empty, as long as at least one image name is
			// set.
			MyTextView titleText=new MyTextView(context);
			titleText.setText(title);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_20);
			titleText.setTextColor(Color.WHITE);
			titleText.makeLayout().center();
			addView(titleText);
	
	}
	
	/**
	 * Null when leftPng was empty or initPage returned early, so callers must check before
	 * attaching listeners.
	 */
	public MyImageView getLeftBtn(){
		return leftBtn;
	}
	public MyImageView getRightBtn(){
		return rightBtn;
	}
	


}
