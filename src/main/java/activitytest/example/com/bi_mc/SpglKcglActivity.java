/*
 * Shows an inventory list for a date range and an org filter, queried on a worker thread and shown
 * in a sortable ListView. onCreate wires the views and the Handler, then passes its launch Intent
 * to onNewIntent, which sets both dates and, when an org name is given, starts mRunnable.
 * mRunnable runs setrefreshform off the main thread, which stores the raw reply in app_manage,
 * then posts UPDATE_TEXT so the Handler parses that reply into countries with get_data on the main
 * thread. Header taps pick a sort column through SetbtTz and SetbtPx, and a reload keeps that
 * column and its direction.
 */
package activitytest.example.com.bi_mc;

import JalraVia.spglkcglListAdapter;
import JalraVia.spglkcglUnit;

import Unit.FileOperation;
import Unit.Function;
import Unit.SystemUtil;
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
import android.widget.AdapterView;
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

public class SpglKcglActivity extends AppCompatActivity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener{
	
	
	/**
	 * Message code that mRunnable posts and the Handler in onCreate acts on once the query reply
	 * is stored.
	 */
	public static final int UPDATE_TEXT=1;
	
	public spglkcglListAdapter adapter;
	
	 /**
	  * Rows that get_data refills and SetbtPx reorders in place, with adapter.notifyDataSetChanged
	  * called after each change.
	  */
	 public  ArrayList<spglkcglUnit> countries = new ArrayList<spglkcglUnit>();
	 final Function helper =new Function();
	 
	/**
	 * Org id that setrefreshform puts inside the HWID IN (...) clause, and that is passed on when
	 * a row is opened; onNewIntent sets it to "" when no org name arrives.
	 */
	private String Hwzlid;
	private String Hwzlname;
	private Calendar cal;
	/**
	 * System date read once by getDate; both date listeners reject any chosen date later than
	 * this.
	 */
	private int xtyear;
	private int xtmonth;
	private int xtday;
	/**
	 * Start-date picker values with a zero-based month, as DatePickerDialog and Calendar use;
	 * onNewIntent sets them and each accepted or rejected pick overwrites them.
	 */
	private int oyear;
	private int omonth;
	private int oday;
	/**
	 * Same as the start-date fields, but for the end date shown in textViewJ7r.
	 */
	private int oyear1;
	private int omonth1;
	private int oday1;
	private int counter;
	/**
	 * Header currently sorted; it stays null until the first header tap, so the Handler skips
	 * re-sorting before then.
	 */
	private TextView sortLabel;
	private TextView textView;
	private TextView textViewSpmc;
	private TextView textViewJg;
	private TextView textViewRq;
	private TextView textViewJ7r;
	private TextView textViewRjxl;
	private TextView textViewSpbh;
	private TextView textViewDhss;
	private TextView textViewDhts;
	private TextView textViewDhrq;
	private TextView textViewLsj;
	private TextView viewKb2;


	private ListView listviewKcgl;
	/**
	 * Column name of the active sort; SetbtTz uses it to rebuild the header text and it picks the
	 * comparator in SetbtPx.
	 */
	String Value;
	/**
	 * Raw reply from the worker thread; the Handler reads it after UPDATE_TEXT and checks for the
	 * "0" and network-error replies before parsing.
	 */
	private String app_manage;

	/**
	 * Created in onCreate before any thread starts, because mRunnable calls mHandler.obtainMessage
	 * when it finishes.
	 */
	private Handler mHandler = null;
	private int queryType;
	private int sortDirection;

