// Stand-in for the tap-bar menu widget library: a bar whose items show only while it is open.
package com.michaldrabik.tapbarmenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TapBarMenu extends LinearLayout {
    private boolean opened;

    public TapBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showItems();
    }

    public void toggle() {
        opened = !opened;
        showItems();
    }

    private void showItems() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(opened ? View.VISIBLE : View.GONE);
        }
    }
}
