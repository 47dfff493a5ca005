/*
 * Shows one shop activity post: the shop name and logo, time, read, share and like counts, its
 * images and its comment list. The shop id and activity id come from the launching intent. The
 * presenter loads page 1 and answers through showActiveInfo. Liking and commenting also go through
 * the presenter, and their callbacks just reload page 1, so counts and comments are refreshed from
 * the server. Tapping an image opens a zoomable preview starting at that image. Tapping the shop
 * name switches the app to that shop's main screen.
 */
package com.ym.butler.module.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ActiveInfoEntity;
import com.ym.butler.entity.CommentEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.entity.ZanEntity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.main.fragment.adapter.ActiveInfoAdapetr;
import com.ym.butler.module.main.fragment.adapter.ActiveInfoImgAdapetr;
import com.ym.butler.module.shop.presenter.ActiveInfoPresenter;
import com.ym.butler.module.shop.presenter.ActiveInfoView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.comment.CommentDialog;

import java.util.ArrayList;
import java.util.List;

public class ActiveInfoActivity extends BaseActivity implements ActiveInfoView {
    @BindView(R.id.active_info_recyclerView)
    RecyclerView          activeInfoRecyclerView;
    @BindView(R.id.active_info_shop_pic)
    ImageView             activeInfoShopPic;
    @BindView(R.id.active_info_shop_name)
    TextView              activeInfoShopName;
    @BindView(R.id.active_info_time)
    TextView              activeInfoTime;
    @BindView(R.id.active_info_read)
    TextView              activeInfoRead;
    @BindView(R.id.active_info_forward)
    TextView              activeInfoForward;
    @BindView(R.id.active_info_zan_num)
    TextView              activeInfoZanNum;
    @BindView(R.id.active_img_recyclerView)
    RecyclerView          activeImgRecyclerView;
    private ActiveInfoAdapetr    infoAdapter;
    private ActiveInfoImgAdapetr imgAdapter;
    private ActiveInfoPresenter  presenter;
    /**
     * -1 when the intent has no "shopid" extra; activityId defaults to -1 in the same way for
     * "id".
     */
    private int                  shopId;
    private int                  activityId;
    /**
     * Every request in this class sends page 1.
     */
    private int                  pageNum = 1;
    @BindView(R.id.iv_zan)
    ImageView ivZan;

    /**
     * Last response; null until the first load returns, which the shop-name click checks.
     */
    private ActiveInfoEntity activeInfo;

    /**
     * One entry per image of the current post, in the same order as imgAdapter's data, so an
     * adapter position indexes straight into it.
     */
    private ArrayList<PreViewInfo> previewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.active_info_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("动态详情");
        initStatusBar();
        shopId = getIntent().getIntExtra("shopid", -1);
        activityId = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void initData() {
        // Initialized here, before any image click can call ZoomMediaUtil.preview.
        ZoomMediaUtil.init();
        activeInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new ActiveInfoAdapetr();
        infoAdapter.bindToRecyclerView(activeInfoRecyclerView);
        activeImgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        imgAdapter = new ActiveInfoImgAdapetr();
        imgAdapter.bindToRecyclerView(activeImgRecyclerView);
        imgAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        // The activity serves as both the context and the ActiveInfoView that receives results.
        presenter = new ActiveInfoPresenter(this, this);

        pageNum = 1;
        presenter.loadActiveInfo(CommUtil.getInstance().getUid(), shopId, activityId, pageNum);
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If no child exists at this index, the bounds stay an empty Rect of all zeros.
        View itemView = activeImgRecyclerView.getChildAt(position);
        Rect mThumbRect = new Rect();
        if (itemView != null) {
            ImageView ivImage = itemView.findViewById(R.id.active_info_img_item);
            ivImage.getGlobalVisibleRect(mThumbRect);
        }
        // Only the tapped entry gets new bounds; the others keep whatever they had before.
        previewList.get(position).setBounds(mThumbRect);
        ZoomMediaUtil.preview(this, previewList, position);

    }

