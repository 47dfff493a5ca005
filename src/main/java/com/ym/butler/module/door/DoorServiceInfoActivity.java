/*
 * Displays one at-home service order, picked by the order_sn intent extra, and rebuilds the screen
 * around the order's status code. The presenter fetches the order from initData, onResume and
 * refresh taps, then calls showServiceInfo. That method toggles the wait, cancel, pay and evaluate
 * panels, moves the Baidu map, and starts or stops TimeService. Route paths in the response are
 * parsed into LatLng lists on a ThreadManager worker and sent through PolylineHandle to the
 * handler's thread, where they are drawn as polylines with markers. Cancel, rating and pay actions
 * go back through the presenter or to CashierActivity, and onDestroy cancels pending route work
 * before tearing down the map.
 */
package com.ym.butler.module.door;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.CancelReasonEntity;
import com.ym.butler.entity.DoorOrderEvent;
import com.ym.butler.entity.DoorServiceInfoEntity;
import com.ym.butler.module.comm.CashierActivity;
import com.ym.butler.module.door.adapter.CancelDoorAdapter;
import com.ym.butler.module.door.presenter.DoorServiceInfoPresenter;
import com.ym.butler.module.door.presenter.DoorServiceInfoView;
import com.ym.butler.module.door.service.TimeService;
import com.ym.butler.module.thread.ThreadManager;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * 上门服务服务中界面
 */

public class DoorServiceInfoActivity extends BaseActivity implements DoorServiceInfoView {


    /**
     * Message.what code for PolylineHandle whose payload is the parsed "way" route, drawn by
     * drawInactiveRoute in the inactive colour.
     */
    private static final int POLYLINE_MESSAGE_RED_WHAT = 100;
    /**
     * Message.what code for the parsed "nowway" route, drawn by drawActiveRoute in the primary
     * colour.
     */
    private static final int POLYLINE_MESSAGE_BLUE_WHAT = 101;

    /**
     * 待接单:0;
     * 已接单:1;
     * 已到达:2;
     * 待付款:3;
     * 待评价/已完成:9;
     * 已评价:已完成;
     * 已取消:-1;
     */

    @BindView(R.id.normal_refresh)
    View normalRefresh;
    @BindView(R.id.bmapView)
    MapView bmapView;
    /**
     * Shown only for statuses 0 and 1; every other status branch hides it.
     */
    @BindView(R.id.wait_window_info)
    View waitWindowInfo;
    @BindView(R.id.waitTime)
    TextView waitTime;
    /**
     * Pulsed by animateRedFlag for statuses -1 and 0, and hidden once a technician has accepted
     * (status 1 and later).
     */
    @BindView(R.id.redFlag)
    ImageView redFlag;
    @BindView(R.id.door_service_wait_addr)
    TextView doorServiceWaitAddr;
    /**
     * Visible for statuses 0, 1 and 2; hidden for pay and evaluate states and when cancelled.
     */
    @BindView(R.id.door_service_wait_layout)
    LinearLayout doorServiceInfoWaitLayout;
    @BindView(R.id.door_service_info_cancel_layout)
    LinearLayout doorServiceInfoCancelLayout;
    @BindView(R.id.door_service_info_pay_layout)
    LinearLayout doorServiceInfoPayLayout;
    @BindView(R.id.door_service_info_evaluate_layout)
    LinearLayout doorServiceInfoEvaluateLayout;
    /**
     * The "look" and "evau" panels inside the evaluate layout are swapped by onViewClicked: look
     * shows the finished order, evau holds the rating input.
     */
    @BindView(R.id.door_service_info_evaluate_look_layout)
    LinearLayout doorServiceInfoEvaluateLookLayout;
    @BindView(R.id.door_service_info_evaluate_evau_layout)
    LinearLayout doorServiceInfoEvaluateEvauLayout;
    @BindView(R.id.door_service_info_wait_call)
    TextView doorServiceInfoWaitCall;
    @BindView(R.id.door_service_info_cancel_addr)
    TextView doorServiceInfoCancelAddr;
    @BindView(R.id.door_service_info_cancel_time)
    TextView doorServiceInfoCancelTime;
    @BindView(R.id.door_service_waiting_text)
    TextView waitHintText;
    @BindView(R.id.door_service_info_order_time)
    TextView doorServiceInfoOrderTime;
    @BindView(R.id.door_service_info_order_addr)
    TextView doorServiceInfoOrderAddr;
    @BindView(R.id.door_service_info_evaluate_look_order_time)
    TextView doorServiceInfoEvaluateLookOrderTime;
    @BindView(R.id.door_service_info_evaluate_look_help_addr)
    TextView doorServiceInfoEvaluateLookHelpAddr;
    @BindView(R.id.door_service_info_evaluate_look_help_time)
    TextView doorServiceInfoEvaluateLookHelpTime;
    @BindView(R.id.door_service_info_evaluate_look_work_name)
    TextView doorServiceInfoEvaluateLookTName;
    @BindView(R.id.door_service_info_evaluate_evau_work_name)
    TextView doorServiceInfoEvaluateEvauTName;
    @BindView(R.id.door_service_info_evaluate_look_reason)
    TextView doorServiceInfoEvaluateLookReason;
    @BindView(R.id.door_service_info_evaluate_look_rb)
    SimpleRatingBar doorServiceInfoEvaluateLookEvauRatingBar;
    @BindView(R.id.door_service_info_evaluate_evau_rb)
    SimpleRatingBar doorServiceInfoEvaluateEvauRatingBar;
    @BindView(R.id.door_service_info_evaluate_look_evauBtu)
    TextView doorServiceInfoEvaluateLookEvauBtu;
    @BindView(R.id.door_service_info_pay_btu)
    Button doorServiceInfoPayBtu;

