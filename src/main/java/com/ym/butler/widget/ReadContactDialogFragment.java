/*
 * Bottom-anchored dialog for entering two mobile and name pairs, with views bound by ButterKnife
 * between onCreateView and onDestroyView. Clicks on the four bound targets all reach
 * onViewClicked, but only the add button acts. It passes the trimmed texts of the four inputs to
 * the AddListener set by setAddListener. Back presses and outside touches are disabled, so the
 * dialog closes only when dismissed from code.
 */
package com.ym.butler.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ym.butler.R;

public class ReadContactDialogFragment extends BaseDialogFragment {
    /**
     * Filled by the generated binding class and set to null on unbind, so these are usable only
     * while the view exists.
     */
    @BindView(R.id.add_person_pop_fail_text)
    TextView addPersonPopFailText;
    @BindView(R.id.add_person_pop_go_index)
    LinearLayout addPersonPopGoIndex;
    @BindView(R.id.add_person_reset_btu)
    TextView addPersonResetBtu;
    @BindView(R.id.add_person_pop_no_permission)
    LinearLayout addPersonPopNoPermission;
    @BindView(R.id.add_person_pop_btu)
    TextView addPersonPopBtu;
    @BindView(R.id.add_person_pop_has_permission)
    LinearLayout addPersonPopHasPermission;
    @BindView(R.id.add_person_pop_mobile)
    EditTextView addPersonPopMobile;
    @BindView(R.id.add_person_pop_name)
    EditTextView addPersonPopName;
    @BindView(R.id.add_person_pop_mobile1)
    EditTextView addPersonPopMobile1;
    @BindView(R.id.add_person_pop_name1)
    EditTextView addPersonPopName1;
    Unbinder unbinder;

    private ReadArguListener readArguListener;
    private GoIndexListener goIndexListener;
    private AddListener addListener;
    private ResetListener resetListener;

    public static ReadContactDialogFragment newInstance() {
        return new ReadContactDialogFragment();
    }

    @Override
    protected void initStyle() {
        setStyle(1, R.style.product_attr_dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Set in onStart, after the dialog exists, so back presses and outside touches do not
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full width and content height, anchored at the bottom with the bottom animation. A
            // default ColorDrawable replaces the themed window background.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.windowAnimations = R.style.AnimBottom;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_person_pop_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.add_person_pop_go_index, R.id.add_person_reset_btu, R.id.add_person_pop_btu,
            R.id.add_person_pop_argument})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_person_pop_argument:
                break;
            case R.id.add_person_pop_go_index:
                break;
            case R.id.add_person_reset_btu:
                break;
            case R.id.add_person_pop_btu:
                // With no listener set, the tap does nothing. Texts are trimmed but not checked,
                // so empty strings can be passed on.
                if (addListener != null) {
                    addListener.clickAdd(addPersonPopMobile.getText().toString().trim(),
                            addPersonPopName.getText().toString().trim(),
                            addPersonPopMobile1.getText().toString().trim(),
                            addPersonPopName1.getText().toString().trim());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds to the view the base class inflates from getLayoutId and keeps the Unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so each onDestroyView must follow a bind made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Passing null stops taps on the add button from being forwarded.
     */
    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }


    public interface GoIndexListener {
    }

    public interface AddListener {
        void clickAdd(String mobile, String name, String mobile1, String name1);
    }

    public interface ResetListener {
    }

    public interface ReadArguListener {
    }

}
