/*
 * Binds the files of a course into item_course_file rows, in one of two modes set by studyMode. In
 * both modes each row gets its 1-based position, title and formatted duration, and a selected row
 * is drawn with the highlight color and the selected icons. Study mode hides the divider, marks
 * the last studied file and adds completion or a percentage to the time text. Browse mode shows
 * either a trial label or a lock. Text sizes follow the "old_mode" flag in the "SP" preferences.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseFileContentObject;
import com.xiaomi.push.w0_2;
import util.DeviceType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CourseContentAdapter extends BaseQuickAdapter {
    /**
     * Public switch read on every bind; rows show the new mode only after they are bound again.
     */
    public boolean studyMode = false;

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj) {
        CourseFileContentObject bean = (CourseFileContentObject) obj;
        TextView index = (TextView) viewHolder.findView(R.id.course_content_index);
        TextView name = (TextView) viewHolder.findView(R.id.course_file_item_name);
        TextView time = (TextView) viewHolder.findView(R.id.course_file_item_time);
        ImageView type = (ImageView) viewHolder.findView(R.id.course_file_item_type);
        View divide = viewHolder.findView(R.id.course_file_divide);
        TextView tryPlay = (TextView) viewHolder.findView(R.id.course_file_item_trytheplay);
        ImageView lock = (ImageView) viewHolder.findView(R.id.course_file_item_lock);
        // indexOf searches the whole list with equals, so the third item shows "3". If entries are
        // equal, each one shows the position of the first match.
        int indexText = getData().indexOf(bean)+1;
        index.setText(indexText+"");
        name.setText(bean.fileTitle);
        String timeText = DeviceType.formatDuration(bean.fileDuration);
        time.setText(timeText);
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        // In old mode every size goes up by 2.
        if (sharedPreferences.getBoolean("old_mode",false)){
            index.setTextSize(18);
            name.setTextSize(18);
            time.setTextSize(16);
            tryPlay.setTextSize(16);
        }else {
            index.setTextSize(16);
            name.setTextSize(16);
            time.setTextSize(14);
            tryPlay.setTextSize(14);
        }
        // fileType "0" picks the video icon and "1" the audio icon; any other value leaves the
        // icon unchanged.
        if (bean.selected){
            name.setTextColor(Color.parseColor("#FF00C8DC"));
            time.setTextColor(Color.parseColor("#FF00C8DC"));
            if (bean.fileType.equals("0")){
                type.setImageResource(R.drawable.ic_course_video_s);
            }else if (bean.fileType.equals("1")){
                type.setImageResource(R.drawable.ic_course_audio_s);
            }
            tryPlay.setTextColor(Color.WHITE);
            divide.setBackground(getContext().getResources().getDrawable(R.drawable.bg_frame_select));
        }else {
            name.setTextColor(getContext().getResources().getColor(R.color.text_content));
            time.setTextColor(getContext().getResources().getColor(R.color.text_last));
            divide.setBackgroundColor(Color.parseColor("#FFF3F3F3"));
            if (bean.fileType.equals("0")){
                type.setImageResource(R.drawable.ic_course_video_u);
            }else if (bean.fileType.equals("1")){
                type.setImageResource(R.drawable.ic_course_audio_u);
            }
            tryPlay.setTextColor(getContext().getResources().getColor(R.color.text_last));
            divide.setBackground(getContext().getResources().getDrawable(R.drawable.bg_frame));
        }
        // Study mode gives the title a right margin of 70 and browse mode gives it 92; every
        // margin goes through w0_2.f with the context.
        if (studyMode){
            ConstraintLayout.LayoutParams cLp = (ConstraintLayout.LayoutParams) name.getLayoutParams();
            cLp.setMargins(w0_2.f(getContext(),40),w0_2.f(getContext(),13),w0_2.f(getContext(),70),0);
            divide.setVisibility(View.GONE);
            View lastStudy = viewHolder.findView(R.id.course_file_item_laststudy);
            // The last-study marker is set on every bind, so a recycled row does not keep an old
            // marker.
            if (bean.lastStudy)
                lastStudy.setVisibility(View.VISIBLE);
            else
                lastStudy.setVisibility(View.GONE);

            // A complete file shows its duration followed by "  |  已学完", and the progress
            // calculation is skipped.
            if (bean.isComplete.equals("1")){
                StringBuilder sb = new StringBuilder();
                sb.append(timeText).append("  |  ").append("已学完");
                time.setText(sb.toString());
            }else if(bean.playProcess != 0 && bean.fileDuration != null && !bean.fileDuration.equals("0")){
                int i = Integer.parseInt(bean.fileDuration);
                double d = ((double) bean.playProcess / (double) i);

                BigDecimal b = new BigDecimal(d);
                double f = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat df = new DecimalFormat("#%");
                String progress = df.format(f);
                if (progress.equals("0%")) {
                    time.setText(timeText);
                }else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(timeText).append("  |  ").append("已学").append(progress);
                    time.setText(sb.toString());
                }
            }
        }else {
            ConstraintLayout.LayoutParams cLp = (ConstraintLayout.LayoutParams) name.getLayoutParams();
            cLp.setMargins(w0_2.f(getContext(),40),w0_2.f(getContext(),13),w0_2.f(getContext(),92),0);
            divide.setVisibility(View.VISIBLE);
            // Only isTryPlay "1" shows the trial label; any other value shows the lock instead.
            if (bean.isTryPlay.equals("1")){
                tryPlay.setVisibility(View.VISIBLE);
                lock.setVisibility(View.GONE);
            }else {
                tryPlay.setVisibility(View.GONE);
                lock.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every entry must be a CourseFileContentObject, and each one is bound into item_course_file.
     */
    public CourseContentAdapter(ArrayList arrayList) {
        super(R.layout.item_course_file,arrayList);
    }

}
