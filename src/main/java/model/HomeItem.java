/*
 * Data holder for one row of a multi-type list. The constructor sets itemType and spanSize, and
 * getItemType returns itemType so the multi-item adapter can choose a layout. Callers set every
 * other field directly.
 */
package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import java.util.ArrayList;

// 首页/运营页列表的一项：itemType 选择卡片类型，spanSize 为 60 列网格中占的列数
public class HomeItem implements MultiItemEntity {
    public int itemType;
    public int spanSize;

    public String title;
    public String elementTypeName;
    public String columnId;
    public String imagePath;
    public String showAllCategoryId;
    public String categoryGroupId;
    public String categoryResourceType;
    public String source;

    /**
     * These int fields are 0 until a caller sets them.
     */
    public int layoutType;
    public int position;
    public int isShowAll;
    public int selectTypeIndex;
    public int operationIndex;
    public int insertIndex;

    /**
     * content holds a single operation entry, while contentList, subContentList and categoryList
     * hold lists; all four are null until a caller fills them.
     */
    public OperationObject.OperationContent content;
    public ArrayList<OperationObject.OperationContent> contentList;
    public ArrayList<OperationObject.OperationContent.OperationSubContent> subContentList;
    public ArrayList<OperationObject.OPCategoryObject> categoryList;

    public HomeItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
