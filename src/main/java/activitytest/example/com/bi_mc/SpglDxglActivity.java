/*
 * Shows per-product rows with sortable 商品编号, 不动销天数, 库存数量 and 零售金额 columns for a date range and an
 * institution filter. onCreate builds the handler, reads today's date, wires the views and passes
 * the launch intent to onNewIntent, which sets the dates from the caller and may start a load.
 * Each load runs mRunnable on a new thread, where setrefreshform calls PRO_APP_SPGL_DXGL and keeps
 * the reply in app_manage; the main-thread handler then shows a message or parses the reply into
 * countries. Header taps sort countries in place, and a reload keeps the last sort.
 */
package activitytest.example.com.bi_mc;

import JalraVia.spgldxglListAdapter;
import JalraVia.spgldxglUnit;

import Unit.Function;
import Unit.JoinWebServices;
import Unit.TableSort;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//动销管理（门店商品动销明细）
public class SpglDxglActivity extends AppCompatActivity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener{

	/**
	 * The only message code; the worker thread sends it and the handler acts on it.
	 */
	public static final int UPDATE_TEXT=1;

	public spgldxglListAdapter adapter;
	/**
	 * Rows shown by the list; get_data refills it and SetbtPx reorders it in place before the
	 * adapter is notified.
	 */
	public  ArrayList<spgldxglUnit> countries = new ArrayList<spgldxglUnit>();
	/**
	 * Used in onNewIntent to derive a start date 30 days before a single passed-in date.
	 */
	final Function helper =new Function();

	private String Hwzlid;
	private String Hwzlname;
	private Calendar cal;
	private int xtyear;
	private int xtmonth;
	private int xtday;
	private int oyear;
	private int omonth;
	private int oday;
	private int oyear1;
	private int omonth1;
	private int oday1;
	/**
	 * Header currently sorted on; null until the first header tap, which tells the handler whether
	 * a reload must be resorted. Value holds that header's bare label.
	 */
	private TextView sortLabel;
	private TextView textViewJg;
	private TextView textViewRq;
	private TextView textViewJ7r;
	private TextView textViewSpbh;
	private TextView textViewBdxts;
	private TextView textViewKcsl;
	private TextView textViewJe;
	private ListView listviewDxgl;
	String Value;
	/**
	 * Reply of the last request, written by the worker thread and read by the handler; "0" and the
	 * network error text are handled as special replies.
	 */
	private String app_manage;
	private Handler mHandler = null;

	/**
	 * Each load thread runs the request, then posts UPDATE_TEXT; app_manage is set before
	 * sendMessage, so the handler reads the new reply.
	 */
	Runnable mRunnable = new  Runnable() {
		@Override
		public void run() {
			setrefreshform();
			Message msg = mHandler.obtainMessage();//通知主线程更新UI
			msg.what = UPDATE_TEXT;
			mHandler.sendMessage(msg);
		}
	};

	/**
	 * The current date read here is both the default for empty date fields and the latest date the
	 * pickers accept.
	 */
	private void getDate(){
		//获得系统时间
		cal = Calendar.getInstance();
		xtyear = cal.get(Calendar.YEAR);
		xtmonth = cal.get(Calendar.MONTH);
		xtday = cal.get(Calendar.DAY_OF_MONTH);
	}

	private void cshcontrol(){
		//控件赋值
		textViewJg = (TextView) findViewById(R.id.textView_jg);
		textViewRq = (TextView) findViewById(R.id.textView_rq);
		textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
		textViewSpbh = (TextView) findViewById(R.id.textView_spbh);
		textViewBdxts = (TextView) findViewById(R.id.textView_bdxts);
		textViewKcsl = (TextView) findViewById(R.id.textView_kcsl);
		textViewJe = (TextView) findViewById(R.id.textView_je);
		listviewDxgl = (ListView) findViewById(R.id.listview_dxgl);

		// The four headers and the three filter views all route to onClick, which tells them apart
		// by id.
		textViewSpbh.setOnClickListener(this);//商品编号
		textViewBdxts.setOnClickListener(this);//不动销天数
		textViewKcsl.setOnClickListener(this);//库存数量
		textViewJe.setOnClickListener(this);//零售金额

		//适配器赋值
		this.adapter = new spgldxglListAdapter(this);
		this.listviewDxgl.setAdapter(adapter);

		textViewJ7r.setOnClickListener(this);
		textViewRq.setOnClickListener(this);
		textViewJg.setOnClickListener(this);
	}

