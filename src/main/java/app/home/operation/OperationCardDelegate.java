package app.home.operation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.a_2;
import androidx.camera.core.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CategoryBtnAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.xiaomi.push.w0_2;
import model.HomeItem;
import provider.BaseItemProvider;

public final class OperationCardDelegate extends BaseItemProvider {

    public OperationCardDelegate() {
        a_2.k(BaseApplication.appContext, "SP", 0);
    }

    @Override
    public int getItemType() {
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
        if (homeItem.type.equals("LIVE")) {
            liveTag.setVisibility(View.VISIBLE);
            if (homeItem.contents.get(0).liveStatus.equals("LIVE")) {
                liveTV.setText("直播中");
                liveTV.setVisibility(View.VISIBLE);
            } else {
                liveTV.setVisibility(View.GONE);
            }
        } else {
            liveTag.setVisibility(View.VISIBLE);
            liveTV.setVisibility(View.GONE);
        }
        if (homeItem.type.equals("COURSE") || homeItem.type.equals("EMMA") || homeItem.type.equals("TOP_LIST")
                || homeItem.type.equals("MENU_BAR") || homeItem.type.equals("DAY_RECOMMEND")
                || homeItem.type.equals("COLUMN") || homeItem.type.equals("MENU_BAR_SPECIALIST")
                || homeItem.type.equals("LIVE") || homeItem.type.equals("COLUMN_LIST")) {
            moreBtn.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new MoreClickListener(this, homeItem));
        }
        ConstraintLayout topLayout = helper.findView(R.id.cl_bg);
        ViewGroup.MarginLayoutParams topParams = (GridLayoutManager.LayoutParams) topLayout.getLayoutParams();
        if (homeItem.type.equals("CATEGORY_GROUP") && homeItem.categories.size() > 0) {
            topParams.height = w0_2.f(getContext(), 120.0F);
        } else {
            topParams.height = w0_2.f(getContext(), 76.0F);
        }
        TextView tvLatest = helper.findView(R.id.tv_card_latest);
        TextView tvHot = helper.findView(R.id.tv_card_hot);
        TextView tvLatestUpdate = helper.findView(R.id.tv_card_latest_update);
        if (homeItem.type.equals("COLUMN")) {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.GONE);
            topLayout.setOnClickListener(new AdColumnClickListener(this, homeItem));
        } else if (homeItem.type.equals("LIVE")) {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.GONE);
            topLayout.setOnClickListener(new LiveDetailClickListener(this, homeItem));
        } else if (homeItem.type.equals("COLUMN_LIST")) {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.VISIBLE);
            topLayout.setOnClickListener(new DoctorColumnClickListener(this, homeItem));
        } else {
            tvLatest.setVisibility(View.GONE);
            tvHot.setVisibility(View.GONE);
            tvLatestUpdate.setVisibility(View.GONE);
            topLayout.setOnClickListener(null);
        }
        TextView tvStudyCount = helper.findView(R.id.tv_card_student_count);
        if (homeItem.type.equals("COURSE")) {
            tvStudyCount.setVisibility(View.VISIBLE);
            OperationObject.OperationContent content = homeItem.contents.get(0);
            v_2.k(new StringBuilder(), content.studyCount, "人学习", tvStudyCount);
        } else {
            tvStudyCount.setVisibility(View.GONE);
        }
        RecyclerView categoryRv = helper.findView(R.id.rv_category);
        if (homeItem.type.equals("CATEGORY_GROUP") && homeItem.categories.size() > 0) {
            moreBtn.setVisibility(homeItem.showMore == 1 ? View.VISIBLE : View.GONE);
            categoryRv.setVisibility(View.VISIBLE);
            categoryRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            int i = 0;
            while (i < homeItem.categories.size()) {
                OperationObject.OPCategoryObject category = homeItem.categories.get(i);
                category.select = i == homeItem.selectedCategory;
                i++;
            }
            CategoryBtnAdapter adapter = new CategoryBtnAdapter(homeItem.categories);
            categoryRv.setAdapter(adapter);
            adapter.h = new CategoryItemClickListener(homeItem);
        } else {
            categoryRv.setVisibility(View.GONE);
        }
        boolean oldMode =
                a_2.m(BaseApplication.appContext.getSharedPreferences("SP", 0), "old_mode", false);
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