	/**
	 * Runs on a new Thread each time; the query blocks here and the result returns to the main
	 * thread only through the posted message.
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
	 * Captures today's date at creation; the limit is not refreshed if the activity stays open
	 * past midnight.
	 */
	private void getDate(){
		//获得系统时间
		 cal = Calendar.getInstance();
         xtyear = cal.get(Calendar.YEAR);
         xtmonth = cal.get(Calendar.MONTH);
         xtday = cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Must run before onNewIntent and cshtitle because those write to the TextViews found here;
	 * one adapter is created here and reused for every reload.
	 */
	private void cshcontrol(){
		
		//控件赋值
		 textViewJg = (TextView) findViewById(R.id.textView_jg);
		 textViewRq = (TextView) findViewById(R.id.textView_rq);
		 textViewJ7r = (TextView) findViewById(R.id.textView_j7r);
		textView = (TextView) findViewById(R.id.textView);
		textViewSpbh = (TextView) findViewById(R.id.textView_spbh); 
		 textViewSpmc = (TextView) findViewById(R.id.textView_spmc);
		 textViewLsj = (TextView)  findViewById(R.id.textView_lsj);  	
		 textViewDhrq = (TextView) findViewById(R.id.textView_dhrq);
		 textViewDhts = (TextView) findViewById(R.id.textView_dhts);
		 textViewRjxl = (TextView) findViewById(R.id.textView_rjxl);
		 textViewDhss = (TextView) findViewById(R.id.textView_dhss);
		viewKb2 = (TextView) findViewById(R.id.view_kb2);
		this.listviewKcgl = (ListView) findViewById(R.id.listview_kcgl);
	
		textViewDhss.setOnClickListener(this);//核心属性
		textViewDhrq.setOnClickListener(this);//日均销量
	    textViewDhts.setOnClickListener(this);//断货损失
		textViewRjxl.setOnClickListener(this); //库存
		textViewLsj.setOnClickListener(this);//累计断货
	

	 	 //适配器赋值
		 this.adapter = new spglkcglListAdapter(this);
		this.listviewKcgl.setAdapter(adapter);

	   	 
		textViewJ7r.setOnClickListener(this);	
		textViewRq.setOnClickListener(this);	
		textViewJg.setOnClickListener(this);
		
		}

	/**
	 * Hides nothing itself; sets the custom toolbar title, makes the back icon finish the
	 * activity, and opens the main popup menu from the menu icon.
	 */
	public void cshtitle(){
		//控件初始化

		LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);
		if(mToolbar !=null){
			TextView title = (TextView) mToolbar.findViewById(R.id.PtextView);
			title.setText("库存管理");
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
				PopupMenu popup = new PopupMenu(SpglKcglActivity.this,v);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.menu_main,popup.getMenu());
				popup.setOnMenuItemClickListener(SpglKcglActivity.this);
				// Reaches PopupMenu's internal mPopup field to force icons to show; if the field
				// is missing or inaccessible the trace is printed and the popup still shows
				// without icons.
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

	/**
	 * Each item opens another screen; returning false leaves the click unconsumed for any other
	 * handler.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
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

	/**
	 * Handles the org selector, both date fields and the five sortable headers.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Opens the org chooser and tells it which activity called it.
			case R.id.textView_jg:
				Intent intent = new Intent(this, HwzlChangeActivity.class);
				intent.putExtra("Activityname","SpglKcglActivity");
				startActivity(intent);
				break;
			case R.id.textView_rq:
			   //开始日期  
				DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {  
				        @Override  
				        public void onDateSet(DatePicker arg0, int year, int month, int day) {  
				            
				            
				            		// Kept so the field can be restored if the chosen date is
				            		// rejected.
				            		String oldrq=textViewRq.getText().toString();
				            		  oyear = year;
							          omonth = month;//+1表示实际月份
							          oday = day;
							          
				           
							          // Month is zero-based from the picker, so month+1 is shown;
							          // picking index 2 shows "3".
							          textViewRq.setText(year+"-"+(month+1)+"-"+day);
							          
								//时间转换
			                    SimpleDateFormat CurrentTime = new  SimpleDateFormat("yyyy-MM-dd");	                 
			                    String date1=year+"-"+(month+1)+"-"+day;
			        			String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
			                  
			        			try {
			        				Date beginTime = CurrentTime.parse(date1);
			        				Date endTime = CurrentTime.parse(date2);
			        				
			        				//日期对比
				        			if ((beginTime.getTime() - endTime.getTime()) > 0) {
					                    Toast toast = Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT);
				                         toast.show();
				                         
				                         textViewRq.setText(oldrq);                     
				                    } else {
				                    	// Only an accepted date triggers a reload, using the text
				                    	// now in both date fields.
				                    	LoadingCustom.showprogress(SpglKcglActivity.this, "数据加载中", true);
				                    	new Thread(mRunnable).start();
				                    	}
				       
			        			} catch (Exception e) {
										e.printStackTrace();
								}
				        }  
				    };  
				    
				    // Opens on the last stored start date, so the dialog reflects the previous
				    // pick.
				    DatePickerDialog dialog=new DatePickerDialog(this, 0, listener, oyear, omonth, oday);  
				    dialog.show();  
			
			 
				break;
			// Same flow as the start date, but writes the end-date field and its own picker
			// values.
			case R.id.textView_j7r:
				   //结束日期  
					DatePickerDialog.OnDateSetListener listener1=new DatePickerDialog.OnDateSetListener() {  
					        @Override  
					        public void onDateSet(DatePicker arg0, int year, int month, int day) {  
					            
					            
					            		String oldrq1=textViewJ7r.getText().toString();
					            		  oyear1 = year;
								          omonth1 = month;//+1表示实际月份
								          oday1 = day;
								          
					           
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
					                    	LoadingCustom.showprogress(SpglKcglActivity.this, "数据加载中", true);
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
			
		// Each header case records itself as sortLabel and its column name in Value, then toggles
		// the sort through SetbtTz(false).
		case R.id.textView_lsj:// 累计断货		
			 this.sortLabel = textViewLsj;
			 Value="累计断货";//取值  
			 SetbtTz(false);//内容调整		
		break;	
		case R.id.textView_dhss:// 核心属性			
		 	 this.sortLabel = textViewDhss;
			 Value="核心属性";//取值
			 SetbtTz(false);//内容调整
			
		break;	
		case R.id.textView_rjxl: // 库存			
			 this.sortLabel = textViewRjxl;
			 Value="库存";//取值
			 SetbtTz(false);//内容调整
			
		break;	
		case R.id.textView_dhrq:// 日均销量			
			 this.sortLabel = textViewDhrq;
			 Value="日均销量";//取值
			 SetbtTz(false);//内容调整
			
		break;
		case R.id.textView_dhts:// 断货损失			
		 	this.sortLabel = textViewDhts;
			 Value="断货损失";//取值
			 SetbtTz(false);//内容调整
		break;
		default:
			break;
	}		
}
	
	//内容调整
	 public void SetbtTz(boolean ref){  
		 
		 //首先重置类型
		 if(ref==false){
			 // A header tap clears the arrows from every other header by restoring its plain name,
			 // so only one header ever shows a direction.
			 if(sortLabel !=textViewLsj )textViewLsj.setText("累计断货");  
			 if(sortLabel !=textViewDhrq )textViewDhrq.setText("日均销量");  
			 if(sortLabel !=textViewDhts )textViewDhts.setText("断货损失");  
			 if(sortLabel !=textViewRjxl )textViewRjxl.setText("库存");  			
			 if(sortLabel !=textViewDhss )textViewDhss.setText("核心属性");  			 	 
		 }	
		 	 // The arrow in the current header text is the only record of the sort direction.
		 	 String spmc=sortLabel.getText().toString();			
			
			// After a reload the header text is left alone and the rows are re-sorted in the
			// direction it already shows: ▲ means 1, otherwise 2.
			if(ref==true){
				
			 if(spmc.indexOf("▲")!=-1){	
				SetbtPx(Value,1); //升序
				adapter.notifyDataSetChanged();
		  	}else {		 
				SetbtPx(Value,2); //降序
				adapter.notifyDataSetChanged();
		  	}
			
			}else
		  	if(spmc.indexOf("▲")!=-1){		 
			sortLabel.setText(Value+"▼");
			SetbtPx(Value,2); //降序
			adapter.notifyDataSetChanged();
	  	}else {
		 
			sortLabel.setText(Value+"▲");
			SetbtPx(Value,1); //升序
			adapter.notifyDataSetChanged();
	  	}
	 }
	 
	 /**
	  * Builds a TableSort set to the direction (1 for ▲, 2 for ▼) and the column name, then sorts
	  * countries in place with one of its inner comparators.
	  */
	 public void SetbtPx(String Value,int  dx){
		 TableSort  TS=new TableSort();
		 TS.Setbtpx(dx);//排序
		 TS.Setlx(Value);
		 
		 // The 核心属性 column uses spglkcgl_LxSorts; every other column uses spglkcgl_zskuSorts,
		 // which is told the column through Setlx.
		 if(Value=="核心属性")Collections.sort(countries, TS.new spglkcgl_LxSorts()); 
		 else Collections.sort(countries, TS.new spglkcgl_zskuSorts()); 
		 
 }
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spgl_kcgl);

