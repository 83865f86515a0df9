/*
 * Pairs a quantity with an IGetContent item so it can be shown through the same interface as the
 * item. The select name and identity both come from the wrapped item, while the count only feeds
 * the price total.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.util.assign.IGetContent;

import java.io.Serializable;

public class GaldefenShoppingCartItem implements Serializable, IGetContent {
 
    int count;
	IGetContent  item;
	

	public GaldefenShoppingCartItem(int count, IGetContent item){
		this.count= count;
		this.item = item;
	}
	public GaldefenShoppingCartItem(){

	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public IGetContent getItem() {
		return item;
	}

	public void setItem(IGetContent item) {
		this.item = item;
	}

	@Override
	public CharSequence getSelectName() {
		return item!=null?item.getSelectName():null;
	}
	/**
	 * Multiplies count by the item's price string parsed as a double; for example, count 3 and
	 * price "2.5" give 7.5. A null item or a zero count returns 0 before any parsing.
	 */
	double getPrice()
	{
		if(item==null)
		{
			return 0;
		}
		if(count==0)
		{
			return 0;
		}
		double price = 0;
		try
		{
			// Items that are not EntsvcGoodsLocationListItemBean are cast to the recommend bean
			// type. Any other type, and any unparsable price, throws inside the try; the catch
			// swallows it, so the result stays 0.
			if(item instanceof EntsvcGoodsLocationListItemBean)
			{
				price = count*Double.valueOf(((EntsvcGoodsLocationListItemBean)item).getPrice());
			}
			else
			{
				price = count*Double.valueOf(((EntsvcGoodsRecommendLocationListItemBean)item).getPrice());
			}
		}
		catch (Exception e)
		{

		}

		return price;
	}
	/**
	 * Equality and hashCode use only the item and ignore count, so two entries for the same item
	 * with different counts match as duplicates in sets and maps.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GaldefenShoppingCartItem)) return false;

		GaldefenShoppingCartItem that = (GaldefenShoppingCartItem) o;

		return !(getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null);

	}

	@Override
	public int hashCode() {
		return getItem() != null ? getItem().hashCode() : 0;
	}
}
