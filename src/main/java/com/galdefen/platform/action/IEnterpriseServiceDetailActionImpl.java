/*
 * Populates an enterprise service detail screen and creates orders from it. The view setters
 * rebuild their targets from response lists. Image URLs become banner beans, each process or Q&A
 * entry is inflated into a row added in list order, and the spinner gets a row figure derived from
 * the list size. Two startOrderPayActivity overloads post an order-creation request through the
 * inherited request method. On success they put the returned batch order ID into the caller's
 * payment intent and launch it. Failures and errors are shown as toasts.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.base.widget.ImageBannerView;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.EnterpriseServiceDetailActivity;
import com.galdefen.platform.bean.EnterpriseServiceDetailResponse;
import com.galdefen.platform.bean.EnterpriseServiceShoppingCarts;
import com.galdefen.platform.bean.EntsvcGoodsDetailResponse;
import com.galdefen.platform.bean.EntsvcGoodsLocationListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsTypeListItemBean;
import com.galdefen.platform.bean.EntsvcOrderCreateResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IEnterpriseServiceDetailActionImpl extends BaseActionImpl<EntsvcGoodsDetailResponse> implements IEnterpriseServiceDetailAction {

    public IEnterpriseServiceDetailActionImpl(EnterpriseServiceDetailActivity activity) {
        super(activity);
    }

    @Override
    public void setImageBannerData(ImageBannerView detailImageBannerView, List<String> detailImageList) {
        // A null or empty list leaves the banner view untouched, so whatever it showed before
        // stays.
        if (detailImageList != null && !detailImageList.isEmpty()) {
            // Each URL is wrapped in an ImageBannerBean, because setImageResources takes items
            // read through getPicUrl rather than raw strings.
            List<ImageBannerBean> banners = new ArrayList<>(detailImageList.size());
            for (int i = 0; i < detailImageList.size(); i++) {
                ImageBannerBean banner = new ImageBannerBean(detailImageList.get(i));
                banners.add(banner);
            }
            detailImageBannerView.setImageResources(banners, new ImageBannerView.ImageBannerListener() {

                // Clicks on banner images are ignored.
                @Override
                public void onImageClick(int index, View v) {
                }

                @Override
                public void displayImage(String target, ImageView image) {
                    // Loading each image the banner asks for is handed to displayImageView with
                    // its URL and target ImageView.
                    displayImageView(target, image);
                }
            });
            // With exactly one image the banner's play task is stopped after the resources are
            // set, as there is no other image to move to.
            if (detailImageList.size() == 1) {
                detailImageBannerView.stopImagePlayTask();
            }
        }
    }

    @Override
    public void setProcessData(LinearLayout linearLayout, List<EntsvcGoodsDetailResponse.ProcessListBean> processList) {
        // Old rows are removed first so that repeated calls don't stack duplicates. An empty list
        // leaves the layout cleared, and a null list throws NullPointerException at size().
        linearLayout.removeAllViewsInLayout();
        for (int i = 0; i < processList.size(); i++) {
            // With a null parent the row's root layout_ attributes are not applied, and addView
            // supplies the LinearLayout's default params.
            View view = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_service_detail_process, null);
            EntsvcGoodsDetailResponse.ProcessListBean processBean = processList.get(i);
            TextView noTextView = view.findViewById(R.id.noTextView_i_enterprise_service_detail_action_impl);
            TextView descTextView = view.findViewById(R.id.descTextView_i_enterprise_service_detail_action_impl);
            // Because the first argument is a TextView, this resolves to another setData overload,
            // not the spinner one defined below.
            setData(noTextView, processBean.getNo());
            setData(descTextView, processBean.getDesc());
            // Inserting at index i keeps list order: three entries end up as children 0, 1 and 2.
            linearLayout.addView(view, i);
        }
    }

    @Override
    public void setQAListData(LinearLayout aqlistLinearLayout, List<EntsvcGoodsDetailResponse.QaListBean> qaList) {
        aqlistLinearLayout.removeAllViewsInLayout();
        // The whole Q&A list is serialised to JSON for the debug log on every call, before any
        // rows are built.
        Log.d(TAG, "setQAListData: qaList" + JsonUtil.toJson(qaList));
        // Same rebuild as setProcessData: each question and answer pair becomes one inflated row
        // at index i, and a null list throws here.
        for (int i = 0; i < qaList.size(); i++) {
            View view = LayoutInflater.from(aqlistLinearLayout.getContext()).inflate(R.layout.item_service_detail_qa, null);
            EntsvcGoodsDetailResponse.QaListBean qaBean = qaList.get(i);
            TextView questionTextView = view.findViewById(R.id.questionTextView_i_enterprise_service_detail_action_impl);
            TextView answerTextView = view.findViewById(R.id.answerTextView_i_enterprise_service_detail_action_impl);
            setData(questionTextView, qaBean.getQuestion());
            setData(answerTextView, qaBean.getAnswer());
            aqlistLinearLayout.addView(view,i);
        }

    }

    @Override
    public void setData(SingleChooseSpinner chooseSpinner, List<? extends SingleChooseSpinner.ISpinnerGet> iSpinnerGetList) {
        // The value passed to setListListRaw is the larger of 5 and the list size: 3 items give 5,
        // 5 give 5 and 8 give 8. A null list throws at size().
        int listListRawSize = 5;
        if (iSpinnerGetList.size() >= listListRawSize) {
            listListRawSize = iSpinnerGetList.size();
        }
        chooseSpinner.setData(iSpinnerGetList);
        chooseSpinner.setListListRaw(listListRawSize);
    }

    @Override
    public void startOrderPayActivity(final Intent orderPayIntent, EnterpriseServiceShoppingCarts bean, String remark) {
        /**购物车没有商品清单时*/
        if(bean == null || bean.getTotalSize() == 0){
            showToast("请先选择商品");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.clear();
        // The server path travels in the same map as the parameters; batch creation sends only the
        // cart's buy list and the remark.
        map.put("path", "/Entsvc/Order/Create/Batch");
        map.put("buyList", bean.getBuyList());
        map.put("remarks", remark);
        request(map, new IResponseListenerSimpleImpl<EntsvcOrderCreateResponse>() {

            @Override
            public void onResponse(String string) {
                super.onResponse(string);
            }

            @Override
            public void onResponseSuccess(EntsvcOrderCreateResponse serviceOrder) {
                super.onResponseSuccess(serviceOrder);
                // The batch order ID is the only extra added to the caller's intent, which keeps
                // whatever target the caller gave it.
                orderPayIntent.putExtra("batchOrderID", serviceOrder.getBatchOrderID());
                // Started for a result with request code 5007, so mActivity's onActivityResult
                // receives whatever the launched screen returns under that code.
                mActivity.startActivityForResult(orderPayIntent, 5007);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {

                Log.log("onError", "onError" + e);
                super.onError(e);
                showToast(e);
            }
        });

    }

    /**
     * Single-item variant: it builds the order from one goods snapshot, a type and a location, and
     * sends that location's price. The bean, typeBean and location bean must be non-null, as each
     * is dereferenced before the request. No empty check is made here.
     */
    public void startOrderPayActivity(final Intent orderPayIntent, EnterpriseServiceDetailResponse bean , EntsvcGoodsTypeListItemBean typeBean, EntsvcGoodsLocationListItemBean mEntsvcGoodsLocationListItemBean, List<? extends IGetContent> mIGetContentList, String remark) {
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("path", "/Entsvc/Order/Create");
        map.put("snapshotNo", bean.getSnapshotNo());
        map.put("goodsID", bean.getGoodsID());
        map.put("typeID", typeBean.getTypeID());
        map.put("locationID", mEntsvcGoodsLocationListItemBean.getLocationID());
        map.put("price", mEntsvcGoodsLocationListItemBean.getPrice());
        map.put("remarks", remark);
        request(map, new IResponseListenerSimpleImpl<EntsvcOrderCreateResponse>() {

            @Override
            public void onResponse(String string) {
                super.onResponse(string);
            }

            @Override
            public void onResponseSuccess(EntsvcOrderCreateResponse serviceOrder) {
                super.onResponseSuccess(serviceOrder);
                // Reads the batch order ID from the same response type as the cart overload, so
                // the payment screen gets it under the batchOrderID extra either way.
                orderPayIntent.putExtra("batchOrderID", serviceOrder.getBatchOrderID());
                // Uses plain startActivity, so unlike the cart overload no result comes back to
                // this screen.
                mActivity.startActivity(orderPayIntent);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {

                Log.log("onError", "onError" + e);
                super.onError(e);
                showToast(e);
            }
        });

    }

    /**
     * Adapter that lets a plain image URL be fed to ImageBannerView. As an inner non-static class,
     * each instance holds a reference to the enclosing action.
     */
    class ImageBannerBean implements ImageBannerView.IImageBanner {

    	String picUrl;

        public ImageBannerBean(String picUrl) {
            this.picUrl = picUrl;
        }
        
        @Override
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * No title is supplied for any banner image built here.
         */
        @Override
        public String getTitle() {
            return "";
        }
    }

}