	/**
	 * Sets the title, makes the back image finish the activity and makes the menu image open a
	 * menu_main popup handled by onMenuItemClick.
	 */
	public void cshtitle(){
		//控件初始化
		LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
		if(mToolbar !=null){
			TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
			title.setText("动销管理");
			ImageView imageview = (ImageView) mToolbar.findViewById(R.id.imageView);
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		ImageView imageviewmenu = (ImageView) mToolbar.findViewById(R.id.imageView_menu);
		imageviewmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(SpglDxglActivity.this,v);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.menu_main,popup.getMenu());
				popup.setOnMenuItemClickListener(SpglDxglActivity.this);
				// Forces icons on through PopupMenu's private mPopup field; if the field is
				// missing or inaccessible the error is printed and the popup opens without icons.
				try {
					Field field = popup.getClass().getDeclaredField("mPopup");
					field.setAccessible(true);
					MenuPopupHelper mHelpre = (MenuPopupHelper) field.get(popup);
					mHelpre.setForceShowIcon(true);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
				popup.show();
			}
		});
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Each item opens another screen, the first with SY=1; returning false leaves the click
		// unconsumed.
		switch (item.getItemId()){
			case R.id.fist:
				Intent intent = new Intent(this,ManageActivity.class);
				intent.putExtra("SY","1");
				startActivity(intent);
				break;
			case R.id.second:
				Intent intent1 = new Intent(this,GrzxSetActivity.class);
				startActivity(intent1);
				break;
			case R.id.third:
				Intent intent2 = new Intent(this,CustomServiceActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.textView_jg:
				// The institution choice comes back through the hwzlname/hwzlid extras read in
				// onNewIntent.
				Intent intent = new Intent(this, HwzlChangeActivity.class);
				intent.putExtra("Activityname","SpglDxglActivity");
				startActivity(intent);
				break;
			case R.id.textView_rq:
				//开始日期
				DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker arg0, int year, int month, int day) {
						// The text changes before validation, so oldrq is kept to restore it when
						// the date is rejected.
						String oldrq=textViewRq.getText().toString();
						oyear = year;
						omonth = month;//+1表示实际月份
						oday = day;
						textViewRq.setText(year+"-"+(month+1)+"-"+day);
						//时间转换
						SimpleDateFormat CurrentTime = new  SimpleDateFormat("yyyy-MM-dd");
						String date1=year+"-"+(month+1)+"-"+day;
						String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
						try {
							Date beginTime = CurrentTime.parse(date1);
							// Both texts are parsed with the same pattern, so a positive
							// difference means the picked day is after today; a parse failure is
							// printed and nothing loads.
							Date endTime = CurrentTime.parse(date2);
							//日期对比
							if ((beginTime.getTime() - endTime.getTime()) > 0) {
								Toast toast = Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT);
								toast.show();
								textViewRq.setText(oldrq);
							} else {
								// The handler dismisses this dialog once the reply arrives.
								LoadingCustom.showprogress(SpglDxglActivity.this, "数据加载中", true);
								new Thread(mRunnable).start();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				// Opens at the stored start date; theme id 0 uses the default theme.
				DatePickerDialog dialog=new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
				dialog.show();
				break;
			case R.id.textView_j7r:
				//结束日期
				DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker arg0, int year, int month, int day) {
						String oldrq1=textViewJ7r.getText().toString();
						oyear1 = year;
						omonth1 = month;//+1表示实际月份
						oday1 = day;
						// The end date follows the same steps with its own fields and text view,
						// and a valid pick reloads the whole range.
						textViewJ7r.setText(year+"-"+(month+1)+"-"+day);
						//时间转换
						SimpleDateFormat CurrentTime = new  SimpleDateFormat("yyyy-MM-dd");
						String date3=year+"-"+(month+1)+"-"+day;
						String date4=xtyear+"-"+(xtmonth+1)+"-"+xtday;
						try {
							Date beginTime = CurrentTime.parse(date3);
							Date endTime = CurrentTime.parse(date4);
							//日期对比
							if ((beginTime.getTime() - endTime.getTime()) > 0) {
								Toast toast = Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT);
								toast.show();
								textViewJ7r.setText(oldrq1);
							} else {
								LoadingCustom.showprogress(SpglDxglActivity.this, "数据加载中", true);
								new Thread(mRunnable).start();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				DatePickerDialog dialog1=new DatePickerDialog(this, 0, listener1, oyear1, omonth1, oday1);
				dialog1.show();
				break;
			case R.id.textView_spbh:// 商品编号
				// Each header tap records the label and column name, then toggles that column's
				// direction.
				this.sortLabel = textViewSpbh;
				Value="商品编号";
				SetbtTz(false);
				break;
			case R.id.textView_bdxts:// 不动销天数
				this.sortLabel = textViewBdxts;
				Value="不动销天数";
				SetbtTz(false);
				break;
			case R.id.textView_kcsl:// 库存数量
				this.sortLabel = textViewKcsl;
				Value="库存数量";
				SetbtTz(false);
				break;
			case R.id.textView_je:// 零售金额
				this.sortLabel = textViewJe;
				Value="零售金额";
				SetbtTz(false);
				break;
			default:
				break;
		}
	}

	//内容调整
	public void SetbtTz(boolean ref){
		//首先重置类型
		if(ref==false){
			// On a tap, every other header loses its arrow, so only the active one shows a
			// direction.
			if(sortLabel !=textViewSpbh )textViewSpbh.setText("商品编号");
			if(sortLabel !=textViewBdxts )textViewBdxts.setText("不动销天数");
			if(sortLabel !=textViewKcsl )textViewKcsl.setText("库存数量");
			if(sortLabel !=textViewJe )textViewJe.setText("零售金额");
		}
		// On reload (ref true) the label is untouched and the sort follows its arrow: ▲ gives 1,
		// anything else 2.
		String spmc=sortLabel.getText().toString();
		if(ref==true){
			if(spmc.indexOf("▲")!=-1){
				SetbtPx(Value,1); //升序
			}else {
				SetbtPx(Value,2); //降序
			}
		}else if(spmc.indexOf("▲")!=-1){
			// A ▲ label flips to ▼ with direction 2; a bare or ▼ label becomes ▲ with 1, so the
			// first tap on 库存数量 shows 库存数量▲.
			sortLabel.setText(Value+"▼");
			SetbtPx(Value,2); //降序
		}else {
			sortLabel.setText(Value+"▲");
			SetbtPx(Value,1); //升序
		}
		adapter.notifyDataSetChanged();
	}

	public void SetbtPx(String Value,int  dx){
		// A fresh TableSort per sort carries direction and column; 商品编号 uses the LxSorts
		// comparator and every other column the zskuSorts one.
		TableSort  TS=new TableSort();
		TS.Setbtpx(dx);//排序
		TS.Setlx(Value);
		if(Value=="商品编号")Collections.sort(countries, TS.new spgldxgl_LxSorts());
		else Collections.sort(countries, TS.new spgldxgl_zskuSorts());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spgl_dxgl);

		// Built here, before onNewIntent, so the first load has a handler to post to; on the main
		// thread it can update views and the progress dialog.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case UPDATE_TEXT:
						// Two replies carry no data: "0" means no rows for the dates, and the
						// network error text shows a timeout message; both clear the list so old
						// rows do not remain.
						if(app_manage.equals("0")){
							Toast toast = Toast.makeText(getApplicationContext(), "当前日期没有数据，请更换日期", Toast.LENGTH_SHORT);
							toast.show();
							countries.clear();
							adapter.notifyDataSetChanged();
						}else if(app_manage.equals("获取信息错误,请查看网络")){
							Toast toast = Toast.makeText(getApplicationContext(), "获取信息错误,超时", Toast.LENGTH_SHORT);
							toast.show();
							countries.clear();
							adapter.notifyDataSetChanged();
						}else{
							// Otherwise the reply is parsed and, if a header was chosen before,
							// resorted in the direction its label shows.
							get_data(app_manage);
							if(sortLabel !=null){
								SetbtTz(true);
							}
						}
						// Dismissed in every branch, so the dialog opened before the load closes.
						LoadingCustom.dismissprogress();
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};

		//注册到app管理器
		SysApplication.getInstance().addActivity(this);

		//去掉系统标题
		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.hide();
		}

		//获得系统时间
		getDate();
		//控件初始化
		cshcontrol();
		//标题栏初始化
		cshtitle();
		//活动开启系列获得的信息
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent keeps getIntent in step with the newest intent.
		super.onNewIntent(intent);
		setIntent(intent);

		//活动开启系列获得的信息（机构选择返回时不带日期，日期保持不变）
		Hwzlname=intent.getStringExtra("hwzlname");
		Hwzlid=intent.getStringExtra("hwzlid");
		//日期
		String rq=intent.getStringExtra("RQ");
		String rq1=intent.getStringExtra("RQ1");

		// With RQ1 present the end date is taken as is and the start only if RQ also came; a start
		// left empty is filled with today below.
		if(rq1!=null && !rq1.isEmpty()){
			//商品管理进入：开始、结束日期都带过来
			if(rq!=null && !rq.isEmpty()){
				textViewRq.setText(rq);
				oyear=intent.getIntExtra("oyear",2018);
				omonth=intent.getIntExtra("omonth",1);
				oday=intent.getIntExtra("oday",1);
			}
			textViewJ7r.setText(rq1);
			oyear1=intent.getIntExtra("oyear1",2018);
			omonth1=intent.getIntExtra("omonth1",1);
			oday1=intent.getIntExtra("oday1",1);
		}else if(rq!=null && !rq.isEmpty()){
			//动销排行进入：只带一个日期，取前30天为开始日期
			String Rq=helper.getSpecifiedDayAfter(rq, -30);
			textViewRq.setText(Rq);
			textViewJ7r.setText(rq);
			// The slicing expects Rq as a four-digit year, a dash, then month and day: chars 0-4
			// minus the dash give the year, chars 5-6 minus any dash give the month, lowered by 1
			// for the zero-based picker, and the last three chars minus any dash give the day; for
			// a text shaped YYYY-M-DD, chars 5-6 are "M-", giving M.
			oyear=Integer.valueOf((Rq.substring(0, 5)).replace("-", ""));
			omonth=Integer.valueOf((Rq.substring(5,7)).replace("-", ""))-1;
			oday=Integer.valueOf((Rq.substring(Rq.length()-3, Rq.length())).replace("-",""));
			// The end picker takes the sender's oyear/omonth/oday extras, since the single passed
			// date is the end date here.
			oyear1=intent.getIntExtra("oyear",2018);
			omonth1=intent.getIntExtra("omonth",1);
			oday1=intent.getIntExtra("oday",1);
		}
		//没有带日期进来时取系统日期
		if(textViewJ7r.getText().length()==0){
			// Each field falls back to today only when it is still empty after the intent was
			// read.
			textViewJ7r.setText(xtyear+"-"+(xtmonth+1)+"-"+xtday);
			oyear1=xtyear;omonth1=xtmonth;oday1=xtday;
		}
		if(textViewRq.getText().length()==0){
			textViewRq.setText(xtyear+"-"+(xtmonth+1)+"-"+xtday);
			oyear=xtyear;omonth=xtmonth;oday=xtday;
		}

		// A load starts here only when an institution name arrived, after the name and id are
		// saved in the data preferences; without a name the label shows all permitted institutions
		// and Hwzlid becomes empty.
		if(Hwzlname!=null && !Hwzlname.isEmpty()){
			textViewJg.setText(Hwzlname+"▼");
			//存放
			SharedPreferences.Editor editord = getSharedPreferences("data", MODE_PRIVATE).edit();
			editord.putString("Hwzlname", Hwzlname);
			editord.putString("Hwzlid", Hwzlid);
			editord.apply();

			LoadingCustom.showprogress(this, "数据加载中", true);
			new Thread(mRunnable).start();
		}else{
			textViewJg.setText("全部权限机构▼");
			Hwzlid="";
		}
	}

	/**
	 * Sends both date texts as shown and the institution ids as an AND HWID IN (...) fragment,
	 * then keeps the reply for the handler.
	 */
	public void setrefreshform(){
		String Cxrq=textViewRq.getText().toString();
		String Cxrq1=textViewJ7r.getText().toString();
		JoinWebServices jws=new JoinWebServices("GetSql_AllData");
		jws.SetSql("exec PRO_APP_SPGL_DXGL @rq1,@rq2,@hwid");
		jws.AddProperty("rq1",Cxrq);
		jws.AddProperty("rq2",Cxrq1);
		jws.AddProperty("hwid"," AND HWID IN ("+Hwzlid+")");
		app_manage=jws.Call();
	}

	//解析JSON数组，填充列表数据
	public void get_data(String data) {
		// Clearing first means a JSONException leaves only the rows parsed before the bad element;
		// the loop stops and the error is printed.
		countries.clear();
		try {
			JSONArray data_array = new JSONArray(data);
			for(int i=0; i<data_array.length(); i++) {
				JSONObject obj = new JSONObject(data_array.get(i).toString());
				spgldxglUnit add= new spgldxglUnit();
				add.Setspbh(obj.getString("spbh"));
				add.Setspmc(obj.getString("spmc"));
				// zhxsrq, kcsl and lsje are all read with getInt, which truncates fractional
				// numbers; a missing or non-numeric field throws and ends parsing at that row.
				add.Setzhxsrq(obj.getInt("zhxsrq"));
				add.Setkcsl(obj.getInt("kcsl"));
				add.Setlsje(obj.getInt("lsje"));
				countries.add(add);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Notifies even after an error, so the list matches whatever countries now holds.
		adapter.notifyDataSetChanged();
	}

}
