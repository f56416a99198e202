package com.calnono.launcher.sakura;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	
	public static final String TAG = "GCM Demo";
	
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    
    Ringtone ringtone;
    
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(this);
        
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = googleCloudMessaging.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that GCM will be extended in the future with new message types, just ignore any message types you're not interested in, or that you don't recognize.
             * */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                //發送錯誤，不處理
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                //訊息已刪除，不處理
            } 
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType) && extras.containsKey("message")) {
            	// Post notification of received message.
            	Log.e(TAG, "Received: " + extras.toString());
                
            	sendNotification(extras);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(Bundle extras) {
    	
    	String message = extras.getString("message"); 
    	String title = extras.getString("title"); 
    	String url = extras.getString("url");
    	String vibrate = extras.getString("vibrate");
    	String sound = extras.getString("sound");
    	
    	Intent uri_intent = new Intent(Intent.ACTION_VIEW, url == null ? null : Uri.parse(url));
        
        //顯示通知欄
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        
        //設定按下動作
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, uri_intent, 0);
        
        //通知欄視覺樣式
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.android_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(message))
                .setContentText(message);

        //設定通知欄的動作
        mBuilder.setContentIntent(contentIntent);
        
        //加入震動
        if(vibrate != null && vibrate.equals("true"))
        	mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        
        //送出通知
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        
        //發出聲音
        if(sound != null && sound.equals("true")){      	

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);  
            ringtone = RingtoneManager.getRingtone(getBaseContext(), notification);
            if(ringtone != null) ringtone.play();
        }
        
        //啟動停止播放的執行緒
        (new PlayerStopThread(this)).start();
    }
}
