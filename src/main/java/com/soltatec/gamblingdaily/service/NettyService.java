/*
 * An Android service that runs a NettyClient on request and relays what it receives to the rest of
 * the app. A START_NETTY intent builds a client from the intent's client id and this service's
 * handler, and STOP_NETTY shuts it down. The client reports back through ServiceHandler messages.
 * MSG_REC carries JSON whose dc field selects a typed wrapper class, and the decoded payload is
 * posted on EventBus; bet results also raise a notification. MSG_CON updates the connection flag.
 * The service is started only, never bound.
 */
package com.soltatec.gamblingdaily.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.netty.DataContent;
import com.soltatec.gamblingdaily.netty.Event;
import com.soltatec.gamblingdaily.netty.MsgType;
import com.soltatec.gamblingdaily.netty.NettyClient;
import com.soltatec.gamblingdaily.ui.main.MainActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Netty客户端服务
 * 连接和接收消息，通过eventbus发消息
 */
public class NettyService extends Service{
	/**
	 * Replaced on every start action; shutdownClient and onDestroy both act on whichever client is
	 * current.
	 */
	private NettyClient client;
    /**
     * Created in onCreate on the main thread, so every message the client sends is handled on the
     * main looper.
     */
    private Handler handler;
    /**
     * Written only by ServiceHandler on MSG_CON, and true only when the payload string is "1".
     */
    private boolean connected = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding is refused, so the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new ServiceHandler(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, or an intent with no action does nothing.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.soltatec.gamblingdaily.START_NETTY")) {
                String clientId = intent.getStringExtra("extra_client_id");
                // A repeated start replaces the running client, so that one is shut down first.
                shutdownClient();
                client = new NettyClient(handler,clientId);
                client.start();
            }
            if (intent.getAction().equals("com.soltatec.gamblingdaily.STOP_NETTY")) {
                shutdownClient();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 断开服务器链接
     * 释放所有线程，关闭线程池
     */
    private void shutdownClient() {
        // Both the client and its group must exist; the event loop group is shut down first, and
        // then the client is interrupted.
        if (client != null && client.getGroup() != null){
            client.getGroup().shutdownGracefully();
            client.interrupt();
        }
    }

    /**
     * eventbus发送结算状态数据
     * @param data
     */
    private void postStockStatus(Event.StockStatus data){
        EventBus.getDefault().post(data);
    }

    /**
     * eventbus发送下注结果数据
     * @param data
     */
    private void postStockBetResult(Event.StockBetResult data){
        EventBus.getDefault().post(data);
        // The notification text is the raw JSON of the bet result.
        showNotification(new Gson().toJson(data));
    }

    /**
     * eventbus发送股票报价数据
     * @param data
     */
    private void postStockIndexChange(Event.StockIndexChangeData data){
        EventBus.getDefault().post(data);
    }

    /**
     * eventbus发送大盘预警数据
     * @param data
     */
    private void postMarketWarning(Event.MarketWarningInformation data){
        EventBus.getDefault().post(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips a group that is already shut down, for example after a STOP_NETTY; the client is
        // not interrupted here.
        if (client != null && client.getGroup() !=null && !client.getGroup().isShutdown()){
            client.getGroup().shutdownGracefully();
        }
    }

    /**
     * 展示下注结果提示通知
     * @param message
     */
    private void showNotification(String message){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle("积木堂-结算消息")
                .setContentText(message);
        Intent resultIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across notifications
        // and refreshes its extras.
        PendingIntent resultPendingIntent =  stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 10001 makes each new bet result replace the previous notification instead
        // of stacking.
        notificationManager.notify(10001, builder.build());
    }


    /**
     * Static and holding only a weak reference, so pending messages do not keep a destroyed
     * service reachable; messages that arrive after it is collected are ignored.
     */
    private static class ServiceHandler extends android.os.Handler{
        WeakReference<NettyService> serviceRef;

        ServiceHandler(NettyService nettyService){
            serviceRef = new WeakReference<NettyService>(nettyService);
        }

        @Override
        public void handleMessage(Message msg) {
            NettyService service = serviceRef.get();
            if (null != service) {
                // 收到服务器消息
                if (msg.what == MsgType.MSG_REC){
                    String data = msg.obj.toString();
                    Log.d("===>Data:",data);
                    // The first parse reads only the dc envelope field to choose a target type;
                    // the same string is then parsed a second time into the matching subclass. A
                    // dc value not listed here matches no case and is dropped.
                    String dcString = new Gson().fromJson(data,DataContent.class).getDc();
                    switch (dcString){
                        case DataContent.TRADE_STATUS_CHANGE_DATA: //结算状态
                            // Each subclass fixes DataContent's type parameter, which lets Gson
                            // resolve the concrete type of the payload from the class's generic
                            // superclass.
                            Event.StockStatus status = new Gson().fromJson(data,StockStatusContent.class).getData();
                            service.postStockStatus(status);
                            break;
                        case DataContent.STOCK_BET_BILLING_CHANGE_DATA: //下注结果
                            Event.StockBetResult result = new Gson().fromJson(data,StockBetResultContent.class).getData();
                            service.postStockBetResult(result);
                            break;
                        case DataContent.STOCK_INDEX_CHANGE_DATA: //股票报价
                            Event.StockIndexChangeData index = new Gson().fromJson(data,StockIndexChangeContent.class).getData();
                            service.postStockIndexChange(index);
                            break;
                        case DataContent.MARKET_WARNING_INFORMATION:  //大盘预警
                            Event.MarketWarningInformation info = new Gson().fromJson(data,MarketWarningContent.class).getData();
                            service.postMarketWarning(info);
                            break;
                    }
                }
                // 连接结果，"1"表示已连接
                if (msg.what == MsgType.MSG_CON){
                    String connected = msg.obj.toString();
                    service.connected = connected.equals("1");
                }
            }
        }
    }

    /**
     * Gson creates instances through this no-argument constructor and then sets the fields from
     * the JSON, replacing the nulls passed to super.
     */
    public static class StockStatusContent extends DataContent<Event.StockStatus>{
        protected StockStatusContent(){
            super(null,null);
        }
    }

    public static class StockBetResultContent extends DataContent<Event.StockBetResult>{
        protected StockBetResultContent(){
            super(null,null);
        }
    }

    public static class StockIndexChangeContent extends DataContent<Event.StockIndexChangeData>{
        protected StockIndexChangeContent(){
            super(null,null);
        }
    }

    public static class MarketWarningContent extends DataContent<Event.MarketWarningInformation>{
        protected MarketWarningContent(){
            super(null,null);
        }
    }
}
