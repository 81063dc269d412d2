/*
 * Alarm screen: a title bar whose back button finishes the hosting Activity, above a rounded panel
 * holding a TimeView filled from AlarmLogic's shared alarm list. The list is reloaded and handed
 * to the TimeView again on every onResume, so alarm changes show up when the page returns to the
 * front.
 */
package com.welreria.blringtonelib.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.data.AlarmMode;
import com.welreria.blringtonelib.logic.AlarmLogic;
import com.welreria.blringtonelib.view.common.TopTitle;
import com.welreria.blringtonelib.view.common.myx.TimeView;

public class AleramPage extends MyView {

    TimeView timeView;
    public AleramPage(Context context) {
        super(context);
    }

    @Override
    public void initPage(Context context) {
        setBackgroundColor(0xFF0F0F13);

        TopTitle topTitle = new TopTitle(context,
                "ic_back.png",
                "ic_backd.png",
                null, null, AppResource.getString(R.string.morestr));
        topTitle.makeLayout(UI.MATCH_PARENT, UI.WRAP_CONTENT)
                        .top().topMargin(DisplayUtil.getStatusBarHeight(context));

        // The handler casts context to Activity, so this page must be hosted by an Activity.
        topTitle.getLeftBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });
        addView(topTitle);

        MyLayoutView contain = new MyLayoutView(context);
        contain.setRoundAngle(DisplayUtil.dip(24));
        contain.setBackgroundColor(0x992D2D37);
        // The panel is 340dp wide and 100dp high with 24dp corners, centred horizontally 10dp
        // below the title. The TimeView inside it is 320 by 80dp and centred.
        contain.makeLayout(DisplayUtil.dip(340), DisplayUtil.DIP_100)
                .centerH().below(topTitle).topMargin(DisplayUtil.DIP_10);

        timeView = new TimeView(context);
        timeView.makeLayout().below(topTitle).setMargin(DisplayUtil.DIP_20);
        timeView.setTime(AlarmLogic.getAlarmModes());
        timeView.makeLayout(DisplayUtil.dip(320), DisplayUtil.DIP_80).center();
        contain.addView(timeView);

        addView(contain);

        // A tap only redraws the TimeView; the clicked AlarmMode is not used here.
        timeView.setListener(new TimeView.OnTouchClickListener() {
            @Override
            public void onClick(AlarmMode bean) {
                timeView.invalidate();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared list is emptied before refreshData so the reload does not stack on the old
        // entries. timeView is then given the same list again.
        AlarmLogic.getAlarmModes().clear();
        AlarmLogic.refreshData();
        timeView.setTime(AlarmLogic.getAlarmModes());
    }
}
