// Stand-in for the resource class of the country/region code picker (not served by any registry):
// the ids of its list row, which the app's own ids.xml also declares.
package com.sahooz.library.countryregionpicker;

public final class R {
    public static final class id {
        public static final int tv_name = com.miterix.PhoenixHealth.R.id.tv_name;
        public static final int tv_code = com.miterix.PhoenixHealth.R.id.tv_code;
    }
}
