/*
 * Fixes the set-up order for dialog fragments, where a subclass supplies the style, layout
 * resource, view wiring and data loading. initStyle runs in onCreate, before any view exists, so
 * it is where setStyle belongs. initView and then initData run from onViewCreated, after the
 * layout is inflated, so getView() is available to them.
 */
package com.ym.butler.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 对话框基类：initStyle() -> 加载getLayoutId() -> initView() -> initData()
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract void initStyle();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // dialog itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}
