/*
 * Shows one row per hwid from a stored-procedure result for a chosen date and hwid scope, with a
 * type filter and links to detail screens. The launch intent, or a later one, sets the name, id
 * and date fields; when a name is present, or an allowed date is picked, mRunnable runs the query
 * off the main thread and keeps the raw JSON text in app_manage. mHandler then, on the main
 * thread, either clears the list when the result is "0" or calls get_data to rebuild countries and
 * the type list. Picking a type in the drop-down re-filters that cached JSON through
 * get_data_lxchange without a new query.
 */
package activitytest.example.com.bi_mc;

import JalraVia.PqMbglMdwcAdapter;
import JalraVia.PqMbglMdwcUnit;

import Unit.Function;

import android.annotation.SuppressLint;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PqMbglMdwcActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{
	private LinearLayout  Lllx;
	private int Cx_lx;
	private Calendar cal;
	private TextView textViewMdwc;
	private TextView textViewMxwc;
	private TextView textViewJg;
	private TextView textViewRq;
	private TextView textViewPx;
	private TextView textViewPm;
	private TextView textViewMc;
	private TextView textViewRws;
	private TextView textViewWcs;
	private TextView textViewWcl;
	private TextView viewWcl;
	private TextView textViewJglx;
	private TextView textViewJ7r;
	private SearchAdapter cultureAdapter;
	private DropDownMenu dropDownMenu;
	private View listView;
	private View listItem;
	private String Hwzlname;
	private String Hwzlid;
	private  int bs;
	/**
	 * Today's date, captured once by getDate in onCreate; the month is 0-based, as Calendar
	 * returns it.
	 */
	private int xtyear;
    private int xtmonth;
    private int xtday;
    /**
     * Date last picked or passed in, kept in DatePicker form with a 0-based month. It seeds the
     * picker and is forwarded to child screens; intent extras replace it only when the passed year
     * is non-zero.
     */
    private int oyear;
    private int omonth;
    private int oday;
	public PqMbglMdwcAdapter adapter;
	private ListView listviewPm;
	private String App_manage_josn;
	/**
	 * Rows for the list; get_data and get_data_lxchange each clear and refill it, then call
	 * notifyDataSetChanged on adapter.
	 */
	public ArrayList<PqMbglMdwcUnit> countries = new ArrayList<PqMbglMdwcUnit>();
	public static final int UPDATE_TEXT = 1;  
	/**
	 * Created in onCreate on the main thread, so messages sent from the worker thread in mRunnable
	 * are handled on the main thread, where views can be touched.
	 */
	private Handler mHandler = null;  
	private String pqid;
	private void getDate(){
		cal = Calendar.getInstance();
		xtyear = cal.get(Calendar.YEAR);
	    xtmonth= cal.get(Calendar.MONTH);
	    xtday= cal.get(Calendar.DAY_OF_MONTH);
	}

    /**
     * Binds the views and attaches this activity as click listener to the name, date, detail and
     * type labels; it must run before onNewIntent, which writes into textViewRq and textViewJg.
     */
    public  void cshcontrol(){	
    	textViewMdwc=(TextView)findViewById(R.id.textView_mdwc);
    	textViewMxwc=(TextView)findViewById(R.id.textView_mxwc);
    	textViewJg=(TextView)findViewById(R.id.textView_jg);
    	textViewRq=(TextView)findViewById(R.id.textView_rq);
    	textViewPx=(TextView)findViewById(R.id.textView_px);
    	textViewPm=(TextView)findViewById(R.id.textView_pm);
    	textViewMc=(TextView)findViewById(R.id.textView_mc);
    	textViewRws=(TextView)findViewById(R.id.textView_rws);
    	textViewWcs=(TextView)findViewById(R.id.textView_wcs);
    	textViewWcl=(TextView)findViewById(R.id.textView_wcl);
    	viewWcl=(TextView)findViewById(R.id.view_wcl);
    	
    	listviewPm=(ListView)findViewById(R.id.listview_pm);    
    	
    	textViewJglx=(TextView)findViewById(R.id.textView_jglx);

    	textViewJg.setOnClickListener(this);
    	textViewRq.setOnClickListener(this);
    	textViewMxwc.setOnClickListener(this);
    	
    	Lllx=(LinearLayout)findViewById(R.id.Ll_lx);
    	
    	textViewJglx.setOnClickListener(this);
    	
    	adapter=new PqMbglMdwcAdapter(this);
    	listviewPm.setAdapter(adapter);
		
	}
    /**
     * Sets the title, makes the back icon finish the activity, and makes the menu icon open a
     * popup whose item clicks go to onMenuItemClick.
     */
    public  void cshtitle(){
    	LinearLayout mToolbar = (LinearLayout) findViewById(R.id.toolbar);  
        if (mToolbar != null) {  
            TextView mTitle = (TextView) mToolbar.findViewById(R.id.PtextView);
            mTitle.setText("数量任务");
            
            ImageView imageview=(ImageView) mToolbar.findViewById(R.id.imageView);
            imageview.setOnClickListener(new View.OnClickListener(){
            	
            	@SuppressLint("NewApi")
     			@Override
 				public void onClick(View v) {
             		finish();
             	}
            });
        }
        
        ImageView imageviewmenu=(ImageView) mToolbar.findViewById(R.id.imageView_menu);
        imageviewmenu.setOnClickListener(new View.OnClickListener(){
    		@Override
			public void onClick(View v) {
				
				PopupMenu popup = new PopupMenu(PqMbglMdwcActivity.this, v);
		        MenuInflater inflater = popup.getMenuInflater();
		        inflater.inflate(R.menu.menu_main, popup.getMenu());
		        popup.setOnMenuItemClickListener(PqMbglMdwcActivity.this);
		        
		        
				//强制显示图标
		        
		        Field field;
				// PopupMenu exposes no public switch for icons, so the private mPopup helper is
				// read by reflection; if that field is missing or inaccessible the stack trace is
				// printed and the menu still shows, only without icons.
				try {
					field = popup.getClass().getDeclaredField("mPopup");
					field.setAccessible(true);  
					MenuPopupHelper helper = (MenuPopupHelper) field.get(popup);
			        helper.setForceShowIcon(true);
				} catch (IllegalAccessException  | NoSuchFieldException e) {
					e.printStackTrace();
				}
		        
		      //显示弹出菜单
		        popup.show();
			}
        	
        });
        
    }
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		 // Each of the three menu ids opens another screen; the first also passes SY = "1". Any
		 // other id does nothing.
		 switch (item.getItemId()) {
        case R.id.fist:
            Intent intent1=new Intent(PqMbglMdwcActivity.this,ManageActivity.class);
        	intent1.putExtra("SY", "1");
        	startActivity(intent1);
            break;
        case R.id.second:
        	Intent intent=new Intent(PqMbglMdwcActivity.this,GrzxSetActivity.class);
        	startActivity(intent);
            break;
        case R.id.third:	 		
    		Intent intent2=new Intent(PqMbglMdwcActivity.this,CustomServiceActivity.class);
    		startActivity(intent2);
            break;       
        }
        return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.textView_jg:
			Intent intent=new Intent(PqMbglMdwcActivity.this,HwzlChangeActivity.class);
			intent.putExtra("Activityname", "PqMbglMdwcActivity");
			startActivity(intent);
			break;
		case R.id.textView_rq:
			DatePickerDialog.OnDateSetListener listener=new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker datePicker, int year, int month, int day) {
					// Kept so the label can be restored when the picked date is rejected.
					String oldrq=textViewRq.getText().toString();
					oyear=year;
					omonth=month;
			        oday=day;
					// DatePicker months are 0-based, so month 2 is shown as 3; date1 and date2 use
					// the same +1 so both parse with the yyyy-MM-dd pattern.
					textViewRq.setText(year+"-"+(month+1)+"-"+day);
					SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy-MM-dd");
					String date1=year+"-"+(month+1)+"-"+day;
					String date2=xtyear+"-"+(xtmonth+1)+"-"+xtday;
					try {
						Date beginTime = CurrentTime.parse(date1);
						Date endTime = CurrentTime.parse(date2);
						// Difference in milliseconds between the picked day and today; the day
						// after today gives a positive value and is refused, while today or any
						// earlier day starts a reload.
						double between=beginTime.getTime() - endTime.getTime();
						if(between>0) {
							Toast.makeText(getApplicationContext(), "当前选择日期请勿大于系统时间", Toast.LENGTH_SHORT).show();
							textViewRq.setText(oldrq);
						}else{
							App_manage_josn="";
							// The progress dialog opened here is closed by mHandler once the
							// worker thread posts UPDATE_TEXT.
							LoadingCustom.showprogress(PqMbglMdwcActivity.this, "数据加载中",true);
							new Thread(mRunnable).start();
						}
					
					}catch (Exception e){
						e.printStackTrace();
					}

				}
			   };
			 // Opens on oyear/omonth/oday, so the picker starts on the last chosen or passed-in
			 // date.
			 DatePickerDialog dialog=new DatePickerDialog(this, 0, listener, oyear, omonth, oday);
			 dialog.show();
			break;
		case R.id.textView_jglx:
			// cultureAdapter is the type list built by the last get_data call; a choice comes back
			// through the search callback set up in onCreate.
			dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(this),
					ScreenUtils.getScreenHeight(this), cultureAdapter, listView, listItem,Lllx,textViewJglx,"cyry.xbdm",false);
		    break;
		case R.id.textView_mxwc:
			Intent intent2=new Intent(PqMbglMdwcActivity.this,PqMbglMxwcActivity.class);
			// The detail screen gets the shown date text plus the picker fields, so it can show
			// and re-open the same date.
			intent2.putExtra("RQ", textViewRq.getText());
			intent2.putExtra("hwzlname", Hwzlname);
			intent2.putExtra("hwzlid", Hwzlid);
			intent2.putExtra("oyear", oyear);
			intent2.putExtra("omonth", omonth);
			intent2.putExtra("oday", oday);
			startActivity(intent2);
			break;
		default:
			break;
		}
		
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pq_mbgl_mdwc);
		mHandler = new Handler() {  
            @Override  
            public void handleMessage(Message msg) {  
                switch (msg.what) {  
                    case UPDATE_TEXT:  
            			// The query returns the text "0" when the date has no rows; the list is
            			// then emptied instead of parsed.
            			if (app_manage.equals("0")){ 			            			
            				Toast.makeText(getApplicationContext(), "当前日期 没有数据，请更换日期", Toast.LENGTH_SHORT).show();
            				countries.clear();
                            adapter.notifyDataSetChanged();
            			}else{
            				get_data();     
            			}
            			// Runs in both branches, so the dialog opened before the load is always
            			// closed.
            			LoadingCustom.dismissprogress();
                        break;  
                    default:  
                        break;  
                }  
                super.handleMessage(msg);  
            }  
      }; 
    	SysApplication.getInstance().addActivity(this); 	
		ActionBar actionbar=getSupportActionBar();
		if(actionbar!=null){
			
			actionbar.hide();
		}
		// Today's date must be set before any picker check, and the views before onNewIntent runs
		// further down.
		getDate();
		cshcontrol();
		cshtitle();
		Cx_lx=0;
		// Row and panel layouts handed to dropDownMenu each time the type list is shown.
		listItem = getLayoutInflater().inflate(R.layout.item_listview, null, false);
		listView = getLayoutInflater().inflate(R.layout.pup_selectlist, null, false);
		
		dropDownMenu=DropDownMenu.getInstance(this, new DropDownMenu.OnListCkickListence() {
			@Override
			public void search(String code,String bqdm) {

				// Filters the JSON already held in app_manage by the chosen code; no query is run.
				get_data_lxchange(app_manage,code);
			}

			@Override
			public void changeSelectPanel(Madapter madapter, View bqPanel) {
			}

		});
		dropDownMenu.setIndexColor(R.color.colorAccent);       
		dropDownMenu.setShowShadow(true);
		// Drop-down entries show the Dic name and report its code to search.
		dropDownMenu.setShowName("name");
		dropDownMenu.setSelectName("code");	
		
		// Handles the launch intent the same way as later ones, which may start the first load.
		onNewIntent(getIntent());
		
		listviewPm.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Each row carries its hwid in textView_hwid; it and the shown name are passed on
				// as the new screen's hwzlid and hwzlname.
				TextView viewhwmc = (TextView)view.findViewById(R.id.textView_mc);
				TextView viewhwid = (TextView)view.findViewById(R.id.textView_hwid);
				String hwmc=viewhwmc.getText().toString();
				String hwid=viewhwid.getText().toString();
				
				Intent intent2=new Intent(PqMbglMdwcActivity.this,Mbgl_slrw.class);
				intent2.putExtra("RQ", textViewRq.getText());
				intent2.putExtra("hwzlname", hwmc);
				intent2.putExtra("hwzlid", hwid);
				intent2.putExtra("oyear", oyear);
				intent2.putExtra("omonth", omonth);
				intent2.putExtra("oday", oday);
				startActivity(intent2);
			}
			
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see these extras.
		setIntent(intent);
		
		Hwzlname=intent.getStringExtra("hwzlname");
		Hwzlid=intent.getStringExtra("hwzlid");
        Cx_lx=intent.getIntExtra("Cx_lx", 0);
		String rq=intent.getStringExtra("RQ");
		if(rq!= "" && rq!=null ){
			textViewRq.setText(rq);
		}
		bs=intent.getIntExtra("bs", 0);
		// A year of 0 is treated as no date passed, so the current picker fields are kept.
		int Myoyear=intent.getIntExtra("oyear", 0);
		if(Myoyear!=0){
			oyear=intent.getIntExtra("oyear",0);
			omonth=intent.getIntExtra("omonth", 0);
			oday=intent.getIntExtra("oday", 0);
		}
		// With a name present the label shows it plus the ▼ marker and a load starts; without one
		// the label is reset and the id cleared.
		if(Hwzlname!= "" && Hwzlname!=null ){
			textViewJg.setText(Hwzlname+"▼");
			
		 	if(Hwzlid!= null && Hwzlid!= "" )
        	{
        		
    			// Stores the chosen name and id under the "data" preferences file, only when an id
    			// came with the name.
    			SharedPreferences.Editor editor = getSharedPreferences("data",MODE_PRIVATE).edit();
    			editor.putString("Hwzlname",Hwzlname);
    			editor.putString("Hwzlid",Hwzlid);				
    			editor.apply();	
        	}	
			LoadingCustom.showprogress(PqMbglMdwcActivity.this, "数据加载中",true);
			new Thread(mRunnable).start();	
		}else{
			textViewJg.setText("全部权限机构▼");
			Hwzlid="";
		}
	}
	
	/**
	 * Runs on a worker thread: performs the blocking query, then posts UPDATE_TEXT so the result
	 * is handled on the main thread.
	 */
	Runnable mRunnable=new Runnable()
  	{
        public void run() {
        	setrefreshform();
            Message msg = mHandler.obtainMessage(UPDATE_TEXT);  
            mHandler.sendMessage(msg); 
            
        }
    };
    /**
     * Raw JSON text of the last query, or "0" when there were no rows; written by the worker
     * thread and read by mHandler and the type filter.
     */
    String app_manage;
    private void setrefreshform(){
    	Function mFun=new Function();
    	String Cxrq=textViewRq.getText().toString();
    	// The hwid argument is a clause wrapped around Hwzlid: an id list "3,5" is sent as " AND
    	// HWID IN (3,5)".
    	app_manage = mFun.getApp_alldata("exec PRO_APP_PQ_MDWC @rq,@hwid", new String[]{"rq", "hwid"}, new String[]{Cxrq, " AND HWID IN ("+Hwzlid+")"});
    }
    
	/**
	 * Parses app_manage into countries and builds the type list: "全部类型" first, then each distinct
	 * jglx in the order first seen. A JSONException stops the parse, leaving countries partly
	 * filled and the type list unset.
	 */
	public void get_data(){
		String data=app_manage;
		String xzdegion=textViewJg.getText().toString();
		// The type label goes back to its default, because a new load shows all types.
		textViewJglx.setText("类型");
		cultureAdapter=new SearchAdapter(PqMbglMdwcActivity.this);
		List<Dic> cultureResult = new ArrayList<Dic>();	
	    cultureResult.add(new Dic("全部类型","全部类型"));
		countries.clear();
		try {
			JSONArray data_array = new JSONArray(data);
			for (int i = 0; i < data_array.length(); i++) {
				JSONObject obj = new JSONObject(data_array.get(i).toString());
				PqMbglMdwcUnit add = new PqMbglMdwcUnit();
				
				
				String pxc=obj.getString("pxc");
				String bqpx=obj.getString("bqpx");
				String jglx=obj.getString("jglx");
				String hwmc=obj.getString("hwmc");
				Double wcl=obj.getDouble("wcl");
				int rws=obj.getInt("rws");
				int wcs=obj.getInt("wcs");
				String hwid=obj.getString("hwid");

				add.Setpxc(pxc);
				add.Sethwlx(jglx);
				add.Setbqpx(bqpx);
				add.Sethwmc(hwmc);
				add.Setwcl(wcl);
				add.Setrws(rws);
				add.Setwcs(wcs);
				add.Sethwid(hwid);
		        // Substring test against the label text: a label "A▼" marks a row whose hwmc is
		        // "A" with presentregion "1".
		        if(xzdegion.indexOf(hwmc)>-1){
		        	
		        	add.Setpresentregion("1");
		        };
				
		        // Linear scan so each jglx enters the type list once; a second row of the same
		        // type adds nothing.
		        Boolean bs_lx=false;
				for(int j=0;j<cultureResult.size();j++){
					String Hwlx1=cultureResult.get(j).getName();
					if(Hwlx1.equals(jglx)){
						bs_lx=true;
						break;
					}
				};	
				if(bs_lx==false){
					cultureResult.add(new Dic(jglx,jglx));
				}
				countries.add(add);
			}

			
			// A new SearchAdapter is created on every load, so the drop-down always lists the
			// types of the current data.
			cultureAdapter.setItems(cultureResult);
			adapter.notifyDataSetChanged();
			

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	
	
		/**
		 * Rebuilds countries from data, keeping only rows whose jglx equals lxValue; "全部类型" keeps
		 * every row. Rows are marked with presentregion the same way as in get_data.
		 */
		public void get_data_lxchange(String data,String lxValue){
			String xzdegion=textViewJg.getText().toString();
			countries.clear();
			try {
				JSONArray data_array = new JSONArray(data);
				for (int i = 0; i < data_array.length(); i++) {
					JSONObject obj = new JSONObject(data_array.get(i).toString());
					PqMbglMdwcUnit add = new PqMbglMdwcUnit();
					
					String hwlx = obj.getString("jglx");
					if(lxValue.equals(hwlx)||lxValue.equals("全部类型")){
						String pxc=obj.getString("pxc");
						String bqpx=obj.getString("bqpx");
						String jglx=obj.getString("jglx");
						String hwmc=obj.getString("hwmc");
						Double wcl=obj.getDouble("wcl");
						int rws=obj.getInt("rws");
						int wcs=obj.getInt("wcs");
						String hwid=obj.getString("hwid");

						add.Setpxc(pxc);
						add.Sethwlx(jglx);
						add.Setbqpx(bqpx);
						add.Sethwmc(hwmc);
						add.Setwcl(wcl);
						add.Setrws(rws);
						add.Setwcs(wcs);
						add.Sethwid(hwid);
				        if(xzdegion.indexOf(hwmc)>-1){
				        	
				        	add.Setpresentregion("1");
				        };
						countries.add(add);
					}	
				}
				adapter.notifyDataSetChanged();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	
    
}
