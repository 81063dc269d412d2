/*
 * Lists items in a vertically scrolling column through its own adapter, passing the item class,
 * new data and refresh requests straight to it. Each makeLayout call builds fresh layout params,
 * applies them and keeps them for getMyLayout; visibility changes call onShow or onHide, both
 * empty here so subclasses can override them.
 */
package com.lormevo.applib.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevo.android.easyui.UIConf;
import com.lormevo.android.easyui.widget.MyLayout;
import com.lormevo.android.util.ViewUtil;

public class MyVRecyclerView extends RecyclerView {

    MyBaseRecycleAdapter adapter;
    private MyLayout myLayout;
    public MyVRecyclerView(Context context) {
        super(context);
        ViewUtil.setViewID(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);

        adapter = new MyBaseRecycleAdapter(context);
        setAdapter(adapter);


    }

    public void setItemViewClass(Class c)
    {
        adapter.setItemViewClass(c);
    }

    /**
     * Returns MyBaseRecycleAdapter instead of the base adapter type, so its list methods are
     * usable without casting.
     */
    @Override
    public MyBaseRecycleAdapter getAdapter() {
        return adapter;
    }

    /**
     * Does not notify the view; call refresh afterwards to redraw.
     */
    public void addData(Object o)
    {
        adapter.addData(o);
    }

    public void refresh()
    {
        adapter.refresh();
    }
    public MyLayout makeLayout(int width,int height)
    {
        myLayout = new MyLayout(width,height);
        this.setLayoutParams(myLayout.get());
        return myLayout;
    }

    public MyLayout getMyLayout() {
        return myLayout;
    }

    public MyLayout makeLayout()
    {
        myLayout = new MyLayout(UIConf.WRAP_CONTENT,UIConf.WRAP_CONTENT);
        this.setLayoutParams(myLayout.get());
        return myLayout;
    }

    public void show()
    {
        setVisibility(View.VISIBLE);
    }
    /**
     * INVISIBLE keeps the view's space in the layout, unlike gone.
     */
    public void hide()
    {
        setVisibility(View.INVISIBLE);
    }
    public void gone()
    {
        setVisibility(View.GONE);
    }

    public Activity getActivity()
    {
        return(Activity) getContext();
    }


    /**
     * changedView may be an ancestor; VISIBLE calls onShow and both INVISIBLE and GONE call
     * onHide.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if(visibility==View.VISIBLE)
        {
            onShow();
        }else
        {
            onHide();
        }
    }

    public void onHide()
    {

    }
    public void onShow()
    {

    }
}
