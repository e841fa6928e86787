/*
 * Keeps a cart as a map from each PictureBean to its count, plus a running unit total and price
 * total that every add and subtract updates along with the map. Changes should go through
 * addShoppingSingle, subShoppingSingle and clear, because editing the map returned by
 * getShoppingSingleMap directly would leave the two totals out of step.
 */
package com.ralleren.Activity.Index.Picture.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ShopCart implements Serializable {
    private int shoppingAccount = 0; // 商品总数量
    private double shoppingTotalPrice = 0.00; // 当前购物车总价格
    /**
     * Keys are matched by PictureBean's equals and hashCode, and a count of zero is never left in
     * the map.
     */
    private Map<PictureBean, Integer> shoppingSingle = new HashMap<>(); // <产品,数量>

    // 获取商品总数量
    public int getShoppingAccount() {
        return shoppingAccount;
    }

    // 获取购物车总价格
    public double getShoppingTotalPrice() {
        return shoppingTotalPrice;
    }

    public Map<PictureBean, Integer> getShoppingSingleMap() {

        return shoppingSingle;
    }

    /**
     * 添加商品条目
     *
     * @param dish
     * @return boolean
     */

    public boolean addShoppingSingle(PictureBean dish) {
        // A new dish starts at 0, so its first add stores 1. The price grows by one unit price per
        // call: two adds of a 30.0 dish give count 2 and total 60.0.
        int num = 0;
        if (shoppingSingle.containsKey(dish)) {
            num = shoppingSingle.get(dish);
        }
        num++;
        shoppingSingle.put(dish, num);
        shoppingTotalPrice += dish.GetDoublePrice();
        shoppingAccount++;
        return true;
    }

    /**
     * 减少商品条目
     */
    public boolean subShoppingSingle(PictureBean dish) {
        boolean removeable;
        int num = 0;
        if (shoppingSingle.containsKey(dish)) {
            num = shoppingSingle.get(dish);
        }
        // A dish that is not in the cart returns false and leaves both totals untouched.
        if (num <= 0) {
            removeable = false;
        } else {
            num--;
            shoppingSingle.put(dish, num);
            // Dropping the key at zero keeps getDishAccount equal to the number of dishes actually
            // held, and the adapters use that number as their row count.
            if (num == 0) {
                shoppingSingle.remove(dish);
            }
            shoppingTotalPrice -= dish.GetDoublePrice();
            shoppingAccount--;
            removeable = true;
        }

        return removeable;
    }

    /*
     * 获取购物车商品条目，即不同商品的份数
     */
    public int getDishAccount() {
        // Counts distinct dishes, not units: 3 of A and 1 of B give 2 here, while
        // getShoppingAccount gives 4.
        return shoppingSingle.size();
    }

    // 清空购物车
    public void clear() {
        shoppingAccount = 0;
        shoppingTotalPrice = 0.00;
        shoppingSingle.clear();
    }
}
