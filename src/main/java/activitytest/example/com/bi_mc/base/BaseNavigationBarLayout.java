/*
 * A reusable bar that either shows back-and-title or, when its id is navigation, serves as a
 * hidden-until-permitted entry to two head-office screens. The host sets the permission level,
 * name and date through setters. toHqActivity passes these to the chosen screen as intent extras,
 * including the date split into picker fields.
 */
package activitytest.example.com.bi_mc.base;

import activitytest.example.com.bi_mc.R;
import activitytest.example.com.bi_mc.zongbu.HQNMbgl1Activity;
import activitytest.example.com.bi_mc.zongbu.HQZhphActivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 导航栏（布局 base_navigation_bar）
 * 总部各界面里是标题栏：返回 + 标题（setTitlestr，默认为界面标题）；
 * 首页 ManageActivity 里（id 为 navigation）是总部入口：有总部权限（setHqQX）时显示
 * “总部年目标管理”“总部综合排行”两项，没有权限时整栏隐藏
 */
public class BaseNavigationBarLayout extends LinearLayout {
    private LinearLayout titleBar;
    private TextView textViewTitle;
    private LinearLayout hqBar;
    //总部权限：0 无，1 大区，2 及以上 总部
    private int hqQX = 0;
    private String hqName = "";
    private String RQ = "";

    public BaseNavigationBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.base_navigation_bar, this, true);
        titleBar = (LinearLayout) findViewById(R.id.base_nav_titlebar);
        textViewTitle = (TextView) findViewById(R.id.base_nav_title);
        hqBar = (LinearLayout) findViewById(R.id.base_nav_hq);

        // Resolved once. The back button finishes this activity and does nothing if no activity
        // wraps the context.
        final Activity activity = getActivity();
        if (activity != null) {
            textViewTitle.setText(activity.getTitle());
        }
        //返回
        findViewById(R.id.base_nav_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        //总部年目标管理
        findViewById(R.id.base_nav_nmbgl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toHqActivity(HQNMbgl1Activity.class);
            }
        });
        //总部综合排行
        findViewById(R.id.base_nav_zhph).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toHqActivity(HQZhphActivity.class);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //首页的导航栏只做总部入口，取到权限之前隐藏
        if (getId() == R.id.navigation) {
            titleBar.setVisibility(GONE);
            hqBar.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    //标题
    public void setTitlestr(String title) {
        textViewTitle.setText(title);
    }

    //总部权限
    public void setHqQX(int qx) {
        hqQX = qx;
        // Only the navigation bar changes visibility: any level above 0 shows it, and 0 or below
        // hides it.
        if (getId() == R.id.navigation) {
            setVisibility(hqQX > 0 ? VISIBLE : GONE);
        }
    }

    //总部/大区名称
    public void setHqName(String name) {
        // Null becomes empty so the extra sent is never null.
        hqName = name == null ? "" : name;
    }

    //查询日期
    public void setRQ(String rq) {
        // Null becomes empty so split in toHqActivity has a string to work on; an empty RQ splits
        // into one part, so no date extras are sent.
        RQ = rq == null ? "" : rq;
    }

    //打开总部界面：大区权限看本大区（type 1），总部权限看全部（type 0）
    private void toHqActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("RQ", RQ);
        intent.putExtra("hwzlname", hqName);
        // Only level 1 sends type 1; 0, 2 and higher send 0.
        intent.putExtra("type", hqQX == 1 ? 1 : 0);
        intent.putExtra("Cx_lx", 0);
        intent.putExtra("bs", 0);
        //日期控件的初始日期（月份从 0 开始）
        String[] rq = RQ.split("-");
        if (rq.length == 3) {
            try {
                intent.putExtra("oyear", Integer.parseInt(rq[0].trim()));
                intent.putExtra("omonth", Integer.parseInt(rq[1].trim()) - 1);
                intent.putExtra("oday", Integer.parseInt(rq[2].trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        getContext().startActivity(intent);
    }

    /**
     * Unwraps wrappers such as a themed context until an Activity is found, and returns null if
     * the chain ends without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
