/*
 * Province, city and district picker dialog over the list in assets/divisions.json. Choosing a
 * province refills the cities, choosing a city refills the districts; getSelectedDivision gives the
 * district, whose parent is the city and grandparent the province.
 */
package com.fenvolix.doctor.widget.pick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import top.defaults.view.Division;
import top.defaults.view.PickerView;

public class DivisionPickerDialog extends BaseDialogFragment {

    /**
     * The three pickers are set in onCreatePicker; getSelectedDivision and the show methods need
     * it to have run first.
     */
    private PickerView provincePicker;
    private PickerView cityPicker;
    private PickerView districtPicker;

    /**
     * Every caller passes type 0, a dialog; the type is not otherwise used.
     */
    public static DivisionPickerDialog newInstance(int type, ActionListener actionListener) {
        DivisionPickerDialog dialog = new DivisionPickerDialog();
        dialog.actionListener = actionListener;
        return dialog;
    }

    public Division getSelectedDivision() {
        return districtPicker.getSelectedItem();
    }

    @Override
    protected View onCreatePicker(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        provincePicker = addPicker(layout);
        cityPicker = addPicker(layout);
        districtPicker = addPicker(layout);
        // A province change refills the cities and, because showCities ends with showDistricts,
        // the districts too.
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
        // Items are set after the listeners are attached; the direct showCities call then fills
        // city and district pickers for whatever province is selected, since no change event has
        // fired yet.
        provincePicker.setItems(loadProvinces());
        showCities();
        return layout;
    }

    private PickerView addPicker(LinearLayout layout) {
        PickerView picker = new PickerView(layout.getContext());
        // Zero width with weight 1 makes the three pickers share the row equally.
        layout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void showCities() {
        Division province = provincePicker.getSelectedItem();
        // children is null for an entry of the json that has none.
        cityPicker.setItems(province.getChildren());
        showDistricts();
    }

    private void showDistricts() {
        Division city = cityPicker.getSelectedItem();
        districtPicker.setItems(city.getChildren());
    }

    /**
     * Gson fills name and children; parent is transient, so Gson skips it and linkChildren sets it
     * afterwards on every level below each province.
     */
    private List<Area> loadProvinces() {
        try (Reader reader = new InputStreamReader(getActivity().getAssets().open("divisions.json"), "UTF-8")) {
            List<Area> provinces = new Gson().fromJson(reader, new TypeToken<List<Area>>() {
            }.getType());
            for (Area province : provinces) {
                province.linkChildren();
            }
            return provinces;
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception while the picker view
            // is being built.
            throw new IllegalStateException("assets/divisions.json is missing", e);
        }
    }

    /**
     * A province, city or district of the list; the parent links are set after parsing.
     */
    static class Area implements Division {

        private String name;
        private List<Area> children;
        private transient Area parent;

        /**
         * Recursive: sets each child's parent to this, then descends, so one call on a province
         * links its cities and their districts; a null children list ends the walk.
         */
        private void linkChildren() {
            if (children != null) {
                for (Area child : children) {
                    child.parent = this;
                    child.linkChildren();
                }
            }
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Division getParent() {
            return parent;
        }

        @Override
        public List<Area> getChildren() {
            return children;
        }

        @Override
        public String getText() {
            // The text shown for the item is its name.
            return name;
        }
    }
}