    @Override
    public void showActiveInfo(ActiveInfoEntity activeInfo) {
        // Kept for the shop-name click, which reads the shop id from it.
        this.activeInfo = activeInfo;
        ActiveInfoEntity.DataBeanX data = activeInfo.getData();
        // A missing data block leaves every view as it was.
        if (data != null) {
            final int zhan_count = data.getZhan_count();
            final ActiveInfoEntity.DataBeanX.DetailBean detailBean = data.getDetail();
            if (detailBean != null) {
                final String dname = detailBean.getDname();
                final String dlogo = detailBean.getDlogo();
                final String add_time = detailBean.getAdd_time();
                final int shareNum = detailBean.getShare_num();
                final int readNum = detailBean.getRead_num();
                activeInfoShopName.setText(dname);
                activeInfoForward.setText(String.valueOf(shareNum));
                activeInfoRead.setText(String.valueOf(readNum));
                activeInfoTime.setText(add_time);
                // is_zhan of 1 shows the active like icon; any other value shows the gray one.
                ivZan.setImageDrawable(ContextCompat.getDrawable(this, detailBean.getIs_zhan() == 1 ? R.drawable.zan_active : R.drawable.zan_gray));
                // override(200, 200) requests the logo at 200x200 pixels, and
                // DiskCacheStrategy.NONE stores nothing on disk, so each load fetches it again.
                Glide.with(this)
                        .load(detailBean.getDlogo())
                        .override(200, 200)
                        .placeholder(R.drawable.icon_shop_def)
                        .error(R.drawable.icon_shop_def)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(activeInfoShopPic);
            }
            activeInfoZanNum.setText(String.valueOf(zhan_count));

            final List<ActiveInfoEntity.DataBeanX.CommentListBean.DataBean> comment_list = data.getComment_list().getData();
            // Replaces the whole comment list with page 1 of comments.
            infoAdapter.setNewData(comment_list);
            if (detailBean != null) {
                final List<ActiveInfoEntity.DataBeanX.DetailBean.ImagesBean> images = detailBean.getImages();
                // Cleared and rebuilt from the same images list that goes to imgAdapter, keeping
                // both aligned by index; with a null detail both keep their earlier contents.
                previewList.clear();
                for (ActiveInfoEntity.DataBeanX.DetailBean.ImagesBean image : images) {
                    PreViewInfo info = new PreViewInfo(image.getUrl());
                    previewList.add(info);
                }
                imgAdapter.setNewData(detailBean.getImages());
            }
        }
    }

    /**
     * The response is not read; reloading the post brings back the new like state and count.
     */
    @Override
    public void showZans(ZanEntity zanEntity) {
        pageNum = 1;
        presenter.loadActiveInfo(CommUtil.getInstance().getUid(), shopId, activityId, pageNum);
    }

    /**
     * Same reload after posting a comment, so the new comment shows up in the list.
     */
    @Override
    public void showComments(CommentEntity commentEntity) {
        pageNum = 1;
        presenter.loadActiveInfo(CommUtil.getInstance().getUid(), shopId, activityId, pageNum);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending presenter requests before teardown, so their results are not delivered
        // to a destroyed activity.
        presenter.unsubscribeAll();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({
            R.id.active_info_shop_name,
            R.id.ll_zan,
            R.id.tv_comments
    })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.active_info_shop_name:
                // Before the first response arrives, or when the post has no detail, the tap does
                // nothing.
                if (activeInfo == null || activeInfo.getData() == null || activeInfo.getData().getDetail() == null) {
                    break;
                }
                final Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("shop_id", activeInfo.getData().getDetail().getDid());
                // The chosen shop is saved as the default and also passed as the "shop_id" extra;
                // this screen then finishes.
                CommUtil.getInstance().setDefaultShopId(activeInfo.getData().getDetail().getDid());
                startActivity(intent);
                finish();
                break;
            case R.id.ll_zan:
                // Uses the ids from the intent, not those inside the loaded post.
                presenter.loadZans(CommUtil.getInstance().getUid(), shopId, activityId);
                break;
            case R.id.tv_comments:
                CommentDialog dialog = CommentDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "dialog");
                // A confirmed value is posted as a comment; showComments then reloads the page.
                dialog.setOnConfirmListener((value) -> postComment(value));
                break;
        }
    }

    private void postComment(String value) {
        presenter.postComment(CommUtil.getInstance().getUid(), shopId, activityId, value);
    }
}
