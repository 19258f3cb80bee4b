/*
 * Plain AppCompatTextView subclass: each of its three constructors just forwards its arguments to
 * the matching superclass constructor, adding no behavior.
 */
package com.elrelin.lededge.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRobotoLight extends AppCompatTextView {
    public TextViewRobotoLight(Context context) {
        super(context);
    }

    public TextViewRobotoLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewRobotoLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
