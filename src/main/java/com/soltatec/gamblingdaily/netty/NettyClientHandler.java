/*
 * Inbound handler that turns channel events into android Handler messages. Connection up or down
 * is posted as MSG_CON with "1" or "-1". Data whose parsed type is "2" is posted as MSG_REC with
 * its body string. On a writer-idle IdleStateEvent it sends a JSON heartbeat with the client id.
 */
package com.soltatec.gamblingdaily.netty;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

public class NettyClientHandler extends ChannelInboundHandlerAdapter {
    public static final String TAG = NettyClientHandler.class.getSimpleName();

    private Handler mHandler;
    private String mClientId;

    public NettyClientHandler(Handler handler, String clientId) {
        mHandler = handler;
        mClientId = clientId;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent)evt;
            // Only WRITER_IDLE is handled; reader-idle and all-idle events pass without action.
            switch (idleStateEvent.state()) {
                case WRITER_IDLE:
                    HeartBeatMsg msg = new HeartBeatMsg(mClientId);
                    ctx.writeAndFlush(new Gson().toJson(msg));
                    System.out.println("send heart beat to server----------");

                    break;

            }
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);

        // Posting a Message hands the event to the Handler's thread, since these callbacks run on
        // a Netty event loop thread.
        Message message = new Message();
        message.what = MsgType.MSG_CON;
        message.obj = "1";
        mHandler.sendMessage(message);

        Log.d(TAG, "channelActive");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);

        Message message = new Message();
        message.what = MsgType.MSG_CON;
        message.obj = "-1";
        mHandler.sendMessage(message);

        Log.d(TAG, "channelInactive");
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // super.channelRead passes msg on to the next handler, so later handlers still see the raw
        // message.
        super.channelRead(ctx, msg);

        // Skip the 8-character header before the JSON payload
        String body = msg.toString();
        // For "12345678{...}" the first eight characters are dropped, leaving "{...}"; a string of
        // eight characters or fewer is parsed whole.
        if (body.length() > 8) {
            body = body.substring(8);
        }

        System.out.println("received data from server----------");
        System.out.println(body);

        BodyMsg bodyMsg = new Gson().fromJson(body, BodyMsg.class);

        // Only type "2" is forwarded; any other type clears body, so nothing is posted.
        if (bodyMsg.getType().equals("2")) {
            body = bodyMsg.getBody();
        } else {
            body = "";
        }

        // Drops a type "2" message whose getBody() is null or empty, so the Handler only ever
        // receives non-empty bodies.
        if (body != null && !body.isEmpty()) {
            Message message = new Message();
            message.what = MsgType.MSG_REC;
            message.obj = body;
            mHandler.sendMessage(message);
        }
    }

}
