/*
 * Tracks the selection for one enterprise service product: one main location item and a list of
 * recommended add-on items, each wrapped in a GaldefenShoppingCartItem with count 1. The
 * constructor fixes the product name and the recommended-goods catalogue. setMainItem and
 * setRecommend copy goods names from these onto incoming beans before storing them, then tell the
 * registered listener. getTotalSize and getTotalPrice sum over the main item and every recommend,
 * and getBuyList turns the same contents into BuyItem rows for an order. Recommends are kept
 * unique by goods ID, so choosing another location of an already chosen goods replaces the earlier
 * entry.
 */
package com.galdefen.platform.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 企业服务 选择数据
 */
public class EnterpriseServiceShoppingCarts
{
   /**
    * Product name that setMainItem copies onto every non-null main bean.
    */
   String  goodsName;
    /**
     * Catalogue of recommended goods; setRecommend looks up a display name here by goods ID. When
     * it is null or empty, names are left as they arrive.
     */
    ArrayList<EntsvcGoodsDetailResponse.RecommendListBean> recommendListBeans;

    public EnterpriseServiceShoppingCarts(String goodsName,
                                          ArrayList<EntsvcGoodsDetailResponse.RecommendListBean>
                    recommendListBeans)
    {
         this.goodsName = goodsName;
        this.recommendListBeans = recommendListBeans;
    }

    /**
     * 设置监听
     */
    public void setOnItemChangeListener(OnShoppingCartItemChangeListener
                                                onItemChangeListener)
    {
        // Assigns the same field as setOnShoppingCartItemChangeListener, so either setter may be
        // used.
        this.onShoppingCartItemChangeListener = onItemChangeListener;
    }

    public OnShoppingCartItemChangeListener
    getOnShoppingCartItemChangeListener()
    {
        return onShoppingCartItemChangeListener;
    }

    public void setOnShoppingCartItemChangeListener(
            OnShoppingCartItemChangeListener
                    onShoppingCartItemChangeListener)
    {
        this.onShoppingCartItemChangeListener = onShoppingCartItemChangeListener;
    }

    /**
     * Callback fired after the main item or a recommend changes. It receives the bean that was
     * passed in, not the cart wrapper.
     */
    public interface OnShoppingCartItemChangeListener
    {
        /**
         * Called by setMainItem, with null when the main item was cleared.
         */
        void
        changeMain(EntsvcGoodsLocationListItemBean item);

        /**
         * Called by setRecommend only for a non-null item, after the recommend list has been
         * updated.
         */
        void
        changeRecommend(EntsvcGoodsRecommendLocationListItemBean item);

    }



    OnShoppingCartItemChangeListener onShoppingCartItemChangeListener;
    /**
     * Wrapper of the chosen main location, or null when none is chosen.
     */
    GaldefenShoppingCartItem mainItem;

    public GaldefenShoppingCartItem getMainItem()
    {
        return mainItem;
    }

    /**
     * Replaces the main item rather than adding to it, so the cart holds at most one main item and
     * its count starts at 1.
     */
    public void setMainItem(EntsvcGoodsLocationListItemBean mainBean)
    {

        if(mainBean!=null)
        {
            // Changes the caller's bean, so the same object seen elsewhere also carries the
            // product name afterwards.
            mainBean.setGoodsName(goodsName);
            mainItem = new GaldefenShoppingCartItem(1, mainBean);
        }
        else {
            mainItem = null;
        }
        // The listener is told even when mainBean is null, so it can react to a cleared main item.
        if (onShoppingCartItemChangeListener != null)
            onShoppingCartItemChangeListener.changeMain(mainBean);

    }

    /**
     * Final and created once. getRecommends hands out this same list, so callers see later
     * changes, and changes they make show up in totals and in getBuyList.
     */
    final ArrayList<GaldefenShoppingCartItem> recommends = new ArrayList<>();

    HashMap<String,GaldefenShoppingCartItem> recommendMap=new HashMap<>();

    HashMap<String,String> commendNameMap;