		// Runs on the main thread after each query, so list and toast changes are allowed here.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case UPDATE_TEXT:
						// Reply "0" means no rows for the dates, and the error text means the
						// request failed; both clear the list instead of parsing.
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
						// Parses the rows, then re-applies the last header sort so a reload keeps
						// the user's ordering.
						get_data(app_manage,"");
						if(sortLabel !=null){
							SetbtTz(true);
						}
						}
						// Closes the loading dialog on every outcome of the message.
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

		counter=0;

		//活动开启系列获得的信息
      onNewIntent(getIntent());
      
      // Copies the tapped row's visible texts plus the org and both dates into an Intent for the
      // detail screen.
      listviewKcgl.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
      	@Override
      	public void onItemClick(AdapterView<?> parent, View view,int position, long id){
				
			TextView textviespid=(TextView)view.findViewById(R.id.textView_spid);  //商品ID   
			TextView textviespbh=(TextView)view.findViewById(R.id.textView_spbh);  //商品编号	
			TextView textviespmc=(TextView)view.findViewById(R.id.textView_spmc);  //商品名称	
			TextView textviegg=(TextView)view.findViewById(R.id.textView_gg);  //规格
			TextView textviecj=(TextView)view.findViewById(R.id.textView_cj);  //厂家			
			TextView textviesx=(TextView)view.findViewById(R.id.view_sx);  //属性  
			TextView textviekcsl=(TextView)view.findViewById(R.id.textView_kcsl);  //库存数量
			TextView textviedhts=(TextView)view.findViewById(R.id.textView_dhts);  //断货天数
			TextView textvierxl=(TextView)view.findViewById(R.id.textView_rxl);  //日均销量
			TextView textviedhss=(TextView)view.findViewById(R.id.textView_dhss);  //断货损失
			
			String spid= textviespid.getText().toString();	
			String spbh= textviespbh.getText().toString();		
			String spmc= textviespmc.getText().toString();		
			String gg= textviegg.getText().toString();	
			String cj= textviecj.getText().toString();
			String sx= textviesx.getText().toString();	
			String kcsl= textviekcsl.getText().toString();		
			String dhts= textviedhts.getText().toString();		
			String rxl=textvierxl.getText().toString();
			String dhss=textviedhss.getText().toString();
			

			// Values are read from the row views, so the detail screen gets the text as displayed,
			// not the unit objects.
			Intent intent = new Intent(SpglKcglActivity.this,SpglKcfbActivity.class);

			
			intent.putExtra("spid", spid);
			intent.putExtra("spbh", spbh);
			intent.putExtra("spmc", spmc);
			intent.putExtra("gg", gg);
			intent.putExtra("cj", cj);
			
			intent.putExtra("Hwzlid", Hwzlid);//机构编码
			
			intent.putExtra("sx", sx);
			intent.putExtra("kcsl", kcsl);
			intent.putExtra("dhts", dhts);
			intent.putExtra("rxl", rxl);	
			intent.putExtra("dhss", dhss);
			
			
            intent.putExtra("Hwzlname", Hwzlname);  
            
            //日期			
            intent.putExtra("RQ", textViewRq.getText());//开始日期
            intent.putExtra("RQ1", textViewJ7r.getText());//结束日期
            
            intent.putExtra("oyear", oyear);
            intent.putExtra("omonth", omonth);
            intent.putExtra("oday",oday);
            
            intent.putExtra("oyear1", oyear1);
            intent.putExtra("omonth1", omonth1);
            intent.putExtra("oday1",oday1);
            
			SpglKcglActivity.this.startActivity(intent);			
      	}});	
	}
	
	

	/**
	 * Called from onCreate with the launch Intent as well as for later Intents, so both paths set
	 * up dates and the org the same way.
	 */
	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		
		//活动开启系列获得的信息
		  Hwzlname=intent.getStringExtra("hwzlname");
		  Hwzlid=intent.getStringExtra("hwzlid");	
          //日期			
          String rq=intent.getStringExtra("RQ");
          String rq1=intent.getStringExtra("RQ1");
      
          // A non-empty RQ1 takes precedence over RQ; with neither, the date fields and picker
          // values stay as they were.
          if(rq1!=null && !rq1.isEmpty()){
    
      // The end date comes from the Intent and the start date is what helper.getSpecifiedDayAfter
      // returns for an offset of -30.
      String Rq=helper.getSpecifiedDayAfter(rq1, -30);
      
      textViewRq.setText(Rq);
      textViewJ7r.setText(rq1);  
      
      // For a yyyy-MM-dd string, the first five characters are "yyyy-" and removing the dash
      // leaves the year.
      oyear=Integer.valueOf((Rq.substring(0, 5)).replace("-", ""));
	  // Characters 5 and 6 are the month digits; subtracting 1 gives the picker's zero-based
	  // month, so "03" becomes 2.
	  omonth=Integer.valueOf((Rq.substring(5,7)).replace("-", ""))-1;
	  // The last three characters are "-dd"; removing the dash leaves the day.
	  oday=Integer.valueOf((Rq.substring(Rq.length()-3, Rq.length())).replace("-",""));
	 
	  oyear1=Integer.valueOf((rq1.substring(0, 5)).replace("-", ""));
	  omonth1=Integer.valueOf((rq1.substring(5,7)).replace("-", ""))-1;
	  oday1=Integer.valueOf((rq1.substring(rq1.length()-3, rq1.length())).replace("-",""));
          }else if(rq!=null){
         
        	  // Same derivation as above, with RQ used as the end date.
        	  String Rq=helper.getSpecifiedDayAfter(rq, -30);
              
              textViewRq.setText(Rq);
              textViewJ7r.setText(rq);  
              
              oyear=Integer.valueOf((Rq.substring(0, 5)).replace("-", ""));
      	      omonth=Integer.valueOf((Rq.substring(5,7)).replace("-", ""))-1;
      		  oday=Integer.valueOf((Rq.substring(Rq.length()-3, Rq.length())).replace("-",""));
              
      		  oyear1=Integer.valueOf((rq.substring(0, 5)).replace("-", ""));
      		  omonth1=Integer.valueOf((rq.substring(5,7)).replace("-", ""))-1;
      		  oday1=Integer.valueOf((rq.substring(rq.length()-3, rq.length())).replace("-",""));
          
          }
      	  
      	    // A query starts only when an org name is present; otherwise the header shows the
      	    // all-orgs text and no load begins.
      	    if(Hwzlname!=null && !Hwzlname.isEmpty()){
      	    	textViewJg.setText(Hwzlname+"▼");
      	   
      	    //存放
      	    SharedPreferences.Editor editord = getSharedPreferences("data", MODE_PRIVATE).edit();  
 	 	    // The chosen org name and id are saved under the "data" preferences with apply, which
 	 	    // writes in the background.
 	 	    editord.putString("Hwzlname", Hwzlname);
 	 	    editord.putString("Hwzlid", Hwzlid);
 	 	    editord.apply();
 	 	    
 	 	    // The progress dialog is shown before the thread starts; the Handler and
 	 	    // setrefreshform both close it.
 	 	    LoadingCustom.showprogress(this, "数据加载中", true);
			new Thread(mRunnable).start();
      	}else{ 
      		// An empty id marks the all-orgs choice.
      		textViewJg.setText("全部权限机构▼");
      		Hwzlid="";
      		}
	 }
	
	 /**
	  * Runs on the worker thread; the two date texts are passed unchanged as rq1 and rq2.
	  */
	 public void setrefreshform(){
		 
	        try {
	            	String Cxrq=textViewRq.getText().toString();
	            	String Cxrq1=textViewJ7r.getText().toString();
	    		    // The org filter goes in as a ready SQL fragment, so Hwzlid must already be an
	    		    // IN-list body; user id and MAC address go with the request.
	    		    app_manage=Function.getApp_alldata("exec APP_SPGL_SPKC @rq1,@rq2,@hwid,@userid,@mac", new String[]{"rq1", "rq2", "hwid", "userid", "mac"}, new String[]{Cxrq, Cxrq1, " AND HWID IN ("+Hwzlid+")", new FileOperation().GetUser_id(), SystemUtil.getMac()});

							
	        	} finally {
	        		// The dialog is dismissed even if the call throws, so a failed query does not
	        		// leave it open.
	        		LoadingCustom.dismissprogress();
	        	}
	 }
	

	//解析JSON数组，填充列表数据
		 public void get_data(String data,String glValue) {
			 // Clearing first means a parse failure leaves only the rows added before the bad
			 // element.
			 countries.clear();
			 JSONArray data_array=null;
			try {
				data_array = new JSONArray(data);

			      // Each element is re-parsed from its string form; a missing key or wrong type
			      // throws JSONException and ends the loop.
			      for(int i=0; i<data_array.length(); i++) {
			          JSONObject obj = null;

						obj = new JSONObject(data_array.get(i).toString());

			          spglkcglUnit add= new spglkcglUnit();
			          String spbh = obj.getString("spbh");
			          String spmc = obj.getString("spmc");
			          
			          int dhts = obj.getInt("dhts");
			          double rxl = obj.getDouble("rxl");
			          double dhss = obj.getDouble("dhss");
			          int kcsl = obj.getInt("kcsl");
			          
					 	  String spid = obj.getString("spid");
						  String gg = obj.getString("gg");
						  String cj= obj.getString("cj");
				          String hxsp= obj.getString("hxsp");
						  String sx= obj.getString("sx");
			          
			          
						add.Setspbh(spbh);	
						add.Setspmc(spmc);	
						add.Setdhts(dhts);
						add.Setrxl(rxl);	
						add.Setdhss(dhss);
						add.Setkcsl(kcsl);	
						
						add.Sethxsp(hxsp);
						add.Setsx(sx);
						
			 		    add.Setspid(spid);
			 		    add.Setgg(gg);
			 		    add.Setcj(cj);
						countries.add(add);					 
			          
			      }
			      // The list is refreshed here only on full success; the Handler's later
			      // SetbtTz(true) re-sorts and refreshes again.
			      adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			 
		 }

}
