/*
 * Renders small course cards in item_course_small: a cover, a type icon, the authors and their
 * hospital, a price or study-progress area, a study count, a tag and an optional famous-doctor
 * badge. Text sizes come first from the "old_mode" flag in the "SP" preferences, and the content
 * follows. The price area has two modes. Courses the user owns show progress. Other courses show a
 * special price, a free label, or a current price next to a struck-through original price. Every
 * visibility is set again on each bind so that recycled rows do not keep state from earlier items.
 */
package com.miterix.PhoenixHealth.adapter;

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
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CourseAdapter extends BaseQuickAdapter implements LoadMoreModule {

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj) {
        CourseObject.Course course = (CourseObject.Course) obj;
        MLImageView img = (MLImageView) viewHolder.findView(R.id.course_img);
        ImageView courseType = (ImageView) viewHolder.findView(R.id.item_small_course_type);
        TextView title = (TextView) viewHolder.findView(R.id.course_name);
        TextView teacher = (TextView) viewHolder.findView(R.id.course_teacher);
        TextView hospital = (TextView) viewHolder.findView(R.id.course_hospital);
        TextView price = (TextView) viewHolder.findView(R.id.course_price);
        TextView freePrice = (TextView) viewHolder.findView(R.id.course_free);
        TextView origin = (TextView) viewHolder.findView(R.id.course_origin);
        TextView num = (TextView) viewHolder.findView(R.id.course_num);
        TextView progress = (TextView) viewHolder.findView(R.id.course_progress);
        TextView progressPrice = (TextView) viewHolder.findView(R.id.course_progress_num);
        TextView tag = (TextView) viewHolder.findView(R.id.course_tag);
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        MLImageView logo = (MLImageView) viewHolder.findView(R.id.course_category_logo);

        // In old mode each text size goes up by 2, so 17 becomes 19 and 20 becomes 22.
        if (sharedPreferences.getBoolean("old_mode",false)){
            title.setTextSize(19);
            teacher.setTextSize(17);
            hospital.setTextSize(17);
            price.setTextSize(22);
            origin.setTextSize(16);
            num.setTextSize(16);
            freePrice.setTextSize(16);
            tag.setTextSize(12);
        }else {
            title.setTextSize(17);
            teacher.setTextSize(15);
            hospital.setTextSize(15);
            price.setTextSize(20);
            origin.setTextSize(14);
            num.setTextSize(14);
            freePrice.setTextSize(14);
            tag.setTextSize(10);
        }



        String iconURL = course.imgUrl;
        // 72 dp is turned into pixels and rounded: at density 3.0 that is 72*3+0.5 = 216.5, which
        // the int cast makes 216.
        img.loadResizedImage((int) (72 * getContext().getResources().getDisplayMetrics().density + 0.5f),8, iconURL);
        title.setText(course.courseTitle);
        // Only "0", "1" and "2" choose the text, audio or video icon; any other value leaves the
        // image view as it was.
        if (course.courseType.equals("0")){
            courseType.setImageResource(R.drawable.ic_course_txt);
        }else if (course.courseType.equals("1")){
            courseType.setImageResource(R.drawable.ic_course_audio);
        }else if (course.courseType.equals("2")){
            courseType.setImageResource(R.drawable.ic_course_video);
        }
        // NumberFormat uses the default locale, so grouping and the decimal mark follow the
        // device: 1234.5 becomes "1,234.5" in an English locale.
        NumberFormat nf = NumberFormat.getInstance();

        // Author names are joined, each followed by a space. With more than five authors the loop
        // stops after the fifth and appends "等" directly: six authors A to F give "A B C D E等".
        // With three authors the result is "A B C ", and an empty name still adds its space.
        String teacers = "";
        for (int i = 0; i< course.authors.size(); i++){
            CourseObject.CourseAuthorObject authorObject = course.authors.get(i);
            if (authorObject.doctorName != null && !authorObject.doctorName.isEmpty())
                teacers = teacers + authorObject.doctorName;
            if (course.authors.size() > 5 && i == 4) {
                teacers += "等";
                break;
            }else {
                teacers += " ";
            }

        }
        teacher.setText(teacers);
        // The first non-empty hospital is kept until a later author has a different one, which
        // appends " 等" and ends the loop. Hospitals [X, X, Y] give "X 等", and all-equal hospitals
        // give "X". A null hospital counts as "", so the next author's hospital takes its place.
        String hospitals = "";
        for (int i = 0; i< course.authors.size(); i++){
            CourseObject.CourseAuthorObject authorObject = course.authors.get(i);
            if (!hospitals.equals("") && !hospitals.equals(authorObject.hospital)){
                hospitals = hospitals+" 等";
                break;
            }
            hospitals = authorObject.hospital == null ? "" : authorObject.hospital;

        }
        hospital.setText(hospitals);
        // Owned courses swap the whole price area for progress: "0" shows "未学习", "100" shows
        // "已学完", and any other value such as "37" shows "37%" with the progress label.
        if (course.mine) {
            progress.setVisibility(View.VISIBLE);
            progressPrice.setVisibility(View.VISIBLE);
            price.setVisibility(View.GONE);
            origin.setVisibility(View.GONE);
            freePrice.setVisibility(View.GONE);
            if (course.studyProgress.equals("0")) {
                progressPrice.setText("未学习");
                progress.setVisibility(View.GONE);
            } else if (course.studyProgress.equals("100")) {
                progressPrice.setText("已学完");
                progress.setVisibility(View.GONE);
            } else {
                progressPrice.setText(course.studyProgress + "%");
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            progress.setVisibility(View.GONE);
            progressPrice.setVisibility(View.GONE);
            // For special courses the crossed price goes in the main price field with no
            // strike-through. If it is null the visibilities are left alone, and the later price
            // step fills in course.price.
            if (course.specialCourse == 1){
                freePrice.setVisibility(View.GONE);
                if(course.crossedPrice != null) {
                    price.setText("¥" + nf.format(course.crossedPrice));
                    price.setVisibility(View.VISIBLE);
                    origin.setVisibility(View.GONE);
                }
            }else {
                if (course.freeNow) {
                    freePrice.setVisibility(View.VISIBLE);
                    freePrice.setText(course.freeDesc);
                    origin.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                } else {
                    freePrice.setVisibility(View.GONE);
                    origin.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                }
                // A zero or null crossed price clears the original-price text, so no empty
                // struck-through "¥0" appears. Setting the paint flags replaces the existing flags
                // with just strike-through and anti-aliasing.
                if (course.crossedPrice != null && course.crossedPrice.doubleValue() != 0) {
                    origin.setText("¥" + nf.format(course.crossedPrice));
                    origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                } else {
                    origin.setText("");
                }
            }
        }
        if (!TextUtils.isEmpty(String.valueOf(course.studyCount))) {
            StringBuilder stringBuilder = new StringBuilder();
            // A study count of 1200 is shown as "1200人学习".
            stringBuilder.append(course.studyCount).append("人学习");
            num.setText(stringBuilder.toString());
        }
        // This condition is false only for a special course that has a crossed price, whose price
        // field was already filled with crossedPrice above; every other case shows course.price
        // here.
        if (course.mine || course.specialCourse != 1 || course.crossedPrice == null) {
            price.setText("¥"+nf.format(course.price));
        }
        if(course.courseTag!=null && !course.courseTag.equals("")){
            tag.setText(course.courseTag);
            tag.setVisibility(View.VISIBLE);
        }else {
            tag.setVisibility(View.GONE);
        }

        // The badge appears only for the "FAMOUS_DOCTOR" category with a logo URL; any other case
        // hides the view, so recycled rows drop an old badge.
        if (course.courseCategory != null && course.courseCategory.equals("FAMOUS_DOCTOR") && course.famousDoctorLogoUrl != null){
            logo.setVisibility(View.VISIBLE);
            String categoryUrl = course.famousDoctorLogoUrl;
            logo.loadResizedImage(DisplayUtils.getScreenWidth(),0, categoryUrl);
        }else {
            logo.setVisibility(View.GONE);
        }
    }

    /**
     * Every entry must be a CourseObject.Course, and each one is bound into item_course_small.
     */
    public CourseAdapter(ArrayList arrayList) {
        super(R.layout.item_course_small,arrayList);
    }

}
