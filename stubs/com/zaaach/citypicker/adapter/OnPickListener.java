// Stand-in for CityPicker's OnPickListener (no registry here serves that library): hears which city was
// picked (position in the picker's list) and when the user asks to locate again.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();
}
