/*
 * Runs the daily sign-in screen: a points total, a horizontal row of sign-in days, a task list and
 * a two-column goods grid. All of these are filled from one EMallTaskEntity that
 * DailySignInPresenter delivers through showTasks. A load is requested in initData, on every
 * onResume and whenever a RefreshEMallTask event arrives; EventBus registration happens in
 * initViews and ends in onDestroy. Clicks either call presenter.signIn, open another screen, or
 * download a share image in the background and then share a mini program page carrying the
 * referral code.
 */
package com.ym.butler.module.lzMall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallTaskEntity;
import com.ym.butler.entity.EventModel;
import com.ym.butler.module.lzMall.adapter.DailySignInAdapter;
import com.ym.butler.module.lzMall.adapter.DailySignInTaskAdapter;
import com.ym.butler.module.lzMall.adapter.IntegralGoodsAdapter;
import com.ym.butler.module.lzMall.presenter.DailySignInPresenter;
import com.ym.butler.module.lzMall.presenter.DailySignInView;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.widget.ArcView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailySignInActivity extends BaseActivity implements DailySignInView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.arcView1)
    ArcView arcView1;
    @BindView(R.id.arcView2)
    ArcView arcView2;
    @BindView(R.id.rv_sign_list)
    RecyclerView rvSignList;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.tv_toatal_jf)
    TextView tvToatalJf;
    @BindView(R.id.tv_today_jf)
    TextView tvTodayJf;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_complete_task)
    TextView tvCompleteTask;
    @BindView(R.id.tv_total_task)
    TextView tvTotalTask;

    /**
     * Created in initData. onResume and onEvent call it, so both rely on initData having run
     * before them.
     */
    private DailySignInPresenter presenter;
    private DailySignInAdapter signAdapter;
    private DailySignInTaskAdapter taskAdapter;
    private IntegralGoodsAdapter goodsAdapter;

    /**
     * Both ids are wired by the ViewBinding; any other id falls through the switch without action.
     */
    @OnClick({R.id.ib_back, R.id.ll_my_integral})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_my_integral:
                startActivity(new Intent(this, MyIntegralActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_daily_sign_in_layout;
    }

    @Override
    protected void initViews() {
        // ImmersionBar fits the toolbar under the status bar and keeps light status-bar icons.
        // toolbar is inherited from BaseActivity.
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(toolbar).init();
        tvTitle.setText("每日签到");
        setSupportActionBar(toolbar);
        // The action bar's own title and up arrow are hidden and its navigation icon removed, so
        // ib_back and tvTitle act as the only back button and title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);
        // Paired with unregister in onDestroy; without this registration onEvent is never called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Both arcs are resized in code so their height can include the status bar height measured
        // at runtime. The casts assume each ArcView sits directly in a FrameLayout.
        FrameLayout.LayoutParams arc1Params = (FrameLayout.LayoutParams) arcView1.getLayoutParams();
        // The arc height adds a base height, then the value of JUtils.getStatusBarHeight(), then 44dp, all in
        // pixels.
        arc1Params.height = JUtils.dip2px(107.0F) + JUtils.getStatusBarHeight() + JUtils.dip2px(44.0F);
        arcView1.setLayoutParams(arc1Params);
        FrameLayout.LayoutParams arc2Params = (FrameLayout.LayoutParams) arcView2.getLayoutParams();
        // Same sum with a 97dp base, so arcView2 is 10dp shorter than arcView1.
        arc2Params.height = JUtils.dip2px(97.0F) + JUtils.getStatusBarHeight() + JUtils.dip2px(44.0F);
        arcView2.setLayoutParams(arc2Params);
        signAdapter = new DailySignInAdapter();
        signAdapter.bindToRecyclerView(rvSignList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSignList.setLayoutManager(manager);
        // spacing between the seven day items across the row
        int pleft = (JUtils.getScreenWidth() - JUtils.dip2px(50.0F) - JUtils.dip2px(40.0F) * 7) / 6;
        // Example at 1080px wide and 3px per dp: (1080 - 150 - 7*120) / 6 = 90 / 6 = 15px between
        // items. The integer division drops any remainder, and a very narrow screen gives a
        // negative value.
        rvSignList.addItemDecoration(new GridSpacingItemDecoration(7, pleft, false));
        signAdapter.setOnItemClickListener(this::onSignItemClick);

        taskAdapter = new DailySignInTaskAdapter();
        taskAdapter.bindToRecyclerView(rvTaskList);
        rvTaskList.setLayoutManager(new LinearLayoutManager(this));
        // Task actions arrive as item child clicks, so only the child views that the adapter
        // registers trigger onTaskItemChildClick.
        taskAdapter.setOnItemChildClickListener(this::onTaskItemChildClick);

        goodsAdapter = new IntegralGoodsAdapter();
        goodsAdapter.bindToRecyclerView(rvGoodsList);
        rvGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoodsList.addItemDecoration(new GridSpacingItemDecoration(2, JUtils.dip2px(10.0F), false));
        goodsAdapter.setOnItemClickListener(this::onGoodsItemClick);

        // loadTasks(true) is used for the first load; onResume and onEvent pass false.
        presenter = new DailySignInPresenter(this, this);
        presenter.loadTasks(true);
    }

    /**
     * Signs in only when the tapped day has is_sign 0 and need_sign 1; a day with is_sign 1 or
     * need_sign 0 is ignored. The cast assumes the adapter holds the SignBean list that showTasks
     * supplies.
     */
    private void onSignItemClick(BaseQuickAdapter adapter, View view, int position) {
        EMallTaskEntity.DataBean.SignBeanX.SignBean item = (EMallTaskEntity.DataBean.SignBeanX.SignBean) adapter.getData().get(position);
        if (item.getIs_sign() == 0 && item.getNeed_sign() == 1)
            presenter.signIn();
    }

    private void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        EMallTaskEntity.DataBean.TaskBeanX.TaskBean item = (EMallTaskEntity.DataBean.TaskBeanX.TaskBean) adapter.getData().get(position);
        // Dispatches on task_id, and ids outside 1 to 5 do nothing. Cases 2 and 3 both open
        // GoodsDetailActivity with goods_id and task_id and differ only in the boolean extra they
        // set: is_fromTask or is_fromTask_share.
        switch (item.getTask_id()) {
            case 1://今日签到
                presenter.signIn();
                break;
            case 2://浏览商品详情页
                startActivity(new Intent(this, GoodsDetailActivity.class)
                        .putExtra("goods_id", item.getGoods_id())
                        .putExtra("task_id", item.getTask_id())
                        .putExtra("is_fromTask", true));
                break;
            case 3://分享商品到微信
                startActivity(new Intent(this, GoodsDetailActivity.class)
                        .putExtra("goods_id", item.getGoods_id())
                        .putExtra("task_id", item.getTask_id())
                        .putExtra("is_fromTask_share", true));
                break;
            case 4://分享首页到微信
                // Reads taskEntity, which showTasks must already have set. The image at
                // getShare().getFm() is downloaded off the main thread before the share.
                new ImageDownLoadTask(this).execute(taskEntity.getData().getShare().getFm());
                break;
            case 5:
                // finish closes this screen after MainActivity starts, so going back from
                // MainActivity does not return here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Opens goods details with goods_id only, without the task extras that cases 2 and 3 add.
     */
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        EMallTaskEntity.DataBean.GoodsBean bean = (EMallTaskEntity.DataBean.GoodsBean) adapter.getData().get(position);
        startActivity(new Intent(this, GoodsDetailActivity.class)
                .putExtra("goods_id", bean.getGoods_id()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, so points and task progress
        // reflect actions taken in screens opened from here.
        presenter.loadTasks(false);
    }

    @Override
    public void showTasks(EMallTaskEntity entity) {
        // With no data, the views and taskEntity keep their previous contents.
        if (entity.getData() == null)
            return;
        // Kept for the share path: task case 4 reads the image URL from it, and both share methods
        // read the referral code from it.
        taskEntity = entity;
        tvToatalJf.setText(String.valueOf(entity.getData().getJifen().getTotal_jifen()));
        // Today's points get a leading plus, so 5 shows as "+5". The total task count gets a
        // leading slash, so tvCompleteTask and tvTotalTask together read like 3/5.
        tvTodayJf.setText("+" + entity.getData().getJifen().getToday_jifen());
        tvSignDay.setText(entity.getData().getSign().getSign_num() + "天");
        signAdapter.setNewData(entity.getData().getSign().getSign());
        taskAdapter.setNewData(entity.getData().getTask().getTask());
        tvCompleteTask.setText(String.valueOf(entity.getData().getTask().getYes_num()));
        tvTotalTask.setText("/" + entity.getData().getTask().getTotal_num());
        goodsAdapter.setNewData(entity.getData().getGoods());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.RefreshEMallTask model) {
        presenter.loadTasks(false);
    }

    /**
     * Latest entity passed to showTasks with non-null data; it stays null until then.
     */
    private EMallTaskEntity taskEntity;

    /**
     * Downloads the share image on a background thread and shares on the main thread. The activity
     * is reached through a weak reference, and nothing is shared if it has already been collected.
     */
    private class ImageDownLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<DailySignInActivity> activityRef;


        private ImageDownLoadTask(DailySignInActivity activity) {
            activityRef = new WeakReference<DailySignInActivity>(activity);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            shareWithBitmap(result);
        }

        // Actual download method
        protected Bitmap downloadBitmap(String... params) {
            // Any exception is printed and turned into null, which shareWithBitmap handles by
            // sharing without a thumbnail.
            try {
                return CommUtil.getInstance().downloadBitmap(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void shareWithBitmap(Bitmap bitmap) {
            final DailySignInActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // A failed download still shares, only without an image. Otherwise the bitmap is
            // passed through compressBitmap with an argument of 100 and then handed to the share
            // call.
            if (bitmap == null) {
                shareMiniProgramWithoutThumb();
            } else {
                // The page path carries yqm_flag=2 and the referral code from getYqm. It is the
                // same path that shareMiniProgramWithoutThumb builds.
                String shareUrl = "pages/ui/ymIndex/index?yqm_flag=2&referral_code=" + taskEntity.getData().getYqm();
                WxPayHelper.getInstance().shareMiniProgram("\u5feb\u6765\u770b\u4e00\u770b\u9886\u5e1c\u5427", shareUrl, CommUtil.getInstance().compressBitmap(bitmap, 100));
            }
        }
    }

    /**
     * Fallback share with the same title and path as the thumbnail share, but no image.
     */
    private void shareMiniProgramWithoutThumb() {
        String shareUrl = "pages/ui/ymIndex/index?yqm_flag=2&referral_code=" + taskEntity.getData().getYqm();
        WxPayHelper.getInstance().shareMiniProgram("\u5feb\u6765\u770b\u4e00\u770b\u9886\u5e1c\u5427", shareUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the presenter created in initData and the EventBus registration in initViews.
        presenter.unsubscribeAll();
        EventBus.getDefault().unregister(this);
    }
}
