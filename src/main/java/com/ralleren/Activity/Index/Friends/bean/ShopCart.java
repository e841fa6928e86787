/*
 * Keeps a cart of FriendsBean listings as a count per bean plus running totals that the add and
 * sub methods update together. shoppingAccount stays the sum of the counts and shoppingTotalPrice
 * the sum of price times count. Example: bean A at "10.5" added twice and B at "3" added once
 * gives {A:2, B:1}, 3 units, a total of 24.0 and getDishAccount 2.
 */
package com.ralleren.Activity.Index.Friends.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShopCart implements  Serializable {
	// 商品或者套餐的数量
	private int shoppingAccount = 0;
	// 商品或者套餐的总价
	private double shoppingTotalPrice = 0;

	private Map<FriendsBean, Integer> shoppingSingle = new HashMap<>();





	public int getShoppingAccount() {
		return shoppingAccount;
	}

	public double getShoppingTotalPrice() {
		return shoppingTotalPrice;
	}

	public Map<FriendsBean, Integer> getShoppingSingleMap() {
		return shoppingSingle;
	}

	public boolean addShoppingSingle(FriendsBean dish) {
		boolean result = true;
		int num = 0;
		if (shoppingSingle.containsKey(dish)) {
			num = shoppingSingle.get(dish);
		}
		num += 1;
		shoppingSingle.put(dish, num);
		shoppingTotalPrice += dish.GetDoublePrice();
		shoppingAccount += 1;
			return result;
	}

	/**
	 * With no entry for the bean it returns false and leaves the totals alone; a count that
	 * reaches zero removes its key, so only positive counts remain.
	 */
	public boolean subShoppingSingle(FriendsBean dish) {
		boolean result = true;
		int num = 0;
		if (shoppingSingle.containsKey(dish)) {
			num = shoppingSingle.get(dish);
		}
		if (num <= 0) {
			result = false;
		} else {
			num -= 1;
			shoppingSingle.put(dish, num);
			if (0 == num) {
				shoppingSingle.remove(dish);
			}

			shoppingTotalPrice -= dish.GetDoublePrice();
			shoppingAccount -= 1;
		}
		return result;
	}


	public int getDishAccount() {
		return shoppingSingle.size();
	}

	public void clear() {
		shoppingAccount = 0;
		shoppingTotalPrice = 0;
		shoppingSingle.clear();
	}


}
