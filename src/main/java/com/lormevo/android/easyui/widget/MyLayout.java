/*
 * Lets a widget's makeLayout create a MyLayout, hand its params to the view, and return the
 * builder so positioning chains in one expression. The view holds this same params object, so
 * rules and margins added after makeLayout still reach that view on its next layout.
 */
package com.lormevo.android.easyui.widget;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Fluent builder around one RelativeLayout.LayoutParams: every rule or margin call changes the
 * wrapped params and returns this; get() hands the params out.
 */
public class MyLayout {

    /**
     * Final and shared with the view it was given to, so each chained call edits the view's own
     * params rather than a copy.
     */
    private final RelativeLayout.LayoutParams layoutParams;

    public MyLayout(int width, int height) {
        layoutParams = new RelativeLayout.LayoutParams(width, height);
    }

    public RelativeLayout.LayoutParams get() {
        return layoutParams;
    }

    /**
     * One-argument form for parent-relative verbs with no anchor, used by the centre and
     * align-parent helpers below.
     */
    public MyLayout addRule(int verb) {
        layoutParams.addRule(verb);
        return this;
    }

    /**
     * subject is the id of the view the rule refers to; below, above, leftOf and rightOf all go
     * through this form.
     */
    public MyLayout addRule(int verb, int subject) {
        layoutParams.addRule(verb, subject);
        return this;
    }

    public MyLayout center() {
        return addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    public MyLayout centerH() {
        return addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    public MyLayout centerV() {
        return addRule(RelativeLayout.CENTER_VERTICAL);
    }

    public MyLayout left() {
        return addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public MyLayout right() {
        return addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public MyLayout top() {
        return addRule(RelativeLayout.ALIGN_PARENT_TOP);
    }

    public MyLayout bottom() {
        return addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /**
     * The anchor rules use the anchor's id, so the anchor needs one (every My* widget sets it).
     */
    public MyLayout below(View anchor) {
        return addRule(RelativeLayout.BELOW, anchor.getId());
    }

    public MyLayout above(View anchor) {
        return addRule(RelativeLayout.ABOVE, anchor.getId());
    }

    public MyLayout leftOf(View anchor) {
        return addRule(RelativeLayout.LEFT_OF, anchor.getId());
    }

    public MyLayout rightOf(View anchor) {
        return addRule(RelativeLayout.RIGHT_OF, anchor.getId());
    }

    public MyLayout leftMargin(int px) {
        layoutParams.leftMargin = px;
        return this;
    }

    public MyLayout rightMargin(int px) {
        layoutParams.rightMargin = px;
        return this;
    }

    public MyLayout topMargin(int px) {
        layoutParams.topMargin = px;
        return this;
    }

    public MyLayout bottomMargin(int px) {
        layoutParams.bottomMargin = px;
        return this;
    }

    /**
     * Order matters: setMargin(10).leftMargin(4) leaves left 4 and the other sides 10, while
     * leftMargin(4).setMargin(10) leaves all four at 10.
     */
    public MyLayout setMargin(int px) {
        layoutParams.setMargins(px, px, px, px);
        return this;
    }
}
