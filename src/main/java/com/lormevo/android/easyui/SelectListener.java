/*
 * Callback for a choice: onSelect passes the chosen Object, onCancel passes only the Context.
 */
package com.lormevo.android.easyui;

import android.content.Context;

public interface SelectListener {
    void onSelect(Context context, Object object);

    void onCancel(Context context);
}
