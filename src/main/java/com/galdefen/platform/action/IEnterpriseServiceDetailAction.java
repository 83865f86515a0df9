/*
 * Contract for filling an enterprise service detail screen and creating its order. Banner images,
 * process steps, Q&A rows and spinner choices are pushed into views the caller supplies.
 * startOrderPayActivity turns a shopping cart and a remark into an order before opening payment.
 * It extends IAssign.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.widget.LinearLayout;

import com.galdefen.base.util.assign.IAssign;
import com.galdefen.base.widget.ImageBannerView;
import com.galdefen.library.widget.SingleChooseSpinner;
import com.galdefen.platform.bean.EnterpriseServiceShoppingCarts;
import com.galdefen.platform.bean.EntsvcGoodsDetailResponse;

import java.util.List;

public interface IEnterpriseServiceDetailAction  extends IAssign {

    void setImageBannerData(ImageBannerView detailImageBannerView, List<String> detailImageList);

    void setProcessData(LinearLayout linearLayout, List<EntsvcGoodsDetailResponse.ProcessListBean> processList);

    void setQAListData(LinearLayout aqlistLinearLayout, List<EntsvcGoodsDetailResponse.QaListBean> qaList);

    void setData(SingleChooseSpinner chooseSpinner, List<? extends SingleChooseSpinner.ISpinnerGet> iSpinnerGetList);
    void startOrderPayActivity(Intent orderPayIntent, EnterpriseServiceShoppingCarts bean, String remark);
}
