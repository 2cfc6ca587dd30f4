/*
 * Feeds a spinner from the ISO codes passed to the constructor, drawing the closed field and the
 * open list with one shared row binder, and finds the row of the device's country. Names come from
 * Locale in Persian and dial codes from the static map; ISO codes are matched without regard to
 * case.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Adapter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import garvidor.companyapp.training.R;

/**
 * Country choices of the login spinner, one row per ISO code of R.array.CountryCodes, each with
 * the country's Persian name and its dial code. Dial codes are known for the ISO codes in
 * DIAL_CODES.
 */
public class CountriesListAdapter extends BaseAdapter {

    /**
     * Keys are upper-case; US and CA both map to "1", so a dial code alone does not identify a
     * row.
     */
    public static final Map<String, String> DIAL_CODES = new HashMap<>();

    static {
        DIAL_CODES.put("IR", "98");
        DIAL_CODES.put("AF", "93");
        DIAL_CODES.put("IQ", "964");
        DIAL_CODES.put("TR", "90");
        DIAL_CODES.put("AE", "971");
        DIAL_CODES.put("DE", "49");
        DIAL_CODES.put("US", "1");
        DIAL_CODES.put("GB", "44");
        DIAL_CODES.put("CA", "1");
        DIAL_CODES.put("AU", "61");
    }

    public Context context;
    public String[] countryIsoCodes;

    public CountriesListAdapter(Context context, String[] countryIsoCodes) {
        this.context = context;
        this.countryIsoCodes = countryIsoCodes;
    }

    @Override
    public int getCount() {
        return countryIsoCodes.length;
    }

    @Override
    public String getItem(int position) {
        return countryIsoCodes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Dial code of the row, without "+", e.g. "98" for IR.
     */
    public String getCountryCode(int position) {
        // Locale.US keeps upper-casing the same on any device locale, so "ir" becomes "IR" and
        // yields "98".
        return DIAL_CODES.get(countryIsoCodes[position].toUpperCase(Locale.US));
    }

    /**
     * Row of the device's country: the mobile network's country, else the SIM's, else the
     * locale's. -1 when that country is not in the list.
     */
    public int getPositionForDeviceCountry() {
        // Starts empty so the checks below fall through to the next source.
        String deviceCountry = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            deviceCountry = telephonyManager.getNetworkCountryIso();
            // The network country is empty when no network is registered; the SIM's country is
            // tried next.
            if (deviceCountry == null || deviceCountry.isEmpty()) {
                deviceCountry = telephonyManager.getSimCountryIso();
            }
        }
        // Catches both a missing TelephonyManager and empty telephony answers; an empty locale
        // country then matches no row.
        if (deviceCountry == null || deviceCountry.isEmpty()) {
            deviceCountry = Locale.getDefault().getCountry();
        }
        for (int i = 0; i < countryIsoCodes.length; i++) {
            // Telephony returns lower-case codes such as "ir", hence the case-insensitive compare.
            if (countryIsoCodes[i].equalsIgnoreCase(deviceCountry)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    public View bindRow(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row; attachToRoot false leaves attaching to
            // the spinner.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        }
        TextView tv_country_name = convertView.findViewById(R.id.tv_country_name);
        TextView tv_country_code = convertView.findViewById(R.id.tv_country_code);
        // A country-only Locale built from the ISO code, displayed in the "fa" locale, yields the
        // Persian country name.
        tv_country_name.setText(new Locale("", countryIsoCodes[position]).getDisplayCountry(new Locale("fa")));
        // The dial code comes from getCountryCode, so the same upper-casing lookup applies.
        tv_country_code.setText("+" + getCountryCode(position));
        return convertView;
    }

}
