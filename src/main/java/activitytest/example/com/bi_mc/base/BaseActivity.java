/*
 * Base for report screens that load data off the main thread and sort table columns by their
 * headers. A subclass overrides getData to fill resultJsonString on a worker thread and setData to
 * show it. beginFreash runs them in that order and passes whether the result is usable.
 */
package activitytest.example.com.bi_mc.base;

import Unit.TableSort;

import activitytest.example.com.bi_mc.LoadingCustom;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * 报表界面的基类：
 * beginFreash() 显示等待窗口，子线程里 getData() 取数到 resultJsonString，
 * 再回到主线程 setData(是否取到数据) 并关闭等待窗口；
 * 另有表头箭头的初始化和按列排序
 */
public class BaseActivity extends AppCompatActivity {
    //getData() 取回的数据（子线程写，setData() 读）
    protected String resultJsonString;

    //开始刷新数据
    public void beginFreash() {
        LoadingCustom.showprogress(this, "数据加载中", true);
        // getData runs on this new thread, so it may block; setData then runs on the main thread
        // through runOnUiThread, after which the dialog is closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getData();
                // Computed on the worker right after getData, so the check sees the value just
                // written.
                final Boolean reachable = isReachable(resultJsonString);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(reachable);
                        LoadingCustom.dismissprogress();
                    }
                });
            }
        }).start();
    }

    //子线程里取数，子类重写并给 resultJsonString 赋值
    protected void getData() {
    }

    //主线程里显示数据，reachable 为 false 表示没有取到数据（网络错误、空、无数据"0"）
    protected void setData(Boolean reachable) {
    }

    //取数结果是否可用
    private static Boolean isReachable(String result) {
        // null, "", "0" and the network-error text give false; any other text, such as a JSON
        // array, gives true.
        return result != null && !result.equals("") && !result.equals("0")
                && !result.equals("获取信息错误,请查看网络");
    }

    //初始化表头：去掉表头里所有的排序箭头
    public void initialMenuView(LinearLayout menuView) {
        ReMenuView(null, menuView);
    }

    /**
     * 按列排序：点击的表头在 ▲(升序)/▼(降序) 间切换，其它表头去掉箭头，
     * 按行对象的公有字段 key 排序 list 并刷新 adapter
     */
    public void sortData(View view, String key, LinearLayout menuView, BaseAdapter adapter, List<?> list) {
        TextView lx = (TextView) view;
        // Arrows are cleared from every other header first; the clicked header keeps its arrow so
        // its current direction can be read below.
        ReMenuView(lx, menuView);
        String spmc = lx.getText().toString();
        TableSort TS = new TableSort();
        // For example, 数量 becomes 数量▲ with mode 1; a second click makes 数量▼ with mode 2; a third
        // drops ▼ and adds ▲ again.
        if (spmc.indexOf("▲") != -1) {
            spmc = spmc.replace("▲", "▼");
            lx.setText(spmc);
            TS.Setbtpx(2);
        } else {
            spmc = spmc.replace("▼", "");
            spmc = spmc + "▲";
            lx.setText(spmc);
            TS.Setbtpx(1);
        }
        TS.setKey(key);
        // Sorts the list in place, so adapter must show this same list for the refresh to reflect
        // the new order.
        Collections.sort(list, TS.new ComSorts());
        adapter.notifyDataSetChanged();
    }

    //递归去掉 node 里（selected 除外）各 TextView 的箭头
    private void ReMenuView(View selected, View node) {
        if (node instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) node;
            for (int i = 0; i < layout.getChildCount(); i++) {
                ReMenuView(selected, layout.getChildAt(i));
            }
        } else if (node != selected && node instanceof TextView) {
            TextView textView = (TextView) node;
            String title = textView.getText().toString().replace("▼", "").replace("▲", "");
            textView.setText(title);
        }
    }
}
