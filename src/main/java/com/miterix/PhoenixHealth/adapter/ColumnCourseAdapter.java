/*
 * Binds course cards. Font sizes follow the "old_mode" preference; the cover, title and type icon
 * come from the model; the authors and their hospitals are joined into short labels. Then one of
 * three layouts is chosen for the price area: study progress for the user's own courses, a special
 * price, or the regular price with a crossed-out original or a free label. A final step fills the
 * learner count and, except for special-priced courses, the regular price text.
 */
package com.miterix.PhoenixHealth.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.text.Format;
import java.text.NumberFormat;

// adapter/ColumnCourseAdapter
// 课程页的适配器
public class ColumnCourseAdapter extends BaseQuickAdapter implements LoadMoreModule {

    protected ColumnCourseAdapter() {
        super(0, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        final CourseObject.Course model = (CourseObject.Course) item;
        // 封面
        MLImageView iv_cover = helper.findView(R.id.imgview_cover);
        // 课程类型图标
        ImageView playCountIcon = helper.findView(R.id.imgview_play_number);
        // 课程名
        TextView courseName = helper.findView(R.id.txtview_course_name);
        // 医院名
        TextView hospitalName = helper.findView(R.id.txtview_hospital_name);
        // 学习人数
        TextView txt_study_number = helper.findView(R.id.txtview_play_number);
        // 价格
        TextView price = helper.findView(R.id.txtview_price);
        // 免费
        TextView freeview = helper.findView(R.id.txtview_free);
        // 原价
        TextView txt_crossed_price = helper.findView(R.id.txtview_crossed_price);
        // 学习进度条
        final TextView viewTextProgress = helper.findView(R.id.viewTextProgress);
        // 学习进度值
        final TextView txtProgress = helper.findView(R.id.txtProgress);
        // 作者
        final TextView shopAuthor = helper.findView(R.id.txtview_author);

        SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean old = userSharePre.getBoolean("old_mode", false);

        // Old mode adds 2 to every text size. For example, the price goes from 20 to 22 and the
        // course name from 17 to 19.
        if (old) {
            courseName.setTextSize(19);
            shopAuthor.setTextSize(17);
            hospitalName.setTextSize(17);
            price.setTextSize(22);
            txt_crossed_price.setTextSize(16);
            txt_study_number.setTextSize(16);
            freeview.setTextSize(16);
        } else {
            courseName.setTextSize(17);
            shopAuthor.setTextSize(15);
            hospitalName.setTextSize(15);
            price.setTextSize(20);
            txt_crossed_price.setTextSize(14);
            txt_study_number.setTextSize(14);
            freeview.setTextSize(14);
        }

        String url = model.imgUrl;
        // 72 dp is converted to pixels, rounding to the nearest pixel. For example, density 3
        // gives 72 * 3 + 0.5 = 216.5, which truncates to 216.
        iv_cover.loadResizedImage((int) (72 * getContext().getResources().getDisplayMetrics().density + 0.5f), 8, url);
        courseName.setText(model.courseTitle);
        // 根据不同的课程类型，获取不同的图标
        if (model.courseType.equals("0")) {
            // Type "0" gets the picture icon, and "1" and "2" below get the video and audio icons.
            // Any other type leaves whatever icon the recycled holder last showed. courseType must
            // be non-null.
            playCountIcon.setImageResource(R.drawable.card_picture);
        } else if (model.courseType.equals("1")) {
            playCountIcon.setImageResource(R.drawable.video_icon);
        } else if (model.courseType.equals("2")) {
            playCountIcon.setImageResource(R.drawable.audio_icon);
        }
        // 课程作者
        String authors = "";
        // Names are joined with a space after each one, empty names contribute only the space.
        // With more than five authors, "等" is added after the fifth and the loop stops. For
        // example, six authors A to F give "A B C D E等". Exactly five give "A B C D E " with a
        // trailing space.
        for (int i = 0; i < model.authors.size(); i++) {
            CourseObject.CourseAuthorObject author = model.authors.get(i);
            // 如果授课人列表中有姓名，则显示姓名
            if (author.doctorName != null && !author.doctorName.isEmpty()) {
                authors += author.doctorName;
            }
            if (model.authors.size() > 5 && i == 4) {
                authors += "等";
                break;
            }
            authors += " ";
        }
        shopAuthor.setText(authors);

        // 课程作者所属医院名
        String hName = "";
        // The first non-empty hospital is taken, and matching hospitals are skipped. The first
        // different one appends " 等" and stops. For example, [null, X, X, Y] goes "", "X", "X",
        // then "X 等". A null hospital while hName is still empty just keeps it empty.
        for (int i = 0; i < model.authors.size(); i++) {
            CourseObject.CourseAuthorObject author = model.authors.get(i);

            if (hName.equals("") || hName.equals(author.hospital)) {
                hName = author.hospital == null ? "" : author.hospital;
            } else if (hName != author.hospital) {
                hName = hName + " 等";
                break;
            }
        }
        hospitalName.setText(hName);
        // 课程价格
        Format priceFormat = NumberFormat.getInstance();
        // The user's own courses hide all three price views and show progress instead.
        // studyProgress is a string that must be non-null.
        if (model.mine) {
            // 分类列表中属于我的(mine=true)，则展示课程学习进度，不显示价格信息
            viewTextProgress.setVisibility(View.VISIBLE);
            txtProgress.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            txt_crossed_price.setVisibility(View.GONE);
            freeview.setVisibility(View.GONE);

            // "0" and "100" show text labels with no bar. Any other value, for example "35", shows
            // "35%" and makes the progress bar view visible.
            if (model.studyProgress.equals("0")) {
                txtProgress.setText("未学习");
                viewTextProgress.setVisibility(View.GONE);
            } else if (model.studyProgress.equals("100")) {
                txtProgress.setText("已学完");
                viewTextProgress.setVisibility(View.GONE);
            } else {
                txtProgress.setText(model.studyProgress + "%");
                viewTextProgress.setVisibility(View.VISIBLE);
            }
        } else {
            // 分类列表中不属于我的(mine=false)，则不显示课程学习进度
            viewTextProgress.setVisibility(View.GONE);
            txtProgress.setVisibility(View.GONE);

            // 如果给该课程添加过特价(specialCourse=1)，则展示特价
            if (model.specialCourse == 1) {
                freeview.setVisibility(View.GONE);
                // 如果特价存在，则显示特价
                if (model.crossedPrice != null) {
                    price.setText("¥" +  priceFormat.format(model.crossedPrice));

                    price.setVisibility(View.VISIBLE);
                    txt_crossed_price.setVisibility(View.GONE);
                }

            } else {
                // 如果该课程没有添加过特价(specialCourse!=1)
            // 如果课程不是免费课(freeNow=false)，则显示原价和价格
            if (model.freeNow == false) {
                freeview.setVisibility(View.GONE);
                txt_crossed_price.setVisibility(View.VISIBLE);
                price.setVisibility(View.VISIBLE);
            } else {
                // 如果课程是免费课(freeNow=true)，则显示免费描述
                freeview.setVisibility(View.VISIBLE);
                freeview.setText(model.freeDesc);
                // 不显示原价
                txt_crossed_price.setVisibility(View.GONE);
                // 不显示课程价格
                price.setVisibility(View.GONE);
            }
            // The original price only gets text and strike-through when it is present and
            // non-zero. Otherwise the view is emptied, so a zero original shows nothing even when
            // the view is visible. setFlags replaces all paint flags with just anti-alias and
            // strike-through.
            if (model.crossedPrice != null && model.crossedPrice.doubleValue() != 0.00) {
                txt_crossed_price.setText("¥" + priceFormat.format(model.crossedPrice));
                txt_crossed_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                txt_crossed_price.setText("");
            }
            }
        }

        // 设置课程学习人数
        if (!TextUtils.isEmpty(String.valueOf(model.studyCount))) {
            txt_study_number.setText(model.studyCount + "人学习");
        }
        // This runs after every branch, including the user's own courses where price is hidden. It
        // writes model.price unless a special course already showed crossedPrice. For example,
        // specialCourse 0 and price 99 give "¥99".
        if (model.specialCourse != 1 || model.crossedPrice == null) {
            price.setText("¥" + priceFormat.format(model.price));
        }
    }
}
