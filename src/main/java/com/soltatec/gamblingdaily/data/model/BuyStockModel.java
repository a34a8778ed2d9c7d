/*
 * Computes a stock-index purchase cost from a price and a count, and keeps cost in step by
 * recomputing it in each setter.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 股指期货购买费用模型
 */
public class BuyStockModel {

    // 价格
    private float price = 0.0f;

    // 数量
    private float count = 0.0f;

    // 总费用，价格 * 数量
    private float cost = 0.0f;

    /**
     * For example, setting price 2.5 and then count 4 gives a cost of 10.0. If either value is
     * left at 0, the cost stays 0.
     */
    private void calculateCost() {
        cost = price * count;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
        calculateCost();
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
        calculateCost();
    }

    public float getCost() {
        return cost;
    }
}
