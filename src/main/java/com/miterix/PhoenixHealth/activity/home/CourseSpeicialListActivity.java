/*
 * Shows a fixed list of courses supplied by the caller, with no network paging. onCreate converts
 * each OperationContent in the "courseList" extra into a CourseObject.Course, and initView
 * displays them with a CourseAdapter. Tapping a row opens CourseContentActivity for that course.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.bean.OperationObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CourseSpeicialListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CourseAdapter courseAdapter;
    /**
     * Filled in onCreate and handed to the adapter in initView.
     */
    public ArrayList<CourseObject.Course> courses = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_special_list);



        // If the "courseList" extra is missing, the list stays empty and the screen shows no
        // courses.
        List<OperationObject.OperationContent> datas = (List<OperationObject.OperationContent>) getIntent().getSerializableExtra("courseList");
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                OperationObject.OperationContent data = datas.get(i);
                // Copies the fields one by one, with some renamed: id becomes courseId, imagePath
                // becomes imgUrl, desc becomes courseBriefDesc and hospital becomes hospitalName.
                // The numeric resourceType is turned into text for courseType.
                CourseObject.Course course = new CourseObject.Course();
                course.courseId = data.id;
                course.imgUrl = data.imagePath;
                course.courseType = String.valueOf(data.resourceType);
                course.courseTitle = data.title;
                course.doctorName = data.doctorName;
                course.courseBriefDesc = data.desc;
                course.freeDesc = data.freeDesc;
                course.crossedPrice = data.crossedPrice;
                course.price = data.price;
                course.freeNow = data.freeNow;
                course.hospitalName = data.hospital;
                // Courses built here are never marked as recommended.
                course.isRecommend = "0";
                course.specialCourse = data.specialCourse;
                course.studyCount = data.studyCount;
                course.authors = data.authors;
                course.studyProgress = data.studyProgress;
                course.mine = data.mine;
                course.courseTag = data.courseTag;
                course.courseCategory = data.courseCategory;
                course.famousDoctorLogoUrl = data.famousDoctorLogoUrl;
                courses.add(course);
            }
        }
    }

    @Override
    public final void initView() {
        recyclerView = findViewById(R.id.specialRecyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        courseAdapter = new CourseAdapter(courses);
        recyclerView.setAdapter(courseAdapter);
        LinearLayout headerView = new LinearLayout(this);
        // Uses the same rounded 16dp spacer header as the general course list.
        headerView.setMinimumHeight((int) (16.0F * this.getResources().getDisplayMetrics().density + 0.5f));
        courseAdapter.addHeaderView(headerView, 1);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The adapter's data is cast to ArrayList and also replaces courses, then only the
                // tapped course's courseId is passed to CourseContentActivity.
                ArrayList<CourseObject.Course> dataList = (ArrayList<CourseObject.Course>) adapter.getData();

                courses = dataList;
                CourseObject.Course course = dataList.get(position);
                Intent intent = new Intent(CourseSpeicialListActivity.this, CourseContentActivity.class);
                intent.putExtra("courseId",course.courseId);
                CourseSpeicialListActivity.this.startActivity(intent);
            }
        });
    }

}
