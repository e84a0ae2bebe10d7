package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the unserved picker view of top.defaults.view: a wheel (NumberPicker) showing the
 * text of a list of PickerItem; the selected item is the one at the wheel's value.
 * Selection changes reach NumberPicker's OnValueChangeListener.
 */
public class PickerView extends NumberPicker {

    private List<? extends PickerItem> items = Collections.emptyList();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setItems(List<? extends PickerItem> items) {
        this.items = items == null ? Collections.<PickerItem>emptyList() : items;
        // The wheel always shows at least one (empty) row.
        String[] texts = new String[Math.max(1, this.items.size())];
        texts[0] = "";
        for (int i = 0; i < this.items.size(); i++) {
            texts[i] = this.items.get(i).getText();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    /** The item at the selected position, or null when there are no items. */
    @SuppressWarnings("unchecked")
    public <T extends PickerItem> T getSelectedItem() {
        return items.isEmpty() ? null : (T) items.get(getValue());
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public interface PickerItem {
        String getText();
    }
}
