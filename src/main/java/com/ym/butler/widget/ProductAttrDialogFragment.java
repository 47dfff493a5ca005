/*
 * A bottom-anchored dialog for choosing product specification values and a quantity, then adding
 * to the cart or paying. onCreateView binds the views, copies the goods fields and spec list out
 * of the data field with bindData, then updateViews fills the header, attaches a
 * GoOrderAttrAdapter to the spec list and writes the selection summary. Each selection change in
 * the adapter rebuilds that summary and, once every spec has a chosen value, asks the presenter,
 * if one is held, to load that combination. The quantity buttons edit data's num in place, and the
 * two action buttons pass it to their listeners.
 */
package com.ym.butler.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.socks.library.KLog;
import com.ym.butler.R;
import com.ym.butler.entity.ProductAttrEntity;
import com.ym.butler.module.main.fragment.adapter.GoOrderAttrAdapter;
import com.ym.butler.module.main.presenter.GoOrderFragmentPresenter;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductAttrDialogFragment extends DialogFragment {

    @BindView(R.id.product_attr_pic)
    ImageView  attrPic;
    @BindView(R.id.product_attr_name)
    TextView   attrName;
    @BindView(R.id.product_attr_price)
    TextView   attrPrice;
    @BindView(R.id.product_attr_stock)
    TextView   attrStock;
    @BindView(R.id.product_attr_text)
    TextView   attrText;
    @BindView(R.id.product_attr_recyclerView)
    RecyclerView attrRecyclerView;
    @BindView(R.id.product_attr_num)
    TextView   attrNum;

    Unbinder unbinder;
    private GoOrderFragmentPresenter presenter;

    //商品信息-----------------------------------
    private int    gspeId; //属性id
    private String goodsName;
    private String goodsPrice;
    private int    stock;   //库存
    /**
     * Set from the default shop id in onCreateView and sent along with the spec-combination
     * request.
     */
    private int    userId;  //店铺id
    private List<String>                       picUrls;   //图片
    /**
     * The list handed to the adapter; bindData empties and refills it in place.
     */
    private List<ProductAttrEntity.DataBean.SpeAttrBean> specAttrs = new ArrayList<>(); //属性列表

    public GoOrderAttrAdapter              adapter;
    /**
     * Expected to be assigned before the view is created, since onCreateView reads goods and specs
     * from it and the quantity buttons change its num. It is cleared in onDestroyView.
     */
    public ProductAttrEntity.DataBean data;

    private JoinGwcClickListener       joinCartListener;
    private PayClickListener           payListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // and not later.
        int style = STYLE_NO_TITLE;
        int theme = R.style.product_attr_dialog_style;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view       = inflater.inflate(R.layout.product_attr_dialog_layout, container);
        unbinder = ButterKnife.bind(this, view);
        //初始化数据
        userId = CommUtil.getInstance().getDefaultShopId();
        // Order matters: bindData fills the fields that updateViews then shows. With data null,
        // bindData changes nothing and earlier values remain.
        bindData(data);
        updateViews();
        return view;
    }

    public void bindData(ProductAttrEntity.DataBean dataBean) {
        if (dataBean != null) {
            // Emptied first so that binding again does not append duplicate specs.
            if (!specAttrs.isEmpty()) {
                specAttrs.clear();
            }
            //店铺属性
            gspeId = dataBean.getGspe_id();

            List<ProductAttrEntity.DataBean.SpeAttrBean> spe_attr = dataBean.getSpe_attr();
            if (spe_attr != null && !spe_attr.isEmpty()) {
                specAttrs.addAll(spe_attr);
                StringBuilder stringBuilder = new StringBuilder();
                boolean isFirst = true;
                for (int i = 0; i < spe_attr.size(); i++) {
                    ProductAttrEntity.DataBean.SpeAttrBean speAttrBean = spe_attr.get(i);
                    String                                 name        = speAttrBean.getName();

                    if (isFirst) {
                        stringBuilder.append(name);
                        isFirst = false;
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(name);
                    }
                }
            }
            //商品基本信息
            ProductAttrEntity.DataBean.GoodsBean goods = dataBean.getGoods();
            // Without goods, the previous name, price, stock and pictures stay as they were.
            if (goods != null) {
                goodsName = goods.getGoods_name();
                goodsPrice = goods.getGoods_price();
                stock = goods.getStore_count();
                picUrls = goods.getGoods_img_url();
            }
        }
    }

    private void updateViews() {
        if (data != null) {
            // With data null, the quantity keeps whatever text the layout or an earlier bind left.
            attrNum.setText(String.valueOf(data.getNum()));
        }
        attrName.setText(goodsName);
        attrPrice.setText("¥".concat(CommUtil.getInstance().formatDecimal(goodsPrice)));
        attrStock.setText("库存".concat(String.valueOf(stock)).concat("件"));
        // Only the first picture is shown, with Glide's disk cache turned off for this request.
        if (picUrls != null && !picUrls.isEmpty())
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(picUrls.get(0))
                    .placeholder(R.drawable.default_pic)).error(R.drawable.default_pic)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(attrPic);

        // Vertical scrolling is disabled on the layout manager, so the spec list never scrolls on
        // its own.
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new GoOrderAttrAdapter();
        adapter.bindToRecyclerView(attrRecyclerView);
        adapter.setNewData(specAttrs);
        // Each selection change in the adapter runs updateAttrText(1), the only call that can send
        // a request to the presenter.
        adapter.setNotifPopAttrListener(() -> onAttrChanged());

        // Status 0 only refreshes the summary text, so opening the dialog never sends a request.
        updateAttrText(0);
    }

    private void onAttrChanged() {
        updateAttrText(1);
    }

    /**
     * For each spec the first value with selected == 1 counts as chosen. Specs with no chosen
     * value add their names to one comma-joined list. Chosen ones add their value and id to two
     * parallel lists. For example, Color=red (id 5) and Size=L (id 9) give "red,L" and "5,9". Any
     * unchosen spec makes the text "请选择 " plus those names. Otherwise it is "已选择 " plus the
     * values, and with status 1 the id list is sent to the presenter.
     */
    private void updateAttrText(int status) {
        List<ProductAttrEntity.DataBean.SpeAttrBean> data = adapter.getData();

        StringBuilder noSelectStr = new StringBuilder();
        StringBuilder selectStr   = new StringBuilder();
        StringBuilder selectStrId = new StringBuilder();

        boolean isNoSelectFirst = true;
        boolean isSelectFirst   = true;

        for (int i = 0; i < data.size(); i++) {
            ProductAttrEntity.DataBean.SpeAttrBean speAttrBean = data.get(i);
            String                                 name        = speAttrBean.getName();
            List<ProductAttrEntity.DataBean.SpeAttrBean.ValsBean> vals        = speAttrBean.getVals();


            // Reset for every spec so a value chosen in one spec never carries into the next.
            String val       = "";
            int    id        = 0;
            boolean selected = false;

            for (ProductAttrEntity.DataBean.SpeAttrBean.ValsBean valsBean : vals) {
                if (valsBean.getSelected() == 1) {
                    val = valsBean.getVal();
                    id = valsBean.getId();
                    selected = true;
                    break;
                } else {
                    val = "";
                    id = valsBean.getId();
                }
            }
            //没有选中
            if (!selected) {
                if (isNoSelectFirst) {
                    noSelectStr.append(name);
                    isNoSelectFirst = false;
                } else {
                    noSelectStr.append(",");
                    noSelectStr.append(name);
                }
            }
            //选中
            else {
                if (isSelectFirst) {
                    selectStr.append(val);
                    selectStrId.append(String.valueOf(id));
                    isSelectFirst = false;
                } else {
                    selectStr.append(",");
                    selectStr.append(val);
                    selectStrId.append(",");
                    selectStrId.append(String.valueOf(id));
                }
            }
        }
        // With an empty spec list both builders stay empty, so the summary text is left unchanged.
        if (!TextUtils.isEmpty(noSelectStr)) {
            attrText.setText("请选择 ".concat(noSelectStr.toString()));
        } else {
            if (!TextUtils.isEmpty(selectStr)) {
                attrText.setText("已选择 ".concat(selectStr.toString()));

                if (status == 1 && presenter != null) {
                    String uid = CommUtil.getInstance().getUid();
                    presenter.loadProductAttr(userId, uid, gspeId, selectStrId.toString(), "get_specs");
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The back button and outside taps do not close the dialog; the close button does so
        // through dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Done in onStart because the dialog's window exists by then; it gives a full-width,
            // content-height window pinned to the screen bottom.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
        }
    }

    @OnClick({R.id.product_attr_close, R.id.attr_bottom_joinGwc_click, R.id.attr_bottom_pay_click, R.id.product_attr_dec, R.id.product_attr_add})
    public void onViewClicked(View view) {
        // The quantity is read back from the displayed text on every click, so the bounds checks
        // below compare against what the user sees.
        int num = Integer.parseInt(attrNum.getText().toString());

        switch (view.getId()) {
            case R.id.product_attr_close: //关闭
                dismiss();
                break;
            case R.id.attr_bottom_joinGwc_click:
                if (joinCartListener != null) {
                    joinCartListener.onJoinGwcClick(num);
                }
                break;
            case R.id.attr_bottom_pay_click:
                if (payListener != null) {
                    payListener.onPayClick(num);
                }
                break;
            case R.id.product_attr_dec:
                // The lower bound is 1: at 1 the count stays and a toast is shown.
                if (num > 1) {
                    if (data != null) {
                        data.setNum(data.getNum() - 1);
                        attrNum.setText(String.valueOf(data.getNum()));
                    }
                } else {
                    ToastUtils.show("不能再少了");
                }
                break;
            case R.id.product_attr_add:
                // The upper bound is the stock copied in bindData; with stock 5, taps raise the
                // count from 4 to 5, and any further tap only shows a toast.
                if (num < stock) {
                    if (data != null) {
                        data.setNum(data.getNum() + 1);
                        attrNum.setText(String.valueOf(data.getNum()));
                    }
                } else
                    ToastUtils.show("已到达上线库存");
                break;
            default:
                break;
        }
    }

    public void setJoinGwcClickListener(JoinGwcClickListener joinCartListener) {
        this.joinCartListener = joinCartListener;
    }

    public void setPayClickListener(PayClickListener payListener) {
        this.payListener = payListener;
    }

    public interface JoinGwcClickListener {
        void onJoinGwcClick(int count);
    }

    public interface PayClickListener {
        void onPayClick(int count);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        KLog.d("public void onDestroyView()");
        presenter = null;
        // Once data is cleared, a recreated view shows the fields bindData copied earlier but
        // leaves the quantity untouched, until new data is assigned.
        data = null;
        super.onDestroyView();
    }
}
