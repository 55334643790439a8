/*
 * Tests the my-courses and my-orders lists. Each test first creates data on the server through
 * call, either by claiming a free course or by creating an order. It then opens the list, checks
 * that page 1 was requested first and clicks the single row. For orders, the detail screen is also
 * built from the started Intent and its labels are checked before it opens the course.
 */
package com.miterix.PhoenixHealth.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.ui.user.UserCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCourseAndOrderTest extends UserAreaTestBase {
    @Test
    public void myCoursesListTheClaimedCourseAndOpenIt() throws Exception {
        // Claiming course 502 for free makes it the only entry in my courses.
        call("/order/get_free_course/502");
        UserCourseActivity activity = Robolectric.buildActivity(UserCourseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list lives in the first attached fragment, which exists only after the looper has
        // idled.
        UserCourseFragment fragment = (UserCourseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.adapter.getData().size() == 1);
        assertEquals("1", first("/my/course").params.get("pageNo"));
        row(fragment.recyclerView, 0).itemView.performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("502", course.getStringExtra("courseId"));
    }

    @Test
    public void myOrdersListTheOrderWhoseDetailOpensTheCourse() throws Exception {
        // Creates an order for course 501 through the ali path; the order number shown later is
        // expected to start with "ALI-".
        call("/order/create/course/ali/501");
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        await(() -> orders.adapter.getData().size() == 1);
        assertEquals("1", first("/my/order").params.get("pageNo"));
        row(orders.recyclerView, 0).itemView.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("心血管健康必修课", ((TextView) detail.findViewById(R.id.order_title)).getText().toString());
        // The title and price shown are the server's data for course 501.
        assertEquals("¥19.9", ((TextView) detail.findViewById(R.id.order_price)).getText().toString());
        assertEquals("课程", ((TextView) detail.findViewById(R.id.order_type)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.order_num)).getText().toString().startsWith("订单编号：ALI-"));
        // Tapping the goods area opens the ordered course, passing its id.
        detail.findViewById(R.id.goodsDetail).performClick();
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseContentActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("501", course.getStringExtra("courseId"));
    }
}
