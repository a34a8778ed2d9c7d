/*
 * Turns a chip tap reported by ChipAdapter into a call to BuyChipFragment.showPayDialog with the
 * tapped Chip, so choosing a chip opens the payment dialog; instances come only from create.
 */
package com.soltatec.gamblingdaily.ui.main;

import com.soltatec.gamblingdaily.data.model.Chip;
import com.soltatec.gamblingdaily.widget.adapter.ChipAdapter;

final class BuyChipClickListener implements ChipAdapter.ChipClickListener {

    private final BuyChipFragment fragment;

    private BuyChipClickListener(BuyChipFragment fragment) {
        this.fragment = fragment;
    }

    public static ChipAdapter.ChipClickListener create(BuyChipFragment fragment) {
        return new BuyChipClickListener(fragment);
    }

    @Override
    public void onChipSelected(Chip chip) {
        fragment.showPayDialog(chip);
    }
}
