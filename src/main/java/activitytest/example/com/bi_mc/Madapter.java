package activitytest.example.com.bi_mc;

import android.widget.BaseAdapter;

/**
 * 下拉菜单适配器的基类（DropDownMenu 使用）
 */
public abstract class Madapter extends BaseAdapter {
    //取第 position 项名为 key 的属性值（"name" 显示值 / "code" 选择值）
    public abstract String getShowKey(int position, String key);

    //选中项的文字颜色
    public abstract void setSelectColor(int color);

    //选中项位置
    public abstract void setSelectedPosition(int position);
}
