package net.solvaria.wallet;

import android.widget.NumberPicker;

class AddressNumberPickerListener implements NumberPicker.OnValueChangeListener {
    final AddressActivity activity;

    AddressNumberPickerListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.numberPicker.setDisplayedValues(null);
        activity.numberPicker.setMinValue(0);

        if(AddressActivity.categories[activity.categoryPicker.getValue()].equals(AddressActivity.categories[0])) {
            activity.numberPicker.setMaxValue(AddressActivity.firstItems.length - 1);
            activity.numberPicker.setDisplayedValues(AddressActivity.firstItems);

            AddressActivity.selectedItems = AddressActivity.firstItems;

        } else if(AddressActivity.categories[activity.categoryPicker.getValue()].equals(AddressActivity.categories[1])) {
            activity.numberPicker.setMaxValue(AddressActivity.secondItems.length - 1);
            activity.numberPicker.setDisplayedValues(AddressActivity.secondItems);

            AddressActivity.selectedItems = AddressActivity.secondItems;

        } else if(AddressActivity.categories[activity.categoryPicker.getValue()].equals(AddressActivity.categories[2])) {
            activity.numberPicker.setMaxValue(AddressActivity.thirdItems.length - 1);
            activity.numberPicker.setDisplayedValues(AddressActivity.thirdItems);

            AddressActivity.selectedItems = AddressActivity.thirdItems;
        }
    }
}
