// Stand-in for CityPicker's CityPickerFragment (no registry here serves that library): lists the located
// city, the history cities, then all cities under the initial of their pinyin (pinyin4j).
package com.zaaach.citypicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.LocatedCity;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CityPickerFragment extends Fragment {

    /** The state locationChanged is given when the fix succeeded. */
    private static final int LOCATE_SUCCESS = 132;
    private static final String LOCATE_TITLE = "定位城市（点击重新定位）";
    private static final String NOT_LOCATED = "未定位，点击定位";

    private List<City> mAllCities = new ArrayList<>();
    private List<HistoryCity> mHistoryCities = new ArrayList<>();
    private LocatedCity mLocatedCity;
    private OnPickListener mOnPickListener;
    /** Rows: a City to pick, or a String title (LOCATE_TITLE and NOT_LOCATED ask for a fix). */
    private final List<Object> mRows = new ArrayList<>();
    private BaseAdapter mAdapter;

    public void setAllCities(List<City> cities) {
        mAllCities = cities;
        refresh();
    }

    public void setHistoryCities(List<HistoryCity> cities) {
        mHistoryCities = cities;
        refresh();
    }

    public void setLocatedCity(LocatedCity city) {
        mLocatedCity = city;
        refresh();
    }

    public void locationChanged(LocatedCity city, int state) {
        mLocatedCity = state == LOCATE_SUCCESS ? city : null;
        refresh();
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mRows.size();
            }

            @Override
            public Object getItem(int position) {
                return mRows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                Object row = mRows.get(position);
                return row instanceof City || row == NOT_LOCATED ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) convertView;
                if (tv == null) {
                    boolean city = getItemViewType(position) == 1;
                    float density = getResources().getDisplayMetrics().density;
                    tv = new TextView(getContext());
                    tv.setPadding((int) (16 * density), (int) ((city ? 12 : 4) * density), 0, (int) ((city ? 12 : 4) * density));
                    tv.setTextSize(city ? 16 : 13);
                    tv.setTextColor(city ? Color.BLACK : Color.DKGRAY);
                    tv.setBackgroundColor(city ? Color.WHITE : Color.LTGRAY);
                }
                Object row = mRows.get(position);
                tv.setText(row instanceof City ? ((City) row).getName() : (String) row);
                return tv;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object row = mRows.get(position);
            if (mOnPickListener == null) {
                return;
            }
            if (row instanceof City) {
                mOnPickListener.onPick(position, (City) row);
            } else if (row == LOCATE_TITLE || row == NOT_LOCATED) {
                mOnPickListener.onLocate();
            }
        });
        refresh();
        return listView;
    }

    private void refresh() {
        mRows.clear();
        mRows.add(LOCATE_TITLE);
        mRows.add(mLocatedCity != null ? mLocatedCity : NOT_LOCATED);
        if (!mHistoryCities.isEmpty()) {
            mRows.add("历史城市");
            mRows.addAll(mHistoryCities);
        }
        final Map<City, String> pinyin = new HashMap<>();
        List<City> sorted = new ArrayList<>(mAllCities);
        for (City city : sorted) {
            pinyin.put(city, pinyin(city.getName()));
        }
        Collections.sort(sorted, (a, b) -> pinyin.get(a).compareTo(pinyin.get(b)));
        String section = null;
        for (City city : sorted) {
            char first = pinyin.get(city).isEmpty() ? '#' : pinyin.get(city).charAt(0);
            String initial = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            if (!initial.equals(section)) {
                section = initial;
                mRows.add(section);
            }
            mRows.add(city);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The name in upper-case pinyin with tone digits, each character's first reading. */
    private static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }
}
