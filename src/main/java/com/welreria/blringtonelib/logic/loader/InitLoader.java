/*
 * Loads the bundled data/conf.json asset as a ConfData via GsonUtil and initialises it with the
 * app context, as this BaseLoader's result.
 */
package com.welreria.blringtonelib.logic.loader;

import android.content.Context;

import com.lormevo.android.loader.BaseLoader;
import com.lormevo.applib.res.AppResource;
import com.lormevo.applib.util.GsonUtil;
import com.lormevo.util.MyLog;
import com.welreria.blringtonelib.data.ConfData;

public class InitLoader extends BaseLoader {

    public InitLoader(Context context) {
        super(context);
    }

    @Override
    protected Object load() {
        ConfData result = null;

        try {
            byte[] content = AppResource.getAssetsData("data/conf.json");

            result = GsonUtil.toObject(content, ConfData.class);

            // If parsing yields null this call throws and load returns null; if init itself
            // throws, the parsed but uninitialised object is still returned.
            result.init(AppResource.getContext());
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }

        return result;
    }

}