    /**
     * Adds or replaces the recommend for the item's goods ID; a null item is ignored and no
     * listener is called. Each branch first looks up the name in recommendListBeans, and when
     * several catalogue entries share the goods ID the last one's name wins.
     */
    public void setRecommend(EntsvcGoodsRecommendLocationListItemBean item)
    {
        if (item != null)
        {
            if(recommends!=null && recommends.size()>0)
            {
                // Matching is by goods ID only, not by equals(), so a new location or type for the
                // same goods replaces the old entry instead of adding a second one.
                int index=hasRecommedData(recommends,item);
                if(index!=-1)
                {
                    if(recommendListBeans != null && recommendListBeans.size()>0)
                        for(EntsvcGoodsDetailResponse.RecommendListBean rb : recommendListBeans)
                        {
                            if(rb.getGoodsID().equals(item.getGoodsId()))
                            {
                                item.setGoodsName(rb.getName());
                            }
                        }



                    // Replacing the wrapped bean and resetting the count to 1 means re-selecting
                    // never raises the quantity. For example, picking goods "A" at two locations
                    // leaves one entry with count 1.
                    recommends.get(index).setItem(item);
                    recommends.get(index).setCount(1);
                }
                else
                {

                    if(recommendListBeans != null && recommendListBeans.size()>0)
                        for(EntsvcGoodsDetailResponse.RecommendListBean rb : recommendListBeans)
                        {
                            if(rb.getGoodsID().equals(item.getGoodsId()))
                            {
                                item.setGoodsName(rb.getName());
                            }
                        }
                    recommends.add(new GaldefenShoppingCartItem(1,item));
                }




            }
            else
            {
                // Reached only when the list is already empty.
                recommends.clear();
                if(recommendListBeans != null && recommendListBeans.size()>0)
                    for(EntsvcGoodsDetailResponse.RecommendListBean rb : recommendListBeans)
                    {
                        if(rb.getGoodsID().equals(item.getGoodsId()))
                        {
                            item.setGoodsName(rb.getName());
                        }
                    }
                recommends.add(new GaldefenShoppingCartItem(1,item));
            }



            if (onShoppingCartItemChangeListener != null)
                onShoppingCartItemChangeListener.changeRecommend(item);




        }


    }

    public ArrayList<GaldefenShoppingCartItem> getRecommends()
    {
        return recommends;
    }


    /**
     * Counts units rather than entries: the main count plus each recommend's count. A main item
     * plus two recommends, all with count 1, gives 3; an empty cart gives 0.
     */
    public int getTotalSize()
    {
        int num = 0;
        if (mainItem != null)
        {
            num += mainItem.getCount();
        }
        if (recommends.size() != 0)
        {
            for (int i = 0; i < recommends.size(); i++)
            {
                num += recommends.get(i).getCount();
            }
        }
        return num;
    }

    /**
     * Adds the getPrice() value of the main wrapper and of every recommend wrapper; an empty cart
     * gives 0.0. How each wrapper derives its price is left to GaldefenShoppingCartItem.
     */
    public double getTotalPrice() {
        double price = 0.0f;

        if (mainItem != null) {
            price += mainItem.getPrice();
        }

        if (recommends.size() != 0) {
            for (int i = 0; i < recommends.size(); i++) {
                price += recommends.get(i).getPrice();
            }
        }

        return price;
    }

