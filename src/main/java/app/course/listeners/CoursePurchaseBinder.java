/*
 * Fills the purchase screen once the course purchase info arrives. It stores the info on the
 * activity, then sets the cover, title, author line, prices and payment section. Free courses get
 * a full-width claim button and hide both payment options, the validity line, help text, price tip
 * and total. Paid courses show those with the purchase notice. Listeners for both payment options,
 * the close button and the pay button are attached on each successful response.
 */
package app.course.listeners;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CoursePurchaseActivity;
import com.miterix.PhoenixHealth.bean.CourseBuyInfo;
import com.miterix.PhoenixHealth.bean.CourseObject;

import java.text.NumberFormat;

import network.ResponseCallback;

public final class CoursePurchaseBinder extends ResponseCallback {
    public final CoursePurchaseActivity activity;

    public CoursePurchaseBinder(CoursePurchaseActivity coursePurchaseActivity) {
        this.activity = coursePurchaseActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast assumes the response body was parsed as CourseBuyInfo; every later step reads
        // through activity.buyInfo.
        CourseBuyInfo courseBuyInfo = (CourseBuyInfo) obj;
        CoursePurchaseActivity coursePurchaseActivity = this.activity;
        coursePurchaseActivity.buyInfo = courseBuyInfo;
        coursePurchaseActivity.getIntent();
        coursePurchaseActivity.courseImage.loadImage(201, 8, coursePurchaseActivity.buyInfo.courseImageUrl);
        coursePurchaseActivity.titleText.setText(coursePurchaseActivity.buyInfo.title);
        String authorText = "";
        // Builds one line of author names separated by spaces. With six authors A to F it gives "A
        // B C D E等". With three it gives "A B C " with a trailing space. An author whose name is
        // null or empty adds only the separator.
        for (int i = 0; i < coursePurchaseActivity.buyInfo.authors.size(); i++) {
            CourseObject.CourseAuthorObject vo = coursePurchaseActivity.buyInfo.authors.get(i);
            String str = vo.doctorName;
            if (str != null && !str.isEmpty()) {
                StringBuilder builder = android.support.v4.media.RequestHelpers.builder(authorText);
                builder.append(vo.doctorName);
                authorText = builder.toString();
            }
            // This stops only when there are more than five authors, after the fifth (index 4) has
            // been added. Exactly five authors run to the end without the suffix.
            if (coursePurchaseActivity.buyInfo.authors.size() > 5 && i == 4) {
                authorText = androidx.appcompat.widget.AppHelpers.join(authorText, "等");
                break;
            }
            authorText = androidx.appcompat.widget.AppHelpers.join(authorText, " ");
        }
        coursePurchaseActivity.subtitleText.setText(authorText);
        NumberFormat numberFormatInstance = NumberFormat.getInstance();
        // A null price shows ¥0. NumberFormat follows the default locale, so 1234.5 shows as
        // ¥1,234.5 where commas group digits.
        if (coursePurchaseActivity.buyInfo.price != null) {
            coursePurchaseActivity.priceText.setText("¥" + numberFormatInstance.format(coursePurchaseActivity.buyInfo.price));
        } else {
            coursePurchaseActivity.priceText.setText("¥0");
        }
        Number number = coursePurchaseActivity.buyInfo.crossedPrice;
        // The crossed price is set only when it is present and non-zero; otherwise the view keeps
        // whatever text it already had.
        if (number != null && number.doubleValue() != 0) {
            coursePurchaseActivity.originalPriceText.setText("¥" + numberFormatInstance.format(coursePurchaseActivity.buyInfo.crossedPrice));
            // 17 is Paint.STRIKE_THRU_TEXT_FLAG (16) plus ANTI_ALIAS_FLAG (1), so the old price is
            // drawn struck through. setFlags replaces the paint's earlier flags.
            coursePurchaseActivity.originalPriceText.getPaint().setFlags(17);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coursePurchaseActivity.payButton.getLayoutParams();
        if (coursePurchaseActivity.buyInfo.freeNow) {
            coursePurchaseActivity.discountText.setText("课程领取成功后，可在【我的-我的课程】中查看");
            coursePurchaseActivity.payButton.setText("立即领取");
            // Both margins come from w0_2.f with 32.0f. The width of -1 is MATCH_PARENT, so the
            // button fills the row between those margins.
            layoutParams.rightMargin = com.xiaomi.push.w0_2.f(coursePurchaseActivity, 32.0f);
            layoutParams.leftMargin = com.xiaomi.push.w0_2.f(coursePurchaseActivity, 32.0f);
            layoutParams.width = -1;
            coursePurchaseActivity.payButton.setLayoutParams(layoutParams);
            coursePurchaseActivity.aliPayLayout.setVisibility(View.GONE);
            coursePurchaseActivity.wechatPayLayout.setVisibility(View.GONE);
            coursePurchaseActivity.validityText.setVisibility(View.GONE);
        } else {
            coursePurchaseActivity.discountText.setText("1. 你将购买的课程为虚拟内容，购买后不支持退订、转让、退换，请斟酌确认\n2. 购买成功后，可在【我的-订单】中查看购买记录\n3. 购买成功后，可在【我的-已购课程】中查看全部已购课程\n");
            coursePurchaseActivity.payButton.setText("立即购买");
            coursePurchaseActivity.aliPayLayout.setVisibility(View.VISIBLE);
            coursePurchaseActivity.wechatPayLayout.setVisibility(View.VISIBLE);
            coursePurchaseActivity.validityText.setVisibility(View.VISIBLE);
        }
        // The total follows the same rule as the price line, showing ¥0 when the price is null.
        if (coursePurchaseActivity.buyInfo.price != null) {
            coursePurchaseActivity.totalPriceText.setText("¥" + numberFormatInstance.format(coursePurchaseActivity.buyInfo.price));
        } else {
            coursePurchaseActivity.totalPriceText.setText("¥0");
        }
        // setOnClickListener replaces any earlier listener on the same view, so binding twice
        // leaves one listener per view.
        coursePurchaseActivity.wechatPayLayout.setOnClickListener(new WeChatPayClickListener(coursePurchaseActivity));
        coursePurchaseActivity.aliPayLayout.setOnClickListener(new AliPayClickListener(coursePurchaseActivity));
        coursePurchaseActivity.closeButton.setOnClickListener(new AgreementToggleListener(coursePurchaseActivity));
        coursePurchaseActivity.payButton.setOnClickListener(new PayClickListener(coursePurchaseActivity));
        // The price tip view is looked up by id instead of being held on the activity; the
        // TextView cast fails if the layout uses another view type there.
        View view = (TextView) coursePurchaseActivity.findViewById(R.id.priceTipTextView);
        // Free courses hide the help text, price tip and total, then return early. Paid courses
        // fall through and show all three.
        if (coursePurchaseActivity.buyInfo.freeNow) {
            coursePurchaseActivity.helpText.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            coursePurchaseActivity.totalPriceText.setVisibility(View.GONE);
            return;
        }
        coursePurchaseActivity.helpText.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        coursePurchaseActivity.totalPriceText.setVisibility(View.VISIBLE);
    }
}
