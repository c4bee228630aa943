/*
 * Background service that wakes about once a minute and, when the clock reads
 * alarmHour:alarmMinute, fetches the previous day's sales summary and posts a notification.
 * MyThread sleeps 60 s and then sends a message to mHandler. mHandler starts a fresh thread that
 * runs Settz, so the fetch stays off the main thread. setrefreshform queries Function with
 * yesterday's date and the Hwzlid from FileOperation, parses the reply with GetJosn and passes the
 * text to Settz_open. onDestroy interrupts the ticker and drops queued messages.
 */
package activitytest.example.com.bi_mc;

import Unit.FileOperation;
import Unit.Function;
import Unit.GetJosn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LongRunningService11 extends Service
{
	private Handler mHandler = null;
	private Thread mThread = null;
	@Override
	public IBinder onBind(Intent intent)
	{
		// Binding always throws, so the service can only be started.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate()
	{
		// 收到消息时检查并拉取最新数据
		mHandler = new Handler() {
			public void handleMessage(Message msg)
			{
				// Each tick spawns its own thread for the check and fetch.
				new Thread(new Runnable() {
					public void run()
					{
						Settz();
					}
				}).start();
				super.handleMessage(msg);
			}
		};
		mThread = new Thread(new MyThread());
		mThread.start();
	}


	//onDestroy()方法中发送一条广播
	@Override
	public void onDestroy()
	{
		Log.d("un", "Service onDestory");
		Intent i = new Intent("com.example.service_destory");
		sendBroadcast(i);
		if (mThread != null)
		{
			// The interrupt makes Thread.sleep throw InterruptedException, and MyThread then
			// returns.
			mThread.interrupt();
		}
		// Drops any ticks still queued so that no further fetch thread starts.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 每一次检查是否到定时
	private void Settz()
	{
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// Matches any tick that falls within the minute 14:31.
		if (hour == alarmHour && minute == alarmMinute)
		{
			setrefreshform();
		}
	}


	/*
	 * 发送通知
	 */
	private void Settz_open(String title, String value)
	{
		Intent intent = new Intent(LongRunningService11.this, ManageActivity.class);
		PendingIntent pi = PendingIntent.getActivity(LongRunningService11.this, 0, intent, 0);
		NotificationManager manager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);

		Notification notification = new NotificationCompat.Builder(this)
				.setContentTitle(title)
				.setContentText(value)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.mipmap.ic_launcher)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		// 将ID为1的通知显示出来
		manager.notify(1, notification);
	}
	/**
	 * Alarm time in local 24-hour form: 14:31.
	 */
	int alarmHour = 14;
	int alarmMinute = 31;
	public class MyThread implements Runnable //每分钟发送一次消息的线程
	{
		public void run()
		{
			while (true)
			{
				try
				{
					while (true)
					{
						Thread.sleep(60000);
						Message message = new Message();
						message.what = 1;
						mHandler.sendMessage(message);
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
					// The return ends the thread, so the outer loop never repeats.
					return;
				}
			}
		}
	}
	// 获取昨日数据并发送通知
	public void setrefreshform()
	{
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		final Calendar c = Calendar.getInstance();
		// Steps back one day; Calendar rolls the month and year, so the first of a month gives the
		// last day of the previous month.
		c.add(Calendar.DATE, -1);
		final Function function = new Function();
		final FileOperation fileOperation = new FileOperation();

		if (!fileOperation.GetHwzlid().equals("") && fileOperation.GetHwzlid() != null)
		{
			String app_manage = function.getApp_Manage(sf.format(c.getTime()), fileOperation.GetHwzlid());
			GetJosn gj = new GetJosn();
			String Result = gj.GetJosnValue(app_manage, "Result");
			// A Result of "0" or "-1", an empty reply or the network error text skips the
			// notification.
			if (!Result.equals("0") && !app_manage.equals("") && !Result.equals("-1") && !app_manage.equals("获取信息错误,请查看网络"))
			{
				String MBGL_XSRW_SSHJ = gj.GetJosnValue(app_manage, "MBGL_XSRW_SSHJ");
				String MBGL_XSRW_XSWCL = gj.GetJosnValue(app_manage, "MBGL_XSRW_XSWCL");
				String MBGL_XSRW_MDDTWCL = gj.GetJosnValue(app_manage, "MBGL_XSRW_MDDTWCL");
				Settz_open("BI数据", "昨日销售数据汇总：销售额" + MBGL_XSRW_SSHJ + "    销售完成率" + MBGL_XSRW_XSWCL + "    动态完成率" + MBGL_XSRW_MDDTWCL);
			}
		}
	}
}