    /**
     * Returns the index of the first stored recommend whose goods ID equals iGetContent's. Returns
     * -1 when the list is empty, when iGetContent is null or when nothing matches.
     */
    private int hasRecommedData(ArrayList<GaldefenShoppingCartItem> datas, EntsvcGoodsRecommendLocationListItemBean iGetContent) {
        int index = -1;

        if (datas == null || datas.size() == 0)
            return index;



        for (int i = 0; i < datas.size(); i++)
        {
           // Assumes every stored recommend wraps an EntsvcGoodsRecommendLocationListItemBean,
           // which is the only type setRecommend adds.
           EntsvcGoodsRecommendLocationListItemBean b = (EntsvcGoodsRecommendLocationListItemBean)datas.get(i).getItem();

            if (b != null && iGetContent !=null)
            {
                // a failed comparison skips this entry and goes on with the next one
                try
                {
                    if (iGetContent.getGoodsId().equals(b.getGoodsId())){
                        index = i;
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }

        return index;
    }



    /**
     * Builds order rows with the main item first, then the recommends in list order. Each row
     * copies the snapshot number, goods ID, type ID, location ID, parsed price and count; entries
     * whose wrapped bean is null are skipped. The casts require the main wrapper to hold an
     * EntsvcGoodsLocationListItemBean and each recommend wrapper an
     * EntsvcGoodsRecommendLocationListItemBean.
     */
    public ArrayList<BuyItem> getBuyList()
    {

        ArrayList<BuyItem> buyList = new ArrayList<>();

        if(mainItem != null && mainItem.getItem() != null)
        {
           BuyItem buyItem0 = new BuyItem();

            buyItem0.snapshotNo = ((EntsvcGoodsLocationListItemBean) mainItem.getItem()).getSnapshotNo();
            buyItem0.goodsID = ((EntsvcGoodsLocationListItemBean) mainItem.getItem()).getGoodsID();
            buyItem0.typeID = ((EntsvcGoodsLocationListItemBean) mainItem.getItem()).getTypeID();
            buyItem0.locationID = ((EntsvcGoodsLocationListItemBean) mainItem.getItem()).getLocationID();
            // Parses the bean's price text through BuyItem.setPrice(String).
            buyItem0.setPrice(((EntsvcGoodsLocationListItemBean) mainItem.getItem()).getPrice());
            buyItem0.buyCount = mainItem.getCount();

            buyList.add(buyItem0);
        }


        if(recommends !=null && recommends.size()>0)
        {

            for(int i=0; i< recommends.size();i++)
            {
                GaldefenShoppingCartItem cartItem = recommends.get(i);

                if(cartItem!= null && cartItem.getItem() != null)
                {
                   BuyItem buyItem = new BuyItem();

                    buyItem.snapshotNo = ((EntsvcGoodsRecommendLocationListItemBean) cartItem.getItem()).getSnapshotNo();
                    buyItem.goodsID = ((EntsvcGoodsRecommendLocationListItemBean) cartItem.getItem()).getGoodsId();
                    buyItem.typeID= ((EntsvcGoodsRecommendLocationListItemBean) cartItem.getItem()).getTypeID();
                    buyItem.locationID = ((EntsvcGoodsRecommendLocationListItemBean) cartItem.getItem()).getLocationID();
                    buyItem.setPrice(((EntsvcGoodsRecommendLocationListItemBean) cartItem.getItem()).getPrice());
                    buyItem.buyCount = cartItem.getCount();

                    buyList.add(buyItem);
                }

             }

        }

         // Returns null instead of an empty list, so callers must check for null before using the
         // result.
         if(buyList.size() == 0)
         {
            buyList=null;

         }

        return  buyList;

    }

     /**
      * One serializable order row; getBuyList fills its package-private fields directly.
      */
     static class BuyItem implements Serializable
    {
         String  snapshotNo;
         int typeID;
         String locationID;
         String goodsID;
         int  buyCount;
         double price;

         public int getBuyCount()
        {
            return buyCount;
        }

        public void  setBuyCount(int buyCount)
        {
            this.buyCount = buyCount;
        }

        public String getGoodsID()
        {
            return goodsID;
        }

        public void setGoodsID(String goodsID)
        {
            this.goodsID = goodsID;
        }

        public String getLocationID()
        {
            return locationID;
        }

        public void setLocationID(String locationID) {
            this.locationID = locationID;
        }


        public double getPrice() {
            return price;
        }

        public void setPrice(double price)
        {
            this.price = price;
        }

        /**
         * Turns price text into a double: null or "" give 0, "12.5" gives 12.5, and text that
         * Double.valueOf can't parse throws NumberFormatException.
         */
        public void setPrice(String
                                     price)
        {
            if(price ==null || price.length() ==0)
            {
                this.price = 0f;
                return;
            }
            this.price = Double.valueOf(price);
        }

        public String getSnapshotNo() {
            return snapshotNo;
        }

        public void setSnapshotNo(String snapshotNo)
        {
            this.snapshotNo = snapshotNo;
        }

        public int getTypeID() {
            return typeID;
        }

        public void setTypeID(int typeID)
        {
            this.typeID = typeID;
        }


    }



}
