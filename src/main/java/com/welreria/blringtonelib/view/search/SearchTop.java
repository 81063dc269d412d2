/*
 * Builds the search bar: a back button, then a rounded box holding a search icon, a single-line
 * text field and a clear button. After every edit, a text watcher toggles the clear button and
 * tells the onKeySearch listener whether the field is empty. The Enter key hides the soft keyboard
 * and submits non-empty text through toSearch. getSearch exposes the field so the owner can fill
 * it in, which in turn triggers the watcher.
 */
package com.welreria.blringtonelib.view.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyEditText;
import com.lormevo.android.easyui.widget.MyImageView;
import com.lormevo.android.easyui.widget.MyLayoutView;
import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.util.DisplayUtil;
import com.lormevo.android.util.ViewUtil;
import com.lormevo.applib.res.AppResource;
import com.welreria.blringtonelib.R;

public class SearchTop extends MyView {

    public SearchTop(Context context) {
        super(context);
    }

    MyEditText search;

    @Override
    public void initPage(Context context) {
        MyImageView imageView = new MyImageView(context);
        imageView.setImageDrawable(ViewUtil.getImageStateListDrawable(
                AppResource.getBitmap("ui", "ic_backd.png"),
                AppResource.getBitmap("ui", "ic_back.png")));
        imageView.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).leftMargin(DisplayUtil.DIP_20).centerV().left();
        addView(imageView);
        // The back tap casts the context to Activity and finishes it, so this bar must be created
        // with an Activity context.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        MyLayoutView myLayoutView = new MyLayoutView(context);
        // The background is a translucent grey with 15dip rounded corners. The box fills the space
        // from the back button to a 20dip right margin.
        myLayoutView.setBackground(ViewUtil.makeRoundDrawable(DisplayUtil.DIP_15, 0x4d7f7e8d));
        myLayoutView.makeLayout(UIConf.MATCH_PARENT, DisplayUtil.dip(44)).rightOf(imageView).centerV().rightMargin(DisplayUtil.DIP_20);
        MyImageView searchIcon = new MyImageView(context);
        searchIcon.setImageBitmap(AppResource.getBitmap("ui", "ic_search.png"));
        searchIcon.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).left().centerV();
        search = new MyEditText(context);
        search.setHint(AppResource.getString(R.string.searchhide_str));
        search.setMaxEms(30);
        search.setGravity(Gravity.CENTER_VERTICAL);
        search.setTextColor(Color.WHITE);
        search.setHintTextColor(Color.WHITE);
        search.setMaxLines(1);
        search.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip(13));
        // Removing the field's own background leaves only the rounded box visible behind it.
        search.setBackground(null);
        MyImageView clearBtn = new MyImageView(context);
        clearBtn.setImageBitmap(AppResource.getBitmap("ui", "ic_search_del.png"));
        clearBtn.makeLayout(DisplayUtil.DIP_40, DisplayUtil.DIP_40).right().centerV();
        // The clear button is hidden at the start because the field starts empty. The watcher
        // keeps its visibility in step with the text.
        clearBtn.hide();
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher runs and reports an empty field to
                // the listener, just as if the user had deleted the text.
                search.setText("");
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whether the field is empty is decided from its text and recorded as the clear
                // button's visibility.
                if (TextUtils.isEmpty(search.getText().toString())) {
                    clearBtn.hide();
                } else {
                    clearBtn.show();
                }
                // The listener receives clearBtn.isHide(), which was set just above, so true means
                // the field is empty. The report is sent on every edit, not only when emptiness
                // changes. With no listener set, nothing is reported.
                if (onKeySearch != null)
                    onKeySearch.isEtEmpty(clearBtn.isHide());
            }
        });

        // The field spans the space between the search icon and the clear button, which is why
        // those two views are set up first.
        search.makeLayout(UIConf.MATCH_PARENT, UIConf.WRAP_CONTENT).leftOf(clearBtn).rightOf(searchIcon)
                .centerV();
        search.setSingleLine();
        // This asks the soft keyboard to show a search action key.
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press of Enter submit once, instead of on
                // both the down and the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String key = search.getText().toString();
                    // Blank text is not submitted. With no listener set, the key only hides the
                    // keyboard.
                    if (!TextUtils.isEmpty(key) && onKeySearch != null) {
                        onKeySearch.toSearch(key);
                    }
                }
                // Returning false leaves the key event unconsumed, so the field's default handling
                // still runs.
                return false;
            }
        });
        myLayoutView.addView(searchIcon);
        myLayoutView.addView(clearBtn);
        myLayoutView.addView(search);
        addView(myLayoutView);

    }
    /**
     * The owner sets this listener. Both uses check it for null, so the bar works without one.
     */
    onKeySearch onKeySearch;

    public void setOnKeySearch(SearchTop.onKeySearch onKeySearch) {
        this.onKeySearch = onKeySearch;
    }

    public interface onKeySearch {
        void toSearch(String query);

        void isEtEmpty(boolean isEmpty);
    }

    public MyEditText getSearch() {

        return search;
    }
}
