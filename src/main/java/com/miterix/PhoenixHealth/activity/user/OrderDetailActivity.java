/*
 * Shows one order passed in the orderInfo serializable extra: its number, name, price with a ¥
 * prefix, payment time and type label. Text sizes follow the old_mode preference. Tapping the
 * goods row opens CourseContentActivity for the order's goodsId.
 */
package com.miterix.PhoenixHealth.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.OrderInfoObject;

public class OrderDetailActivity extends BaseActivity {

    public OrderInfoObject.OrderInfo orderInfo;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public final void initView() {
        navigationBar.setTitle("订单详情");
        // initView reads the extra itself. When it is absent, every text view keeps whatever its
        // layout sets.
        orderInfo = (OrderInfoObject.OrderInfo) getIntent().getSerializableExtra("orderInfo");

        TextView title = findViewById(R.id.order_title);
        TextView price = findViewById(R.id.order_price);
        TextView orderNum = findViewById(R.id.order_num);
        TextView payTime = findViewById(R.id.order_time);
        TextView type = findViewById(R.id.order_type);
        if (orderInfo != null) {
            orderNum.setText("订单编号：" + orderInfo.orderNum);
            title.setText(orderInfo.businessName);
            price.setText("¥" + orderInfo.price);
            payTime.setText("付款时间：" + orderInfo.payTime);
            // businessType "0" shows the service label (服务); any other value shows the course
            // label (课程).
            if (orderInfo.businessType.equals("0")) {
                type.setText("服务");
            } else {
                type.setText("课程");
            }
        }

        // Sizes step up by 2 in old_mode, for example the title goes from 17 to 19; the price view
        // is left at its layout size.
        if(storage.getBoolean("old_mode")){
            orderNum.setTextSize(18);
            type.setTextSize(16);
            title.setTextSize(19);
            payTime.setTextSize(18);
        }else {
            orderNum.setTextSize(16);
            type.setTextSize(14);
            title.setTextSize(17);
            payTime.setTextSize(16);
        }

        LinearLayout goodsDetail = findViewById(R.id.goodsDetail);
        goodsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo == null) {
                    return;
                }
                 Intent intent = new Intent(OrderDetailActivity.this, CourseContentActivity.class);
                // The tap passes goodsId as the courseId extra and reads orderInfo when it runs,
                // not when the listener is attached.
                intent.putExtra("courseId", orderInfo.goodsId);
                startActivity(intent);
            }
        });
    }
}
