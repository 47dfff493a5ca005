/*
 * Shows a store home page for the user's default shop: a grid of module shortcuts, a header with
 * the shop's name and logo, and a two-tab pager of goods and shop info, plus pull-to-refresh,
 * product or shop search, store-code scanning and sharing. The default shop id kept in CommUtil is
 * the shared state. initView and onHiddenChanged read it to choose between the empty panel and the
 * page, refreshShopInfo passes it to StorePresenter, and showIndex and onActivityResult write it
 * back. StorePresenter's results come back through the StoreView methods showIndex and showNoShop;
 * the tab pager is built on the first showIndex and only updated after that. Sharing and scanning
 * first ask for a runtime permission, and one shared listener routes the answer by request code
 * 100 (storage, then share) or 200 (camera, then scan).
 */
package com.ym.butler.module.main.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.utils.JUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.base.BaseFragment;
import com.ym.butler.entity.IndexNewEntity;
import com.ym.butler.module.comm.ScanActivity;
import com.ym.butler.module.door.DoorServiceActivity;
import com.ym.butler.module.main.StoreIndexActivity;
import com.ym.butler.module.main.fragment.adapter.HomeModuleAdapter;
import com.ym.butler.module.main.presenter.StorePresenter;
import com.ym.butler.module.main.presenter.StoreView;
import com.ym.butler.module.order.adapter.OrderFragmentAdapter;
import com.ym.butler.module.pay.wxpay.WxPayHelper;
import com.ym.butler.module.shop.SearchActivity;
import com.ym.butler.module.shop.SearchNewActivity;
import com.ym.butler.module.shop.SearchResultActivity;
import com.ym.butler.module.shop.ShopRecommendsActivity;
import com.ym.butler.module.warr.WarrCardActivity;
import com.ym.butler.module.ymzc.IndexRentActivity;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.module.ymzw.IndexActivity;
import com.ym.butler.utils.AppManager;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.Constants;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.LocalPrivacyDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, StoreView {


    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.search_bar)
    RadioGroup searchBar;
    @BindView(R.id.search_product)
    RadioButton searchProduct;
    @BindView(R.id.search_scan)
    ImageView searchScan;
    @BindView(R.id.search_edit_text)
    EditTextView searchEditText;
    @BindView(R.id.module_recycler_view)
    RecyclerView moduleRecyclerView;
    @BindView(R.id.home_fragment_store_name)
    TextView homeFragmentStoreName;
    @BindView(R.id.home_fragment_store_pic)
    ImageView homeFragmentStorePic;
    @BindView(R.id.home_fragment_reccom_pic)
    ImageView homeFragmentReccomPic;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_no_shop)
    LinearLayout llNoShop;
    @BindView(R.id.tv_store_no)
    TextView tvStoreNo;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    /**
     * Sent with each search as the extra searchType. It is 1 for products, the default, which
     * initView sets by checking searchProduct, and 0 for shops; onCheckedChanged keeps it in step
     * with the radio group.
     */
    private int searchType = 1;
    Unbinder unbinder;
    /**
     * True when the stored default shop id is zero or negative. While it is set, loadData skips
     * the presenter request, so a user with no shop sees only the empty panel.
     */
    boolean noShop = false;
    private StoreGoodsFragment goodsFragment;
    private StoreInfoFragment infoFragment;

    /**
     * Holds the goods tab at index 0 and the info tab at index 1. It is filled once, in the first
     * showIndex, and handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeModuleAdapter moduleAdapter;
    /**
     * Set from shop_info in showIndex and read when sharing, where it is quoted in the share
     * title.
     */
    private String shopName;
    /**
     * A non-empty logo URL is downloaded by ImageDownLoadTask and used as the share image; an
     * empty one leads to a share without an image.
     */
    private String logoUrl;
    /**
     * The id sent as shop_id by the in-shop search button. It is set from CommUtil in initView and
     * refreshShopInfo and from shop_info's getShopid in showIndex.
     */
    public int shopId;
    /**
     * Natural height of the collapsing toolbar, measured again at the end of each showIndex.
     */
    int toolbarHeight = 0;
    private StorePresenter presenter;
    /**
     * Guards the one-time tab and pager setup in showIndex. Once it is true, later index results
     * only push new data into the existing goodsFragment and infoFragment.
     */
    private boolean tabsInitialized;

    @Override
    protected int getLayoutId() {
        return R.layout.store_fragment_layout;
    }

    @Override
    protected void loadData() {
        // loadData does not recompute noShop itself, so callers that may see a changed default
        // shop (initView, onHiddenChanged) update noShop before calling it.
        if (!noShop) {
            refreshShopInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, the default shop may have changed while it was
        // hidden, so noShop and both panels are recomputed before reloading. Hiding does nothing.
        if (!hidden) {
            int id = CommUtil.getInstance().getDefaultShopId();
            if (id <= 0) {
                noShop = true;
            } else {
                noShop = false;
            }
            llNoShop.setVisibility(noShop ? View.VISIBLE : View.GONE);
            srlHome.setVisibility(noShop ? View.GONE : View.VISIBLE);
            loadData();
        }

    }

    @Override
    protected void initView() {
        // noShop is set before the panels are toggled, and presenter is created before the final
        // loadData, because refreshShopInfo calls presenter.
        ImmersionBar.setTitleBar(this, toolbar);
        int id = CommUtil.getInstance().getDefaultShopId();
        if (id <= 0) {
            noShop = true;
        } else {
            noShop = false;
        }
        llNoShop.setVisibility(noShop ? View.VISIBLE : View.GONE);
        srlHome.setVisibility(noShop ? View.GONE : View.VISIBLE);
        searchBar.setOnCheckedChangeListener(this);
        // Checking the product button fires onCheckedChanged, which sets the product hint, sets
        // searchType to 1 and hides the scan icon. That is why the listener is attached on the
        // line above first.
        searchProduct.setChecked(true);
        llNoShop.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchNewActivity.class)));

        // On the keyboard's search action this opens SearchResultActivity with the text, spaces
        // removed, as kwd and the current searchType, and returns true to consume the action.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((StoreIndexActivity) getActivity()).onSearchAction();
                String kwd = CommUtil.getInstance().getTextWithoutSpaces(searchEditText);
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("kwd", kwd);
                intent.putExtra("searchType", searchType);
                startActivity(intent);
                return true;
            }
            CommUtil.getInstance().startLoginActivity(getContext());
            return false;
        });

        toolbar.setNavigationIcon(null);
        toolbar.setTitle("");
        appbarlayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

            } else {


            }
        });

        // Four columns, with vertical scrolling turned off so the module grid never scrolls by
        // itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        moduleRecyclerView.setLayoutManager(gridLayoutManager);
        // Spacing of 20dp converted to pixels. The span count 4 must match the layout manager's
        // column count above.
        moduleRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, JUtils.dip2px(20f), false));
        moduleAdapter = new HomeModuleAdapter();
        moduleAdapter.bindToRecyclerView(moduleRecyclerView);
        // Module taps need a logged-in user; otherwise the login screen opens and nothing else
        // happens. The item's flag string picks the screen, and a flag not listed here does
        // nothing.
        moduleAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (!CommUtil.getInstance().isLogin()) {
                CommUtil.getInstance().startLoginActivity(getContext());
                return;
            }
            IndexNewEntity.DataBean.ModuleBean moduleBean = moduleAdapter.getItem(position);
            if (null == moduleBean) {
                return;
            }
            switch (moduleBean.getFlag()) {
                case "SMFW":

                    openActivity(DoorServiceActivity.class);
                    break;
                case "MALLRENTCAR":

                    openActivity(IndexActivity.class);
                    break;
                case "RENTCAR":
                    openActivity(IndexRentActivity.class);
                    break;
                case "MRENT":
                    // The lease module's IndexActivity is named in full because the ymzw
                    // IndexActivity is already imported under that name.
                    openActivity(com.ym.butler.module.lease.IndexActivity.class);
                    break;
                case "BXK":
                    openActivity(WarrCardActivity.class);
                    break;
            }

        });

        // Only pull-to-refresh is enabled. The indicator is closed at once and loadData runs, so
        // the spinner does not wait for the presenter's answer.
        srlHome.setEnableRefresh(true);
        srlHome.setEnableLoadMore(false);
        srlHome.setEnableAutoLoadMore(false);
        srlHome.setOnRefreshListener(refreshLayout -> {
            srlHome.finishRefresh();
            loadData();
        });

        // shopId is read here as well as in refreshShopInfo, so the search button has an id even
        // before the first index result arrives.
        shopId = CommUtil.getInstance().getDefaultShopId();
        presenter = new StorePresenter(getActivity(), this);
        CommUtil.getInstance().getUid();

        loadData();

    }

    /**
     * Starts any BaseActivity subclass with no extras.
     */
    private void openActivity(Class<? extends BaseActivity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }


    /**
     * Reads the uid and default shop id again on each call instead of using cached values, so a
     * shop stored by showIndex or by a scan is the one requested.
     */
    public void refreshShopInfo() {
        String uid = CommUtil.getInstance().getUid();
        shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadShopIndex(uid, shopId);
    }

    /**
     * Loads the given shop instead of the default one; in this file it is called after a store
     * code is scanned.
     */
    public void loadShop(int shopId) {
        // A shop id of 0 does not hide the empty panel, but loadShopIndexForShop is still called with it.
        if (shopId != 0) {
            llNoShop.setVisibility(View.GONE);
            srlHome.setVisibility(View.VISIBLE);
        }
        String uid = CommUtil.getInstance().getUid();
        presenter.loadShopIndexForShop(uid, shopId);
    }


    /**
     * Shared by both permission requests: request code 100 comes from requestStoragePermission and
     * 200 from requestCameraPermission.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            switch (requestCode) {
                case 100:
                    // With a logo URL, the logo is downloaded in the background and shared as the
                    // image; with none, shareStore shares without an image.
                    if (!TextUtils.isEmpty(logoUrl)) {
                        new ImageDownLoadTask(StoreFragment.this).execute(logoUrl);
                    } else {
                        shareStore();
                    }

                    break;
                case 200:
                    // ScanActivity is started with request code 20, and onActivityResult only
                    // accepts code 20 together with result code 21.
                    startActivityForResult(new Intent(getActivity(), ScanActivity.class), 20);
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            switch (requestCode) {
                case 100:
                    // A permission the user has denied for good cannot be asked for again, so the
                    // toast points to the system settings instead.
                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                        ToastUtils.show("获取存储权限失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取存储权限失败");
                    }
                    break;
                case 200:
                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                        ToastUtils.show("获取相机权限失败，请打开系统设置开启权限");
                    } else {
                        ToastUtils.show("获取相机权限失败");
                    }
                    break;
            }
        }
    };

    /**
     * Downloads the shop logo off the main thread and then shares. It is static and holds the
     * fragment through a WeakReference, so a running download does not keep a destroyed fragment
     * alive; if the fragment is gone when the download ends, nothing is shared.
     */
    private static class ImageDownLoadTask extends AsyncTask<String, Integer, Bitmap> {

        private final WeakReference<StoreFragment> fragmentRef;

        private ImageDownLoadTask(StoreFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            return loadBitmap(strings);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onBitmapLoaded(bitmap);
        }


        /**
         * Downloads only the first URL. Any exception is printed and turned into a null bitmap,
         * which makes onBitmapLoaded fall back to a share without an image.
         */
        protected Bitmap loadBitmap(String... strings) {
            try {
                return CommUtil.getInstance().downloadBitmap(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Runs on the main thread after the download. It builds the same path and title as
         * shareStore, reads shopName from the fragment, and passes the bitmap after CommUtil
         * compresses it with the argument 100.
         */
        protected void onBitmapLoaded(Bitmap bitmap) {
            StoreFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (bitmap != null) {
                    int shopId = CommUtil.getInstance().getDefaultShopId();
                    boolean isLogin = CommUtil.getInstance().isLogin();
                    String uid = CommUtil.getInstance().getUid();
                    // The path always carries the default shop id, and shareuid is added only when
                    // logged in. For example, shop 12 and uid u1 give
                    // storeIndex?shopid=12&shareuid=u1.
                    String path = !isLogin ? "pages/ui/storeIndex/storeIndex?shopid=" + shopId :
                            "pages/ui/storeIndex/storeIndex?shopid=" + shopId + "&shareuid=" + uid;
                    String title = "您的好友向您推荐了\"" + fragment.shopName + "\",快来看看吧！";
                    WxPayHelper.getInstance().shareMiniProgram(title, path, CommUtil.getInstance().compressBitmap(bitmap, 100));
                } else {
                    fragment.shareStore();
                }
            }

        }

    }

    /**
     * Asks for storage access with request code 100. On success permissionListener shares the
     * store; on denial it shows a toast.
     */
    public void requestStoragePermission() {
        AndPermission.with(this).requestCode(100).permission(Permission.STORAGE)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    private void requestCameraPermission() {
        // Asks for camera access with request code 200. On success permissionListener opens
        // ScanActivity.
        AndPermission.with(this).requestCode(200).permission(Permission.CAMERA)
                .rationale(rationaleListener)
                .callback(permissionListener)
                .start();
    }

    /**
     * Called for either request when a rationale is due; the request code is passed on to pick the
     * message.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> showPermissionRationale(requestCode, rationale);

    /**
     * Shows a custom dialog whose two buttons answer the rationale. Cancel calls rationale.cancel,
     * and confirm calls rationale.resume to ask again; the dialog is dismissed first in both
     * cases. The 50-pixel side padding on the decor view keeps the dialog away from the screen
     * edges.
     */
    private void showPermissionRationale(int requestCode, Rationale rationale) {
        Dialog permissionDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View permissionDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.permission_dialog, null);
        permissionDialog.addContentView(permissionDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        permissionDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        permissionDialog.show();
        TextView title = permissionDialogView.findViewById(R.id.dialog_title);
        TextView content = permissionDialogView.findViewById(R.id.dialog_content);
        TextView cancleView = permissionDialogView.findViewById(R.id.cancle);
        TextView confirmView = permissionDialogView.findViewById(R.id.confirm);
        title.setText("系统提示");
        // Code 100 gets the storage message; any other code gets the camera message.
        content.setText(requestCode == 100 ? "您已拒绝过存储权限，没有权限无法下一步分享操作" :
                "您已拒绝过相机权限，没有权限无法进行扫码");
        cancleView.setText("取消");
        confirmView.setText("去授权");
        cancleView.setOnClickListener((v) -> {
            permissionDialog.dismiss();
            rationale.cancel();
        });
        confirmView.setOnClickListener((v) -> {
            permissionDialog.dismiss();
            rationale.resume();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20 && resultCode == 21) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                // A missing type reads as -1, which is not RESULT_SUCCESS, so that result is
                // dropped.
                int type = bundle.getInt(CodeUtils.RESULT_TYPE, -1);
                if (type == CodeUtils.RESULT_SUCCESS) {
                    String resultString = bundle.getString(CodeUtils.RESULT_STRING);
                    if (!TextUtils.isEmpty(resultString)) {
                        KLog.d(resultString);
                        if (resultString.indexOf("https://api.store.example/wechatCode/") > -1 || resultString.indexOf("https://www.store-dev.example/wechatCode/") > -1) {
                            if (resultString.contains("=")) {
                                String idText = resultString.substring(resultString.lastIndexOf("=") + 1);
                                // The parsed id is stored as the default shop before loadShop
                                // runs, so the next onHiddenChanged or refresh reads the new shop
                                // even if loadShopIndexForShop has not answered yet.
                                CommUtil.getInstance().setDefaultShopId(Integer.parseInt(idText));
                                loadShop(Integer.parseInt(idText));
                            }

                        } else {
                            ToastUtils.show("请扫描正确的店铺码！");
                        }
                    }


                }
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so no view code may run after this
        // point.
        unbinder.unbind();
    }


    /**
     * Shares the store without an image; it is used when there is no logo or the download gave no
     * bitmap. The path uses the current default shop id from CommUtil, not the shopId field, and
     * adds shareuid only when logged in.
     */
    private void shareStore() {
        int shopId = CommUtil.getInstance().getDefaultShopId();
        boolean isLogin = CommUtil.getInstance().isLogin();
        String uid = CommUtil.getInstance().getUid();
        String path = !isLogin ? "pages/ui/storeIndex/storeIndex?shopid=" + shopId :
                "pages/ui/storeIndex/storeIndex?shopid=" + shopId + "&shareuid=" + uid;
        String title = "您的好友向您推荐了\"" + shopName + "\",快来看看吧！";
        WxPayHelper.getInstance().shareMiniProgram(title, path);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        switch (id) {
            case R.id.search_product:
                searchEditText.setHint("搜索商品");
                searchType = 1;
                break;
            case R.id.search_shop:
                searchEditText.setHint("搜索店铺");
                searchType = 0;
                break;
            default:
                break;
        }
        searchScan.setVisibility(id == R.id.search_shop ? View.VISIBLE : View.GONE);
    }

    @SuppressLint({"NewApi"})
    @OnClick({R.id.ib_back, R.id.search_scan, R.id.home_fragment_store_scan, R.id.home_fragment_store_share, R.id.home_fragment_search, R.id.home_fragment_recomm_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_fragment_recomm_pic:
                if (!CommUtil.getInstance().isLogin()) {
                    CommUtil.getInstance().startLoginActivity(getContext());
                    return;
                }

                startActivity(new Intent(getActivity(), ShopRecommendsActivity.class));

                break;
            case R.id.home_fragment_search:
                if (!CommUtil.getInstance().isLogin()) {
                    CommUtil.getInstance().startLoginActivity(getContext());
                    return;
                }

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The shopId field, last set by initView, refreshShopInfo or showIndex, goes as
                // shop_id.
                intent.putExtra("shop_id", shopId);
                startActivity(intent);


                break;
            case R.id.ib_back:
                ((BaseActivity) getActivity()).onBackPressed();
                break;
            case R.id.search_scan:
                if (CommUtil.getInstance().isFastDoubleClick()) {
                    return;
                }
                requestCameraPermission();
                break;
            case R.id.home_fragment_store_scan:



                if (!CommUtil.getInstance().isLogin()) {
                    CommUtil.getInstance().startLoginActivity(getContext());
                    return;
                }
                requestCameraPermission();
                break;
            case R.id.home_fragment_store_share:
                if (CommUtil.getInstance().isFastDoubleClick()) {
                    return;
                }
                if (!CommUtil.getInstance().isLogin()) {
                    CommUtil.getInstance().startLoginActivity(getContext());
                    return;
                }
                requestStoragePermission();
                break;
        }
    }

    @Override
    public void showNoShop() {
        llNoShop.setVisibility(View.VISIBLE);
        srlHome.setVisibility(View.GONE);

    }

    @Override
    public void showIndex(IndexNewEntity data) {

        // The id and title are taken from getShop_info() only when both data and shop_info are
        // present; otherwise they are skipped.
        IndexNewEntity.DataBean bean = data.getData();
        if (null != bean && null != bean.getShop_info()) {
            CommUtil.getInstance().setDefaultShopId(bean.getShop_info().getId());
            toolbarTitle.setText(bean.getShop_info().getName());
        }
        if (null != bean) {

            // A value of 1 shows the privacy dialog on every result that carries it.
            if (bean.getIs_show_xy() == 1) {
                showPrivacyDialog();
            }


            List<IndexNewEntity.DataBean.ModuleBean> moduleBeans = bean.getModule_list();
            if (null != moduleBeans && !moduleBeans.isEmpty()) {
                moduleAdapter.setNewData(moduleBeans);
            }
            int isHaveRecommendsGoods = bean.getRecommend_havegoods();
            String bgImg = bean.getRecommend_adimg();
            // The recommendation image is shown, and its picture loaded below, only when
            // recommend_havegoods is 1.
            homeFragmentReccomPic.setVisibility(isHaveRecommendsGoods == 1 ? View.VISIBLE : View.GONE);
            IndexNewEntity.DataBean.ShopInfoBean shopInfoBean = bean.getShop_info();
            if (null != shopInfoBean) {
                shopId = shopInfoBean.getShopid();
                int eid = shopInfoBean.getEid();
                // This overwrites the getId() value stored above, so the default shop id ends up
                // as getShopid().
                CommUtil.getInstance().setDefaultShopId(shopId);
                CommUtil.getInstance().setEid(eid);
                logoUrl = shopInfoBean.getLogo();
                shopName = shopInfoBean.getName();
                String thumb = shopInfoBean.getThumb();

                homeFragmentStoreName.setText(shopName);
                tvStoreNo.setText("店铺编号：" + shopInfoBean.getId() + "");
                // The logo is sized to 200 by 200, with the default shop icon as placeholder and
                // on error, and it skips the disk cache so a changed logo is fetched again.
                Glide.with(getActivity()).load(logoUrl).override(200, 200).placeholder(R.drawable.icon_shop_def).error(R.drawable.icon_shop_def).diskCacheStrategy(DiskCacheStrategy.NONE).into(homeFragmentStorePic);
            }

            if (isHaveRecommendsGoods == 1) {
                Glide.with(getActivity()).load(bean.getRecommend_adimg()).error(R.drawable.icon_recommend).centerInside().diskCacheStrategy(DiskCacheStrategy.NONE).into(homeFragmentReccomPic);
            }
            ArrayList<IndexNewEntity.DataBean.CatListBean> catList = bean.getCat_list();
            if (null != catList && !catList.isEmpty()) {
                // The first category is marked checked before catList is handed to goodsFragment
                // or setCatalogData.
                catList.get(0).setChecked(true);
            }

            // The first result builds two tabs and the pager. Later results only update
            // goodsFragment and infoFragment, since fragments and the adapter are created once.
            if (!tabsInitialized) {
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Selected tab text is size 20 and unselected text is 12. A tab without a
                        // custom view first gets layout_main_tab_item, whose android.R.id.text1
                        // holds the label.
                        if (tab.getCustomView() == null)
                            tab.setCustomView(R.layout.layout_main_tab_item);
                        final View tabView = tab.getCustomView();
                        TextView tab_text = tabView.findViewById(android.R.id.text1);
                        tab_text.setTextSize(20);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        if (tab.getCustomView() == null)
                            tab.setCustomView(R.layout.layout_main_tab_item);
                        final View tabView = tab.getCustomView();
                        TextView tab_text = tabView.findViewById(android.R.id.text1);
                        tab_text.setTextSize(12);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // setupWithViewPager below rebuilds the tabs from the adapter, whose titles follow
                // the order of fragments.
                tabLayout.addTab(tabLayout.newTab());
                tabLayout.addTab(tabLayout.newTab());
                goodsFragment = StoreGoodsFragment.newInstance(catList);
                infoFragment = StoreInfoFragment.newInstance(shopInfoBean);
                fragments.add(goodsFragment);
                fragments.add(infoFragment);
                // Uses the activity's fragment manager, with titles given in the same order as
                // fragments.
                OrderFragmentAdapter ofadapter = new OrderFragmentAdapter(getActivity().getSupportFragmentManager(), fragments);
                ofadapter.setTitles(Arrays.asList("下单", "商家"));
                viewPager.setAdapter(ofadapter);
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setOffscreenPageLimit(1);
                viewPager.setCurrentItem(0);
                tabsInitialized = true;
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float offset, int offsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // While the pager is being dragged (state 1) pull-to-refresh is turned
                        // off, so horizontal swipes don't start a refresh. It is turned back on
                        // once the drag ends, whether the pager settles (state 2) or goes idle.
                        if (state == 1) {
                            srlHome.setEnabled(false);
                        } else {
                            srlHome.setEnabled(true);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                });
            } else {

                goodsFragment.setCatalogData(catList);
                infoFragment.showShopInfo(shopInfoBean);
            }
            // Measures with unspecified size (0, 0) to read the toolbar's natural height into
            // toolbarHeight.
            collapsingToolbarLayout.measure(0, 0);
            toolbarHeight = collapsingToolbarLayout.getMeasuredHeight();
        }

    }

    /**
     * Shows a policy dialog wired to four actions: two links open agreement pages, confirm records
     * consent, and cancel finishes every activity.
     */
    private void showPrivacyDialog() {
        LocalPrivacyDialogFragment fragment = LocalPrivacyDialogFragment.newInstance(Constants.privacyUpdateUrl, "隐私政策");
        fragment.setClickArguListener(this::openServiceAgreement);
        fragment.setConfirmListener(() -> onPrivacyAgreed(fragment));
        fragment.setClickRegistArguListener(this::openRegisterAgreement);
        fragment.setCancelListener(StoreFragment::exitApp);
        fragment.show(getFragmentManager(), "dialog");
    }
    private void openServiceAgreement() {
        // Opens LeaseArgumentActivity with sign lz_fwxy; openRegisterAgreement does the same with
        // lz_register.
        Intent intent = new Intent(getContext(), LeaseArgumentActivity.class);
        intent.putExtra("sign", "lz_fwxy");
        startActivity(intent);
    }

    /**
     * Stores isAgree as true in MyApplication.privacyPrefs with apply, which writes in the
     * background, then sends the uid and default shop id to agreeShopRequest and closes the
     * dialog.
     */
    private void onPrivacyAgreed(LocalPrivacyDialogFragment fragment) {
        MyApplication.privacyPrefs.edit().putBoolean("isAgree", true).apply();
        presenter.agreeShopRequest(CommUtil.getInstance().getUid(),CommUtil.getInstance().getDefaultShopId());
        fragment.dismiss();
    }

    private void openRegisterAgreement() {
        Intent intent = new Intent(getContext(), LeaseArgumentActivity.class);
        intent.putExtra("sign", "lz_register");
        startActivity(intent);
    }

    /**
     * Declining the policy finishes all activities through AppManager.
     */
    private static void exitApp() {
        AppManager.getInstance().finishAllActivities();
    }


    @Override
    public void onDestroy() {
        // presenter is null if initView never ran, hence the check; unsubscribeAll runs before
        // super.onDestroy.
        if (presenter != null) {
            presenter.unsubscribeAll();
        }
        super.onDestroy();
    }
}
