/*
 * A numbered song row without a like button, filled in only when its parent list is not measuring.
 * setParentView sets isViewShow, and setPosition and setData do nothing while it is false. The
 * flag starts false, so setParentView must be called on each row before it is bound. setData
 * rewrites the texts only when a different Song object arrives. It then always works out again
 * which of the number, loading indicator and playing bars fills the shared left slot.
 */
package com.welreria.blringtonelib.view.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyBaseAdapterItemView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.util.StringUtil;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.util.MyLogUtils;
import com.welreria.blringtonelib.view.LoadingView;
import com.welreria.blringtonelib.view.common.myx.MyExpandListView_new;

public class SongItemView extends MyBaseAdapterItemView {
	private MyTextView numView;
	private MyTextView nameView;
	private MyTextView detailView;
	private PlayingStatusView statusView;
	Song song;
	private LoadingView loadingView;
	boolean isViewShow;

	public SongItemView(Context context) {
		super(context);
	}
	@Override
	public void setParentView(View parentView) {
		super.setParentView(parentView);
		// rows created only for measuring the list skip filling in their content
		if(parentView instanceof MyExpandListView_new && ((MyExpandListView_new) parentView).isOnMeasure){
			isViewShow=false;
			MyLogUtils.debug("111111111=isHide");
			return;
		}
		isViewShow=true;
		MyLogUtils.debug("111111111=isShow");
	}
	
	@Override
	public void setPosition(int position) {
		super.setPosition(position);
		if(isViewShow){
			numView.setText(String.valueOf(position+1));
		}
	}

	@Override
	public void setData(Object data) {
		if(!isViewShow){
			return;
		}
		// Compares references: binding the same Song instance again skips the text updates but
		// still refreshes the indicators below.
		if (song != data) {
			song = (Song) data;
			nameView.setText(song.name);
			String nameAuthor = song.author + " | " + StringUtil.getFormatDuration(song.duration,"mm:ss") + " mins";
			detailView.setText(nameAuthor);			
		}
		// A loading song hides the number and shows the loading indicator; otherwise the row goes
		// back to its number. In both branches the bars are stopped, so a reused row does not keep
		// animating.
		if(song.isLoading()){
			statusView.stop();
			statusView.hide();
			numView.hide();
			loadingView.show();
		}else{
			numView.show();
			statusView.hide();
			loadingView.hide();
			statusView.stop();			
		}
		// Runs last, so it overrides both branches: the main sound, while playing, shows the
		// running bars even if it is still loading.
		if(SoundPool.getInstance().isMainSound(song)&&PlayerPool.getInstance().isMainPlaying()){
			statusView.start();
			statusView.show();
			loadingView.hide();
			numView.hide();
		}
		
	}

	@Override
	public void initPage(Context context) {
		MyLayoutView song_item = new MyLayoutView(context);
		song_item.makeLayout(UI.FILL_PARENT, UIConf.WRAP_CONTENT)
		.leftMargin(DisplayUtil.DIP_20).topMargin(DisplayUtil.DIP_10);
		
		statusView=new PlayingStatusView(context);
		statusView.makeLayout(DisplayUtil.DIP_10, DisplayUtil.DIP_10).left().centerV();
		loadingView=new LoadingView(context);
		loadingView.makeLayout(DisplayUtil.DIP_10, DisplayUtil.DIP_10).left().centerV();
		numView = new MyTextView(context);
		numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(11));
		numView.setTextColor(0xff03DAC5);
		numView.makeLayout().centerV().left();
		nameView = new MyTextView(context);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtil.DIP_15);
		nameView.setTextColor(Color.WHITE);
		
		nameView.makeLayout().top().rightOf(numView).leftMargin(DisplayUtil.DIP_15);
		// Hints show while the text is empty, so rows that are never filled, such as those built
		// only for measuring, still keep their text height.
		nameView.setHint("名称");
		detailView = new MyTextView(context);
		detailView.setHint("详情");
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
		detailView.setTextColor(Color.WHITE);
		detailView.makeLayout().below(nameView).rightOf(numView).leftMargin(DisplayUtil.DIP_15);
		
		song_item.addView(numView);
		song_item.addView(statusView);
		song_item.addView(loadingView);
		song_item.addView(nameView);
		song_item.addView(detailView);
		
		addView(song_item);
	}

}
