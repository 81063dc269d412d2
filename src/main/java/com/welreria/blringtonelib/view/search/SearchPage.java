/*
 * Runs the search screen: a search bar at the top, an ad strip at the bottom and, between them,
 * one of three panels. The panels are the history list, the results view, and a placeholder for
 * empty or unsuccessful searches. SearchTop reports submitted queries and whether its text is
 * empty. A submitted query goes through toSearchAndShow, which records it and picks either the
 * results or the not-found placeholder. Emptying the box goes through toShowHistory, which picks
 * either the history or the empty placeholder.
 */
package com.welreria.blringtonelib.view.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lormevo.android.easyui.UI;
import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.applib.google.AdmobAd;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.view.ViewChangeManager;
import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.conf.AppConf;
import com.welreria.blringtonelib.logic.HistoryLogic;

public class SearchPage extends MyView {
    public SearchPage(Context context) {
        super(context);
    }

    ResultView resultView;
    HistoryView historyView;
    PlaceholderView placeholderView;

    @Override
    public void initPage(Context context) {
        setBackgroundColor(Color.parseColor("#0F0F0F"));//页面背景色
        SearchTop searchTop = new SearchTop(context);
        // The bar is pushed down by the status bar height so it is not drawn under the system
        // status bar.
        searchTop.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.DIP_50).topMargin(DisplayUtil.getStatusBarHeight(context));

        searchTop.setOnKeySearch(new SearchTop.onKeySearch() {
            @Override
            public void toSearch(String query) {
                toSearchAndShow(query);
            }

            @Override
            public void isEtEmpty(boolean isEmpty) {
                // This fires on every text change, not only when the box is cleared. Typing hides
                // the history or placeholder, while clearing the box brings back the history or
                // the empty placeholder.
                if (isEmpty) {//如果为空，显示历史记录
                    toShowHistory();
                } else {
                    hideOtherView();//隐藏其他空状态页
                }
            }
        });

        addView(searchTop);
        // The ad container stays gone, taking no space, until the banner's onAdShow reveals it.
        // The three panels end above it.
        MyLayoutView myAdRoot = new MyLayoutView(context);
        myAdRoot.setBackgroundColor(Color.WHITE);
        myAdRoot.gone();
        View admobBanner = AdmobAd.getAdmobBanner(context, AdmobAd.BANNER_SMART_SIZE, new AdmobAd.AdClick() {
            @Override
            public void onAdShow() {

                myAdRoot.show();
            }

            @Override
            public void onAdNeedDis() {
            }
        });
        admobBanner.setLayoutParams(new MyLayout(UI.MATCH_PARENT, UI.MATCH_PARENT).center().get());
        myAdRoot.addView(admobBanner);
        myAdRoot.makeLayout(UI.MATCH_PARENT, DisplayUtil.DIP_90).bottom();
        addView(myAdRoot);
        resultView = new ResultView(context);//有结果页面
        resultView.gone();
        resultView.makeLayout(UIConf.MATCH_PARENT, UIConf.MATCH_PARENT).below(searchTop).above(myAdRoot);
        placeholderView = new PlaceholderView(context);//占位页
        // Unlike the other panels, the placeholder wraps its content and is centred in the gap
        // between the bar and the ad strip.
        placeholderView.makeLayout().center().below(searchTop).above(myAdRoot);
        placeholderView.gone();
        historyView = new HistoryView(context);
        historyView.gone();
        historyView.makeLayout(UIConf.MATCH_PARENT, UIConf.MATCH_PARENT).below(searchTop).above(myAdRoot);
        historyView.setOnItemClickListener(new HistoryView.ItemOnclick() {
            @Override
            public void OnItemClick(String query) {
                // Setting the text fires SearchTop's watcher with non-empty text, which already
                // hides this panel through hideOtherView. The explicit gone afterwards keeps the
                // panel hidden in any case.
                searchTop.getSearch().setText(query);
                toSearchAndShow(query);
                historyView.gone();
            }
        });

        // This picks the initial panel before the panels are added. The call needs all three panel
        // fields, which are assigned above.
        toShowHistory();

        addView(historyView);
        addView(resultView);
        addView(placeholderView);

    }

    private void toSearchAndShow(String query) {
        // The query is stored before the lookup, so searches that find nothing still appear in the
        // history.
        HistoryLogic.addHistory(query);//添加历史搜索
        hideOtherView();
        // Earlier results go too; showView brings them back only when this query can match.
        resultView.gone();
        if (AppConf.getInstance().getConfData() != null) {
            // This is the same coarse check on the combined strings that ResultView.showView uses.
            // When it passes, the per-item scan may still find nothing, and the results view then
            // shows empty sections.
            if (AppConf.getInstance().getConfData().songsStr.contains(query) || AppConf.getInstance().getConfData().playlistsStr.contains(query)) {
                resultView.showView(query);
                resultView.show();
            } else {
                placeholderView.setTips("ic_search_notfound.png", AppResource.getString(R.string.searchNoFound_str), AppResource.getString(R.string.searchNoFound_desstr));//未找到歌曲
                placeholderView.show();
            }
        } else {
            // Without config data there is nothing to search, so this case also reports not found.
            placeholderView.setTips("ic_search_notfound.png", AppResource.getString(R.string.searchNoFound_str), AppResource.getString(R.string.searchNoFound_desstr));//未找到歌曲
            placeholderView.show();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // While the page is shown, a view-change event reloads the history panel if it is visible.
        // It then reruns toShowHistory, which switches to the empty placeholder once the history
        // has been cleared.
        ViewChangeManager.getInstance().addViewChangeListener(this.getClass().getSimpleName(), () -> {
            if (historyView.isShow()) {
                historyView.refreshView();
                toShowHistory();
            }
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        ViewChangeManager.getInstance().removeViewChangeListener(this.getClass().getSimpleName());
    }

    private void hideOtherView() {
        // The null checks guard calls that may come before the panels exist. Only the history and
        // placeholder panels are hidden; the results view is left as it is.
        if (placeholderView != null && !placeholderView.isGone()) placeholderView.gone();
        if (historyView != null && !historyView.isGone()) historyView.gone();

    }

    //显示历史搜索记录
    private void toShowHistory() {
        // All three panels are hidden first so that exactly one is shown afterwards. That is the
        // empty placeholder when there is no history, and the history list otherwise.
        resultView.gone();
        historyView.gone();
        placeholderView.gone();
        if (HistoryLogic.getHistorys().size() == 0) {
            placeholderView.setTips("ic_search_empty.png", AppResource.getString(R.string.searchempty_str), AppResource.getString(R.string.searchempty_desstr));//搜索为空
            placeholderView.show();
        } else {
            historyView.show();
        }
    }
}
