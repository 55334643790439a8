// Stand-in for the country/region code picker's com.sahooz.library.countryregionpicker.PickActivity
// (not served by any registry): lists countries and regions with their calling codes, and returns
// the one tapped as JSON in the "countryOrRegion" extra with RESULT_OK.
package com.sahooz.library.countryregionpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PickActivity extends Activity {
    public static final String EXTRA_RESULT = "countryOrRegion";

    // code, English name, Chinese name, locale, pinyin
    static final String[][] COUNTRIES = {
            {"86", "China", "中国", "CN", "zhongguo"},
            {"852", "Hong Kong", "中国香港", "HK", "zhongguoxianggang"},
            {"853", "Macao", "中国澳门", "MO", "zhongguoaomen"},
            {"886", "Taiwan", "中国台湾", "TW", "zhongguotaiwan"},
            {"1", "United States", "美国", "US", "meiguo"},
            {"1", "Canada", "加拿大", "CA", "jianada"},
            {"44", "United Kingdom", "英国", "GB", "yingguo"},
            {"81", "Japan", "日本", "JP", "riben"},
            {"82", "Korea", "韩国", "KR", "hanguo"},
            {"65", "Singapore", "新加坡", "SG", "xinjiapo"},
            {"60", "Malaysia", "马来西亚", "MY", "malaixiya"},
            {"61", "Australia", "澳大利亚", "AU", "aodaliya"},
            {"49", "Germany", "德国", "DE", "deguo"},
            {"33", "France", "法国", "FR", "faguo"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        List<String> rows = new ArrayList<>();
        // Rows come only from the fourteen fixed entries, with no search box or side letter index.
        // The library's picker offers both and lists far more countries and regions.
        for (String[] country : COUNTRIES) {
            rows.add(country[2] + " " + country[1] + "  +" + country[0]);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        setContentView(list);
    }

    void pick(int position) {
        String[] country = COUNTRIES[position];
        JSONObject json = new JSONObject();
        try {
            json.put("code", Integer.parseInt(country[0]));
            json.put("name", country[1]);
            json.put("translate", country[2]);
            json.put("locale", country[3]);
            json.put("pinyin", country[4]);
            // Flag is always 0 here. The library's picker gives each entry the drawable resource
            // id of its flag.
            json.put("flag", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, json.toString()));
        finish();
    }
}
