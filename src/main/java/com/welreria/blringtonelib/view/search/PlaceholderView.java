/*
 * Shows an empty-state panel with a bold title at the centre, an image above it and a smaller
 * description below, all centred horizontally. setTips fills all three and needs initPage to have
 * run first, because initPage creates the views.
 */
package com.welreria.blringtonelib.view.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;

public class PlaceholderView extends MyView {
    MyTextView title;
    MyTextView des;
    MyImageView imageView;

    public PlaceholderView(Context context) {
        super(context);
    }


    @Override
    public void initPage(Context context) {
        setPadding(DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20, DisplayUtil.DIP_20);
        title = new MyTextView(context);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.DIP_15);
        title.makeLayout().center();
        addView(title);
        imageView = new MyImageView(context);
        // The image is anchored to the title, so it moves with the title and keeps a 40dip gap
        // below.
        imageView.makeLayout(DisplayUtil.dip(190), DisplayUtil.dip(140)).above(title).bottomMargin(DisplayUtil.DIP_40).centerH();
        addView(imageView);
        des = new MyTextView(context);
        des.setTextColor(Color.WHITE);
        des.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
        des.makeLayout().below(title).topMargin(DisplayUtil.DIP_10).centerH();
        addView(des);
    }

    public void setTips(String url, String title, String info) {
        // The url is a file name in the "ui" resource group, such as "ic_search_empty.png", not a
        // web address.
        imageView.setImageBitmap(AppResource.getBitmap("ui", url));
        this.title.setText(title);
        this.des.setText(info);
    }
}
