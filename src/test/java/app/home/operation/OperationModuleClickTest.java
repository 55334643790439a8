package app.home.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import model.HomeItem;
import network.ApiRequest;

// The module cards of a campaign page: a click is reported and opens the item's screen; a category
// group's "all" button opens the list of the picked category.
@RunWith(RobolectricTestRunner.class)
public class OperationModuleClickTest {
    private static final String MODULES = "["
            + "{\"elementTypeName\":\"EMMA\",\"title\":\"emma\",\"layoutType\":0,\"contentList\":"
            + "[{\"id\":\"951\",\"title\":\"hot\",\"imagePath\":\"x\",\"resourceTypeName\":\"TOP_LIST\"}]},"
            + "{\"elementTypeName\":\"CATEGORY_GROUP\",\"title\":\"group\",\"layoutType\":0,\"categoryGroupId\":\"g1\","
            + "\"isShowAll\":1,\"categoryResourceType\":\"ARTICLE\",\"showAllCategoryId\":\"c0\","
            + "\"categoryList\":[{\"id\":\"c1\",\"title\":\"A\"},{\"id\":\"c2\",\"title\":\"B\"}],"
            + "\"contentList\":[{\"id\":\"101\",\"title\":\"a1\",\"imagePath\":\"x\",\"categoryId\":\"c1\"},"
            + "{\"id\":\"102\",\"title\":\"b1\",\"imagePath\":\"x\",\"categoryId\":\"c2\"}]}]";

    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private ActivityController<OperationsActivity> controller;
    private OperationsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            byte[] bytes = (path.startsWith("/activity/detail/") ? MODULES : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ApiRequest.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Intent intent = new Intent().putExtra("activityId", "5");
        controller = Robolectric.buildActivity(OperationsActivity.class, intent).setup();
        activity = controller.get();
        await(() -> activity.adapter.getData().size() > 0);
        list = activity.findViewById(R.id.operation_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
        ApiRequest.baseUrl = null;
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int positionOf(int itemType) {
        List<HomeItem> items = activity.adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == itemType) {
                return i;
            }
        }
        throw new AssertionError("no item of type " + itemType);
    }

    @Test
    public void anEmmaCardClickIsReportedAndOpensItsTopList() throws Exception {
        list.findViewHolderForAdapterPosition(positionOf(1)).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("951", started.getStringExtra("listId"));
        await(() -> paths.contains("/layout/emma/plus_click"));
        assertTrue(paths.contains("/layout/emma/plus_click"));
    }

    @Test
    public void theCategoryGroupShowsThePickedCategoryAndItsAllButtonOpensThatList() {
        int footer = positionOf(26);
        HomeItem article = activity.adapter.getData().get(footer - 1);
        assertEquals("101", article.content.id);

        list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.tv_category_all).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("category_group", started.getStringExtra("source"));
        assertEquals("g1", started.getStringExtra("groupId"));
        assertEquals("c1", started.getStringExtra("categoryId"));
    }
}
