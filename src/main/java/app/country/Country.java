/*
 * Represents a country entry and loads the full list from the bundled code.json asset into the
 * static COUNTRIES list. loadCountries reads the asset and resolves a flag drawable and a
 * localised name from resources for each entry's locale. It then picks a sort key that depends on
 * whether the default language is Chinese, and sorts the list by that key. fromJson builds a
 * single entry from one JSON object string without any resource lookups.
 */
package app.country;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Country implements Pinyinable {

    public final int code;
    public final String name;

    public final String translate;
    public final String locale;
    public final String pinyin;
    public final int flag;

    public Country(int code, int flag, String name, String translate, String pinyin,
                   String locale) {
        this.code = code;
        this.name = name;
        this.translate = translate;
        this.flag = flag;
        this.locale = locale;
        this.pinyin = pinyin;
    }

    /**
     * Null or empty input gives null, as does malformed JSON after printing the stack trace;
     * missing keys fall back to 0 or "" because of optInt and optString.
     */
    public static Country fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(json);
            return new Country(jo.optInt("code"), jo.optInt("flag"), jo.optString("name"),
                    jo.optString("translate"),
                    jo.optString("pinyin"),
                    jo.optString("locale")
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mutable and shared; loadCountries replaces it with a new list rather than clearing it, so
     * references taken earlier keep the old contents.
     */
    public static ArrayList<Country> COUNTRIES = new ArrayList<>();

    /**
     * The hash is the code alone; equals is not overridden, so equality stays identity.
     */
    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Country{" +
                "code=" + code +
                ", name='" + name + '\'' +
                ", translate='" + translate + '\'' +
                ", locale='" + locale + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", flag=" + flag +
                '}';
    }

    public static void loadCountries(@NonNull final Context context)
            throws IOException, JSONException {

        // The new list is installed before parsing, so if the asset read or parsing throws,
        // COUNTRIES is left empty or partly filled and unsorted.
        COUNTRIES = new ArrayList<>();
        // Load the country list from the bundled JSON asset
        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("code.json")));
        StringBuilder builder = new StringBuilder();
        String line;
        // The reader uses the platform default charset. Lines are joined with no separator, which
        // keeps JSON intact since line breaks can only be whitespace between tokens.
        while ((line = bufferReader.readLine()) != null) {
            builder.append(line);
        }
        bufferReader.close();

        JSONArray jsArr = new JSONArray(builder.toString());
        for (int i = 0; i < jsArr.length(); i++) {
            JSONObject jo = jsArr.getJSONObject(i);
            int flag = 0;
            String translate = "";
            // locale and code are required here, so an entry missing either throws JSONException
            // and stops the load.
            String iso = jo.getString("locale");
            if (!TextUtils.isEmpty(iso)) {
                // For locale "US" this looks up drawable flag_us and string name_us. getIdentifier
                // gives 0 when no such resource exists, and getString then throws
                // Resources.NotFoundException.
                flag = context.getResources().getIdentifier("flag_" + iso.toLowerCase(Locale
                                .ROOT),
                        "drawable", context.getPackageName());
                translate = context.getString(context.getResources()
                        .getIdentifier("name_" + iso.toLowerCase(Locale.ROOT),
                                "string",
                                context.getPackageName()));
            }
            // Under a Chinese default language, the JSON pinyin becomes the sort key; otherwise
            // the localised name does. An empty locale leaves translate as "", giving an empty
            // key.
            boolean isZh = "zh".equalsIgnoreCase(Locale
                    .getDefault().getLanguage());
            // Both name and translate receive the localised string; the JSON name field is not
            // read here.
            COUNTRIES.add(new Country(jo.getInt("code"), flag, translate, translate,
                    isZh ? jo.getString("pinyin") : translate, iso));
        }
        // Sorts by the pinyin field chosen above.
        Collections.sort(COUNTRIES, new PinyinComparator());
    }

    @NonNull
    @Override
    public String getPinyin() {
        return pinyin;
    }
}
