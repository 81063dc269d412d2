/*
 * A settings row with a left-aligned title and a right-aligned subtitle, both vertically centred
 * at 12dip, and an optional one-dip divider along the bottom. A click opens itemurl through
 * AppUtil.openWeb unless it is null or empty, and callers may set their own listener instead. The
 * getters expose both text views so their text can be changed after construction, as MorePage does
 * for the cache size.
 */
package com.welreria.blringtonelib.view.home.page.more;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyTextView;
import com.lormevo.android.util.AppUtil;
import com.lormevo.android.util.DisplayUtil;

public class InfoView extends MyLayoutView {

    MyTextView title;
    MyTextView subtitle;

    public InfoView(Context context, String titleText, String subtitleText, String itemurl, int subtitlecolor, boolean showLine) {
        super(context);
        title = new MyTextView(context);
        title.setText(titleText);
        title.setTextColor(0xffffffff);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX , DisplayUtil.dip(12));
        title.makeLayout().left().centerV();
        subtitle = new MyTextView(context);
        subtitle.setText(subtitleText);
        subtitle.setTextColor(subtitlecolor);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX , DisplayUtil.dip(12));
        subtitle.makeLayout().right().centerV();
        addView(title);
        addView(subtitle);
        // The divider is always built but only attached when showLine is true.
        MyLayoutView line = new MyLayoutView(context);
        line.setBackgroundColor(0x4D7F7E8D);
        line.makeLayout(UIConf.MATCH_PARENT , DisplayUtil.dip(1)).bottom();
        setOnClickListener(v -> {
            if (TextUtils.isEmpty(itemurl)) return;
            AppUtil.openWeb(getContext(), itemurl);
        });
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
}
