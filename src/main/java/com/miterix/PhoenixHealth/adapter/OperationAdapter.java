/*
 * Draws every row of the list with the card that matches its HomeItem's itemType. The constructor
 * registers one item provider per card kind. For each position the BaseProviderMultiAdapter base
 * calls getItemType and hands the row to the provider registered for that type. LoadMoreModule
 * adds the library's load-more support for paged lists.
 */
package com.miterix.PhoenixHealth.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import app.home.operation.AdItemProvider;
import app.home.operation.AgeFilterProvider;
import app.home.operation.ArticleItemProvider;
import app.home.operation.BannerDelegate;
import app.home.operation.BannerItemProvider;
import app.home.operation.CategoryProvider;
import app.home.operation.ColumnListDelegate;
import app.home.operation.ColumnProvider;
import app.home.operation.ColumnSectionProvider;
import app.home.operation.ComicDelegate;
import app.home.operation.CourseDelegate;
import app.home.operation.CourseGridProvider;
import app.home.operation.CourseItemProvider;
import app.home.operation.CourseItemProvider2;
import app.home.operation.CourseTripleGridProvider;
import app.home.operation.DoctorItemProvider;
import app.home.operation.LiveBannerDelegate;
import app.home.operation.MenuBarDelegate;
import app.home.operation.OperationCardDelegate;
import app.home.operation.OperationItemProvider;
import app.home.operation.PopListDelegate;
import app.home.operation.ProgramGridDelegate;
import app.home.operation.ProgramItemProvider;
import app.home.operation.ProgramListDelegate;
import app.home.operation.ShortVideoRowProvider;
import app.home.operation.SubContentDelegate;
import app.home.operation.TopicDelegate;
import model.HomeItem;

// 首页、运营活动页、名医页共用的多类型列表适配器：每种 HomeItem.itemType 对应一个卡片
public class OperationAdapter extends BaseProviderMultiAdapter<HomeItem> implements LoadMoreModule {

    public OperationAdapter() {
        // Passing null starts the adapter with no rows; items arrive later through the base
        // adapter's data methods.
        super(null);
        // Each provider declares the item type it draws, so every itemType value that can appear
        // in the data needs a provider registered here.
        addItemProvider(new OperationCardDelegate());
        addItemProvider(new OperationItemProvider());
        addItemProvider(new SubContentDelegate());
        addItemProvider(new PopListDelegate());
        addItemProvider(new CourseDelegate());
        addItemProvider(new CourseItemProvider());
        addItemProvider(new CourseGridProvider());
        addItemProvider(new CourseTripleGridProvider());
        addItemProvider(new DoctorItemProvider());
        addItemProvider(new ShortVideoRowProvider());
        addItemProvider(new ProgramGridDelegate());
        addItemProvider(new ArticleItemProvider());
        addItemProvider(new ComicDelegate());
        addItemProvider(new TopicDelegate());
        addItemProvider(new BannerDelegate());
        addItemProvider(new ColumnListDelegate());
        addItemProvider(new ColumnProvider());
        addItemProvider(new MenuBarDelegate());
        addItemProvider(new BannerItemProvider());
        addItemProvider(new ProgramListDelegate());
        addItemProvider(new ProgramItemProvider());
        addItemProvider(new AgeFilterProvider());
        addItemProvider(new AdItemProvider());
        addItemProvider(new LiveBannerDelegate());
        addItemProvider(new ColumnSectionProvider());
        addItemProvider(new CategoryProvider());
        addItemProvider(new CourseItemProvider2());
    }

    @Override
    protected int getItemType(@NonNull List<? extends HomeItem> data, int position) {
        // The type comes straight from the item, so the itemType set when a HomeItem is built is
        // what picks its card; the position is always one within the current data list.
        return data.get(position).itemType;
    }
}
