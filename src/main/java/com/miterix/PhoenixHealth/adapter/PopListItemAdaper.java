/*
 * Binds ranked popular-content rows for a load-more list, choosing which views to fill from each
 * item's listTypeName: article and comic rows, video rows, two-column vlog tiles, and course rows
 * with pricing. Every branch repeats the same steps: it sets the rank number and a rank icon,
 * shows a heat badge in units of ten thousand when temperature is non-zero, and picks text sizes
 * from the "old_mode" flag in the "SP" preferences. Image heights are recomputed from the screen
 * width on each bind. Because the constructor takes a single layout id, that layout must hold the
 * ids looked up by whichever branch runs. Course rows also build an author and hospital summary,
 * and a price area whose visibility depends on ownership, special pricing and free status.
 */
package com.miterix.PhoenixHealth.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.bean.PopContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * Implementing LoadMoreModule lets the BaseQuickAdapter attach its load-more module; the adapter
 * is untyped, so convert casts each bound object itself.
 */
public class PopListItemAdaper extends BaseQuickAdapter implements LoadMoreModule {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every item in the data list is a PopContentObject.PopContent; a
        // listTypeName that matches no case leaves the recycled row's views as they already were.
        PopContentObject.PopContent item = (PopContentObject.PopContent) o;
        switch (item.listTypeName) {
            case "ARTICLE":
            case "COMIC":
                ImageView categoryIcon = (ImageView) baseViewHolder.findView(R.id.categoryIcon);
                TextView conNums = (TextView) baseViewHolder.findView(R.id.conNums);
                View hlayout = baseViewHolder.findView(R.id.hlayout);
                MLImageView img = (MLImageView) baseViewHolder.findView(R.id.coverIv);
                TextView title = (TextView) baseViewHolder.findView(R.id.title);
                title.setText(item.title);
                img.loadImage(300, 6, item.imageUrl);

                conNums.setText(String.valueOf(item.index));
                // Ranks 1, 2 and 3 get their own icons; every other index, including 0 or a
                // negative one, falls through to icon_four.
                switch (item.index) {
                    case 1:
                        categoryIcon.setImageResource(R.drawable.icon_first);
                        break;
                    case 2:
                        categoryIcon.setImageResource(R.drawable.icon_second);
                        break;
                    case 3:
                        categoryIcon.setImageResource(R.drawable.icon_third);
                        break;
                    default:
                        categoryIcon.setImageResource(R.drawable.icon_four);
                        break;
                }

                // Temperature is shown in units of ten thousand with one decimal, rounded half up,
                // followed by "w": 12500 becomes 1.25f, which rounds to "1.3w", and 123456 gives
                // "12.3w". The division is done in float, so BigDecimal receives the float's
                // binary value. Zero hides the badge entirely.
                if (item.temperature != 0) {
                    hlayout.setVisibility(View.VISIBLE);
                    TextView hNum = (TextView) hlayout.findViewById(R.id.temperature);
                    BigDecimal temperature = new BigDecimal((float) item.temperature / 10000);
                    hNum.setText(temperature.setScale(1, BigDecimal.ROUND_HALF_UP) + "w");
                } else {
                    hlayout.setVisibility(View.GONE);
                }

                // 旧模式字体大小
                TextView hnumTv = (TextView) hlayout.findViewById(R.id.temperature);
                // The flag is read from preferences on every bind, so a change shows up as rows
                // are rebound. Sizes are in sp and large mode adds two to each. The badge text is
                // resized even while it is hidden, so its size is already correct when a later
                // item shows it.
                if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
                    title.setTextSize(17);
                    conNums.setTextSize(17);
                    hnumTv.setTextSize(15);
                } else {
                    title.setTextSize(15);
                    conNums.setTextSize(15);
                    hnumTv.setTextSize(13);
                }
                break;
            case "VIDEO":
                // 视频
                MLImageView videoView = (MLImageView) baseViewHolder.findView(R.id.mlImg);
                TextView conid = (TextView) baseViewHolder.findView(R.id.conNums);
                TextView tvTitle = (TextView) baseViewHolder.findView(R.id.tvTitle);
                tvTitle.setText(item.title);
                View vhlayout = baseViewHolder.findView(R.id.hlayout);
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                int width = DisplayUtils.getScreenWidth();
                // The cover keeps a 16:9 ratio over the screen width less 65dp. At 1080px wide and
                // density 3, 65dp rounds to 195px, so the height is 885 * 9 / 16 = 497px after
                // integer division.
                lp.height = (width - (int) (65 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) * 9 / 16;
                videoView.setLayoutParams(lp);

                // The image is requested at the full screen width, not at the reduced width used
                // for the height.
                videoView.loadImage(DisplayUtils.getScreenWidth(), 8, item.imageUrl);

                conid.setText(String.valueOf(item.index));
                ImageView videoCategoryIcon = (ImageView) baseViewHolder.findView(R.id.categoryIcon);
                TextView videoHnum = (TextView) baseViewHolder.findView(R.id.videoHnum);

                switch (item.index) {
                    case 1:
                        videoCategoryIcon.setImageResource(R.drawable.icon_first);
                        break;
                    case 2:
                        videoCategoryIcon.setImageResource(R.drawable.icon_second);
                        break;
                    case 3:
                        videoCategoryIcon.setImageResource(R.drawable.icon_third);
                        break;
                    default:
                        videoCategoryIcon.setImageResource(R.drawable.icon_four);
                        break;
                }
                if (item.temperature != 0) {
                    vhlayout.setVisibility(View.VISIBLE);
                    TextView videoHnumTv = (TextView) vhlayout.findViewById(R.id.temperature);
                    BigDecimal temperature = new BigDecimal((float) item.temperature / 10000);
                    videoHnumTv.setText(temperature.setScale(1, BigDecimal.ROUND_HALF_UP) + "w");
                } else {
                    vhlayout.setVisibility(View.GONE);
                }

                // 旧模式字体大小
                TextView videoHnumTv = (TextView) vhlayout.findViewById(R.id.temperature);
                // The video layout also carries videoHnum, which is resized here, although this
                // method sets no text on it.
                if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
                    tvTitle.setTextSize(17);
                    conid.setTextSize(17);
                    videoHnumTv.setTextSize(15);
                    videoHnum.setTextSize(17);
                } else {
                    tvTitle.setTextSize(15);
                    conid.setTextSize(15);
                    videoHnumTv.setTextSize(13);
                    videoHnum.setTextSize(14);
                }