    /**
     * These fields are overwritten by every showServiceInfo call, so dialogs and the pay button
     * always read the latest response.
     */
    private String address;//服务地址
    private String tel;//电话
    private String time;//约定服务时间
    private String orderTime;//订单时间
    /**
     * Service location from the response split on commas; index 0 is used as longitude and index 1
     * as latitude everywhere it is read.
     */
    private String[] coordinate;
    /**
     * Starts as "0" so the pay button has an amount before any response; the pay handler maps an
     * empty value back to "0" as well.
     */
    private String money = "0";

    /**
     * Read once in initViews and sent with every presenter request and to the cashier screen.
     */
    private String orderSn;

    private BaiduMap baiduMap;

    private DoorServiceInfoPresenter presenter;


    /**
     * Created in initViews and set to null in onDestroy after its queued messages are removed.
     */
    private PolylineHandle polylineHandle;
    /**
     * Kept only so onDestroy can cancel route parsing still running on the ThreadManager pool;
     * each new draw request overwrites the previous future.
     */
    private Future<?> routeFuture;
    private Future<?> nowRouteFuture;

    /**
     * 用于显示地图路线
     */
    public Overlay routeOverlay = null;
    /**
     * Holds only the polyline of the last "nowway" drawing so the next drawing can remove it; the
     * markers added alongside it stay until baiduMap.clear().
     */
    public Overlay activeRouteOverlay = null;

    /**
     * Prefixes the given free-time text with the waiting label in the wait window.
     */
    public void showWaitTime(String freeTime) {
        waitTime.setText("等待技师接单 ".concat(freeTime));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.door_service_info_layout;
    }

    /**
     * order_sn is read before the presenter exists, and the handler is created here so it is ready
     * before any route message can be sent after a response.
     */
    @Override
    protected void initViews() {
        registerActivity(this);
        initStatusBar();
        orderSn = getIntent().getStringExtra("order_sn");
        polylineHandle = new PolylineHandle(this);
        presenter = new DoorServiceInfoPresenter(DoorServiceInfoActivity.this, this);
    }

    @Override
    protected void initData() {
        // Lifts the refresh button a third of the screen height from the bottom, e.g. 640 px on a
        // 1920 px-high screen.
        setBottomMargin(normalRefresh, JUtils.getScreenHeight() / 3);
        normalRefresh.setVisibility(View.VISIBLE);
        bmapView.removeViewAt(1);
        bmapView.showScaleControl(true);
        baiduMap = bmapView.getMap();
        // Starting zoom level 14; moveMapTo later recentres without changing it.
        MapStatus ms = new MapStatus.Builder().zoom(Float.parseFloat("14")).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // First fetch; onResume fetches again, so returning from CashierActivity or another screen
        // refreshes the order.
        loadOrderInfo();
    }

