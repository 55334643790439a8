/*
 * Binds course search results: each row shows a cover, the course title and one line of author
 * names built from the course's author list. Authors are joined with spaces. Lists longer than
 * five are cut to the first five names followed by a marker character.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;

public class SearchAllCourseAdapter extends BaseQuickAdapter {

    public SearchAllCourseAdapter(ArrayList data){
        super(R.layout.item_search_all_course,data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final CourseObject.Course course = (CourseObject.Course)item;
        MLImageView imageCover = (MLImageView)helper.findView(R.id.iv_cover_search_course);
        TextView courseTitle = (TextView)helper.findView(R.id.tv_title_search_course);
        TextView courseAuthors = (TextView)helper.findView(R.id.tv_desc_search_course);

        String imgUrl = course.imgUrl;
        // The cover width is 72 dp converted to pixels and rounded by adding 0.5 before
        // truncating. At density 3 that is 216.5, giving 216.
        imageCover.loadResizedImage((int) (72 * getContext().getResources().getDisplayMetrics().density + 0.5f),8,imgUrl);
        courseTitle.setText(course.courseTitle);
        //作者
        String authors = "";
        // Each author adds its name (if non-empty) and then a separator. With five or fewer
        // authors every name gets a trailing space, so A and B give "A B ". With more than five,
        // the first four get a space, the fifth gets "等", and the loop stops; seven authors A to G
        // give "A B C D E等". An author with an empty name still adds its separator, and an empty
        // list gives an empty string.
        for (int i=0;i<course.authors.size();i++) {
            CourseObject.CourseAuthorObject author = course.authors.get(i);
            if (author.doctorName != null && !author.doctorName.isEmpty()){
                authors = authors + author.doctorName;
            }
            if (course.authors.size() <= 5){
                authors = authors+" ";
            }
            else {
                if (i == 4) {
                    authors = authors + "等";
                    break;
                }
                else authors = authors + " ";
            }
        }
        //显示作者
        courseAuthors.setText(authors);
    }
}
