/*
 * Runs one TCP connection on its own thread. run() creates an NIO event loop group, connects with
 * NettyClientInitializer setting up the pipeline, waits for the connect to finish, then sends a
 * JSON login message carrying the client id. The Handler and client id are passed down to the
 * pipeline, which posts connection changes and incoming data back. Host and port can be overridden
 * with the system properties "netty.host" and "netty.port".
 */
package com.soltatec.gamblingdaily.netty;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public class NettyClient extends Thread {

    private static final String HOST = "server.example";
    private static final int PORT = 10000;

    /**
     * Set only inside run(): getChannel returns null until run() has finished connecting, and
     * stays null if connecting throws.
     */
    private Channel mChannel;
    private EventLoopGroup mGroup;
    private Handler mHandler;
    private String mClientId;

    public NettyClient(Handler handler, String clientId) {
        mHandler = handler;
        mClientId = clientId;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public EventLoopGroup getGroup() {
        return mGroup;
    }

    @Override
    public void run() {
        mGroup = new NioEventLoopGroup();

        try {
            mChannel =  new Bootstrap()
                    .group(mGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.SO_REUSEADDR, true)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                    .handler(new NettyClientInitializer(mHandler, mClientId))
                    .connect(System.getProperty("netty.host", HOST), Integer.getInteger("netty.port", PORT)).sync().channel();

            LoginMsg msg = new LoginMsg(mClientId);
            Log.d("NettyClient", new Gson().toJson(msg));
            // The login goes out right after sync() returns, so it is the first message this side
            // writes on the channel.
            mChannel.writeAndFlush(new Gson().toJson(msg));
            mChannel.read();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
