/*
 * Builds the whole MainActivity and tests the OperationFragment it adds, once setUp has seen the
 * /layout/homepage response turned into homeItemList and adapter rows. Each homepage module
 * becomes HomeItem rows known by itemType and, where types are shared, elementTypeName. card lays
 * the RecyclerView out 40000 px tall and returns the view of the first matching row, and
 * bannerPage turns the banner's ViewPager to a page and finds that page's view. Tests click views
 * and read nextStarted from MainActivity's shadow, often building the started activity to see it
 * load, and tearDown destroys MainActivity after each test.
 */
package com.miterix.PhoenixHealth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.ServerTestBase;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.CourseListActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.EmmaActivity;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.event.LoginEvent;
import cn.jzvd.Jzvd;
import model.HomeItem;

// The home tab of MainActivity against the server stand-in's homepage layout.
@RunWith(RobolectricTestRunner.class)
public class OperationFragmentTest extends ServerTestBase {
    private ActivityController<MainActivity> controller;
    private OperationFragment fragment;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragment is found by type among MainActivity's fragments.
        fragment = (OperationFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OperationFragment).findFirst().get();
        // Both the fragment's own list and the adapter must be filled; homeItemList is checked for
        // null before the adapter is read.
        await(() -> fragment.homeItemList != null && fragment.adapter.getData().size() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private long homepageRequests() {
        // Counts every homepage request recorded so far, so the refresh test compares with a count
        // taken first rather than a fixed number.
        return server.requests().stream().filter(r -> r.path.equals("/layout/homepage")).count();
    }

    /**
     * itemType of each adapter row in order, so indexOf gives adapter positions.
     */
    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (HomeItem item : fragment.adapter.getData()) {
            types.add(item.itemType);
        }
        return types;
    }

