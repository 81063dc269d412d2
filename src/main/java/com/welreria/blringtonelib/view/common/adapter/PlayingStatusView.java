/*
 * Draws three side-by-side bars. Each paint places the bars from the current view size, then
 * either nudges each bar's height at random or holds it at a fixed level. Every paint ends with
 * invalidate(), so the drawing repeats each frame. start() and stop() only flip the flag that
 * paint reads.
 */
package com.welreria.blringtonelib.view.common.adapter;

import android.content.Context;

import com.lormevo.android.easyui.widget.MyDrawView;
import com.lormevo.android.g2d.Graphics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayingStatusView extends MyDrawView {
	List<ToneBlock> blockList;
	boolean isPlaying;

	public PlayingStatusView(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		if(blockList==null){
			blockList=new ArrayList<PlayingStatusView.ToneBlock>();
			for (int i = 0; i < 3; i++) {
				ToneBlock toneBlock = new ToneBlock();
				blockList.add(toneBlock);
			}			
		}
	}

	@Override
	protected void paint(Graphics g) {
		if(blockList!=null){
			// Each bar gets a third of the width; ToneBlock.init takes 10% of that as a left gap
			// and 80% as the bar width. Example: a 30px view gives 10px slots, so the second bar
			// spans x 11 to 19.
			float width = width()/3.0f;
			float height = height();
			int i=0;
			for (ToneBlock toneBlock : blockList) {
				float x=i*width, y=0;
				toneBlock.init(x, y, width, height);
				if(isPlaying){
					toneBlock.run();					
				}else{
					toneBlock.stand();
				}
				toneBlock.paint(g);
				i++;
			}
		}
		invalidate();
	}
	
	class ToneBlock{
		float x,y,width,height;
		float stepHeight;
		float space;
		Random rand = new Random();

		public ToneBlock() {
		}
		
		/** 奔跑**/
		public void run() {
			// nextInt()%2 is -1, 0 or 1, so abs gives 1 for any odd value: roughly even odds of
			// growing or shrinking by 1px, kept between 5% and 80% of the height.
			if((Math.abs(rand.nextInt()%2)==1)){
				stepHeight+=1;
				if(stepHeight>=height*0.8f){
					stepHeight=height*0.8f;
				}
			}else{
				stepHeight-=1;
				if(stepHeight<=height*0.05f){
					stepHeight=height*0.05f;
				}

			}
		}
		
		
		public void init(float x, float y, float width, float height) {
			this.x = x;
			this.y = y;
			this.space = width*0.1f;
			this.width = width*0.8f;
			this.height = height;
		}
		
		public void paint(Graphics g){
			g.setColor(0xff03DAC5);
			g.fillRect(x + space, y + height-stepHeight, width, stepHeight);
		}

		/** 站立**/
		public void stand() {
			// A stopped bar shows 20% of the height, e.g. 2px in a 10px view, and run() continues
			// from that height.
			stepHeight=height*0.2f;
		}
		
	}

	@Override
	protected void onTouch(int actionID, float x, float y) {
	}
	public void start() {
		isPlaying = true;
	}

	public void stop() {
		isPlaying = false;
	}
	

}