    /**
     * Does nothing when the view's layout params carry no margins; otherwise left and top margins
     * are zeroed, the right margin set to 10 px and the bottom to the given value.
     */
    private void setBottomMargin(View view, int margin) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 10, margin);
        view.requestLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrderInfo();
    }

    /**
     * Collects the user, eid and default shop from CommUtil on every call so the request reflects
     * the current session.
     */
    private void loadOrderInfo() {
        String uid = CommUtil.getInstance().getUid();
        int eid = CommUtil.getInstance().getEid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        presenter.loadServiceInfo(uid, eid, shopId, orderSn);
    }

    /**
     * Scales the view from 90% to 110% once over one second; the four-argument ScaleAnimation
     * scales about the view's top-left corner and does not repeat.
     */
    private void animateRedFlag(View redFlag) {
        if (redFlag == null) return;
        Animation animation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f);
        animation.setDuration(1000);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animation);
        redFlag.startAnimation(animationSet);
    }

    /**
     * Animates only the map centre, keeping the current zoom, unlike moveToLocation which also
     * sets a zoom level.
     */
    public void moveMapTo(double lat, double lng) {
        LatLng target = new LatLng(lat, lng);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(target);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Callback from the presenter. A null data block leaves the screen untouched, and a status
     * with no case only refreshes the stored fields. Each case sets its own panel visibilities, so
     * a status change shows the right panels without relying on the previous state.
     */
    @Override
    public void showServiceInfo(DoorServiceInfoEntity doorServiceInfoEntity) {
        DoorServiceInfoEntity.DataBean data = doorServiceInfoEntity.getData();
        if (data == null) return;
        /*
         *    * 待接单:0;
         *    * 已接单:1;
         *    * 已到达:2;
         *    * 待付款:3;
         *    * 待评价/已完成:9;
         *    * 已评价:已完成;
         *    * 已取消:-1;
         */
        int status = data.getStatus();
        String coordinate = data.getCoordinate();
        // The coordinate string is "longitude,latitude", e.g. "116.40,39.90" gives
        // coordinate[0]="116.40" and coordinate[1]="39.90", so moveMapTo(39.90, 116.40).
        this.coordinate = coordinate.split(",");
        this.time = CommUtil.getInstance().formatTimestamp(data.getTime());

        String orderTime = data.getXdtime();
        this.orderTime = orderTime;
        String tel = data.getTel();
        this.tel = tel;
        String address = data.getAddress();
        this.address = address;
        String money = data.getMoney();
        this.money = money;
        String toptxt = data.getToptxt();
        String problem = data.getProblem();//评价理由
        String techname = data.getTechname();//服务工人名字
        String wctime = data.getWctime();//服务时间
        int score = data.getScore();
        DoorServiceInfoEntity.DataBean.WayValue way = data.getWay();
        DoorServiceInfoEntity.DataBean.WayNowValue nowway = data.getNowway();
        // Status codes handled: -1 cancelled, 0 awaiting acceptance, 1 accepted, 2 arrived, 3
        // awaiting payment, 9 finished (rated or not).
        switch (status) {
            case -1://已取消

                // Centres on the service location and pulses the flag before showCancelledState
                // switches the panels.
                moveMapTo(Double.parseDouble(this.coordinate[1]), Double.parseDouble(this.coordinate[0]));
                animateRedFlag(redFlag);
                showCancelledState();
                break;
            case 0://待接单

                setTitleText("待接单");
                //启动服务，计时查询是否有用户接单
                if (!isServiceRunning(this, TimeService.class.getName())) {
                    String startTime = CommUtil.getInstance().getPreference("STARTTIME");
                    if (TextUtils.isEmpty(startTime)) {
                        String now = CommUtil.getInstance().getCurrentTime();
                        CommUtil.getInstance().savePreference("STARTTIME", now);
                    }
                    Intent intentRun = new Intent(DoorServiceInfoActivity.this, TimeService.class);
                    startService(intentRun);
                }
                moveMapTo(Double.parseDouble(this.coordinate[1]), Double.parseDouble(this.coordinate[0]));
                animateRedFlag(redFlag);
                doorServiceInfoCancelLayout.setVisibility(View.GONE);
                doorServiceInfoWaitLayout.setVisibility(View.VISIBLE);
                waitWindowInfo.setVisibility(View.VISIBLE);
                doorServiceWaitAddr.setText(this.address);
                break;
            case 1://已接单
                setTitleText("已接单");
                moveMapTo(Double.parseDouble(this.coordinate[1]), Double.parseDouble(this.coordinate[0]));
                //停止计时服务
                if (isServiceRunning(this, TimeService.class.getName())) {
                    Intent intentRun = new Intent(DoorServiceInfoActivity.this, TimeService.class);
                    stopService(intentRun);
                }

                // The estimated wait comes from the duration of the first route of "nowway",
                // formatted by CommUtil; without a result or routes the previous wait text stays.
                DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean result = nowway.getResult();
                if (result != null) {
                    List<DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean.RoutesBean> routes = result.getRoutes();
                    if (routes != null && !routes.isEmpty()) {
                        DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean.RoutesBean routesBean = routes.get(0);
                        if (routesBean != null) {
                            int duration = routesBean.getDuration();
                            String txt = CommUtil.getInstance().formatDuration(duration);
                            waitTime.setText("预计还需等待 ".concat(txt));
                        }
                    }
                }

                waitHintText.setText(toptxt);
                waitHintText.setVisibility(View.VISIBLE);
                doorServiceInfoCancelLayout.setVisibility(View.GONE);
                doorServiceInfoWaitLayout.setVisibility(View.VISIBLE);
                waitWindowInfo.setVisibility(View.VISIBLE);
                redFlag.setVisibility(View.GONE);
                doorServiceWaitAddr.setText(this.address);
                //移除所有覆盖物
                baiduMap.clear();
                // Both routes are parsed on separate worker tasks, so their draw messages may
                // arrive in either order; each draw method only replaces its own polyline.
                startRouteDrawing(way);//画线工作人员到服务地址
                startNowRouteDrawing(nowway);

                break;
            case 2://已到达
                setTitleText("已到达");
                if (isServiceRunning(this, TimeService.class.getName())) {
                    Intent intentRun = new Intent(DoorServiceInfoActivity.this, TimeService.class);
                    stopService(intentRun);
                }
                waitHintText.setText(toptxt);
                waitHintText.setVisibility(View.VISIBLE);
                doorServiceInfoCancelLayout.setVisibility(View.GONE);
                doorServiceInfoWaitLayout.setVisibility(View.VISIBLE);
                waitWindowInfo.setVisibility(View.GONE);
                redFlag.setVisibility(View.GONE);
                doorServiceWaitAddr.setText(this.address);
                // Arrived state draws only the "way" route and does not clear the map first.
                startRouteDrawing(way);//画线工作人员到服务地址
                break;
            case 3://待付款

                setTitleText("待付款");
                if (isServiceRunning(this, TimeService.class.getName())) {
                    Intent intentRun = new Intent(DoorServiceInfoActivity.this, TimeService.class);
                    stopService(intentRun);
                }
                // Payment state recentres on the service location and shows only the pay panel
                // with order time and address.
                moveMapTo(Double.parseDouble(this.coordinate[1]), Double.parseDouble(this.coordinate[0]));
                waitHintText.setVisibility(View.GONE);
                doorServiceInfoCancelLayout.setVisibility(View.GONE);
                doorServiceInfoWaitLayout.setVisibility(View.GONE);
                waitWindowInfo.setVisibility(View.GONE);
                redFlag.setVisibility(View.GONE);

                doorServiceInfoPayLayout.setVisibility(View.VISIBLE);
                doorServiceInfoOrderTime.setText(orderTime);
                doorServiceInfoOrderAddr.setText(this.address);
                break;
            // Finished state fills both evaluate panels with the same technician name, then picks
            // between rating display and rate button by score.
            case 9://待评价/已完成
                doorServiceInfoEvaluateLookReason.setText(problem);
                doorServiceInfoEvaluateLookOrderTime.setText(orderTime);
                doorServiceInfoEvaluateLookHelpAddr.setText(this.address);
                doorServiceInfoEvaluateLookHelpTime.setText(wctime);
                doorServiceInfoEvaluateLookTName.setText(techname);
                doorServiceInfoEvaluateEvauTName.setText(techname);
                // A score below 1 means the order is not rated yet, so the rate button is shown
                // instead of the rating bar; e.g. score 0 shows the button, score 4 shows four
                // stars.
                if (score < 1) {
                    setTitleText("待评价");
                    doorServiceInfoEvaluateLookEvauRatingBar.setVisibility(View.GONE);
                    doorServiceInfoEvaluateLookEvauBtu.setVisibility(View.VISIBLE);
                } else {
                    setTitleText("已完成");
                    doorServiceInfoEvaluateLookEvauRatingBar.setRating(score);
                    doorServiceInfoEvaluateLookEvauRatingBar.setVisibility(View.VISIBLE);
                    doorServiceInfoEvaluateLookEvauBtu.setVisibility(View.GONE);
                }
                waitHintText.setVisibility(View.GONE);
                doorServiceInfoCancelLayout.setVisibility(View.GONE);
                doorServiceInfoWaitLayout.setVisibility(View.GONE);
                waitWindowInfo.setVisibility(View.GONE);
                redFlag.setVisibility(View.GONE);
                doorServiceInfoPayLayout.setVisibility(View.GONE);
                doorServiceInfoEvaluateLayout.setVisibility(View.VISIBLE);
                doorServiceInfoEvaluateLookLayout.setVisibility(View.VISIBLE);
                doorServiceInfoEvaluateEvauLayout.setVisibility(View.GONE);
                startRouteDrawing(way);//画线工作人员到服务地址
                break;
        }
    }

    /**
     * Posts route parsing to the shared thread pool so string splitting stays off the handler's
     * thread; the future is kept for cancellation in onDestroy.
     */
    private void startRouteDrawing(DoorServiceInfoEntity.DataBean.WayValue way) {
        routeFuture = ThreadManager.getInstance().submit(() -> {
            computeRoutePoints(way);
        });
    }

    /**
     * Runs on the worker. Uses only the first route; each step's path is "lng,lat;lng,lat;...",
     * and points of all steps are appended in step order. Example: path "116.1,39.9;116.2,39.8"
     * adds LatLng(39.9,116.1) then LatLng(39.8,116.2). A message is sent only when the route has
     * at least one step.
     */
    private void computeRoutePoints(DoorServiceInfoEntity.DataBean.WayValue way) {
        DoorServiceInfoEntity.DataBean.WayValue.ResultBean result = way.getResult();
        if (result != null) {
            List<DoorServiceInfoEntity.DataBean.WayValue.ResultBean.RoutesBean> routes = result.getRoutes();
            if (routes != null && !routes.isEmpty()) {
                DoorServiceInfoEntity.DataBean.WayValue.ResultBean.RoutesBean routesBean = routes.get(0);
                if (routesBean != null) {
                    List<DoorServiceInfoEntity.DataBean.WayValue.ResultBean.RoutesBean.StepBean> steps = routesBean.getSteps();
                    if (steps != null && !steps.isEmpty()) {
                        List<LatLng> points = new ArrayList<>();
                        for (DoorServiceInfoEntity.DataBean.WayValue.ResultBean.RoutesBean.StepBean step : steps) {
                            String path = step.getPath();
                            String[] split = path.split(";");
                            if (split.length > 0) {
                                for (String s : split) {
                                    String[] s1 = s.split(",");
                                    LatLng latLng = new LatLng(parseCoordinate(s1[1]), parseCoordinate(s1[0]));
                                    points.add(latLng);
                                }
                            }
                        }
                        // The message is tied to polylineHandle, so sendToTarget hands the points
                        // to that handler's looper, where the map can be drawn; the list travels
                        // in a Bundle under "polyline_overlay_datas".
                        Message message = polylineHandle.obtainMessage(POLYLINE_MESSAGE_RED_WHAT);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("polyline_overlay_datas", (ArrayList<? extends Parcelable>) points);
                        message.setData(bundle);
                        message.sendToTarget();
                    }
                }
            }
        }
    }

    /**
     * Same as startRouteDrawing but for "nowway", keeping its own future so both tasks can be
     * cancelled.
     */
    private void startNowRouteDrawing(DoorServiceInfoEntity.DataBean.WayNowValue now) {
        nowRouteFuture = ThreadManager.getInstance().submit(() -> {
            computeNowRoutePoints(now);
        });
    }

    /**
     * Same parsing as computeRoutePoints for the "nowway" types; the only other difference is the
     * BLUE what code, which routes the points to drawActiveRoute.
     */
    private void computeNowRoutePoints(DoorServiceInfoEntity.DataBean.WayNowValue now) {
        DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean result = now.getResult();
        if (result != null) {
            List<DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean.RoutesBean> routes = result.getRoutes();
            if (routes != null && !routes.isEmpty()) {
                DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean.RoutesBean routesBean = routes.get(0);
                if (routesBean != null) {
                    List<DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean.RoutesBean.StepBean> steps = routesBean.getSteps();
                    if (steps != null && !steps.isEmpty()) {
                        List<LatLng> points = new ArrayList<>();
                        for (DoorServiceInfoEntity.DataBean.WayNowValue.ResultBean.RoutesBean.StepBean step : steps) {
                            String path = step.getPath();
                            String[] split = path.split(";");
                            if (split.length > 0) {
                                for (String s : split) {
                                    String[] s1 = s.split(",");
                                    LatLng latLng = new LatLng(parseCoordinate(s1[1]), parseCoordinate(s1[0]));
                                    points.add(latLng);
                                }
                            }
                        }
                        Message message = polylineHandle.obtainMessage(POLYLINE_MESSAGE_BLUE_WHAT);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("polyline_overlay_datas", (ArrayList<? extends Parcelable>) points);
                        message.setData(bundle);
                        message.sendToTarget();
                    }
                }
            }
        }
    }

    /**
     * Throws NumberFormatException for text that is not a number, which propagates out of the
     * worker task.
     */
    private double parseCoordinate(String value) {
        return Double.parseDouble(value);
    }

    /**
     * Runs on the handler's thread. Removes only the previous "way" polyline; an empty list
     * changes nothing.
     */
    private void drawInactiveRoute(List<LatLng> points) {
        if (points == null || points.isEmpty()) return;
        //移除上次的覆盖物
        if (routeOverlay != null) {
            routeOverlay.remove();
            routeOverlay = null;
        }

        // A single point cannot form a line, so one origin marker is placed and the camera zooms
        // in to level 18.
        int size = points.size();
        if (size == 1) {
            MarkerOptions oo = new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.origin))
                    .zIndex(9)
                    .draggable(true);
            baiduMap.addOverlay(oo);
            moveToLocation(points.get(0), 18);
            return;
        }

        LatLng sLatLng = points.get(0);
        LatLng eLatLng = points.get(size - 1);
        MarkerOptions ooA = new MarkerOptions().position(sLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.origin))
                .zIndex(9)
                .draggable(true);
        MarkerOptions ooB = new MarkerOptions().position(eLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dest))
                .zIndex(9)
                .draggable(true);

        // Polyline 15 px wide in the inactive colour; its Overlay is kept in routeOverlay so the
        // next call can remove it.
        OverlayOptions ooPolyline = new PolylineOptions().width(15)
                .color(ContextCompat.getColor(DoorServiceInfoActivity.this, R.color.inActiveColor)).points(points);
        baiduMap.addOverlay(ooA);
        baiduMap.addOverlay(ooB);
        routeOverlay = baiduMap.addOverlay(ooPolyline);

        // A flat arrow marker centred on the last point, rotated by the bearing of the first
        // segment (points 0 to 1).
        OverlayOptions ooPoint = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_point))
                .position(points.get(size - 1)).rotate((float) calculateBearing(points.get(0), points.get(1)));
        baiduMap.addOverlay(ooPoint);
        // Centres on the middle point at zoom 16, e.g. index 2 for a 5-point route or index 1 for
        // 2 points.
        moveToLocation(points.get(size / 2), 16);
    }


    /**
     * Same layout as drawInactiveRoute but for the "nowway" route, drawn in colorPrimary and
     * tracked through activeRouteOverlay.
     */
    private void drawActiveRoute(List<LatLng> points) {
        if (points == null || points.isEmpty()) return;
        //移除上次的覆盖物
        if (activeRouteOverlay != null) {
            activeRouteOverlay.remove();
            activeRouteOverlay = null;
        }

        int size = points.size();
        if (size == 1) {
            MarkerOptions oo = new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.origin))
                    .zIndex(9)
                    .draggable(true);
            baiduMap.addOverlay(oo);
            moveToLocation(points.get(0), 18);
            return;
        }

        LatLng sLatLng = points.get(0);
        LatLng eLatLng = points.get(size - 1);
        MarkerOptions ooA = new MarkerOptions().position(sLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.origin))
                .zIndex(9)
                .draggable(true);
        MarkerOptions ooB = new MarkerOptions().position(eLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dest))
                .zIndex(9)
                .draggable(true);

        OverlayOptions ooPolyline = new PolylineOptions().width(15)
                .color(ContextCompat.getColor(DoorServiceInfoActivity.this, R.color.colorPrimary)).points(points);
        baiduMap.addOverlay(ooA);
        baiduMap.addOverlay(ooB);
        activeRouteOverlay = baiduMap.addOverlay(ooPolyline);

        OverlayOptions ooPoint = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_point))
                .position(points.get(size - 1)).rotate((float) calculateBearing(points.get(0), points.get(1)));
        baiduMap.addOverlay(ooPoint);
        moveToLocation(points.get(size / 2), 16);
    }

    /**
     * Animates centre and zoom together, used after drawing to frame a route.
     */
    private void moveToLocation(LatLng latLng, float level) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(level)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * Returns the rotation in degrees for the arrow marker, computed from the latitude/longitude
     * slope. Examples: start (0,0) to end lat 1 lng 1 gives k=1, angle 45, no flip, result -45; to
     * lat 1 lng -1 gives k=-1, angle -45, flip 180, result 45.
     */
    public static double calculateBearing(LatLng startPoint, LatLng endPoint) {
        //判断两点经度是否相同
        double k = calculateSlope(startPoint, endPoint);
        // Equal longitudes: calculateSlope returns the MAX_VALUE sentinel, so the result is 0 when
        // the end is further north and 180 otherwise, including identical points.
        if (k == Double.MAX_VALUE) {
            //同一直线角度有两种可能,根据Y轴递增判断角度

            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }

        //利用反正切计算角度是-90到90度
        double angle = (Math.atan(k) / Math.PI) * 180;
        // atan alone only covers -90 to 90 degrees, so a 180 flip is added when the latitude
        // change and the slope have opposite signs, placing the angle in the other half-plane.
        double afterRotateAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * k < 0) {
            afterRotateAngle = 180;
        }

        // Subtracting 90 shifts the angle by a quarter turn before it is returned; e.g. a
        // northward straight segment is handled above and yields 0.
        return afterRotateAngle + angle - 90;
    }

    /**
     * Slope as latitude change over longitude change; Double.MAX_VALUE marks a vertical segment
     * instead of dividing by zero.
     */
    public static double calculateSlope(LatLng startPoint, LatLng endPoint) {
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }

        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);
    }


    /**
     * Shared by status -1 and onOrderCancelled; stops TimeService if running and shows the cancel
     * panel with address and order time.
     */
    private void showCancelledState() {
        setTitleText("已取消");
        if (isServiceRunning(this, TimeService.class.getName())) {
            Intent intentRun = new Intent(DoorServiceInfoActivity.this, TimeService.class);
            stopService(intentRun);
        }

        doorServiceInfoCancelLayout.setVisibility(View.VISIBLE);
        doorServiceInfoCancelAddr.setText(this.address);
        doorServiceInfoCancelTime.setText(orderTime);

        doorServiceInfoWaitLayout.setVisibility(View.GONE);
        waitWindowInfo.setVisibility(View.GONE);
    }

    /**
     * Presenter callback after the cancel button requested reasons; opens the selection dialog.
     */
    @Override
    public void showCancelReasons(CancelReasonEntity reasonEntity) {
        showCancelDialog(reasonEntity);
    }

    /**
     * Presenter callback after a cancel succeeded: STARTTIME is reset to empty so the next pending
     * order records a new start, other screens are told to refresh, and the cancelled panel is
     * shown.
     */
    @Override
    public void onOrderCancelled() {
        CommUtil.getInstance().savePreference("STARTTIME", "");
        postRefreshEvent();
        showCancelledState();
    }

    /**
     * Posts a DoorOrderEvent with refresh set, for any EventBus subscriber that lists door orders.
     */
    private void postRefreshEvent() {
        DoorOrderEvent event = new DoorOrderEvent();
        event.setRefresh(true);
        EventBus.getDefault().post(event);
    }

    /**
     * After a rating is accepted only other screens are notified; this screen is refreshed through
     * the presenter's submit-and-load call.
     */
    @Override
    public void onScoreSubmitted() {
        postRefreshEvent();
    }


    /**
     * 判断服务是否正在运行
     */
    public boolean isServiceRunning(Context context, String ServiceName) {
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        // Looks through up to 1000 running services and compares each class name with the given
        // one; an empty name is never running.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the cancel-reason dialog with a single-choice list; the chosen reason is sent to the
     * presenter only on confirm.
     */
    private void showCancelDialog(CancelReasonEntity reasonEntity) {
        Dialog dialog_shopInfo = new Dialog(DoorServiceInfoActivity.this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(DoorServiceInfoActivity.this).inflate(R.layout.cancel_reason_dialog, null);
        dialog_shopInfo.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog_shopInfo.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog_shopInfo.show();
        TextView tv_dialog_title = findView(view, R.id.dialog_title);
        RecyclerView recyclerView = findView(view, R.id.dialog_RecyclerView);
        // A null entity gives the adapter a null list.
        List<CancelReasonEntity.DataBean> data = reasonEntity == null ? null : reasonEntity.getData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CancelDoorAdapter cancel_adapter = new CancelDoorAdapter(data);
        cancel_adapter.bindToRecyclerView(recyclerView);
        // Keeps exactly one reason checked: tapping the checked item does nothing; otherwise all
        // reasons are unchecked, the tapped one checked, and the list redrawn.
        cancel_adapter.setOnItemClickListener((adapter, itemView, position) -> {
            CancelReasonEntity.DataBean bean = (CancelReasonEntity.DataBean) adapter.getItem(position);
            if (bean == null) return;
            boolean checked = bean.isChecked();
            if (checked) {
                return;
            }
            List<CancelReasonEntity.DataBean> reasons = cancel_adapter.getData();
            for (CancelReasonEntity.DataBean reason : reasons) {
                reason.setChecked(false);
            }
            bean.setChecked(true);
            adapter.notifyDataSetChanged();
        });

        TextView tv_dialog_cancle = findView(view, R.id.cancle);
        TextView tv_dialog_confirm = findView(view, R.id.confirm);

        tv_dialog_title.setText("系统提示");
        tv_dialog_cancle.setText("取消");
        tv_dialog_confirm.setText("确定");


        tv_dialog_cancle.setOnClickListener(v -> {
            dialog_shopInfo.dismiss();
        });

        // Takes the value of the first checked reason; with none checked, or a checked reason
        // whose value is empty, a toast asks for a reason and the dialog stays open.
        tv_dialog_confirm.setOnClickListener(v -> {
            String failurereasons = null;
            List<CancelReasonEntity.DataBean> reasons = cancel_adapter.getData();
            for (CancelReasonEntity.DataBean reason : reasons) {
                if (reason.isChecked()){
                    failurereasons = reason.getValue();
                    break;
                }
            }
            if (TextUtils.isEmpty(failurereasons)) {
                ToastUtils.show(this,"请选择取消原因");
                return;
            }
            dialog_shopInfo.dismiss();
            String uid = CommUtil.getInstance().getUid();
            int eid = CommUtil.getInstance().getEid();
            int shopId = CommUtil.getInstance().getDefaultShopId();
            // The "save" action with the chosen reason submits the cancellation.
            presenter.submitService(uid, eid, shopId, orderSn, "save", failurereasons);
        });
    }

    /**
     * One click handler for refresh, call, cancel, rating panels, rating submit and pay; session
     * values are read up front on every click.
     */
    @OnClick({R.id.normal_refresh, R.id.door_service_info_wait_call, R.id.door_service_btu,
            R.id.door_service_info_evaluate_look_evauBtu, R.id.door_service_info_evaluate_evau_close,
            R.id.door_service_info_evaluate_evau_submit, R.id.door_service_info_pay_btu})
    public void onViewClicked(View view) {
        String uid = CommUtil.getInstance().getUid();
        int eid = CommUtil.getInstance().getEid();
        int shopId = CommUtil.getInstance().getDefaultShopId();
        switch (view.getId()) {
            case R.id.normal_refresh:
                loadOrderInfo();
                break;
            case R.id.door_service_info_wait_call:
                showCallDialog();
                break;
            case R.id.door_service_btu:
                presenter.loadCancelReasons(uid, eid, shopId, orderSn);
                break;
            case R.id.door_service_info_evaluate_evau_close:
                doorServiceInfoEvaluateEvauLayout.setVisibility(View.GONE);
                doorServiceInfoEvaluateLookLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.door_service_info_evaluate_look_evauBtu:
                doorServiceInfoEvaluateLookLayout.setVisibility(View.GONE);
                doorServiceInfoEvaluateEvauLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.door_service_info_evaluate_evau_submit:
                // The rating bar's float is truncated, e.g. 3.5 stars submits 3; the presenter
                // submits and then reloads the order.
                int rating = (int) doorServiceInfoEvaluateEvauRatingBar.getRating();
                presenter.submitAndLoadInfo(uid, eid, shopId, orderSn, rating);
                break;
            case R.id.door_service_info_pay_btu: {
                Intent intent = new Intent(DoorServiceInfoActivity.this, CashierActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("eid", eid);
                intent.putExtra("order_title", "支付费用");
                // An empty amount is sent as "0" so the cashier always receives a value.
                String m = StringUtil.isEmpty(money) ? "0" : money;
                intent.putExtra("money", m);
                intent.putExtra("isFrom", 401);
                intent.putExtra("dopost", "pay");
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Confirmation dialog showing the stored phone number before dialling.
     */
    public void showCallDialog() {
        Dialog dialog_shopInfo = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog_shopInfo.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog_shopInfo.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog_shopInfo.show();
        TextView tv_dialog_title = view.findViewById(R.id.dialog_title);
        TextView tv_dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_dialog_cancle = view.findViewById(R.id.cancle);
        TextView tv_dialog_confirm = view.findViewById(R.id.confirm);

        tv_dialog_title.setText("拨打电话");
        tv_dialog_content.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_dialog_content.setText(tel);

        tv_dialog_cancle.setText("取消");
        tv_dialog_confirm.setText("拨打");


        tv_dialog_cancle.setOnClickListener(v -> {
            dialog_shopInfo.dismiss();
        });

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        tv_dialog_confirm.setOnClickListener(v -> {
            dialog_shopInfo.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        });
    }

    /**
     * Cancels pending route parsing first, then drops queued draw messages and the handler, so no
     * drawing reaches the map after it is cleared and destroyed below.
     */
    @Override
    protected void onDestroy() {
        ThreadManager.getInstance().cancel(routeFuture);
        ThreadManager.getInstance().cancel(nowRouteFuture);
        if (polylineHandle != null) {
            polylineHandle.removeMessages(POLYLINE_MESSAGE_RED_WHAT);
            polylineHandle.removeMessages(POLYLINE_MESSAGE_BLUE_WHAT);
            polylineHandle.removeCallbacksAndMessages(null);
            polylineHandle = null;
        }
        // Stops presenter requests so no callback updates this destroyed screen.
        presenter.unsubscribeAll();

        // Location display is turned off and overlays cleared before the map view is destroyed,
        // which must happen before super.onDestroy.
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        baiduMap = null;
        bmapView.onDestroy();
        finishActivity(DoorServiceInfoActivity.class);
        super.onDestroy();
    }


    /**
     * Handler bound to the looper of the thread that created it in initViews; it receives parsed
     * route points from worker tasks and draws them through the activity.
     */
    private static class PolylineHandle extends Handler {
        /**
         * Weak reference so queued messages do not keep a finished activity alive.
         */
        private final WeakReference<DoorServiceInfoActivity> activityRef;

        private PolylineHandle(DoorServiceInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DoorServiceInfoActivity activity = activityRef.get();
            // If the activity has already been collected, the message is dropped.
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case POLYLINE_MESSAGE_RED_WHAT: {
                    Bundle dataBundle = msg.getData();
                    // Messages without a bundle or with an empty point list are ignored, so the
                    // draw methods always get at least one point.
                    if (dataBundle == null || dataBundle.isEmpty()) {
                        return;
                    }

                    List<LatLng> points = dataBundle.getParcelableArrayList("polyline_overlay_datas");
                    if (points == null || points.isEmpty()) {
                        return;
                    }

                    activity.drawInactiveRoute(points);
                }
                break;
                case POLYLINE_MESSAGE_BLUE_WHAT: {
                    Bundle dataBundle = msg.getData();
                    if (dataBundle == null || dataBundle.isEmpty()) {
                        return;
                    }

                    List<LatLng> points = dataBundle.getParcelableArrayList("polyline_overlay_datas");
                    if (points == null || points.isEmpty()) {
                        return;
                    }

                    activity.drawActiveRoute(points);
                }
                break;
            }
        }
    }
}
