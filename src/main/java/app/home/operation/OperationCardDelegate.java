/*
 * Binds the header of an operation card on the home list: background, title, an optional live tag,
 * a "more" button, a student count and a horizontal category strip. The element type name decides
 * which of these show, the header height and which click listener the header gets. Each visibility
 * and listener is set in every branch, since the holder is reused for cards of other types.
 */
package app.home.operation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CategoryBtnAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class OperationCardDelegate extends BaseItemProvider {

    public OperationCardDelegate() {
        BaseApplication.appContext.getSharedPreferences("SP", 0);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_card;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem homeItem = (HomeItem) data;
        ConstraintLayout bgLayout = helper.findView(R.id.cl_bg);
        bgLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ic_operate_bg));
        TextView nameView = helper.findView(R.id.tv_card_title);
        nameView.setText(homeItem.title);
        TextView moreBtn = helper.findView(R.id.card_more);
        ImageView liveTag = helper.findView(R.id.iv_live_tag);
        TextView liveTV = helper.findView(R.id.tv_live);
        // Only LIVE cards show the live tag; the live text shows only when the first entry's
        // liveStatus is "LIVE".
        if (homeItem.elementTypeName.equals("LIVE")) {
            liveTag.setVisibility(View.VISIBLE);
            if (homeItem.contentList.get(0).liveStatus.equals("LIVE")) {
                liveTV.setText("直播中");
                liveTV.setVisibility(View.VISIBLE);
            } else {
                liveTV.setVisibility(View.GONE);
            }
        } else {
            liveTag.setVisibility(View.GONE);
            liveTV.setVisibility(View.GONE);
        }
        // These element types hide the "more" button; all others show it with a MoreClickListener
        // for this card.
        if (homeItem.elementTypeName.equals("COURSE") || homeItem.elementTypeName.equals("EMMA") || homeItem.elementTypeName.equals("TOP_LIST")
                || homeItem.elementTypeName.equals("MENU_BAR") || homeItem.elementTypeName.equals("DAY_RECOMMEND")
                || homeItem.elementTypeName.equals("COLUMN") || homeItem.elementTypeName.equals("MENU_BAR_SPECIALIST")
                || homeItem.elementTypeName.equals("LIVE") || homeItem.elementTypeName.equals("COLUMN_LIST")) {
            moreBtn.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new MoreClickListener(this, homeItem));
        }
        ConstraintLayout topLayout = helper.findView(R.id.cl_bg);
        // The cast requires the card to sit in a RecyclerView laid out by a GridLayoutManager, or
        // it throws ClassCastException.
        ViewGroup.MarginLayoutParams topParams = (GridLayoutManager.LayoutParams) topLayout.getLayoutParams();
        // A category group with at least one category gets 120dp to fit the strip, others 76dp; at
        // density 3 that is 360px against 228px after +0.5F rounding.
        if (homeItem.elementTypeName.equals("CATEGORY_GROUP") && homeItem.categoryList.size() > 0) {
            topParams.height = (int) (120.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
        } else {
            topParams.height = (int) (76.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
        }
        TextView tvLatest = helper.findView(R.id.tv_card_latest);
        TextView tvHot = helper.findView(R.id.tv_card_hot);
        TextView tvLatestUpdate = helper.findView(R.id.tv_card_latest_update);
        if (homeItem.elementTypeName.equals("COLUMN")) {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.GONE);
            topLayout.setOnClickListener(new AdColumnClickListener(this, homeItem));
        } else if (homeItem.elementTypeName.equals("LIVE")) {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.GONE);
            topLayout.setOnClickListener(new LiveDetailClickListener(this, homeItem));
        } else if (homeItem.elementTypeName.equals("COLUMN_LIST")) {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.VISIBLE);
            topLayout.setOnClickListener(new DoctorColumnClickListener(this, homeItem));
        } else {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.GONE);
            // Clearing the listener stops a reused holder from keeping the header click of a
            // COLUMN, LIVE or COLUMN_LIST card bound earlier.
            topLayout.setOnClickListener(null);
        }
        TextView tvStudyCount = helper.findView(R.id.tv_card_student_count);
        if (homeItem.elementTypeName.equals("COURSE")) {
            tvStudyCount.setVisibility(View.VISIBLE);
            OperationObject.OperationContent content = homeItem.contentList.get(0);
            // The count comes from the first entry of contentList, followed by a fixed suffix.
            tvStudyCount.setText("" + content.studyCount + "人学习");
        } else {
            tvStudyCount.setVisibility(View.GONE);
        }
        RecyclerView categoryRv = helper.findView(R.id.rv_category);
        if (homeItem.elementTypeName.equals("CATEGORY_GROUP") && homeItem.categoryList.size() > 0) {
            // This runs after the visibility set above, so for category groups isShowAll == 1
            // alone decides whether "more" shows; its MoreClickListener was already attached
            // above.
            moreBtn.setVisibility(homeItem.isShowAll == 1 ? View.VISIBLE : View.GONE);
            categoryRv.setVisibility(View.VISIBLE);
            categoryRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            int i = 0;
            // Marks only the category at selectTypeIndex as selected; e.g. 3 categories with index
            // 1 give false, true, false, and an index out of range selects none.
            while (i < homeItem.categoryList.size()) {
                OperationObject.OPCategoryObject category = homeItem.categoryList.get(i);
                category.select = i == homeItem.selectTypeIndex;
                i++;
            }
            CategoryBtnAdapter adapter = new CategoryBtnAdapter(homeItem.categoryList);
            categoryRv.setAdapter(adapter);
            // Category taps go to an ItemClickListener holding this HomeItem.
            adapter.setOnItemClickListener(new ItemClickListener(homeItem));
        } else {
            categoryRv.setVisibility(View.GONE);
        }
        // The old_mode flag in "SP" switches all four texts to larger sizes; it defaults to false.
        boolean oldMode =
                BaseApplication.appContext.getSharedPreferences("SP", 0).getBoolean("old_mode", false);
        if (oldMode) {
            nameView.setTextSize(24);
            moreBtn.setTextSize(17);
            tvLatestUpdate.setTextSize(17);
            tvStudyCount.setTextSize(16);
        } else {
            nameView.setTextSize(20);
            moreBtn.setTextSize(15);
            tvStudyCount.setTextSize(14);
            tvLatestUpdate.setTextSize(15);
        }
    }
}
