/*
 * Displays the saved search history as a list under a header row that holds a title and a delete
 * icon. Entries come from HistoryLogic through refreshView, which runs on each onShow and after
 * the delete icon clears the history. A tap on an entry hands its text to the ItemOnclick listener
 * set by the owner, and SearchPage uses that to rerun the search.
 */
package com.welreria.blringtonelib.view.search;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyListView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.logic.HistoryLogic;
import com.welreria.blringtonelib.view.common.adapter.HistorItemView;

public class HistoryView extends MyView {
    public HistoryView(Context context) {
        super(context);
    }


    MyListView myListView;

    @Override
    public void initPage(Context context) {
        setPadding(DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20);
        MyTextView myTextView = new MyTextView(context);
        myTextView.setText(AppResource.getString(R.string.searchRecent_str));
        myTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(18));
        myTextView.setTextColor(Color.WHITE);
        myTextView.setGravity(Gravity.CENTER_VERTICAL);
        // In the header row, the title sits at the left and the 40dip delete icon at the right of
        // the same top edge, so the divider can be placed below the icon alone.
        myTextView.makeLayout(UIConf.WRAP_CONTENT, DisplayUtil.DIP_40).left();
        MyImageView imageView = new MyImageView(context);
        // The two bitmaps form a state-list drawable, which gives the icon a separate look while
        // it is pressed.
        imageView.setImageDrawable(ViewUtil.getImageStateListDrawable(
                AppResource.getBitmap("ui", "ic_deld.png"),
                AppResource.getBitmap("ui", "ic_del.png")));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list empties at once; SearchPage then swaps the panel for the placeholder.
                HistoryLogic.cleanHistorys();//清除历史记录
                refreshView();

            }
        });
        imageView.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).right();
        addView(myTextView);
        addView(imageView);
        MyLayoutView myLayoutView = new MyLayoutView(context);
        myLayoutView.setBackgroundColor(0x4d7f7e8d);
        // This is a 1dip translucent divider. The list below is anchored to it, so header, divider
        // and list stack in that order.
        myLayoutView.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.dip(1)).below(imageView).topMargin(DisplayUtil.DIP_10);
        addView(myLayoutView);

        myListView = new MyListView(context);
        myListView.setItemViewClass(HistorItemView.class);
        myListView.makeLayout(UIConf.MATCH_PARENT, UIConf.MATCH_PARENT).below(myLayoutView).topMargin(DisplayUtil.DIP_10);
        addView(myListView);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, taps on entries do nothing. The cast to String holds
                // because refreshView fills the adapter from HistoryLogic.getHistorys(), whose
                // entries are the query strings.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick((String) myListView.getAdapter().getItem(position));
                }
            }
        });


    }

    @Override
    public void onShow() {
        super.onShow();
        // The list reloads on every show, so entries added by searches made while this panel was
        // hidden appear.
        refreshView();
    }

    @Override
    public void onHide() {
        super.onHide();

    }

    public void refreshView() {
        // The adapter is emptied before setAll so the list mirrors the stored history exactly,
        // without repeating earlier rows. An empty history gives an empty list.
        myListView.getAdapter().removeAll();
        myListView.getAdapter().setAll(HistoryLogic.getHistorys());
        myListView.refresh();
    }

    /**
     * The owner sets this through setOnItemClickListener, and it may stay null.
     */
    ItemOnclick onItemClickListener;

    public void setOnItemClickListener(ItemOnclick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface ItemOnclick {
        void OnItemClick(String history);
    }

}
