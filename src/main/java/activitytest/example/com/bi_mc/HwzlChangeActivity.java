/*
 * Lets the user pick an organisational unit (a store, a region or a larger region) from a list and
 * hands the choice back to the screen that opened it. The unit list is a JSON array taken from a
 * cache in FileOperation or, when that is empty, fetched through a web-service SQL call and then
 * cached. get_data rebuilds the countries list from that JSON, keeping only entries whose kind
 * matches the mode in ms and whose name or code contains the search text. The search box, the two
 * tabs and onNewIntent all re-run it. The caller's name, read from the "Activityname" extra,
 * decides which activity a click starts, and some callers are locked to region mode.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.JoinWebServices;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HwzlChangeActivity extends AppCompatActivity implements Download_data.download_complete {
	/**
	 * Rows shown by the list; get_data clears and refills this same instance on every filter or
	 * mode change.
	 */
	public ArrayList<Countries> countries = new ArrayList<Countries>();
	public ListView list;
	public ListAdapter adapter;
	/**
	 * Holds the cached unit JSON and the user id; every reload reads the JSON from here instead of
	 * calling the web service again.
	 */
	final FileOperation FO =new FileOperation();
	private EditText searchInput;
	/**
	 * Name of the launching screen, set in onNewIntent and used by the item click to pick the
	 * activity to return to.
	 */
	private String Father_Activity_Name;
	/**
	 * Display mode that get_data filters on: 0 keeps "门店" entries, 1 keeps "区域" entries and 2
	 * keeps "大区" entries.
	 */
	public int ms;
    private TextView storeTab,regionTab,bigRegionTab;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hwzlget);
		SysApplication.getInstance().addActivity(this);
		ActionBar actionbar = getSupportActionBar();
		if(actionbar != null) {
			actionbar.hide();
		}
		
		cshtitle();
		ms = 0;  //默认门店
		// Pass context and data to the custom adapter
		list = (ListView) findViewById(R.id.list);
		adapter = new ListAdapter(this);
		list.setAdapter(adapter);
		searchInput = (EditText)findViewById(R.id.edittext);
		
		// The cache is tried first, so the web service is only called when nothing has been stored
		// yet.
		String HwzjJosn = FO.GetHwzlJosn();
		if(HwzjJosn !=  ""){
			get_data(HwzjJosn,"");
		}else{
			JoinWebServices jw = new JoinWebServices("GetSql_AllData");
			// Single quotes in the user id are doubled so the id stays inside the quoted argument
			// of the stored-procedure call; for example O'Neil becomes O''Neil.
			jw.SetSql("exec BI_user '"+String.valueOf(FO.GetUser_id()).replace("'", "''")+"'");
		    String stest=jw.Call();
			if(stest !=  ""){
				// Caching the result here is what lets the search box and the tabs reload the list
				// later without another network call.
				FO.SetHwzlJosn(stest);
				get_data(stest,"");
			}
		}

		// Handle list item clicks: return the chosen unit to the calling activity
		ListView listview = (ListView) findViewById(R.id.list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen unit's name and id are read from the clicked row's own text views
				// rather than from countries.
				TextView tv_title = (TextView) view.findViewById(R.id.name);  
				TextView sid = (TextView) view.findViewById(R.id.sid);
				String hwzlname = tv_title.getText().toString();  
				String hwzlid = sid.getText().toString(); 
				Boolean baddval = true;
				
				Intent intent=null;
				// Each known caller name maps to its own activity class; any name not listed falls
				// through to ManageActivity.
				if(Father_Activity_Name.equals("ManageActivity")) {
					intent = new Intent(HwzlChangeActivity.this, ManageActivity.class);
				}else if(Father_Activity_Name.equals("Mbgl_xsrw")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_xsrw.class);
				}else if(Father_Activity_Name.equals("Mbgl_bcfx")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_bcfx.class);
				}else if(Father_Activity_Name.equals("Mbgl_dyfx")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_dyfx.class);
				}else if(Father_Activity_Name.equals("Mbgl_dyfx2")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_dyfx2.class);
				}else if(Father_Activity_Name.equals("Mbgl_dyxs")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_dyxs.class);
				}else if(Father_Activity_Name.equals("Mbgl_sprw")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_sprw.class);
				}else if(Father_Activity_Name.equals("Mbgl_yyzbfx")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_yyzbfx.class);
				}else if(Father_Activity_Name.equals("mbgl_jyph")) {
					intent = new Intent(HwzlChangeActivity.this, mbgl_jyph.class);
				}else if(Father_Activity_Name.equals("Mbgl_slrw")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_slrw.class);
				}else if(Father_Activity_Name.equals("Mbgl_jerw")) {
					intent = new Intent(HwzlChangeActivity.this, Mbgl_jerw.class);
				}else if(Father_Activity_Name.equals("SpglActivity")) {
					intent = new Intent(HwzlChangeActivity.this, SpglActivity.class);
				}else if(Father_Activity_Name.equals("SpglKcglActivity")) {
					intent = new Intent(HwzlChangeActivity.this, SpglKcglActivity.class);
				}else if(Father_Activity_Name.equals("SpglDxglActivity")) {
					intent = new Intent(HwzlChangeActivity.this, SpglDxglActivity.class);
				}else if(Father_Activity_Name.equals("SpglXpglActivity")) {
					intent = new Intent(HwzlChangeActivity.this, SpglXpglActivity.class);
				}else if(Father_Activity_Name.equals("HyglActivity")) {
					intent = new Intent(HwzlChangeActivity.this, HyglActivity.class);
				}else if(Father_Activity_Name.equals("HyglXhyfzActivity")) {
					intent = new Intent(HwzlChangeActivity.this, HyglXhyfzActivity.class);
				}else if(Father_Activity_Name.equals("GrzxSetActivity")) {
					intent = new Intent(HwzlChangeActivity.this, GrzxSetActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglPqjph2Activity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglPqjph2Activity.class);
				}else if(Father_Activity_Name.equals("PqMbglMdjphActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglMdjphActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglMdwcActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglMdwcActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglMxwcActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglMxwcActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglDpmxActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglDpmxActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglJeMdwcActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglJeMdwcActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglJemxwcActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglJemxwcActivity.class);
				}else if(Father_Activity_Name.equals("PqMbglDpmxJeActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqMbglDpmxJeActivity.class);
				}else if(Father_Activity_Name.equals("PqSpglMddhphActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqSpglMddhphActivity.class);
				}else if(Father_Activity_Name.equals("PqSpglDxphActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqSpglDxphActivity.class);
				}else if(Father_Activity_Name.equals("PqHyglPqjbqkActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqHyglPqjbqkActivity.class);
				}else if(Father_Activity_Name.equals("PqHyglPqzhlActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqHyglPqzhlActivity.class);
				}else if(Father_Activity_Name.equals("PqHyglJbqkActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqHyglJbqkActivity.class);
				}else if(Father_Activity_Name.equals("PqHyglZhlhzActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqHyglZhlhzActivity.class);
				}else if(Father_Activity_Name.equals("PqSpglXpphActivity")) {
					intent = new Intent(HwzlChangeActivity.this, PqSpglXpphActivity.class);
				}else if(Father_Activity_Name.equals("MbglSpfx1Activity")) {
					intent = new Intent(HwzlChangeActivity.this, MbglSpfx1Activity.class);
				}else if(Father_Activity_Name.equals("MbglSpfx2Activity")) {
					intent = new Intent(HwzlChangeActivity.this, MbglSpfx2Activity.class);
				}else if(Father_Activity_Name.equals("MbglSpfxSplsActivity")) {
					intent = new Intent(HwzlChangeActivity.this, MbglSpfxSplsActivity.class);
				}else if(Father_Activity_Name.equals("MbglSpfxSplsDyxsActivity")) {
					intent = new Intent(HwzlChangeActivity.this, MbglSpfxSplsDyxsActivity.class);
				}else if(Father_Activity_Name.equals("HyglHyfzActivity")) {
					intent = new Intent(HwzlChangeActivity.this, HyglHyfzActivity.class);
				}else if(Father_Activity_Name.equals("HyglYzhyActivity")) {
					intent = new Intent(HwzlChangeActivity.this, HyglYzhyActivity.class);
				}else if(Father_Activity_Name.equals("HyglYzhyHyxsActivity")) {
					intent = new Intent(HwzlChangeActivity.this, HyglYzhyHyxsActivity.class);
				}else{
					intent = new Intent(HwzlChangeActivity.this, ManageActivity.class);
				}
				
				// The same values go out under both lowercase and capitalised keys, so a receiver
				// reading either spelling finds them.
				intent.putExtra("hwzlname", hwzlname);
				intent.putExtra("hwzlid", hwzlid);

				intent.putExtra("Hwzlname", hwzlname);
				intent.putExtra("Hwzlid", hwzlid);
				startActivity(intent);
				// This picker is closed once the target activity has started, so returning does
				// not land back on it.
				finish();
			}
		});
		
		searchInput.addTextChangedListener(new TextWatcher() {  
            private CharSequence temp;
            private int selectionStart;//光标开始位置    
            private int selectionEnd;//光标结束位置    
         
             @Override    
                 public void onTextChanged(CharSequence s, int start, int before, int count) {    
                     Log.d("TAG", "onTextChanged 被执行---->s="+s+"----start="+start+"----before="+before+"----count"+count);    
                            temp = s;
                }    
               @Override    
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {      
                  Log.d("TAG", "beforeTextChanged 被执行----> s="+s+"----start="+start+"----after="+after+"----count"+count);
              }    
                 @Override    
                  public void afterTextChanged(Editable s) { 
                         // Each edit re-filters the full cached JSON with the whole current text,
                         // so deleting characters widens the result again.
                         String HwzjJosn = FO.GetHwzlJosn();
                         get_data(HwzjJosn,searchInput.getText().toString());
              }    
           });   
		storeTab = (TextView)findViewById(R.id.textView1);
		regionTab = (TextView)findViewById(R.id.textView2);
		  
		// Tapping the store tab only reloads when the mode is 1 or 2; in mode 0 nothing changes.
		storeTab.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if(ms==0){
				}
				if(ms==1 || ms==2){
					// The active tab is marked blue (53,138,255) and the other near-white
					// (250,250,250).
					storeTab.setBackgroundColor(Color.rgb(53,138,255));
				    regionTab.setBackgroundColor(Color.rgb(250,250,250));
					ms = 0;
					String HwzjJosn = FO.GetHwzlJosn();
					get_data(HwzjJosn,searchInput.getText().toString());
				}
				
			}
		});
		// Both tabs must be looked up before onCreate ends, because the final onNewIntent call may
		// hide storeTab and set regionTab's colour.
		regionTab.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				if(ms==1){
				}
				// Switches to region mode and re-runs get_data with the current search text so the
				// list shows "区域" entries.
				if(ms==0 || ms==2){
					storeTab.setBackgroundColor(Color.rgb(250,250,250));
				    regionTab.setBackgroundColor(Color.rgb(53,138,255));
					ms = 1;
					String HwzjJosn = FO.GetHwzlJosn();
					get_data(HwzjJosn,searchInput.getText().toString());
				}
				
			}
		});
		  
        // Apply the launching intent the same way as a new one
        onNewIntent(getIntent());
	}
	
	
	/**
	 * Builds an App Indexing VIEW action marked completed, whose object is a Thing named "Manage
	 * Page" with a fixed URL.
	 */
	public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Manage Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // first started the activity.
        setIntent(intent);
        Father_Activity_Name = intent.getStringExtra("Activityname");
        // For the callers listed here, the store tab is hidden and the screen is forced into
        // region mode, so only regions can be chosen.
        if(Father_Activity_Name.equals("PqMbglPqjph2Activity")||
        		Father_Activity_Name.equals("PqMbglMdjphActivity")||
        		Father_Activity_Name.equals("PqMbglMdwcActivity")||
        		Father_Activity_Name.equals("PqMbglDpmxActivity")||	
        		Father_Activity_Name.equals("PqMbglMxwcActivity")||
        		Father_Activity_Name.equals("PqMbglJeMdwcActivity") ||
        		Father_Activity_Name.equals("PqMbglJemxwcActivity")	||
        		Father_Activity_Name.equals("PqMbglDpmxJeActivity")	||
        		Father_Activity_Name.equals("PqSpglMddhphActivity")	||					
        		Father_Activity_Name.equals("PqSpglDxphActivity")||
        		Father_Activity_Name.equals("PqHyglPqjbqkActivity")||
        		Father_Activity_Name.equals("PqHyglPqzhlActivity")||
        		Father_Activity_Name.equals("PqHyglJbqkActivity")||
        		Father_Activity_Name.equals("PqHyglZhlhzActivity")||
        		Father_Activity_Name.equals("PqSpglXpphActivity")){
        	
        	storeTab.setVisibility(View.GONE);
			regionTab.setBackgroundColor(Color.rgb(53,138,255));
			ms = 1;
			String HwzjJosn = FO.GetHwzlJosn();
			// The list is reloaded right away because ms has changed since onCreate first filled
			// it in store mode.
			get_data(HwzjJosn,searchInput.getText().toString());
    		
    	}
        
    }	
	/**
	 * Sets up the custom toolbar: title text, a back image that closes the screen and a hidden
	 * menu image; it does nothing if the layout has no toolbar.
	 */
	public void cshtitle(){
		 LinearLayout mToolbar  = (LinearLayout) findViewById(R.id.toolbar);  
		 if(mToolbar != null){
			TextView textview = (TextView)mToolbar.findViewById(R.id.PtextView);			
			textview.setText("机构选择");
			textview.setTextSize(18);
			
			ImageView imageview = (ImageView)mToolbar.findViewById(R.id.imageView);
			imageview.setOnClickListener(new OnClickListener(){
	    		
	            @Override
	            public void onClick(View v) {
	            	finish();
	            }
	        });		
			
			ImageView imageview_m = (ImageView)mToolbar.findViewById(R.id.imageView_menu);
			imageview_m.setVisibility(View.GONE);
			
		}		
	}

	/**
	 * Rebuilds countries from a JSON array of objects with hwmc (name), hwbh (code), md (kind) and
	 * hwid (id), then tells the adapter to redraw.
	 */
	@Override
	public void get_data(String data,String glValue) {
		// Download complete. Lets update UI
		countries.clear();
		try {
			
			JSONArray data_array = new JSONArray(data);

			 for(int i = 0;i<data_array.length();i++){
			 
				JSONObject obj = new JSONObject(data_array.get(i).toString());
				Countries add = new Countries();
				String Jname = obj.getString("hwmc");
				String Jcode = obj.getString("hwbh");
				String Ismd = obj.getString("md");
				// An entry passes when the search text is empty or occurs anywhere in its name or
				// code; for example "01" keeps an entry whose code is "A010".
				if(glValue == "" || (glValue != "" && (Jname.indexOf(glValue)>=0 || Jcode.indexOf(glValue)>=0))){
					// Of the three kind checks, at most one can match for a given ms, so each
					// entry is added at most once.
					if(ms==0 && Ismd.equals("门店")){
						add.name = Jname;
						add.code = Jcode;
						add.sid = obj.getString("hwid");
						countries.add(add);
					}
					if(ms==1 && Ismd.equals("区域")){
						add.name = Jname;
						add.code = Jcode;
						add.sid = obj.getString("hwid");
						countries.add(add);
					}
					if(ms==2 && Ismd.equals("大区")){
						add.name = Jname;
						add.code = Jcode;
						add.sid = obj.getString("hwid");
						countries.add(add);
					}
				}
				
			 }
			 adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// A parse error stops the loop partway and skips the adapter notification, leaving
			// countries with only the entries added before the error.
			e.printStackTrace();
		}
		
	}
}
