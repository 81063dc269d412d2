/*
 * A list row for one history string. The text fills the space to the left of a 30dip delete icon
 * at the right edge, stays on one line and ends in an ellipsis. setData expects the row data to be
 * a String. Tapping the icon asks HistoryLogic to remove the entry whose text the row shows, so
 * the row keeps no separate copy of its data.
 */
package com.welreria.blringtonelib.view.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyBaseAdapterItemView;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.logic.HistoryLogic;

public class HistorItemView extends MyBaseAdapterItemView {
	MyTextView title;

	public HistorItemView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object data) {
		title.setText((String)data);
	}

	@Override
	public void initPage(Context context) {
		MyLayoutView view = new MyLayoutView(context);
		view.makeLayout(UI.FILL_PARENT, UIConf.WRAP_CONTENT).topMargin(DisplayUtil.DIP_10);
		
		MyImageView delbtn=new MyImageView(context);
		delbtn.setImageBitmap(AppResource.getBitmap("ui", "ic_search_del.png"));
		delbtn.makeLayout(DisplayUtil.DIP_30,DisplayUtil.DIP_30).right();
		delbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the title when the click happens, so a row that has been rebound to
				// another entry deletes the entry it shows now.
				HistoryLogic.removeHistory(title.getText().toString());
			}
		});
		view.addView(delbtn);
		
		title = new MyTextView(context);
		// Pixels, as DIP_15 is already scaled to the screen.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_15);
		title.setTextColor(Color.WHITE);
		// leftOf(delbtn) stops long text from running under the icon, and the 5dip right margin
		// keeps a gap between them.
		title.makeLayout().top().left().centerV().leftOf(delbtn).rightMargin(DisplayUtil.DIP_5);
		title.setSingleLine();
		title.setEllipsize(TextUtils.TruncateAt.END);
		view.addView(title);
	
		addView(view);
	}

}
