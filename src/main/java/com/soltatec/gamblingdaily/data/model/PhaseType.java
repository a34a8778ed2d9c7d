/*
 * Three phases, each carrying the string code "1", "2" or "3" that value() returns.
 */
package com.soltatec.gamblingdaily.data.model;

public enum PhaseType {
    PHASE_ONE("1"), //第一阶段
    PHASE_TWO("2"), //第二阶段
    PHASE_THREE("3");//终结阶段

    private String value;

    PhaseType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
