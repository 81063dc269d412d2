/*
 * Base view that holds a BaseLoader and runs it on request.
 */
package com.welreria.blringtonelib.view.common.myx;

import android.content.Context;

import com.lormevo.android.easyui.widget.MyView;
import com.lormevo.android.loader.BaseLoader;
import com.lormevo.android.loader.LoaderFeedBackListener;

public abstract class MyLoaderView extends MyView {

    public MyLoaderView(Context context) {
        super(context);
    }

    private BaseLoader baseLoader;

    public void setLoader(BaseLoader loader) {
        this.baseLoader = loader;
    }

    /**
     * Must follow setLoader, since baseLoader is dereferenced here without a null check.
     */
    public void setLoaderListener(LoaderFeedBackListener loaderFeedBackListener) {
        baseLoader.setProtocolFeedBackListener(loaderFeedBackListener);
    }

    /**
     * Does nothing when no loader has been set.
     */
    public void startLoad() {
        if (baseLoader != null) {
            baseLoader.execute();
        }
    }
}
