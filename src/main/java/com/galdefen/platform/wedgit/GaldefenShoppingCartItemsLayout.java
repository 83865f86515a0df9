/*
 * Renders a shopping cart as a vertical list of rows: an optional main item first, then each
 * recommended item, each row showing the goods name, a two-decimal price, a quantity field and
 * minus and plus buttons. show() clears and rebuilds every row from the cart object passed in. The
 * click handlers change counts directly on that same cart object. Decrementing a count of 1
 * removes the item and calls show() again so the rows match the cart. After every click the
 * registered listener receives the whole cart.
 */
package com.galdefen.platform.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.base.util.assign.IGetContent;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.EnterpriseServiceShoppingCarts;
import com.galdefen.platform.bean.EntsvcGoodsLocationListItemBean;
import com.galdefen.platform.bean.EntsvcGoodsRecommendLocationListItemBean;
import com.galdefen.platform.bean.GaldefenShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车项表单
 */
public class GaldefenShoppingCartItemsLayout extends LinearLayout {

    private static final String TAG = "GaldefenShoppingCartItemsLayout";

    GaldefenShoppingCartItem main;
    final ArrayList<GaldefenShoppingCartItem> recommends = new ArrayList<>();
    List<? extends IGetContent> selectBeans;
    /**
     * Called with the whole cart after every minus or plus click; when null, clicks only update
     * the cart object and the quantity fields.
     */
    GaldefenShoppingCartItemsLayout.OnShoppingCartItemNumberChangeListener onShoppingCartItemNumberChangeListener;

    public GaldefenShoppingCartItemsLayout(Context context) {
        super(context);
    }

    public GaldefenShoppingCartItemsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GaldefenShoppingCartItemsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取选项列表
     */
    public List<? extends IGetContent> getSelectBeans() {
        return null;
    }

    public GaldefenShoppingCartItemsLayout.OnShoppingCartItemNumberChangeListener getOnShoppingCartItemNumberChangeListener() {
        return onShoppingCartItemNumberChangeListener;
    }

    public void setOnShoppingCartItemNumberChangeListener(GaldefenShoppingCartItemsLayout.OnShoppingCartItemNumberChangeListener onShoppingCartItemNumberChangeListener) {
        this.onShoppingCartItemNumberChangeListener = onShoppingCartItemNumberChangeListener;
    }

    /**
     * 查找数据在列表中的位置
     *
     * @return 位置，不存在时返回-1
     */
    private int hasRecommedData(ArrayList<GaldefenShoppingCartItem> datas, IGetContent data) {
        // Linear scan that compares each row's item with equals. Null items or null data never
        // match, and an exception thrown by equals is swallowed so that row counts as no match.
        // Example: data equal to the item at index 2 returns 2; a null or empty list returns -1 at
        // once.
        if (datas == null || datas.size() == 0)
            return -1;
        for (int i = 0; i < datas.size(); i++) {
            IGetContent item = datas.get(i).getItem();
            if (item != null && data != null) {
                try {
                    if (item.equals(data)) {
                        return i;
                    }
                } catch (Exception e) {
                }
            }
        }
        return -1;
    }

    /**
     * Matches by equal getSelectName values. Either bean being null gives false, and a null name
     * on selectBean throws inside the try, which also gives false.
     */
    private boolean isSame(IGetContent selectBean, IGetContent item) {
        if (selectBean == null || item == null)
            return false;
        try {
            if (selectBean.getSelectName().equals(item.getSelectName())) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 显示数据
     */
    public void show(final EnterpriseServiceShoppingCarts shoppingCarts) {
        // Clearing first makes each call a full rebuild, so the click handlers can call show again
        // after a removal without leaving duplicate rows.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        // Insertion position: the main row, when present, goes at 0 and recommended rows follow in
        // list order.
        int index = 0;
        // A null cart, or one whose total size is 0, leaves the layout empty.
        if (shoppingCarts != null && shoppingCarts.getTotalSize() > 0) {
            if (shoppingCarts.getMainItem() != null) {
                // Inflated with a null root, so no parent applies the layout attributes of the
                // row's root view.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_enterprise_service_shoppingcart, null);
                final ImageView jianImageView = (ImageView) view.findViewById(R.id.jianImageView_galdefen_shopping_cart_items_layout);
                final EditText numberEditText = (EditText) view.findViewById(R.id.numberEditText_galdefen_shopping_cart_items_layout);
                final ImageView jiaImageView = (ImageView) view.findViewById(R.id.jiaImageView_galdefen_shopping_cart_items_layout);
                TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView_galdefen_shopping_cart_items_layout);
                TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView_galdefen_shopping_cart_items_layout);
                // The main item must be an EntsvcGoodsLocationListItemBean; any other type throws
                // ClassCastException here.
                EntsvcGoodsLocationListItemBean itemBean=(EntsvcGoodsLocationListItemBean)shoppingCarts.getMainItem().getItem();
                nameTextView.setText(itemBean.getGoodsName());
                if (Double.valueOf(itemBean.getPrice()) != null) {
                    // Two-decimal formatting in the device's default locale, e.g. a price of 12.5
                    // is shown as 12.50.
                    priceTextView.setText(String.format("%.2f", Double.valueOf(itemBean.getPrice())));
                } else {
                    priceTextView.setText("");
                }
                /**数值*/
                numberEditText.setText(String.valueOf(shoppingCarts.getMainItem().getCount()));
                /**-*/
                jianImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decrementing from 1 removes the main item instead of showing 0, then
                        // rebuilds so its row disappears. Any higher count is decreased by one and
                        // written back to the field in place.
                        if (shoppingCarts.getMainItem().getCount() == 1) {
                            //删除主项
                            shoppingCarts.setMainItem(null);
                            show(shoppingCarts);
                        } else {
                            int newcount = shoppingCarts.getMainItem().getCount() - 1;
                            shoppingCarts.getMainItem().setCount(newcount);
                            numberEditText.setText(String.valueOf(newcount));
                        }
                        // The listener runs after the cart has already changed and gets the same
                        // cart instance, for a removal as well as a decrement.
                        if (onShoppingCartItemNumberChangeListener != null) {
                            onShoppingCartItemNumberChangeListener.changeShoppingcart(shoppingCarts);
                        }
                        invalidate();
                    }
                });

