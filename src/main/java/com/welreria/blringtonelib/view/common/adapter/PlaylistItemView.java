/*
 * A grid cell for one Playlist: a square cover in a light-gray rounded box, with the name below
 * it. The cell width is a third of the screen after a 20dip allowance, and the cover square is
 * that width minus 10dip, centered horizontally. setData loads the cover into the stored image
 * view with AppResource.loadToView and shows the name.
 */
package com.welreria.blringtonelib.view.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyBaseAdapterItemView;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.data.Playlist;
import com.welreria.blringtonelib.util.MyLogUtils;

public class PlaylistItemView extends MyBaseAdapterItemView{
	Playlist playlist;
	MyTextView nameView;
	MyTextView authorView;
	MyImageView iconView;
	
	public PlaylistItemView(Context context) {
		super(context);
	}

	@Override
	public void setParentView(View parentView) {
		super.setParentView(parentView);
		MyLogUtils.debug("33333333");
	}
	@Override
	public void setData(Object data) {
		playlist=(Playlist) data;
		AppResource.loadToView(getContext(), playlist.cover, iconView);
		// The added newline makes even a one-line name take two lines, which setMaxLines(2)
		// allows, so all cells keep the same text height.
		nameView.setText(playlist.name+"\n");
	}
	
	@Override
	public void initPage(Context context) {
		// Example: on a 1080px screen where DIP_20 is 60px, each cell is (1080 - 60) / 3 = 340px;
		// if DIP_10 is 30px, the cover is 310px square.
		int itemW = (DisplayUtil.screenW() - DisplayUtil.DIP_20)/3;
		
		MyLayoutView playlist_item = new MyLayoutView(context);
		playlist_item.makeLayout(UI.FILL_PARENT, UI.WRAP_CONTENT).bottomMargin(DisplayUtil.DIP_10);
		
		int iconSize = itemW-DisplayUtil.DIP_10;
		// This local iconView is the rounded container and hides the field of the same name; the
		// field holds the inner MyImageView, which makeIconView assigns and setData loads into.
		MyView iconView = makeIconView(context);
		iconView.makeLayout(iconSize, iconSize).centerH();
		MyView infoView = makeInfoView(context);
		infoView.makeLayout().below(iconView)
		.leftMargin(DisplayUtil.DIP_10).rightMargin(DisplayUtil.DIP_10);
		
		playlist_item.addView(iconView);
		playlist_item.addView(infoView);
		
		addView(playlist_item);
	}
	private MyView makeInfoView(Context context){
		MyLayoutView itemInfolayout = new MyLayoutView(context);
		nameView = new MyTextView(context);
		nameView.setMaxLines(2);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_15);
		// DIP_5/2 is integer division, so an odd value rounds down, e.g. 15 gives 7.
		nameView.makeLayout().top().left().topMargin(DisplayUtil.DIP_5/2);
		authorView = new MyTextView(context);
		authorView.setMaxLines(2);
		authorView.setTextColor(Color.WHITE);
		authorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_10);
		authorView.makeLayout().below(nameView).left().topMargin(DisplayUtil.DIP_5/2);
		
		itemInfolayout.addView(nameView);
		itemInfolayout.addView(authorView);
		return itemInfolayout;
	}
	private MyView makeIconView(Context context){
		MyLayoutView itemIconLayout = new MyLayoutView(context);
		itemIconLayout.setBackgroundColor(Color.LTGRAY);
		itemIconLayout.setRoundAngle(new float []{DisplayUtil.DIP_20,DisplayUtil.DIP_20,DisplayUtil.DIP_20,DisplayUtil.DIP_20});
		iconView = new MyImageView(context);
		iconView.makeLayout(UI.FILL_PARENT, UI.FILL_PARENT);
		// CENTER draws the cover at its own size without scaling, so covers larger than the box
		// are cropped and smaller ones leave gray around them.
		iconView.setScaleType(ImageView.ScaleType.CENTER);
		itemIconLayout.addView(iconView);
		return itemIconLayout;
		
	}
	
}
