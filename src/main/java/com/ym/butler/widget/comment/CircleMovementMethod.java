/*
 * A movement method for TextViews that hold ClickableSpans. When a press lands on a span, it
 * selects that span and highlights it with a BackgroundColorSpan; on release it calls the span's
 * onClick and removes the highlight. The enabled flag records whether the last press missed every
 * span, so an owner's whole-view click handler can ignore taps meant for a span. The span array
 * and highlight span set on ACTION_DOWN are read by the later events, so the instance holds
 * per-gesture state. Every event is also passed to Touch.onTouchEvent for scrolling.
 */
package com.ym.butler.widget.comment;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ym.butler.MyApplication;
import com.ym.butler.R;

public class CircleMovementMethod extends BaseMovementMethod {
    public final String TAG=CircleMovementMethod.class.getSimpleName();
    private  int backgroundColor,highlightColor;
    private ClickableSpan[] clickableSpans;
    private BackgroundColorSpan highlightSpan;
    /**
     * False while the current press is on a clickable span, and true after a press that hits none.
     */
    private boolean enabled=true;
    public boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CircleMovementMethod() {
        // Reads its colours through MyApplication.appInstance, which must already be set when this
        // constructor runs.
        backgroundColor= MyApplication.appInstance.getResources().getColor(R.color.transparent);
        highlightColor= MyApplication.appInstance.getResources().getColor(R.color.default_clickable_color);

    }
    public CircleMovementMethod(int highlightColor) {
        this.highlightColor=highlightColor;
        backgroundColor= MyApplication.appInstance.getResources().getColor(R.color.transparent);

    }
    public CircleMovementMethod(int highlightColor, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action=event.getAction();
        if (action==MotionEvent.ACTION_DOWN){
            int x=(int)event.getX();
            int y=(int)event.getY();
            // Turns view coordinates into text-layout coordinates by removing padding and adding
            // scroll. For example, a touch at x = 50 with left padding 10 and scrollX 0 maps to x
            // = 40.
            x-=widget.getTotalPaddingLeft();
            y-=widget.getTotalPaddingTop();
            x+=widget.getScrollX();
            y+=widget.getScrollY();
            Layout layout=widget.getLayout();
            int line=layout.getLineForVertical(y);
            int off=layout.getOffsetForHorizontal(line,x);
            // Using the same start and end offset returns the spans that cover the touched
            // character.
            clickableSpans=buffer.getSpans(off,off,ClickableSpan.class);
            if (clickableSpans.length>0){
                setEnabled(false);
                // Only the first span found is used, both for selection and for the click.
                Selection.setSelection(buffer,buffer.getSpanStart(clickableSpans[0]),buffer.getSpanEnd(clickableSpans[0]));
                highlightSpan=new BackgroundColorSpan(highlightColor);
                buffer.setSpan(highlightSpan,buffer.getSpanStart(clickableSpans[0]),buffer.getSpanEnd(clickableSpans[0]),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                setEnabled(true);
                // A press outside any span sets the view background to backgroundColor.
                widget.setBackgroundColor(backgroundColor);
            }

        }else if (action==MotionEvent.ACTION_UP){
            // This uses the spans found on the preceding ACTION_DOWN, because the touch position
            // is not looked up again on release.
            if (clickableSpans.length>0){
                clickableSpans[0].onClick(widget);
                if (highlightSpan!=null)
                    buffer.removeSpan(highlightSpan);
            }
            Selection.removeSelection(buffer);
            widget.setBackgroundResource(R.color.transparent);
        }else if (action==MotionEvent.ACTION_MOVE){

        }else {
            // Any other action, such as a cancel, clears the highlight without firing a click.
            if (highlightSpan!=null)
                buffer.removeSpan(highlightSpan);
            widget.setBackgroundResource(R.color.transparent);
        }

        return Touch.onTouchEvent(widget,buffer,event);
    }
}
