package com.lormevo.android.easyui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView adapter of MyListView and MyGridView. Every row is built by reflection from
 * the class set with setItemViewClass, which must extend MyBaseAdapterItemView and have a public
 * constructor taking a Context. The data methods never notify; the owning list's refresh does.
 */
public class MyBaseAdapter extends BaseAdapter {
    protected Context context;
    protected List dataList = new ArrayList();
    /**
     * The list handed to every row; when null, the parent given to getView is used.
     */
    protected View parentView;

    private Class viewCLZ;

    public MyBaseAdapter(Context context) {
        this.context = context;
    }

    public void setItemViewClass(Class c) {
        viewCLZ = c;
    }

    public void removeAll() {
        dataList.clear();
    }

    /**
     * Appends to the current items rather than replacing them; call removeAll first to replace.
     */
    public void setAll(List list) {
        dataList.addAll(list);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBaseAdapterItemView itemView = (MyBaseAdapterItemView) convertView;
        if (itemView == null) {
            try {
                itemView = (MyBaseAdapterItemView) viewCLZ.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The parent first: rows such as SongItemView fill nothing until they know their list.
        itemView.setParentView(parentView != null ? parentView : parent);
        itemView.setPosition(position);
        itemView.setData(dataList.get(position));
        itemView.setAdapter(this);
        return itemView;
    }
}