    // the laid-out card of the first item of that type (and module, when given)
    private View card(int itemType, String elementTypeName) {
        // An exact 40000 px height makes the RecyclerView bind view holders for the whole long
        // homepage, so rows far down return a holder instead of null.
        fragment.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        fragment.rv.layout(0, 0, 1080, 40000);
        List<HomeItem> items = fragment.adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            // A null elementTypeName matches any module; otherwise both must match, because type 0
            // serves several modules such as ARTICLE, DAY_COURSE and CATEGORY_GROUP.
            if (items.get(i).itemType == itemType
                    && (elementTypeName == null || elementTypeName.equals(items.get(i).elementTypeName))) {
                return fragment.rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no card of type " + itemType);
    }

    // the banner's page at that index, turned to and laid out
    private View bannerPage(int index) {
        // Type 19 is the banner card.
        ViewPager pager = ((BGABanner) card(19, null).findViewById(R.id.operation_banner)).getViewPager();
        // false jumps straight to the page without animation, so the scroll offset is final before
        // layout.
        pager.setCurrentItem(index, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // After layout the shown page is the child whose left edge equals the pager's scroll
            // offset; a ViewPager's child order need not follow page order, so the index alone
            // can't pick the child.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + index);
    }

    private Intent nextStarted() {
        // The intents are read from MainActivity's shadow, since the fragment starts activities
        // through it.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void theHomepageModulesBecomeCards() {
        List<Integer> types = types();
        // banner, then a titled ARTICLE module with its articles, programs, comics, course rows, short videos
        assertEquals(19, (int) types.get(0));
        assertTrue(types.contains(11));
        assertTrue(types.contains(20));
        assertTrue(types.contains(12));
        assertTrue(types.contains(4));
        assertTrue(types.contains(9));
        // menu bar, day recommend with the survey card after it, category group footer, live banner
        assertTrue(types.contains(17));
        // If no type 16 row existed, indexOf would return -1 and get(0) would compare against the
        // banner's 19, so the assertion also proves the day recommend row is there.
        assertEquals(22, (int) types.get(types.indexOf(16) + 1));
        assertTrue(types.contains(26));
        assertTrue(types.contains(24));
        // The banner row's spanSize is 60, the same value the course-card test gives its own rows.
        assertEquals(60, fragment.adapter.getData().get(0).spanSize);
    }

    @Test
    public void pullToRefreshAndLoginReloadTheHomepage() throws Exception {
        // Taken before refreshing, since setUp already caused at least one homepage request.
        long before = homepageRequests();
        // The spinner is turned on by hand because the listener is called directly, and the await
        // then needs it to go off again.
        fragment.refreshLayout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        // Exactly one more request, so the refresh must not ask for the homepage twice.
        await(() -> homepageRequests() == before + 1 && !fragment.refreshLayout.isRefreshing());
        assertEquals(before + 1, homepageRequests());

        // MainActivities that other test classes leave undestroyed still hear the process-wide
        // EventBus and ask this server too, so the reload is checked on this fragment's own list
        ArrayList<OperationObject> shown = fragment.operationObjectList;
        EventBus.getDefault().post(new LoginEvent("login"));
        await(() -> fragment.operationObjectList != shown);
        assertNotSame(shown, fragment.operationObjectList);
        assertTrue(homepageRequests() >= before + 2);
    }

    @Test
    public void aCategoryGroupWithNoCategoriesLeavesOutOnlyItself() {
        // Empties the categories of each CATEGORY_GROUP module in the loaded data, then rebuilds
        // rows from it with loadModules without a new request.
        for (OperationObject module : fragment.operationObjectList) {
            if (module.elementTypeName.equals("CATEGORY_GROUP")) {
                module.categoryList.clear();
            }
        }
        fragment.loadModules();

        List<Integer> types = new ArrayList<>();
        // Reads homeItemList directly, so the check does not depend on whether the adapter was
        // refreshed.
        for (HomeItem item : fragment.homeItemList) {
            types.add(item.itemType);
        }
        // no group footer, but the live banner and the flow ad after the group are still there
        assertTrue(!types.contains(26) && types.contains(24) && types.contains(23));
    }

    @Test
    public void theSearchBarOpensSearch() {
        fragment.getView().findViewById(R.id.search_layout).performClick();

        Intent started = nextStarted();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("homepage", started.getStringExtra("priType"));
    }

    @Test
    public void aCategoryTabShowsItsDoctorsAndAllOpensThatCategoryList() {
        // Before any tab is tapped, the row two above the group footer (type 26) is doctor 601 of
        // the first tab.
        assertEquals("601", fragment.adapter.getData().get(types().indexOf(26) - 2).content.id);

        RecyclerView tabs = card(0, "CATEGORY_GROUP").findViewById(R.id.rv_category);
        // Tapping tab 1 swaps the doctor rows: afterwards the row just above the footer is doctor
        // 602 and the one above it is the type 0 row.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        int footer = types().indexOf(26);
        assertEquals("602", fragment.adapter.getData().get(footer - 1).content.id);
        assertEquals(0, (int) types().get(footer - 2));

        // All then opens DoctorListActivity for group g3 and the chosen tab's category 17.
        card(26, null).findViewById(R.id.tv_category_all).performClick();
        Intent started = nextStarted();
        assertEquals(DoctorListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("category_group", started.getStringExtra("source"));
        assertEquals("g3", started.getStringExtra("groupId"));
        assertEquals("17", started.getStringExtra("categoryId"));
    }

    @Test
    public void aBannerClickIsReportedAndOpensItsArticle() throws Exception {
        BGABanner banner = card(19, null).findViewById(R.id.operation_banner);
        // The first pager child is the first banner, article 101, whose click is also reported as
        // banner 801.
        banner.getViewPager().getChildAt(0).performClick();

        Intent started = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("infoId"));
        // The click report arrives asynchronously, after the activity has already been started.
        await(() -> server.last("/banner/click/801") != null);
        assertNotNull(server.last("/banner/click/801"));
    }

    @Test
    public void aDayRecommendClickIsReportedAndOpensItsArticle() throws Exception {
        RecyclerView recommended = card(16, null).findViewById(R.id.recommend_recylerView);
        // The first day recommend opens article 103 and reports its click under the same id.
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("103", started.getStringExtra("infoId"));
        await(() -> server.last("/day_recommend/click/103") != null);
        assertNotNull(server.last("/day_recommend/click/103"));
    }

    @Test
    public void aCourseRowOpensItsCourse() throws Exception {
        // the course module's rows are the lessons of its course, and each opens that course
        assertEquals("第一课 认识心脏", fragment.adapter.getData().get(types().indexOf(4)).title);
        // The lesson row opens course 501, not the lesson; the built CourseContentActivity must
        // then load that course's header title.
        card(4, null).performClick();

        Intent started = nextStarted();
        assertEquals(CourseContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra("courseId"));
        CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class, started).setup().get();
        await(() -> course.headerView != null);
        TextView title = course.headerView.findViewById(R.id.course_content_header_title);
        assertEquals("心血管健康必修课", title.getText().toString());
    }

    @Test
    public void courseCardsWhoseFirstAuthorHasNoHospitalShowTheNextOnesHospital() {
        for (int type : new int[]{5, 27}) {
            // Both course card types get a row whose first author has no hospital and whose second
            // does, inserted at the front so card finds these rows before any loaded ones.
            HomeItem row = new HomeItem(type, 60);
            row.elementTypeName = "COURSE";
            row.content = new Gson().fromJson("{\"price\":19.9,\"studyProgress\":\"0\",\"authors\":"
                    + "[{\"doctorName\":\"甲\"},{\"doctorName\":\"乙\",\"hospital\":\"协和医院\"}]}", OperationObject.OperationContent.class);
            // contentList holds the same object as content, so either field gives this course.
            row.contentList = new ArrayList<>(Collections.singletonList(row.content));
            fragment.homeItemList.add(0, row);
        }
        // setList hands the changed list back to the adapter so the new rows are bound.
        fragment.adapter.setList(fragment.homeItemList);
        assertEquals("协和医院", ((TextView) card(5, null).findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("协和医院", ((TextView) card(27, null).findViewById(R.id.card_course_hospital_tv)).getText().toString());
    }

    @Test
    public void moreOnTheArticleModuleListsItsCategory() throws Exception {
        // The ARTICLE module's type 0 row holds the More control.
        card(0, "ARTICLE").findViewById(R.id.card_more).performClick();

        Intent started = nextStarted();
        assertEquals(ArticleListActivity.class.getName(), started.getComponent().getClassName());
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, started).setup().get();
        await(() -> list.articleAdapter.getData().size() > 0);
        // The list activity asks for page 1 of category 11.
        assertNotNull(server.last("/info/list/category/11/1"));
        // the seed's three articles of category 11
        assertEquals(3, list.articleAdapter.getData().size());
    }

    @Test
    public void moreOnTheDayCourseListsTheCourses() throws Exception {
        card(0, "DAY_COURSE").findViewById(R.id.card_more).performClick();

        Intent started = nextStarted();
        assertEquals(CourseListActivity.class.getName(), started.getComponent().getClassName());
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, started).setup().get();
        await(() -> list.courseAdapter.getData().size() > 0);
        // the seed's two courses
        assertEquals(2, list.courseAdapter.getData().size());
    }

    @Test
    public void theEmmaCardOpensADoctorColumnAndATopicRowItsTopic() throws Exception {
        // Each opened activity is built from its intent and awaited, so the test shows the intent
        // carries enough for the column and the topic to load.
        card(1, null).performClick();
        Intent column = nextStarted();
        assertEquals(DoctorColumnActivity.class.getName(), column.getComponent().getClassName());
        DoctorColumnActivity doctorColumn = Robolectric.buildActivity(DoctorColumnActivity.class, column).setup().get();
        await(() -> doctorColumn.columnDetail != null);
        assertEquals("王医生说健康", ((TextView) doctorColumn.findViewById(R.id.text_title)).getText().toString());

        card(13, null).performClick();
        Intent topic = nextStarted();
        assertEquals(CommunityActivity.class.getName(), topic.getComponent().getClassName());
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class, topic).setup().get();
        await(() -> community.topic != null);
        assertEquals("我的控糖日记", community.topic.topicTitle);
    }

