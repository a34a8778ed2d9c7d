/*
 * Maps a purchase price to its chip package. The constructor picks the product code and chip count
 * from a fixed table keyed by price. After that, the getters and setters expose or overwrite the
 * three fields independently.
 */
package com.soltatec.gamblingdaily.data.model;

public class Chip {

    /**
     * These are the six prices the constructor's switch recognises.
     */
    public static final int PRICE_6 = 6;
    public static final int PRICE_12 = 12;
    public static final int PRICE_18 = 18;
    public static final int PRICE_30 = 30;
    public static final int PRICE_118 = 118;
    public static final int PRICE_328 = 328;

    /**
     * These are the product codes for each price; each is the price written as text.
     */
    private static final String PRICE_6_GDID = "6";
    private static final String PRICE_12_GDID = "12";
    private static final String PRICE_18_GDID = "18";
    private static final String PRICE_30_GDID = "30";
    private static final String PRICE_118_GDID = "118";
    private static final String PRICE_328_GDID = "328";

    // 价格
    private int price;

    // 数量
    private int count;

    // 商品代码
    private String gdid;

    public Chip(int price) {
        initByPrice(price);
    }

    /**
     * Sets all three fields together for a known price. For example, 30 gives price 30, code "30"
     * and a count of 32000. Any other price matches no case, which leaves price and count at 0 and
     * gdid null.
     */
    private void initByPrice(int price) {
        switch (price) {
            case PRICE_6:
                this.price = PRICE_6;
                this.gdid = PRICE_6_GDID;
                this.count = 6000;
                break;

            case PRICE_12:
                this.price = PRICE_12;
                this.gdid = PRICE_12_GDID;
                this.count = 12500;
                break;

            case PRICE_18:
                this.price = PRICE_18;
                this.gdid = PRICE_18_GDID;
                this.count = 19000;
                break;

            case PRICE_30:
                this.price = PRICE_30;
                this.gdid = PRICE_30_GDID;
                this.count = 32000;
                break;

            case PRICE_118:
                this.price = PRICE_118;
                this.gdid = PRICE_118_GDID;
                this.count = 132000;
                break;

            case PRICE_328:
                this.price = PRICE_328;
                this.gdid = PRICE_328_GDID;
                this.count = 380000;
                break;
        }
    }

    public int getPrice() {
        return price;
    }

    /**
     * The setters do not rerun the table, so changing price alone leaves count and gdid as they
     * were set for the original price.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGdid() {
        return gdid;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }

}
