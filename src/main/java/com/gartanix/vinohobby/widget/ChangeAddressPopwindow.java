/*
 * Loads the bundled address JSON once in the constructor, then keeps three indices as the current
 * choice. Every list refill reads the province and city at those indices, so the indices must be
 * updated before cities() or areas() is called. Taps on the province or city list go through
 * showProvince, which resets the lower lists to their first entry; a tap on the area list only
 * moves areaIndex. setAddress may be called after construction to preselect by name.
 */
package com.gartanix.vinohobby.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gartanix.vinohobby.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A popup with three lists (province, city, area) over the address data shipped in
 * res/raw/widgets_address.json. Choosing a province lists its cities, a city its areas; "确定" reports the
 * chosen three to the OnAddressCListener and closes the popup.
 */
public class ChangeAddressPopwindow extends PopupWindow {

    private Context context;
    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvArea;
    /**
     * Parsed once; every list is built from this array by position.
     */
    private JSONArray provinces;
    /**
     * The current choice; cities() and areas() read provinceIndex and cityIndex, so these must
     * hold valid positions before those are called.
     */
    private int provinceIndex;
    private int cityIndex;
    private int areaIndex;
    private OnAddressCListener onAddressCListener;

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }

    public ChangeAddressPopwindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_change_address, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background lets a touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lvProvince = (ListView) view.findViewById(R.id.pop_address_province);
        lvCity = (ListView) view.findViewById(R.id.pop_address_city);
        lvArea = (ListView) view.findViewById(R.id.pop_address_area);
        // Read before any list is filled; unreadable data makes the constructor throw
        // IllegalStateException.
        provinces = readAddressData();

        lvProvince.setAdapter(new ArrayAdapter<String>(context, R.layout.item_change_address, names(provinces)));
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new province starts at its first city and that city's first area: tapping
                // position 2 lists province 2's cities with city 0 checked and city 0's areas with
                // area 0 checked.
                showProvince(position, 0, 0);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the province and restarts the area list at its first entry.
                showProvince(provinceIndex, position, 0);
            }
        });
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the area moves, so no list is rebuilt.
                areaIndex = position;
                lvArea.setItemChecked(position, true);
            }
        });
        view.findViewById(R.id.pop_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.pop_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressCListener != null) {
                    List<String> areas = areas();
                    // Names are looked up from the current indices at confirm time; a city whose
                    // area array is empty reports an empty area string instead of indexing the
                    // empty list.
                    onAddressCListener.onClick(names(provinces).get(provinceIndex), names(cities()).get(cityIndex),
                            areas.isEmpty() ? "" : areas.get(areaIndex));
                }
                // Both cancel and confirm close the popup, whether or not a listener is set.
                dismiss();
            }
        });
        // Start with the first province, city and area checked.
        showProvince(0, 0, 0);
    }

    /**
     * Preselects the given province, city and area; a name not in the data selects the first
     * entry of its list.
     */
    public void setAddress(String province, String city, String area) {
        // indexOf gives -1 for an unknown name, which max turns into 0. provinceIndex is stored
        // before cities() reads it, and cityIndex before areas() reads it.
        provinceIndex = Math.max(names(provinces).indexOf(province), 0);
        cityIndex = Math.max(names(cities()).indexOf(city), 0);
        showProvince(provinceIndex, cityIndex, Math.max(areas().indexOf(area), 0));
        lvProvince.setSelection(provinceIndex);
        lvCity.setSelection(cityIndex);
        lvArea.setSelection(areaIndex);
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /** Selects province p, its city c and that city's area a, refilling the city and area lists. */
    private void showProvince(int p, int c, int a) {
        // Fields are set first because cities() and areas() below read them.
        provinceIndex = p;
        cityIndex = c;
        areaIndex = a;
        lvProvince.setItemChecked(p, true);
        // A fresh adapter replaces the whole city list, so the old province's cities disappear.
        lvCity.setAdapter(new ArrayAdapter<String>(context, R.layout.item_change_address, names(cities())));
        lvCity.setItemChecked(c, true);
        lvArea.setAdapter(new ArrayAdapter<String>(context, R.layout.item_change_address, areas()));
        lvArea.setItemChecked(a, true);
    }

    private JSONArray cities() {
        return provinces.optJSONObject(provinceIndex).optJSONArray("city");
    }

    private List<String> areas() {
        List<String> list = new ArrayList<String>();
        // Each city object holds a plain string array under "area".
        JSONArray areas = cities().optJSONObject(cityIndex).optJSONArray("area");
        for (int i = 0; i < areas.length(); i++) {
            list.add(areas.optString(i));
        }
        return list;
    }

    private static List<String> names(JSONArray array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            // Each element must be an object; its "name" is added in array order, so list
            // positions match array indices.
            list.add(array.optJSONObject(i).optString("name"));
        }
        return list;
    }

    /** Reads res/raw/widgets_address.json: [{"name":province,"city":[{"name":city,"area":[area...]}]}]. */
    private JSONArray readAddressData() {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.widgets_address);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the raw resource in 4096-byte chunks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Bytes are decoded as UTF-8 only after all are read, so a multi-byte character split
            // across chunks stays whole.
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // I/O and parse failures both surface as one unchecked exception carrying the cause.
            throw new IllegalStateException("address data unreadable", e);
        }
    }
}