    @Test
    public void anActivityBannerOpensItsCampaign() {
        // Page 2 of the banner is an activity banner for campaign 1401.
        bannerPage(2).performClick();

        Intent started = nextStarted();
        assertEquals(OperationsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1401", started.getStringExtra("activityId"));
    }

    @Test
    public void theDayCoursePlaysItsLessonInTheMiniPlayer() throws Exception {
        // The finally block releases the video players and clears the static currentCourseFile,
        // since both outlive the activity and would leak into later tests.
        try {
            assertEquals("入睡的准备", ((TextView) card(2, null).findViewById(R.id.tv_name)).getText().toString());
            card(2, null).performClick();
            // currentCourseFile is set once the play request has been answered.
            await(() -> BaseActivity.currentCourseFile != null);
            // The play request names course 502 and file 5021.
            assertEquals("/course/play/502/5021", server.last("/course/play/").path);
            assertEquals("5021", BaseActivity.currentCourseFile.fileId);
            // The activity's mini player must be the first child of its player container.
            assertSame(controller.get().player, controller.get().playerContainer.getChildAt(0));
        } finally {
            Jzvd.releaseAllVideos();
            BaseActivity.currentCourseFile = null;
        }
    }

    @Test
    public void aColumnRowOpensItsArticleAndMoreOpensTheColumn() {
        RecyclerView rows = card(15, null).findViewById(R.id.rv_column);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("infoId"));

        // btn_more is looked up inside the column list and opens column 1001.
        rows.findViewById(R.id.btn_more).performClick();
        Intent column = nextStarted();
        assertEquals(ColumnDetailActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("1001", column.getStringExtra("id"));
    }

    @Test
    public void aSpecialistRowOpensItsDoctor() {
        // elementTypeName narrows the match to the SPECIALIST module's type 8 row.
        View row = card(8, "SPECIALIST");
        assertEquals("王医生", ((TextView) row.findViewById(R.id.doctor_title)).getText().toString());
        row.performClick();

        Intent started = nextStarted();
        assertEquals(DoctorDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("601", started.getStringExtra("doctorId"));
    }

    @Test
    public void aFlowAdClickIsReportedAndOpensItsCampaign() throws Exception {
        // The flow ad, type 23, opens campaign 1402 and reports ad 855 asynchronously.
        card(23, null).performClick();

        Intent started = nextStarted();
        assertEquals(OperationsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1402", started.getStringExtra("activityId"));
        await(() -> server.last("/ad/list/ad/click/855") != null);
        assertNotNull(server.last("/ad/list/ad/click/855"));
    }

    @Test
    public void backFromTheHelperStaysOnTheHomeTab() {
        // The helper button starts EmmaActivity; the test builds it from that intent, presses back
        // and hands its result code to MainActivity by hand, since separately built activities
        // pass no results to each other under Robolectric.
        fragment.emmaButton.performClick();
        Intent helper = nextStarted();
        EmmaActivity emma = Robolectric.buildActivity(EmmaActivity.class, helper).setup().get();
        emma.onBackPressed();
        shadowOf(controller.get()).receiveResult(helper, shadowOf(emma).getResultCode(), null);
        // After the result is handled the home tab must still be the selected navigation item.
        assertEquals(R.id.navigation_home, controller.get().bottomNavigation.getSelectedItemId());
    }
}
