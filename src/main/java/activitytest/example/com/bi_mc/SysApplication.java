/*
 * Holds a single, lazily created registry of activities. addActivity prunes stale entries before
 * appending, and exit finishes the remaining ones and empties the list.
 */
package activitytest.example.com.bi_mc;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 活动管理（单例）：各界面在 onCreate 里登记，exit() 时全部关闭
 */
public class SysApplication {
    private static SysApplication instance;
    private List<Activity> mList = new LinkedList<Activity>();

    private SysApplication() {
    }

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public synchronized static SysApplication getInstance() {
        if (instance == null) {
            instance = new SysApplication();
        }
        return instance;
    }

    //登记活动
    public void addActivity(Activity activity) {
        // Drops null or finishing entries first so closed screens are not kept; adding the same
        // activity twice stores it twice.
        Iterator<Activity> it = mList.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        mList.add(activity);
    }

    //关闭所有登记过的活动
    public void exit() {
        for (Activity activity : mList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mList.clear();
    }
}
