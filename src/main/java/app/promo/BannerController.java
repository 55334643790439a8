/*
 * Sets up a snapping course-review banner and binds each review into it. The constructor installs
 * SpeedyLinearLayoutManager and a PagerSnapHelper on the given list. It also stores the
 * application context in a static field that BannerAdapter later uses for resource lookups.
 * scrollPosition and handler are the shared state that AutoScrollTask advances and
 * AutoScrollListener resets. BannerAdapter renders each CourseRatesObject's text, avatar, user
 * name and star score.
 */
package app.promo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.CourseRatesObject;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.SpeedyLinearLayoutManager;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.miterix.PhoenixHealth.view.NonScrollableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class BannerController {
    /**
     * Static, so it is shared by every controller and holds the context of the last one
     * constructed. BannerAdapter reads it, so a controller must be built before any binding.
     */
    public static Context appContext;
    public final NonScrollableRecyclerView recyclerView;
    /**
     * Bound to the main looper, so AutoScrollTask posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the current banner page; AutoScrollTask increments it and AutoScrollListener sets
     * it back to 0.
     */
    public int scrollPosition = 0;

    public BannerController(Context context, NonScrollableRecyclerView recyclerView) {
        ArrayList<CourseRatesObject> allCourseRatesList = new ArrayList<>();
        this.recyclerView = recyclerView;
        // Storing the application context keeps the static field from referencing the given
        // context itself, such as an activity.
        appContext = context.getApplicationContext();
        LinearLayoutManager layoutManager = new SpeedyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each fling settle on a single item, like a pager.
        snapHelper.attachToRecyclerView(recyclerView);
    }


    /**
     * Shows one review card per course, using the list it was given directly.
     */
    public static final class BannerAdapter extends RecyclerView.Adapter {
        public final List<CourseRatesObject> courses;

        public BannerAdapter(ArrayList courses) {
            this.courses = courses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_video, parent, false);
            return new BannerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            CourseRatesObject course = courses.get(position);
            StringBuilder starClassName;
            TextView textContent = holder.itemView.findViewById(R.id.course_rate_content);
            // In dark mode the content text is forced to white; no light-mode color is set here.
            if (DarkModeUtils.isDarkModeEnabled(textContent.getContext())) {
                textContent.setTextColor(Color.parseColor("#ffffff"));
            }
            MLImageView courseRateImage = holder.itemView.findViewById(R.id.course_rate_image);
            TextView courseRateName = holder.itemView.findViewById(R.id.course_rate_name);
            textContent.setText(course.content);//评论内容
            // The avatar is loaded only for a non-null, non-empty URL; otherwise the image view is
            // left as it was.
            if (course.userImageUrl != null && !course.userImageUrl.equals("")) {
                courseRateImage.loadImage(300, 10, course.userImageUrl);//评论头像
            }
            courseRateName.setText(course.userName);//评论用户名称

            List<ImageView> stars = new ArrayList<>();

            // Looks up the views named star_1 to star_5 by resource name in the app package, which
            // relies on appContext already being set.
            for (int i = 1; i <= 5; i++) {
                starClassName = new StringBuilder("star_");
                starClassName.append(i);
                @SuppressLint("DiscouragedApi") int resourceId = holder.itemView.getResources().getIdentifier(starClassName.toString(), "id", appContext.getPackageName());
                ImageView starView = holder.itemView.findViewById(resourceId);
                stars.add(starView);
            }

            // 检查 courseRate.score 并设置相应的图标
            int score = course.score;

            // 设置星级图标
            for (int i = 0; i < stars.size(); i++) {
                ImageView starView = stars.get(i);
                // Stars at an index below the score are filled. Example: score 3 fills stars 0 to
                // 2 and empties 3 and 4. A score of 0 or less leaves all five empty, and 5 or more
                // fills all five.
                if (i < score) {
                    // 填满的星星
                    starView.setImageDrawable(appContext.getDrawable(R.drawable.star_filled));
                } else {
                    // 空星星
                    starView.setImageDrawable(appContext.getDrawable(R.drawable.star_empty));
                }
            }
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        public static final class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
