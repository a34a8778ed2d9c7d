/*
 * One volatile field behind a public getter and a package-private setter, so only code in the data
 * package can replace the value.
 */
package com.soltatec.gamblingdaily.data;

import com.soltatec.gamblingdaily.data.model.AccountInfo;

/**
 * Kept in memory for this run only: the AccountInfo the server last answered successfully.
 */
public class LocalCache {

    /**
     * Null until the first set; volatile makes a value set on one thread visible to readers on any
     * other thread.
     */
    private volatile AccountInfo accountInfo;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
