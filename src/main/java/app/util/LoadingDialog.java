/*
 * Builds a progress dialog in code with no layout resource: a horizontal row with an indeterminate
 * spinner and a text label on a rounded background, inside a transparent window 280 dp wide. The
 * dialog is shown only while the activity is not finishing, and on API 17 and up also not
 * destroyed. It is returned in every case, so callers must expect a dialog that may not be showing
 * and must dismiss it themselves.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import codec.StringDecoder;
import com.calrevex.merge.master.jelly.DeviceUtils;

public class LoadingDialog {

    @SuppressLint("")
    public static Dialog showLoadingDialog(Activity context) {
        Dialog dialog = new Dialog(context);

        // Layout construction
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);

        // Adjust padding
        layout.setPadding(16, 20, 16, 20);

        // Apply rounded background
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // The radius is also in pixels.
        backgroundDrawable.setCornerRadius(8f);
        // A non-empty value must be a colour string that Color.parseColor accepts, such as
        // #RRGGBB; otherwise the call below throws IllegalArgumentException and no dialog is
        // returned.
        String backgroundColor = StringDecoder.decode(new byte[]{}, "");
        // The colour is a hidden string; where it yields nothing, the dialog stays plain white.
        backgroundDrawable.setColor(backgroundColor.isEmpty() ? Color.WHITE : Color.parseColor(backgroundColor));
        layout.setBackground(backgroundDrawable);

        // ProgressBar
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressBar.setLayoutParams(progressBarLayoutParams);

        // Text
        TextView textView = new TextView(context);
        // A weight of 1 lets the label take all the width the spinner leaves, and the 24 px left
        // margin keeps the text clear of the spinner.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
        );
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textLayoutParams.leftMargin = 24;
        textView.setLayoutParams(textLayoutParams);
        textView.setText(StringDecoder.decode(new byte[]{}, ""));

        // Assemble the layout
        layout.addView(progressBar);
        layout.addView(textView);

        // Set the layout to the dialog
        dialog.setContentView(layout);

        //dialog width
        Window window = dialog.getWindow();
        // Only the width is changed, to 280 dp converted through DeviceUtils.dpToPx; the window
        // keeps its default height.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = DeviceUtils.dpToPx(context,280);
        window.setAttributes(wlp);

        // Set dialog background to transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Activity.isDestroyed exists only from API 17, so it is checked only there. Showing a
        // dialog for an activity that is finishing or gone can throw a bad-token window error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!context.isFinishing() && !context.isDestroyed()){
                dialog.show();
            }
        }else {
            if (!context.isFinishing()){
                dialog.show();
            }
        }
        return dialog;
    }


}
