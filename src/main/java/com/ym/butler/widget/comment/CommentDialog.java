/*
 * A dialog pinned to the bottom of the screen at full width, with one text field and a send
 * button. Once its view exists, it focuses the field and shows the keyboard. When the field loses
 * focus, the dialog is dismissed. Send passes the text from CommUtil's getTextWithoutSpaces to the
 * listener, unless that text is empty. ButterKnife binds the views in onCreateView and releases
 * them in onDestroyView.
 */
package com.ym.butler.widget.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ym.butler.R;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.widget.EditTextView;

public class CommentDialog extends DialogFragment {

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    @BindView(R.id.comment_dialog_text)
    EditTextView commentDialogText;
    @BindView(R.id.comment_dialog_send)
    ImageView commentDialogSend;
    Unbinder unbinder;
    private OnConfirmListener onConfirmListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the fragment creates its Dialog, or it has
        // no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comment_dialog_layout, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        focusAndShowKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window size, gravity and animation are applied in onStart because the dialog's window
        // exists by then.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(params);
        }
        // Added after the view is bound and focused, so a later loss of focus, such as the
        // keyboard closing, dismisses the dialog.
        commentDialogText.setOnFocusChangeListener(this::onEditFocusChanged);
    }

    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        getDialog().dismiss();
        LogUtil.log("评论", "键盘关闭了");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }

    private void focusAndShowKeyboard() {
        commentDialogText.setFocusable(true);
        commentDialogText.setFocusableInTouchMode(true);
        commentDialogText.requestFocus();
        final ViewTreeObserver observer = commentDialogText.getViewTreeObserver();
        // showSoftInput can fail until the field's window is laid out, so the call is retried on
        // every global layout pass. Once it succeeds, the listener removes itself on API 16 and
        // above.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Uses the host activity to get the input method service; if there is none, this
                // pass does nothing.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                if (imm.showSoftInput(commentDialogText, 0)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        commentDialogText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @OnClick(R.id.comment_dialog_send)
    public void onViewClicked() {
        String string = CommUtil.getInstance().getTextWithoutSpaces(commentDialogText);
        // Empty text does nothing and keeps the dialog open.
        if (TextUtils.isEmpty(string))
            return;
        // The dialog is dismissed before the listener runs, so the listener receives the text
        // after the dialog has closed.
        dismiss();
        if (onConfirmListener != null)
            onConfirmListener.confirm(string);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    public EditTextView getCommentDialogText() {
        return commentDialogText;
    }

    public interface OnConfirmListener {
        void confirm(String string);
    }
}
