/*
 * One price tier plus three display fields set on the client. The server fields have getters only,
 * while the pay sheet code can change the client fields at any time.
 */
package com.soltatec.gamblingdaily.data.model;

/**
 * 预警服务的一档价格
 * <p>
 * descri, price and cycle come from the server. checked, header and title are set on the client
 * for the pay sheet: checked starts false, header stays null unless a caller sets it.
 */
public class PayLadder {

    // 描述
    private String descri;

    // 价格
    private Double price;

    // 订阅周期
    private int cycle;

    /**
     * A primitive, so it starts false even when the server sends no such key.
     */
    private boolean checked;

    /**
     * Boxed, so null means no caller has set it; unboxing it before a set throws.
     */
    private Boolean header;

    private String title;

    public String getDescri() {
        return descri;
    }

    public Double getPrice() {
        return price;
    }

    public int getCycle() {
        return cycle;
    }

    /**
     * Named getChecked rather than isChecked, and callers use this name.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Boolean getHeader() {
        return header;
    }

    public void setHeader(Boolean header) {
        this.header = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
