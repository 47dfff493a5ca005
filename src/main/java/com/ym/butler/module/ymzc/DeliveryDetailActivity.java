/*
 * Shows one order's delivery details: the delivery time, a remark, a list of delivered goods, and
 * a four-column grid of photos that open in a zoom preview when tapped. The order number from the
 * launching intent is sent to a presenter, together with the current user and default shop ids,
 * and the presenter reports back through showDeliveryDetail. That method fills both adapters and
 * rebuilds the preview list from the same image URLs. A grid position and a preview index
 * therefore refer to the same photo.
 */
package com.ym.butler.module.ymzc;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.entity.YmzcDeliveryDetailEntity;
import com.ym.butler.module.ymzc.adapter.DeliveryGoodsAdapter;
import com.ym.butler.module.ymzc.adapter.DeliveryPhotoAdapter;
import com.ym.butler.module.ymzc.presenter.DeliveryDetailPresenter;
import com.ym.butler.module.ymzc.presenter.DeliveryDetailView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;

public class DeliveryDetailActivity extends BaseActivity implements DeliveryDetailView {
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_delivery_remark)
    TextView tvDeliveryRemark;
    @BindView(R.id.rv_delivery_photo)
    RecyclerView rvDeliveryPhoto;

    /**
     * initViews replaces this value with the "order_sn" intent extra, which getStringExtra returns
     * as null when the extra is absent.
     */
    private String orderSn = "";
    private DeliveryGoodsAdapter goodsAdapter;
    private DeliveryPhotoAdapter photoAdapter;
    /**
     * Holds one entry per delivery photo, in grid order. onPhotoItemClick fills in each entry's
     * screen bounds just before opening the preview.
     */
    private ArrayList<PreViewInfo> previewInfos = new ArrayList<>();
    private DeliveryDetailPresenter presenter;

    @Override
    protected void initViews() {
        setTitleText("发货明细");
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
    }

    @Override
    protected void initData() {
        ZoomMediaUtil.init();
        presenter = new DeliveryDetailPresenter(this, this);
        presenter.loadDeliveryDetail(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), orderSn);
        goodsAdapter = new DeliveryGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvGoods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new DeliveryPhotoAdapter();
        photoAdapter.bindToRecyclerView(rvDeliveryPhoto);
        rvDeliveryPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvDeliveryPhoto.addItemDecoration(new SpaceItemDecoration(4, 20));
        photoAdapter.setOnItemClickListener((adapter, view, i) -> {
            onPhotoItemClick(adapter, view, i);
        });
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int i) {
        // record each thumbnail's on-screen bounds for the zoom preview
        for (int index = 0; index < adapter.getItemCount(); index++) {
            Rect bound = new Rect();
            // getViewByPosition can return null for a position with no bound view, such as a photo
            // scrolled off screen. That photo's entry then keeps an empty Rect.
            ImageView itemImage = (ImageView) photoAdapter.getViewByPosition(index, R.id.iv_photo);
            if (itemImage != null) {
                itemImage.getGlobalVisibleRect(bound);
            }
            // Indexing assumes previewInfos has at least as many entries as the adapter has items,
            // which holds because showDeliveryDetail builds both from imgs_list. For example, with
            // three photos and the third tapped, bounds are set for indexes 0 to 2 and the preview
            // opens at index 2.
            previewInfos.get(index).setBounds(bound);
        }
        ZoomMediaUtil.preview(this, previewInfos, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_delivery_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views, so any code that reads those
        // fields must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    public void showDeliveryDetail(YmzcDeliveryDetailEntity deliveryDetailEntit) {
        // nullToEmpty keeps a missing time or remark from reaching setText as null.
        tvDeliveryTime.setText(StringUtil.nullToEmpty(deliveryDetailEntit.getData().getCreate_time()));
        tvDeliveryRemark.setText(StringUtil.nullToEmpty(deliveryDetailEntit.getData().getRemark()));
        goodsAdapter.setNewData(deliveryDetailEntit.getData().getDevice_list());
        photoAdapter.setNewData(deliveryDetailEntit.getData().getImgs_list());
        // Clearing first means a repeated load replaces the preview list instead of appending to
        // it, which keeps it the same length as the photo grid.
        previewInfos.clear();
        for (String url : deliveryDetailEntit.getData().getImgs_list()) {
            previewInfos.add(new PreViewInfo(url));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unsubscribeAll so the presenter's subscriptions do not outlive this activity.
        presenter.unsubscribeAll();
    }
}
