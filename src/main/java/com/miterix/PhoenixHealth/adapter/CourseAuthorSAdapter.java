/*
 * Adapter for course author items whose convert only casts each item to CourseDetailObject.Author
 * and binds nothing, with a protected constructor that passes layout id 0 and no data list.
 */
package com.miterix.PhoenixHealth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.bean.CourseDetailObject;

public class CourseAuthorSAdapter extends BaseQuickAdapter{

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj) {
        CourseDetailObject.Author author = (CourseDetailObject.Author) obj;
    }

    protected CourseAuthorSAdapter() {
        super(0, null);
    }
}
