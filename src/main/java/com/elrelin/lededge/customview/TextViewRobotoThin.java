/*
 * AppCompatTextView subclass that adds nothing: its three constructors only pass their arguments
 * to the matching superclass constructors, so layout XML can inflate it.
 */
package com.elrelin.lededge.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRobotoThin extends AppCompatTextView {
    public TextViewRobotoThin(Context context) {
        super(context);
    }

    public TextViewRobotoThin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewRobotoThin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
