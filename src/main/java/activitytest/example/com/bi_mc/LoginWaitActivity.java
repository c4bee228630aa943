/*
 * Startup screen that reads the installed version name and fetches the server's version info on a
 * background thread, then either offers an APK download or sends the user on to the next screen.
 * The runnable newTread queries the server through Function and parses the JSON fields Result,
 * BIVerSion and BIServerHttp with GetJosn into the shared fields serverVersion and serverHttp. It
 * then posts a single text message to handler on the main thread. handler shows the server
 * version, or shows a failure and brings back the settings button. The settings dialog saves the
 * IP and port, then reruns the same runnable, or it opens the QR scanner. NoUpgradeApp picks the
 * next screen from the stored login flag and an access check.
 */
package activitytest.example.com.bi_mc;

import Unit.AppInnerDownLoder;
import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;
import Unit.SystemUtil;

import activitytest.example.com.bi_mc.zxing.activity.CaptureActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginWaitActivity extends AppCompatActivity
{
	private TextView localVersionText;
	private TextView serverVersionText;
	/**
	 * Base download address taken from BIServerHttp; UpgradeApp appends serverVersion and ".apk"
	 * to it.
	 */
	String serverHttp;
	String localVersion;
	String serverVersion;
	String[] PERMISSION = { Manifest.permission.READ_PHONE_STATE };
	private Button bnset;
	ProgressBar progressBar;
	/**
	 * Passed as the third argument of AppInnerDownLoder.downLoadApk.
	 */
	private String Upname = "baicebi";
	/**
	 * Filled from the "data" preferences in onCreate; NoUpgradeApp reads the login flag and user
	 * id from it.
	 */
	private FileOperation fileOperation = new FileOperation();
	final Function function = new Function();

	/**
	 * 判断是否需要更新
	 * <p>
	 * 目前支持到哪个位数就判断到哪个位数
	 *
	 * @param version    应用当前版本号
	 * @param minVersion 希望应用需要达到的最低版本号
	 * @return true为需要更新，false为不需要
	 */
	public static boolean shouldUpdate(@NonNull String version, String minVersion)
	{
		// Both strings are split on dots and padded with "0" so that parts of unequal count can be
		// compared. For example, "1.2" against "1.2.0" becomes 1,2,0 against 1,2,0. A part that is
		// not numeric makes Integer.valueOf throw NumberFormatException.
		List<String> versionNums = new ArrayList<>(Arrays.asList(version.split("\\.")));
		List<String> minVersionNums = new ArrayList<>(Arrays.asList(minVersion.split("\\.")));

		int len = Math.max(versionNums.size(), minVersionNums.size());

		for (int i = 0; i < len; i++)
		{
			if (versionNums.size() < i + 1)
			{
				versionNums.add("0");
			}
			if (minVersionNums.size() < i + 1)
			{
				minVersionNums.add("0");
			}
			int gap = Integer.valueOf(versionNums.get(i)) - Integer.valueOf(minVersionNums.get(i));
			// The first differing part decides the result. "1.2" against "1.10" gives 2-10=-8, so
			// true (update needed). "2.0" against "1.9" gives 1, so false. When every part is
			// equal, the loop ends and the method returns true.
			if (gap != 0)
			{
				return gap < 0;
			}
		}
		return true;
	}

	protected void askPermissions()
	{
		String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
		// Request code 100 keeps this request apart from the camera request, which uses code 1.
		// requestPermissions here is the platform Activity method, not the compat wrapper.
		int requestCode = 100;
		this.requestPermissions(permissions, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_wait);
		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null)
		{
			actionbar.hide();
		}

		// The stored JSON field is reset to "" before the saved preferences are loaded below.
		fileOperation.SetHwzlJosn("");
		SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
		// Loads the persisted values into fileOperation so that GetIpAddress, GetPort, GetIsEnter
		// and GetUser_id return the saved settings.
		fileOperation.GetFileData(pref);
		localVersionText = (TextView) findViewById(R.id.textView11);
		serverVersionText = (TextView) findViewById(R.id.textView12);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		bnset = (Button) findViewById(R.id.button6);
		bnset.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(LoginWaitActivity.this);
				final View view = LayoutInflater.from(LoginWaitActivity.this).inflate(R.layout.create_user_dialog, null);
				builder.setView(view);
				localVersion = "";
				AlertDialog dialog = builder.show();
				// This local instance shadows the field; the save handler below writes the new IP
				// and port into this one.
				FileOperation fileOperation = new FileOperation();

				WindowManager m = getWindowManager();
				Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
				android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
				// The dialog is sized from the screen size; a 1080x1920 screen gives a dialog 864
				// wide and 960 high.
				p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
				p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
				dialog.getWindow().setAttributes(p);     //设置生效

				final EditText edittext6 = (EditText) view.findViewById(R.id.editText6);
				final EditText edittext7 = (EditText) view.findViewById(R.id.editText7);
				edittext6.setText(fileOperation.GetIpAddress());
				edittext7.setText(fileOperation.GetPort());

				View btnsave = view.findViewById(R.id.button6);//保存事件
				btnsave.setOnClickListener(new android.view.View.OnClickListener()
				{
					public void onClick(View v)
					{
						SharedPreferences pref = LoginWaitActivity.this.getSharedPreferences("data", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("IpAddress", edittext6.getText().toString());
						editor.putString("Port", edittext7.getText().toString());
						// apply writes the preferences asynchronously, and the next two lines keep
						// the in-memory values in step.
						editor.apply();
						fileOperation.SetIpAddress(edittext6.getText().toString());
						fileOperation.SetPort(edittext7.getText().toString());
						dialog.dismiss();
						serverVersionText.setText("服务器版本号获取中\n");
						// The progress bar shows and the settings button hides until a result
						// arrives; handler shows the button again only on failure.
						progressBar.setVisibility(View.VISIBLE);
						bnset.setVisibility(View.GONE);
						Thread t = new Thread(newTread);// 启动一个线程
						t.start();// 开始线程 
					}
				});

				View btncancel = view.findViewById(R.id.button7);//取消事件
				btncancel.setOnClickListener(new android.view.View.OnClickListener()
				{
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				View btnSys = view.findViewById(R.id.buttonsys);//扫码
				btnSys.setOnClickListener(new android.view.View.OnClickListener()
				{
					public void onClick(View v)
					{
						//先判断是否已经赋予权限
						if (ContextCompat.checkSelfPermission(LoginWaitActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
						{
							//申请权限
							ActivityCompat.requestPermissions(LoginWaitActivity.this, new String[]{Manifest.permission.CAMERA},//具体的权限名
									1); //自己定义的权限请求码
						}
						else
						{
							// 跳转二维码扫描界面
							Intent intent = new Intent(LoginWaitActivity.this, CaptureActivity.class);
							// The "jm" extra tells CaptureActivity which screen launched it. This
							// activity finishes once the scanner starts.
							intent.putExtra("jm", "LoginWaitActivity");
							startActivity(intent);
							// 关闭掉这个Activity
							finish();
						}
					}
				});
			}
		});

		// First version check, run off the main thread as soon as the screen is created.
		Thread t = new Thread(newTread);// 启动一个线程
		t.start();// 开始线程
	}

	/**
	 * Created during construction on the main thread, so handleMessage can touch views directly.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			// A message holding the failure text or "JOSN类型错误" counts as a failure. Any other text
			// is taken as the server version.
			if (msg.obj != "网络连接失败，服务器连接失败，请检查,请重新设置端口" && msg.obj.toString().indexOf("JOSN类型错误") == -1)
			{
				serverVersionText.setText("服务器版本号：" + msg.obj + "\n");
				progressBar.setVisibility(View.GONE);
				// Identical or empty versions skip the update prompt.
				if (localVersion.equals(serverVersion) || serverVersion.equals("") || serverVersion == null)
				{
					NoUpgradeApp();
				}
				else
				{
					// shouldUpdate compares local against server, so the prompt appears when the
					// local version is lower in the first part that differs.
					if (shouldUpdate(localVersion, serverVersion))
					{
						// Storage permission is requested before the prompt, because the download
						// needs it.
						askPermissions();
						AlertDialog.Builder builder = new AlertDialog.Builder(LoginWaitActivity.this);
						builder.setTitle("检测到有新的版本");
						builder.setMessage("是否升级？");
						builder.setPositiveButton("是", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								UpgradeApp();
							}
						});
						builder.setNegativeButton("否", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								NoUpgradeApp();
							}
						});
						builder.show();
					}
					else
					{
						NoUpgradeApp();
					}
				}
			}
			else
			{
				serverVersionText.setText("获取数据失败，请查看网络或重新配置端口\n");
				progressBar.setVisibility(View.GONE);
				bnset.setVisibility(View.VISIBLE);
			}
		};
	};

	Runnable newTread = new Runnable()
	{
		// Result text handed to handler: either the server version or the failure text.
		String content;

		public void run()
		{
			// The message is taken from the handler's pool and sent once, at the end of run.
			Message msg = handler.obtainMessage();
			try
			{
				final String local = function.getLocalVersionName(LoginWaitActivity.this);
				if (localVersion != "")
				{
					//界面只能在主线程修改
					localVersionText.post(new Runnable() { public void run() { localVersionText.setText("本地版本号：" + local); } });
				}
				localVersion = local;
				// serverVersion first holds the raw JSON response; on success it is replaced by
				// the BIVerSion value.
				serverVersion = function.getFwqVersionName();
				if (serverVersion != "获取信息错误,请查看网络" && serverVersion != "")
				{
					GetJosn gj = new GetJosn();
					// A missing or non-numeric Result makes parseInt throw, and the catch below
					// turns that into the failure text.
					int Result = Integer.parseInt(gj.GetJosnValue(serverVersion, "Result"));
					// Result 0 from the server is reported the same way as a network failure.
					if (Result == 0)
					{
						content = "网络连接失败，服务器连接失败，请检查,请重新设置端口";
					}
					else
					{
						String BiVersion = gj.GetJosnValue(serverVersion, "BIVerSion");
						String BiServerHttp = gj.GetJosnValue(serverVersion, "BIServerHttp");
						content = BiVersion;
						serverVersion = BiVersion;
						serverHttp = BiServerHttp;
					}
				}
				else
				{
					content = "网络连接失败，服务器连接失败，请检查,请重新设置端口";
				}
			}
			catch (Exception e)
			{
				// Any exception gives the same failure text, so handler shows the settings button
				// again.
				content = "网络连接失败，服务器连接失败，请检查,请重新设置端口";
			}

			msg.obj = content;
			handler.sendMessage(msg);
		}
	};

	private long mExitTime;

	//监听返回键
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{
		// Requiring a repeat count of 0 means that holding the key down does not trigger a second
		// press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//实现双击退出
	public void exit()
	{
		// Two presses within 2000 ms exit the app. A press at 10000 ms shows the toast and records
		// 10000; a press at 11500 ms (1500 later) exits; a press at 12500 ms (2500 later) shows
		// the toast again. mExitTime starts at 0, so the first press always shows the toast.
		if ((System.currentTimeMillis() - mExitTime) > 2000)
		{
			Toast.makeText(LoginWaitActivity.this, "再按一次退出软件", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		}
		else
		{
			System.exit(0);
		}
	}

	public void UpgradeApp()
	{
		// The download address is serverHttp followed by the version, e.g. a base ending in a
		// slash plus version 1.3 gives that base followed by 1.3.apk.
		AppInnerDownLoder.downLoadApk(LoginWaitActivity.this, serverHttp + serverVersion + ".apk", Upname);
	}

	public void NoUpgradeApp()
	{
		// Flag "1" runs the access check; any other value goes straight to LoginActivity.
		if (fileOperation.GetIsEnter().toString().equals("1"))
		{
			String Mac = SystemUtil.getMac();
			String imei = "";
			try
			{
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				// getDeviceId needs phone-state permission. Any exception is swallowed and imei
				// stays "".
				imei = telephonyManager.getDeviceId();
			}
			catch (Exception e)
			{
			}
			if (Mac.equals("") || Mac == "" || Mac == null)
			{
				try
				{
					TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
					imei = telephonyManager.getDeviceId();
				}
				catch (Exception e)
				{
				}
			}
			// Runs synchronously on the main thread, since this method is called from handler and
			// from the dialog buttons.
			int dr = Function.getAppEnter(fileOperation.GetUser_id().toString(), Mac, imei);//-1为未申请，2为审核中，3为审核被拒绝，0为访问失败，其他为成功
			if (dr == -1)
			{
				// The registration screen opens with the user id and LXCT "2"; this activity is
				// not finished.
				Intent intent = new Intent(LoginWaitActivity.this, GrzxCustomZcxxActivity.class);
				intent.putExtra("UserID", fileOperation.GetUser_id().toString());
				intent.putExtra("LXCT", "2");
				startActivity(intent);
			}
			else if (dr == 2)
			{
				Toast.makeText(LoginWaitActivity.this, "总部正在审核申请，请等待", Toast.LENGTH_SHORT).show();
				// For codes 2 and 3 the login screen opens without finishing this one. For code 0
				// only a toast is shown and the user stays here.
				Intent intent = new Intent(LoginWaitActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			else if (dr == 3)
			{
				Toast.makeText(LoginWaitActivity.this, "审核被总部拒绝登入，请和总部联系", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(LoginWaitActivity.this, LoginActivity.class);
				startActivity(intent);
			}
			else if (dr == 0)
			{
				Toast.makeText(LoginWaitActivity.this, "网络连接失败，请稍后再登入", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// 进入主界面
				Intent intent = new Intent(LoginWaitActivity.this, ManageActivity.class);
				startActivity(intent);
				// 关闭掉这个Activity
				finish();
			}
		}
		else
		{
			Intent intent = new Intent(LoginWaitActivity.this, LoginActivity.class);
			startActivity(intent);
			// 关闭掉这个Activity  
			finish();
		}
	}
}
