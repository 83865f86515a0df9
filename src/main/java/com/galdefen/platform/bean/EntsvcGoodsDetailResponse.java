/*
 * Read-only detail of one enterprise-service goods item as parsed from the server. It holds
 * identity and snapshot number, prices, certificate and material text, carousel images, selectable
 * service types and three nested lists. The nested beans describe the service process steps, the
 * common questions and answers, and the add-on services. The add-on type also implements
 * IGetTitleContent, so it can be shown as a title/content row.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.util.assign.IGetTitleContent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 企业服务商品详情(/Entsvc/Goods/Detail, 经子类 EnterpriseServiceDetailResponse).
 * 价格是 double, 页面用 %.2f 显示.
 */
public class EntsvcGoodsDetailResponse extends BaseResponse {

    private String goodsID;
    private String snapshotNo;// 商品快照编号, 下单时提交
    private String name;
    /**
     * Prices are plain doubles, so a value like 0.1 is a binary approximation; %.2f formatting
     * rounds it back for display.
     */
    private double price;
    private double marketPrice;// 市场价
    private String certificateCount;// 证书数量, 没有时为 "无"
    private String certificateLink;
    private String material;// 所需材料
    private List<String> imageList;// 轮播图片地址
    private List<EntsvcGoodsTypeListItemBean> typeList;// 可选的服务类型
    private List<ProcessListBean> processImageList;// 服务流程
    private List<QaListBean> qaList;// 常见问答
    /**
     * Declared as ArrayList rather than List, so the getter's return type fits callers that need
     * an ArrayList.
     */
    private ArrayList<RecommendListBean> recommendList;// 附加服务

    public String getGoodsID() {
        return goodsID;
    }

    public String getSnapshotNo() {
        return snapshotNo;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getCertificateCount() {
        return certificateCount;
    }

    public String getCertificateLink() {
        return certificateLink;
    }

    public String getMaterial() {
        return material;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<EntsvcGoodsTypeListItemBean> getTypeList() {
        return typeList;
    }

    public List<ProcessListBean> getProcessImageList() {
        return processImageList;
    }

    public List<QaListBean> getQaList() {
        return qaList;
    }

    public ArrayList<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    /**
     * 服务流程的一步: 序号、图片名(本地图标的名字)和说明.
     */
    public static class ProcessListBean implements Serializable {

        private String no;// 序号, "1" 起
        private String image;// 图标名, 如 "TiJiaoShenQing"
        private String desc;

        public String getNo() {
            return no;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 一条常见问答.
     */
    public static class QaListBean implements Serializable {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    /**
     * 一项附加服务; 作为 IGetTitleContent 显示成一行: 标题为服务名, 内容为空(还没选择).
     */
    public static class RecommendListBean implements IGetTitleContent {

        /**
         * goodsID and snapshotNo identify the add-on; only name is used by the IGetTitleContent
         * methods.
         */
        private String goodsID;
        private String snapshotNo;
        private String name;

        public String getGoodsID() {
            return goodsID;
        }

        public String getSnapshotNo() {
            return snapshotNo;
        }

        public String getName() {
            return name;
        }

        @Override
        public CharSequence getTitle() {
            // Reuses name as the row title, so getName and getTitle always return the same value.
            return name;
        }

        /**
         * 还没有选择, 所以没有内容; 选择后由选择结果显示.
         */
        @Override
        public CharSequence getSelectName() {
            return null;
        }
    }
}
