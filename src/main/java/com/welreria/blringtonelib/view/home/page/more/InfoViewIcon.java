/*
 * The InfoView row with an icon added: a left title, a 14 by 18 dip image placed just right of the
 * title with a 5dip gap, a right-aligned subtitle, and an optional bottom divider. A click opens
 * itemurl with AppUtil.openWeb unless it is null or empty. The getters return the title, subtitle
 * and icon views so callers can restyle or update them after construction.
 */
package com.welreria.blringtonelib.view.home.page.more;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.util.AppUtil;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;

public class InfoViewIcon extends MyLayoutView {

    MyTextView title;
    MyTextView subtitle;
    MyImageView icon;

    public InfoViewIcon(Context context, String titleText, String subtitleText, String itemurl, int subtitlecolor, boolean showLine, String iconfile) {
        super(context);
        title = new MyTextView(context);
        title.setText(titleText);
        title.setTextColor(0xffffffff);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX , DisplayUtil.dip(12));
        title.makeLayout().left().centerV();

        icon = new MyImageView(context);
        // The bitmap is looked up by iconfile in the "ui" group of AppResource.
        icon.setImageBitmap(AppResource.getBitmap("ui",iconfile));
        icon.makeLayout(DisplayUtil.dip(14),DisplayUtil.dip(18)).centerV().rightOf(title).leftMargin(DisplayUtil.DIP_5);

        subtitle = new MyTextView(context);
        subtitle.setText(subtitleText);
        subtitle.setTextColor(subtitlecolor);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX , DisplayUtil.dip(12));
        subtitle.makeLayout().right().centerV();
        addView(icon);
        addView(title);
        addView(subtitle);
        MyLayoutView line = new MyLayoutView(context);
        line.setBackgroundColor(0x4D7F7E8D);
        line.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.dip(1)).bottom();
        setOnClickListener(v -> {
            if (TextUtils.isEmpty(itemurl)) return;
            AppUtil.openWeb(getContext(), itemurl);
        });
        // showLine only decides whether the divider is attached; it is created either way.
        if (showLine) {
            addView(line);
        }

    }

    public MyTextView getSubtitle() {
        return subtitle;
    }

    public MyTextView getTitle() {
        return title;
    }

    public MyImageView getIcon(){
        return icon;
    }
}
