package net.solvaria.wallet;

import android.widget.NumberPicker;

class AddressNumberPickerListener implements NumberPicker.OnValueChangeListener {
    final AddressActivity activity;

    AddressNumberPickerListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.districtPicker.setDisplayedValues(null);
        activity.districtPicker.setMinValue(0);

        if(AddressActivity.regions[activity.cityPicker.getValue()].equals(AddressActivity.regions[0])) {
            activity.districtPicker.setMaxValue(AddressActivity.hkIslandDistricts.length - 1);
            activity.districtPicker.setDisplayedValues(AddressActivity.hkIslandDistricts);

            AddressActivity.selectedDistricts = AddressActivity.hkIslandDistricts;

        } else if(AddressActivity.regions[activity.cityPicker.getValue()].equals(AddressActivity.regions[1])) {
            activity.districtPicker.setMaxValue(AddressActivity.kowloonDistricts.length - 1);
            activity.districtPicker.setDisplayedValues(AddressActivity.kowloonDistricts);

            AddressActivity.selectedDistricts = AddressActivity.kowloonDistricts;

        } else if(AddressActivity.regions[activity.cityPicker.getValue()].equals(AddressActivity.regions[2])) {
            activity.districtPicker.setMaxValue(AddressActivity.newTerritoriesDistricts.length - 1);
            activity.districtPicker.setDisplayedValues(AddressActivity.newTerritoriesDistricts);

            AddressActivity.selectedDistricts = AddressActivity.newTerritoriesDistricts;
        }
    }
}
