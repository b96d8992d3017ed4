/*
 * A Dialog whose content is always the loading layout, set in the constructor under the theme the
 * caller passes.
 */
package com.tellevan.netspeedtest.widget;

import android.app.Dialog;
import android.content.Context;

import com.MsgSender.io.app.R;

/** A dialog with a spinner and a loading text. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
    }
}
