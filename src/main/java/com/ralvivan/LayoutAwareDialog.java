/*
 * Dialog themed with R.style.DialogTheme that keeps its context and, on each window focus change,
 * checks the height of its top_section layout against 76 dp.
 */
package com.ralvivan;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.ralvivan.playerchessclassic.R;

import java.util.Locale;

public final class LayoutAwareDialog extends Dialog {
    public static int defaultWidth = 0;
    public static int defaultHeight = 0;
    Context context;

    public LayoutAwareDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Read after a focus change, because by then the layout has been measured; before layout,
        // getHeight() returns 0.
        final RelativeLayout topSection = findViewById(R.id.top_section);
        // If the content layout has no top_section, nothing further happens.
        if (topSection != null) {
            int size = topSection.getHeight();
            // 76 dp is converted with the current display density, giving 152 px at density 2.
            if (size > (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76, context.getResources().getDisplayMetrics())) {
                findViewById(R.id.title);
                Locale.getDefault().getLanguage();
            }
        }
    }
}
