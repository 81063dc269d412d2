/*
 * Feeds a RecyclerView from an untyped list, building every row by reflection from the class given
 * to setItemViewClass, which must be a MyBaseAdapterItemView with a public constructor taking a
 * Context. Each bind hands the row its position, the shared parent view, its data item and this
 * adapter. The list methods change data without notifying, so callers follow them with refresh,
 * which posts the notify to the UI thread through the context cast to Activity. Binding the last
 * row asks the listener for more data.
 */
package com.lormevo.applib.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevo.android.easyui.widget.MyBaseAdapterItemView;
import com.lormevo.android.easyui.widget.MyBaseAdapterListener;
import com.lormevo.util.MyLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class MyBaseRecycleAdapter extends RecyclerView.Adapter<MyBaseRecycleAdapter.ViewHolder> {
    private Context context;
    private List dataList;

    private Class viewCLZ;

    private MyBaseAdapterListener listener;

    View parentView;



    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public MyBaseRecycleAdapter(Context context)
    {
        this.context = context;
        dataList = new ArrayList();

    }

    public void setItemViewClass(Class c)
    {
        viewCLZ = c;
    }

    public void setMyBaseAdapterListener(MyBaseAdapterListener listener)
    {
        this.listener = listener;
    }

    /**
     * Needs the constructor's context to be an Activity, else the cast throws ClassCastException;
     * redraws every row.
     */
    public void refresh()
    {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

    }
    public void refresh(final int pos)
    {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(pos);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        try
        {
            // Any reflective failure, such as no public (Context) constructor or a class that is
            // not a MyBaseAdapterItemView, is only logged here.
            Constructor constructor = viewCLZ.getConstructor(Context.class);

            MyBaseAdapterItemView myBaseAdapterItemView = (MyBaseAdapterItemView) constructor.newInstance(context);

            viewHolder = new ViewHolder(myBaseAdapterItemView);
            myBaseAdapterItemView.setTag(viewHolder);
        }catch (Exception e)
        {
            MyLog.printStackTrace(e);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(holder!=null)
        {

            holder.myBaseAdapterItemView.setPosition(position);
            holder.myBaseAdapterItemView.setParentView(parentView);
            holder.myBaseAdapterItemView.setData(dataList.get(position));
            holder.myBaseAdapterItemView.setAdapter(this);
        }
        if(listener!=null)
        {
            // Paging rule: with 10 items, binding position 9 calls loadMore unless loading() is
            // true or haveMore() is false; it runs again each time that row is rebound.
            if(position==getItemCount()-1 && !listener.loading() && listener.haveMore() )
            {

                listener.loadMore();

            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        MyBaseAdapterItemView myBaseAdapterItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myBaseAdapterItemView = (MyBaseAdapterItemView) itemView;

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Object getItem(int index)
    {
        return dataList.get(index);
    }

    public void addData(Object obj)
    {
        dataList.add(obj);
    }

    public void removeAll()
    {
        dataList.clear();
    }

    /**
     * An int argument picks this overload; a boxed Integer picks remove(Object) instead.
     */
    public void remove(int index)
    {
        dataList.remove(index);
    }
    public void remove(Object o)
    {
        if(dataList.contains(o)) {
            dataList.remove(o);
        }
    }

    /**
     * Appends to the current items rather than replacing them; call removeAll first for a full
     * swap.
     */
    public void setAll(List list)
    {
        for(Object o:list)
        {
            dataList.add(o);
        }
    }
}
