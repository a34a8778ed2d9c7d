/*
 * Base entry of the sidebar; a null letter, which image sections have, draws no text.
 */
package com.telvalin.easyrecyclerviewsidebar.sections;

/**
 * One entry of the sidebar, shown as its letter.
 */
public class EasySection {

    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
