/*
 * Data holder for one row of a multi-type list. The constructor sets itemType and spanSize;
 * categoryName, categoryId, infoContent and doctorInfo are null until a caller sets them.
 */
package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.bean.InfoContentObject;

// 资讯推荐列表的一行：1 栏目标题，2 文章，3 节目（一行两个），4 专家；spanSize 为 2 列网格中占的列数
public class RecommendItem<T> implements MultiItemEntity {
    public int itemType;
    public int spanSize;

    public String categoryName;
    public String categoryId;
    public InfoContentObject.InfoContent infoContent;
    public DoctorInfoObject.DoctorInfo doctorInfo;

    public RecommendItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
