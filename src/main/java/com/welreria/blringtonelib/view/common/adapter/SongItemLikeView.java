/*
 * A numbered song row with a like toggle at the right. The left slot holds three overlapping 10dip
 * views: the position number, a loading indicator and the playing bars. setData picks which of
 * them shows from the song's loading state and whether it is the main sound and currently playing.
 * The like button shows the LikeLogic state for the bound song and toggles it when tapped.
 * setPosition writes into numView, so it depends on initPage having created it.
 */
package com.welreria.blringtonelib.view.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyBaseAdapterItemView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.lormevo.util.StringUtil;
import com.welreria.blringtonelib.data.Song;
import com.welreria.blringtonelib.logic.LikeLogic;
import com.welreria.blringtonelib.logic.player.PlayerPool;
import com.welreria.blringtonelib.logic.player.SoundPool;
import com.welreria.blringtonelib.view.LoadingView;
import com.welreria.blringtonelib.view.common.btn.MyToggleBtn;

public class SongItemLikeView extends MyBaseAdapterItemView {
	private MyTextView numView;
	private MyTextView nameView;
	private MyTextView detailView;
	MyToggleBtn likeBtn;
	Song song;
	private LoadingView loadingView;
	private PlayingStatusView statusView;

	public SongItemLikeView(Context context) {
		super(context);
	}

	@Override
	public void setPosition(int position) {
		super.setPosition(position);
		// Shows position + 1, so the first row reads 1.
		numView.setText(String.valueOf(getPosition()+1));
	}

	@Override
	public void setData(Object data) {
		song = (Song)data;
		nameView.setText(song.name);
		// Example: an author "Band" and a duration that formats to 03:25 give "Band | 03:25 mins".
		String nameAuthor = song.author + " | " + StringUtil.getFormatDuration(song.duration,"mm:ss") + " mins";
		detailView.setText(nameAuthor);
		// Starts from the default state, with the number visible and both indicators hidden, so a
		// reused row drops what it showed for its previous song.
		numView.show();
		statusView.hide();
		loadingView.hide();
		if(song.isLoading()){
			numView.hide();
			loadingView.show();
		}
		// Checked after the loading branch, so for the main song while it plays the bars replace
		// the number.
		if(SoundPool.getInstance().isMainSound(song)&&PlayerPool.getInstance().isMainPlaying()){
			statusView.start();
			statusView.show();
			numView.hide();
		}
		likeBtn.setSelect(LikeLogic.isLike(song));
		// A new listener is attached on every bind; it reads the song field at click time, so it
		// acts on the most recently bound song.
		likeBtn.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				if(LikeLogic.isLike(song)){
					LikeLogic.removeSong(song);
				}else{
					LikeLogic.addSong(song);
				}
				// Reads LikeLogic again instead of flipping the button, so the icon matches the
				// stored state after the add or remove.
				likeBtn.setSelect(LikeLogic.isLike(song));
			}
		});
		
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
		detailView = new MyTextView(context);
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
		detailView.setTextColor(Color.WHITE);
		detailView.makeLayout().below(nameView).rightOf(numView).leftMargin(DisplayUtil.DIP_15);
		
		likeBtn = new MyToggleBtn(context);
		// Sets only an initial state; setData replaces it with the like state of the bound song.
		likeBtn.setSelect(LikeLogic.isLike(SoundPool.getInstance().getMainSound()));
		Bitmap unlikeBitmap = AppResource.getBitmap("ui", "ic_unlike.png");
		Bitmap likeBitmap = AppResource.getBitmap("ui", "ic_like.png");
		likeBtn.setBitmap(unlikeBitmap,likeBitmap);
		int size = DisplayUtil.DIP_40;
		likeBtn.makeLayout(size, size).centerV().right();
		
		song_item.addView(likeBtn);
		song_item.addView(numView);
		song_item.addView(statusView);
		song_item.addView(loadingView);
		song_item.addView(nameView);
		song_item.addView(detailView);
		
		addView(song_item);
	}

}