                break;
            case "VLOG":
                MLImageView imgView = (MLImageView) baseViewHolder.findView(R.id.itemView);
                ViewGroup.LayoutParams imgLp = imgView.getLayoutParams();
                // Vlog tiles take half of the screen width less 40dp and keep a 168:298
                // width-to-height ratio. At 1080px and density 3: (1080 - 120) / 2 = 480, and 480
                // * 298 / 168 = 851px.
                int cwidth = (DisplayUtils.getScreenWidth() - (int) (40 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) / 2;
                imgLp.height = cwidth * 298/168;
                imgView.setLayoutParams(imgLp);

                imgView.loadImage(DisplayUtils.getScreenWidth(), 8, item.imageUrl);

                // Odd indexes get 16dp of left padding and 4dp of right padding, and even indexes
                // the reverse; all get 16dp of bottom padding and none at the top. In Java a
                // negative odd index gives -1 here, so it takes the even padding.
                if (item.index % 2 == 1) {
                    baseViewHolder.getView(R.id.imgLly).setPadding((int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5F),0,(int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5F),(int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5F));
                } else {
                    baseViewHolder.getView(R.id.imgLly).setPadding((int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5F),0,(int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5F),(int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5F));
                }

                ImageView imgCategoryIcon = (ImageView) baseViewHolder.findView(R.id.categoryIcon);
                TextView imgHnum = (TextView) baseViewHolder.findView(R.id.conNums);
                View imgHlayout = baseViewHolder.findView(R.id.hlayout);
                baseViewHolder.findView(R.id.index_view);

                imgHnum.setText(String.valueOf(item.index));
                switch (item.index) {
                    case 1:
                        imgCategoryIcon.setImageResource(R.drawable.icon_first);
                        break;
                    case 2:
                        imgCategoryIcon.setImageResource(R.drawable.icon_second);
                        break;
                    case 3:
                        imgCategoryIcon.setImageResource(R.drawable.icon_third);
                        break;
                    default:
                        imgCategoryIcon.setImageResource(R.drawable.icon_four);
                        break;
                }
                if (item.temperature != 0) {
                    imgHlayout.setVisibility(View.VISIBLE);
                    TextView imgHnumTv = (TextView) imgHlayout.findViewById(R.id.temperature);
                    BigDecimal temperature = new BigDecimal((float) item.temperature / 10000);
                    imgHnumTv.setText(temperature.setScale(1, BigDecimal.ROUND_HALF_UP) + "w");
                } else {
                    imgHlayout.setVisibility(View.GONE);
                }

                // 旧模式字体大小
                TextView imgHnumTv = (TextView) imgHlayout.findViewById(R.id.temperature);
                // Only the rank number and the badge are resized here, because vlog tiles set no
                // title.
                if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
                    imgHnum.setTextSize(17);
                    imgHnumTv.setTextSize(15);
                } else {
                    imgHnum.setTextSize(15);
                    imgHnumTv.setTextSize(13);
                }
                break;
            case "COURSE":
                // 课程
                ImageView textCategoryIcon = (ImageView) baseViewHolder.findView(R.id.categoryIcon);
                TextView textHnum = (TextView) baseViewHolder.findView(R.id.conNums);
                MLImageView textImg = (MLImageView) baseViewHolder.findView(R.id.textImg);
                TextView textTitle = (TextView) baseViewHolder.findView(R.id.textTitle);
                TextView textAuthor = (TextView) baseViewHolder.findView(R.id.textAuthor);
                TextView textHosipital = (TextView) baseViewHolder.findView(R.id.textHosipital);
                TextView coursePrice = (TextView) baseViewHolder.findView(R.id.coursePrice);
                TextView courseFree = (TextView) baseViewHolder.findView(R.id.courseFree);
                TextView specialPrice = (TextView) baseViewHolder.findView(R.id.crossedPrice);
                ImageView courseIcon = (ImageView) baseViewHolder.findView(R.id.courseIcon);
                TextView courseStatusPrice = (TextView) baseViewHolder.findView(R.id.courseStatusPrice);
                TextView courseStatusNum = (TextView) baseViewHolder.findView(R.id.courseStatusNum);
                TextView studyCount = (TextView) baseViewHolder.findView(R.id.studyCount);
                MLImageView famousDoctorLogo = (MLImageView) baseViewHolder.findView(R.id.famousDoctorLogo);
                TextView courseTag = (TextView) baseViewHolder.findView(R.id.courseTag);
                // Course rows use larger base sizes than the other types; the main price grows
                // from 20 to 22 sp in large mode.
                if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
                    textTitle.setTextSize(18);
                    textAuthor.setTextSize(15);
                    textHosipital.setTextSize(15);
                    courseFree.setTextSize(15);
                    coursePrice.setTextSize(22);
                    specialPrice.setTextSize(15);
                    textHnum.setTextSize(17);
                    studyCount.setTextSize(16);
                    courseTag.setTextSize(12);
                } else {
                    textTitle.setTextSize(16);
                    textAuthor.setTextSize(13);
                    textHosipital.setTextSize(13);
                    coursePrice.setTextSize(20);
                    specialPrice.setTextSize(12);
                    courseFree.setTextSize(13);
                    textHnum.setTextSize(15);
                    studyCount.setTextSize(14);
                    courseTag.setTextSize(10);
                }
                textHnum.setText(String.valueOf(item.index));
                switch (item.index) {
                    case 1:
                        textCategoryIcon.setImageResource(R.drawable.icon_first);
                        break;
                    case 2:
                        textCategoryIcon.setImageResource(R.drawable.icon_second);
                        break;
                    case 3:
                        textCategoryIcon.setImageResource(R.drawable.icon_third);
                        break;
                    default:
                        textCategoryIcon.setImageResource(R.drawable.icon_four);
                        break;
                }
                // The thumbnail is requested at 72dp converted to pixels, where adding 0.5 rounds
                // the product to the nearest pixel.
                textImg.loadImage((int) (72 * getContext().getResources().getDisplayMetrics().density + 0.5F), 8, item.imageUrl);

                textTitle.setText(item.title);
                // resourceType values 0, 1 and 2 each pick an icon; any other value leaves
                // whatever icon the recycled row already had.
                if (item.resourceType == 0) {
                    courseIcon.setImageResource(R.drawable.exicon_shipin);
                } else if (item.resourceType == 1){
                    courseIcon.setImageResource(R.drawable.icon_zhibo);
                } else if (item.resourceType == 2) {
                    courseIcon.setImageResource(R.drawable.icon_tuwen);
                }

                // Builds space-separated author names. Null or empty names are skipped but still
                // add their space, and three authors A, B, C give "A B C " with a trailing space.
                // With more than five authors, the loop stops after the fifth name and appends "等"
                // in place of a space, so seven authors give "A B C D E等".
                String authorStr = "";
                for (int i = 0; i < item.authors.size(); i++) {
                    CourseObject.CourseAuthorObject author = item.authors.get(i);
                    if (author.doctorName != null && !author.doctorName.isEmpty()) {
                        authorStr = authorStr + author.doctorName;
                    }
                    if (item.authors.size() > 5) {
                        if (i == 4) {
                            authorStr = authorStr + "等";
                            break;
                        }
                    }
                    authorStr = authorStr + " ";
                }

                textAuthor.setText(authorStr);
                // Keeps the first author's hospital while all agree, and appends " 等" and stops at
                // the first one that differs, so X, X, Y gives "X 等". A null or empty stored value
                // skips the comparison until a non-empty one is stored, so null, Y gives "Y"; X,
                // null counts as a difference and gives "X 等".
                String hosipital = "";
                boolean hasDiff = false;
                for (int i = 0; i < item.authors.size(); i++) {
                    CourseObject.CourseAuthorObject author = item.authors.get(i);
                    if (!hosipital.equals("") && !hosipital.equals(author.hospital)) {
                        hasDiff = true;
                    }
                    if (!hasDiff) {
                        hosipital = author.hospital == null ? "" : author.hospital;
                    } else {
                        hosipital = hosipital + " 等";
                        break;
                    }

                }
                textHosipital.setText(hosipital);
                //把整数和 double数字输出成指定格式
                NumberFormat numberFormat = NumberFormat.getInstance();
                // Owned courses hide every price view and show study progress instead.
                // studyProgress is compared as a string, so only exactly "0" and "100" get the
                // fixed labels. Any other value, such as "45", shows "45%" and makes
                // courseStatusPrice visible.
                if (item.mine) {
                    courseFree.setVisibility(View.GONE);
                    courseStatusNum.setVisibility(View.VISIBLE);
                    courseStatusPrice.setVisibility(View.VISIBLE);
                    coursePrice.setVisibility(View.GONE);
                    specialPrice.setVisibility(View.GONE);

                    // 进度
                    if (item.studyProgress.equals("0")) {
                        courseStatusNum.setText("未学习");
                        courseStatusPrice.setVisibility(View.GONE);
                    } else if (item.studyProgress.equals("100")) {
                        courseStatusNum.setText("已学完");
                        courseStatusPrice.setVisibility(View.GONE);
                    } else {
                        courseStatusNum.setText(item.studyProgress + "%");
                        courseStatusPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    courseStatusPrice.setVisibility(View.GONE);
                    courseStatusNum.setVisibility(View.GONE);
                    // Special courses show crossedPrice as the main price, with no struck-through
                    // price. If crossedPrice is null, this branch leaves coursePrice untouched,
                    // and the regular price text is filled in further down.
                    if (item.specialCourse == 1) {
                        courseFree.setVisibility(View.GONE);
                        if (item.crossedPrice != null) {
                            // NumberFormat.getInstance follows the default locale, so grouping and
                            // decimal marks vary; in an English locale, 1299.5 prints as
                            // "1,299.5".
                            coursePrice.setText("¥" + numberFormat.format(item.crossedPrice));
                            coursePrice.setVisibility(View.VISIBLE);
                            specialPrice.setVisibility(View.GONE);
                        }
                    } else {
                        // A course that is free now shows only freeDesc; otherwise both the main
                        // price and the struck-through original price are made visible.
                        if (item.freeNow) {
                            courseFree.setVisibility(View.VISIBLE);
                            specialPrice.setVisibility(View.GONE);
                            coursePrice.setVisibility(View.GONE);
                            courseFree.setText(item.freeDesc);
                        } else {
                            courseFree.setVisibility(View.GONE);
                            coursePrice.setVisibility(View.VISIBLE);
                            specialPrice.setVisibility(View.VISIBLE);
                        }

                        // A null or zero crossedPrice blanks the struck-through text but leaves
                        // the view visible. setFlags replaces the paint's flags with
                        // strike-through plus anti-aliasing.
                        if (item.crossedPrice != null && item.crossedPrice.doubleValue() != 0) {
                            specialPrice.setText("¥" + numberFormat.format(item.crossedPrice));
                            specialPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        } else {
                            specialPrice.setText("");
                        }
                    }
                }
                if (!TextUtils.isEmpty(String.valueOf(item.studyCount))) {
                    studyCount.setText(item.studyCount + "人学习");
                }
                // This runs after both branches, so owned courses also get the regular price text
                // on their hidden price view. A special course keeps the crossedPrice text set
                // above only when crossedPrice is non-null.
                if (item.specialCourse != 1 || item.crossedPrice == null) {
                    coursePrice.setText("¥" + numberFormat.format(item.price));
                }
                // The tag view is hidden for both a null and an empty tag, so a recycled row never
                // keeps another course's tag.
                if (item.courseTag == null || item.courseTag.equals("")) {
                    courseTag.setVisibility(View.GONE);
                } else {
                    courseTag.setText(item.courseTag);
                    courseTag.setVisibility(View.VISIBLE);
                }

                // 名医课程
                if (item.courseCategory != null && item.courseCategory.equals("FAMOUS_DOCTOR")
                    && item.famousDoctorLogoUrl != null) {
                    // The logo appears only for the "FAMOUS_DOCTOR" category with a non-null URL;
                    // in every other case it is hidden. It is loaded at screen width, and its
                    // second argument is 0, where the other loads pass 6 or 8.
                    famousDoctorLogo.setVisibility(View.VISIBLE);
                    String url = item.famousDoctorLogoUrl;
                    int imgWidth = DisplayUtils.getScreenWidth();
                    famousDoctorLogo.loadImage(imgWidth, 0, url);
                } else {
                    famousDoctorLogo.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * The caller chooses the layout. It must contain the ids used by every listTypeName present in
     * data, since convert looks each view up by id.
     */
    public PopListItemAdaper(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }
}