                /**+*/
                jiaImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No upper bound is applied; each click adds exactly one, e.g. 3 becomes
                        // 4.
                        int newcount = shoppingCarts.getMainItem().getCount() + 1;
                        shoppingCarts.getMainItem().setCount(newcount);
                        numberEditText.setText(String.valueOf(newcount));
                        if (onShoppingCartItemNumberChangeListener != null) {
                            onShoppingCartItemNumberChangeListener.changeShoppingcart(shoppingCarts);
                        }
                        invalidate();
                    }
                });
                addView(view, index++);
            }
            if (shoppingCarts.getRecommends() != null && shoppingCarts.getRecommends().size() > 0) {
                for (int i = 0; i < shoppingCarts.getRecommends().size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_enterprise_service_shoppingcart, null);
                    final ImageView jianImageView = (ImageView) view.findViewById(R.id.jianImageView_galdefen_shopping_cart_items_layout);
                    final EditText numberEditText = (EditText) view.findViewById(R.id.numberEditText_galdefen_shopping_cart_items_layout);
                    final ImageView jiaImageView = (ImageView) view.findViewById(R.id.jiaImageView_galdefen_shopping_cart_items_layout);
                    TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView_galdefen_shopping_cart_items_layout);
                    TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView_galdefen_shopping_cart_items_layout);
                    // Captured as finals so that each row's handlers act on their own entry and
                    // position in the recommends list.
                    final GaldefenShoppingCartItem shoppingCartItem=shoppingCarts.getRecommends().get(i);
                    final int itemIndex=i;
                    // Each recommended item must be an EntsvcGoodsRecommendLocationListItemBean,
                    // or this cast throws ClassCastException.
                    EntsvcGoodsRecommendLocationListItemBean itemBean=(EntsvcGoodsRecommendLocationListItemBean)shoppingCarts.getRecommends().get(i).getItem();
                    nameTextView.setText(itemBean.getGoodsName());
                    if (Double.valueOf(itemBean.getPrice()) != null) {
                        priceTextView.setText(String.format("%.2f", Double.valueOf(itemBean.getPrice())));
                    } else {
                        priceTextView.setText("");
                    }
                    /**数值*/
                    numberEditText.setText(String.valueOf(shoppingCartItem.getCount()));
                    /**-*/
                    jianImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The check reads the captured item, while the decrement below looks
                            // the entry up again by itemIndex. Both point to the same entry only
                            // while the list is unchanged since the last rebuild.
                            if (shoppingCartItem.getCount() == 1) {
                                //删除该推荐项
                                shoppingCarts.getRecommends().remove(itemIndex);
                                show(shoppingCarts);
                            } else {
                                int newcount = shoppingCarts.getRecommends().get(itemIndex).getCount() - 1;
                                shoppingCarts.getRecommends().get(itemIndex).setCount(newcount);
                                numberEditText.setText(String.valueOf(newcount));
                            }
                            if (onShoppingCartItemNumberChangeListener != null) {
                                onShoppingCartItemNumberChangeListener.changeShoppingcart(shoppingCarts);
                            }
                            invalidate();
                        }
                    });

                    /**+*/
                    jiaImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int newcount = shoppingCarts.getRecommends().get(itemIndex).getCount() + 1;
                            shoppingCarts.getRecommends().get(itemIndex).setCount(newcount);
                            numberEditText.setText(String.valueOf(newcount));
                            if (onShoppingCartItemNumberChangeListener != null) {
                                onShoppingCartItemNumberChangeListener.changeShoppingcart(shoppingCarts);
                            }
                            invalidate();
                        }
                    });
                    addView(view, index++);
                }
            }
        }
        invalidate();
    }

    /**
     * 购物车项数量改变接口
     */
    public interface OnShoppingCartItemNumberChangeListener {
        /**
         * Receives the whole cart rather than the changed row, so an implementation has to read
         * current counts and removals from it.
         */
        void changeShoppingcart(EnterpriseServiceShoppingCarts o);
    }
}
