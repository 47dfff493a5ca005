/*
 * Builds and shows a centred, dimmed loading dialog from a fixed layout and style, with an
 * optional message line. createAndShow must be used to build it, because it sets the content view
 * that holds the message view; setMessage can then change the text while the dialog is up. The
 * caller gets the already-shown dialog back and is responsible for dismissing it.
 */
package com.ym.butler.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ym.butler.R;

/**
 * 耗时花费加载样式显示
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
    }

    /**
     * A null or empty message is ignored, so the current text and visibility stay as they are.
     * Otherwise the message view is made visible and its text replaced. This needs the content
     * view set by createAndShow, or findViewById returns null.
     */
    public void setMessage(CharSequence message){
        if (message != null && message.length() > 0){
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * 显示ProgressHUD
     * @return ProgressHUD
     */
    public static  ProgressHUD createAndShow(Context context,CharSequence message,
                                            boolean indeterminate,boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener){
        ProgressHUD progressHUD = new ProgressHUD(context,R.style.base_ProgressHUD);
        progressHUD.setTitle("");
        progressHUD.setContentView(R.layout.base_progress_hud);
        // A null or empty message hides the message view instead of leaving an empty line.
        if (message == null || message.length() == 0){
            progressHUD.findViewById(R.id.message).setVisibility(View.GONE);
        }else{
            TextView txt = progressHUD.findViewById(R.id.message);
             // The message is non-empty at this point, so it is shown.
             if (!"".equals(message) && message != null) {
                 txt.setVisibility(View.VISIBLE);
                 txt.setText(message);
             } else {
                 txt.setVisibility(View.GONE);
             }
        }
        progressHUD.setCancelable(cancelable);
        progressHUD.setOnCancelListener(cancelListener);
        // Gravity is changed on the window's live attributes. The same object is then read back,
        // its dim set to 0.2 and set again, so the window applies both changes.
        progressHUD.getWindow().getAttributes().gravity  = Gravity.CENTER;
        WindowManager.LayoutParams lp = progressHUD.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        progressHUD.getWindow().setAttributes(lp);
        progressHUD.show();
        return progressHUD;
    }
}
