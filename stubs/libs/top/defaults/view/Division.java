package top.defaults.view;

import java.util.List;

/**
 * Stand-in for the unserved library top.defaults.view: an administrative division (province,
 * city, district) in a tree, shown in a PickerView by its text.
 */
public interface Division extends PickerView.PickerItem {

    String getName();

    Division getParent();

    List<? extends Division> getChildren();
}
