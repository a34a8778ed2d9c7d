package com.soltatec.gamblingdaily.util;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltatec.gamblingdaily.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet with three wheels (province, city, district) over the division table in
 * assets/area.json. That table maps "86" to the provinces and each code to its children, code to
 * name, e.g. "110000" to {"110100": "市辖区"}. Confirm passes the three names and the code of
 * the last level chosen (the district's, or the city's when the city has no districts).
 */
public class SelectLocalArea {

    public interface OnSelectLocalAreaConfirmListener {
        void selectLocalAreaConfirm(String province, String city, String district, String zipcode);
    }

    private static final String AREA_FILE = "area.json";
    private static final String ROOT_CODE = "86";

    /**
     * Read once and kept, since it does not change.
     */
    private static Map<String, Map<String, String>> areas;

    private final Context context;
    private final OnSelectLocalAreaConfirmListener listener;

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    private List<String> provinceCodes;
    private List<String> cityCodes;
    private List<String> districtCodes;

    public SelectLocalArea(Context context, OnSelectLocalAreaConfirmListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showAsBottomSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_local_area, null);
        dialog.setContentView(view);

        provincePicker = (NumberPicker) view.findViewById(R.id.np_province);
        cityPicker = (NumberPicker) view.findViewById(R.id.np_city);
        districtPicker = (NumberPicker) view.findViewById(R.id.np_district);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel_select_area);
        Button confirmButton = (Button) view.findViewById(R.id.btn_confirm_select_area);

        provinceCodes = fill(provincePicker, ROOT_CODE);
        showCities();
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCities() {
        cityCodes = fill(cityPicker, provinceCodes.get(provincePicker.getValue()));
        showDistricts();
    }

    private void showDistricts() {
        String cityCode = cityCodes.get(cityPicker.getValue());
        districtCodes = fill(districtPicker, cityCode);
    }

    private void confirm() {
        String provinceCode = provinceCodes.get(provincePicker.getValue());
        String cityCode = cityCodes.get(cityPicker.getValue());
        String province = nameOf(ROOT_CODE, provinceCode);
        String city = nameOf(provinceCode, cityCode);
        if (districtCodes.isEmpty()) {
            listener.selectLocalAreaConfirm(province, city, "", cityCode);
        } else {
            String districtCode = districtCodes.get(districtPicker.getValue());
            listener.selectLocalAreaConfirm(province, city, nameOf(cityCode, districtCode), districtCode);
        }
    }

    /**
     * Shows the children of parentCode in picker, first one selected, and returns their codes in
     * the same order. A code without children shows one empty row and returns an empty list.
     */
    private List<String> fill(NumberPicker picker, String parentCode) {
        Map<String, String> children = getAreas().get(parentCode);
        List<String> codes = children == null
                ? Collections.<String>emptyList() : new ArrayList<>(children.keySet());
        String[] names = new String[Math.max(codes.size(), 1)];
        names[0] = "";
        for (int i = 0; i < codes.size(); i++) {
            names[i] = children.get(codes.get(i));
        }
        // The old names must go before the range shrinks, or setMaxValue rejects them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return codes;
    }

    private String nameOf(String parentCode, String code) {
        return getAreas().get(parentCode).get(code);
    }

    private Map<String, Map<String, String>> getAreas() {
        if (areas == null) {
            Reader reader = null;
            try {
                reader = new InputStreamReader(context.getAssets().open(AREA_FILE), "UTF-8");
                areas = new Gson().fromJson(reader,
                        new TypeToken<Map<String, Map<String, String>>>() {
                        }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read assets/" + AREA_FILE, e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return areas;
    }
}
