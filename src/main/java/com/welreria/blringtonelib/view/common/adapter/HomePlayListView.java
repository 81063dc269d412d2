/*
 * A 40dip row for one HomeListType entry, with 5dip side insets and a 10dip bottom gap. It shows
 * the name and count side by side, centered over a 2dip teal underline that marks the currently
 * selected type. makeInfoView creates and stores the three text views, so setData depends on
 * initPage having run first.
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
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.welreria.blringtonelib.conf.Conf;
import com.welreria.blringtonelib.data.HomeListType;

public class HomePlayListView extends MyBaseAdapterItemView {
	MyTextView nameView;
	MyTextView numText;
	MyTextView lineView;
	public HomePlayListView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object data) {
		HomeListType homeListType=(HomeListType) data;
		nameView.setText(homeListType.name);
		numText.setText(""+homeListType.num);
		// Reset to INVISIBLE on every bind so a reused row does not keep the line from an earlier
		// item; INVISIBLE, unlike GONE, keeps the line's space in the layout.
		lineView.setVisibility(View.INVISIBLE);
		// Example: when Conf.homeListType matches item B's type, only B's row shows the line once
		// all rows are bound.
		if(Conf.homeListType==homeListType.type){
			lineView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initPage(Context context) {
		MyLayoutView view = new MyLayoutView(context);
		view.makeLayout(UI.FILL_PARENT, UI.WRAP_CONTENT).bottomMargin(DisplayUtil.DIP_10);
		
		MyView infoView = makeInfoView(context);
		infoView.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.DIP_40)
		.center().leftMargin(DisplayUtil.DIP_5).rightMargin(DisplayUtil.DIP_5);
		view.addView(infoView);

		addView(view);
	}
	
	private MyView makeInfoView(Context context){
		MyLayoutView itemInfolayout = new MyLayoutView(context);
		
		MyLayoutView itemTextMenubar = new MyLayoutView(context);
		nameView = new MyTextView(context);
		nameView.setMaxLines(1);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_15);
		nameView.makeLayout().bottom().bottomMargin(DisplayUtil.DIP_5);
		numText = new MyTextView(context);
		numText.setMaxLines(1);
		numText.setTextColor(Color.WHITE);
		numText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_10);
		// The count sits 5dip to the right of the name with the same 5dip bottom inset, so the
		// smaller text lines up near the name's bottom edge.
		numText.makeLayout().bottom().leftMargin(DisplayUtil.DIP_5).rightOf(nameView).bottomMargin(DisplayUtil.DIP_5);
		lineView=new MyTextView(context);
		lineView.setBackgroundColor(0xff03DAC5);
		lineView.makeLayout(UI.FILL_PARENT, DisplayUtil.dip(2)).bottom();
		itemTextMenubar.addView(nameView);
		itemTextMenubar.addView(numText);
		// WRAP_CONTENT width with center() centers the name and count as one unit within the row.
		itemTextMenubar.makeLayout(UIConf.WRAP_CONTENT, UIConf.MATCH_PARENT).center();
		
		itemInfolayout.addView(lineView);
		itemInfolayout.addView(itemTextMenubar);
		return itemInfolayout;
		
	}

}
