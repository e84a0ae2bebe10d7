package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;
import top.defaults.view.PickerView;

/**
 * Category or doctor level; its text is what pickers show.
 */
public class ClassifyBean extends BaseBean implements PickerView.PickerItem {

    private String id;
    private String text;

    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }
}
