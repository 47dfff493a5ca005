/*
 * Loads a lease shop's details and pages of its comments, and applies reply, like and dislike
 * actions to a single comment. The view must implement both ShopInfoView and PageView, because
 * paging state is reported through PageView. When a response says the current page is at or past
 * the last page, showPageEmpty is called before the comments are shown. Reply and like results
 * come back as generic Gson maps and are converted to typed beans by a round trip through JSON.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.LeaseShopCommentEntity;
import com.ym.butler.entity.LeaseShopEntity;
import com.ym.butler.module.comm.presenter.PageView;

import java.util.ArrayList;

import rx.Observable;

public class ShopInfoPresenter extends BasePresenter {

    public ShopInfoPresenter(Context context, BaseView view) {
        super(context, view);
    }

    public void loadShopInfo(int tab, int pageNum) {
        // merge sends both requests to a single subscriber, and their results may arrive in either
        // order, so onNext dispatches on the runtime type. The loading dialog stays up until both
        // requests finish or one of them fails.
        addSubscription(Observable.merge(ApiModel.getInstance().getLeaseShop("info"),
                ApiModel.getInstance().getLeaseShopComments("comment_list", tab, pageNum))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        if (o instanceof LeaseShopCommentEntity) {
                            LeaseShopCommentEntity shopCommentEntity = (LeaseShopCommentEntity) o;
                            if (shopCommentEntity.getData() != null) {
                                int current_page = shopCommentEntity.getData().getCurrent_page();
                                int last_page = shopCommentEntity.getData().getLast_page();
                                // For example, current_page 3 with last_page 3 marks the list as
                                // exhausted, but page 3 is still shown. If data is null, nothing
                                // is shown at all.
                                if (current_page >= last_page) {
                                    ((PageView) view).showPageEmpty();
                                }
                                ((ShopInfoView) view).showComments(pageNum, shopCommentEntity);
                            }
                        } else if (o instanceof LeaseShopEntity) {
                            LeaseShopEntity shopCommentEntity = (LeaseShopEntity) o;
                            ((ShopInfoView) view).showShopInfo(shopCommentEntity);
                        }
                    }
                }));
    }

    /**
     * The loading flag decides whether the progress dialog is shown and dismissed; the paging
     * callbacks run either way.
     */
    public void loadCommentPage(String dopost, int tab, int pageNum, boolean loading) {
        addSubscription(ApiModel.getInstance().getLeaseShopComments(dopost, tab, pageNum)
                .doOnSubscribe(() -> showLoadingIf(loading))
                .doOnTerminate(() -> hideLoadingIf(loading))
                .subscribe(new HttpFunc() {
                    @Override
                    public void onNext(Object o) {
                        handleCommentPage((LeaseShopCommentEntity) o);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // This runs only on normal completion, not on error. Page 1 calls
                        // showPageLoading and any later page calls hidePageLoading.
                        if (pageNum == 1) {
                            ((PageView) view).showPageLoading();
                        } else {
                            ((PageView) view).hidePageLoading();
                        }
                    }

                    public void handleCommentPage(LeaseShopCommentEntity shopCommentEntity) {
                        super.onNext(shopCommentEntity);
                        if (shopCommentEntity.getData() != null) {
                            int current_page = shopCommentEntity.getData().getCurrent_page();
                            int last_page = shopCommentEntity.getData().getLast_page();
                            if (current_page >= last_page) {
                                ((PageView) view).showPageEmpty();
                            }
                            ((ShopInfoView) view).showComments(pageNum, shopCommentEntity);
                        }
                    }
                }));
    }

    private void showLoadingIf(boolean loading) {
        if (loading) {
            showLoading();
        }
    }

    private void hideLoadingIf(boolean loading) {
        if (loading) {
            dismissProgress();
        }
    }

    public void loadCommentAction(int position, String action, String id, String content) {
        // A comment action sends no score, images or order id; those are fixed at 0.0 and empty
        // strings.
        addSubscription(ApiModel.getInstance().submitLeaseComment(action, id, content, 0.0F, "", "")
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::dismissProgress)
                .subscribe(new HttpFunc<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) o;
                        Gson gson = new Gson();
                        switch (action) {
                            case "comment_reply":
                                // The reply list is serialized back to JSON, and each element is
                                // then converted on its own into a SonListBean, so the view gets
                                // typed beans for the comment at position.
                                String jsonReplyList = gson.toJson((ArrayList) linkedTreeMap.get("data"));
                                ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean> sonList = new ArrayList<>();
                                ArrayList<LinkedTreeMap<String, Object>> jsonListBeans = gson.fromJson(jsonReplyList, ArrayList.class);
                                for (LinkedTreeMap<String, Object> jsonBean : jsonListBeans) {
                                    String jsonSon = gson.toJson(jsonBean);
                                    LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean sonListBean =
                                            gson.fromJson(jsonSon, LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean.class);
                                    sonList.add(sonListBean);
                                }
                                ((ShopInfoView) view).showReplies(position, sonList);
                                break;
                            // Like and dislike both return the updated comment as one map, which
                            // is converted to a DataBean for the item at position. Any other
                            // action value shows nothing.
                            case "comment_like":
                            case "comment_dislike":
                                String jsonLike = gson.toJson((LinkedTreeMap<String, Object>) linkedTreeMap.get("data"));
                                LeaseShopCommentEntity.DataBeanX.DataBean dataBean = gson.fromJson(jsonLike, LeaseShopCommentEntity.DataBeanX.DataBean.class);
                                ((ShopInfoView) view).showCommentUpdate(position, dataBean);
                                break;
                        }
                    }
                }));
    }
}
