/*
 * A RadioButton subclass with only the two-argument constructor used when inflating it from a
 * layout.
 */
package com.tellevan.netspeedtest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** Bottom tab button; its look (checked colour) comes from the layout. */
public class TabRadioButton extends RadioButton {

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
