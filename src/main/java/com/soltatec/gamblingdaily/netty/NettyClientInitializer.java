/*
 * Builds each new channel's pipeline in a fixed order. Inbound bytes pass the idle handler, are
 * cut into frames, become one String each and then reach NettyClientHandler. Outbound writes from
 * the handler pass NettyEncoder and then the idle handler, which counts them as write activity.
 */
package com.soltatec.gamblingdaily.netty;

import android.os.Handler;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.Channel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * Pipeline of the push connection. A frame is an 8-byte little-endian length (header included)
 * and a JSON body; the decoder keeps the header, which NettyClientHandler skips.
 */
public class NettyClientInitializer extends ChannelInitializer<Channel> {

    /** Seconds without a write before a heartbeat is sent (setting netty.heartbeat). */
    private static final int HEARTBEAT_SECONDS = 30;

    private Handler mHandler;
    private String mClientId;

    public NettyClientInitializer(Handler handler, String clientId) {
        mHandler = handler;
        mClientId = clientId;
    }

    @Override
    protected void initChannel(Channel ch) throws Exception {
        // Only write idleness is reported, because 0 turns off the reader and all-idle checks, and
        // Integer.getInteger falls back to 30 when the property is missing or not a number. The
        // length includes its own header, hence the -8: a 20-byte body arrives with length 28, and
        // 28 - 8 = 20 bytes follow the header. A frame over 1 MiB fails as soon as its length is
        // read.
        ch.pipeline()
                .addLast(new IdleStateHandler(0, Integer.getInteger("netty.heartbeat", HEARTBEAT_SECONDS), 0))
                .addLast(new LengthFieldBasedFrameDecoder(ByteOrder.LITTLE_ENDIAN, 1024 * 1024, 0, 8, -8, 0, true))
                .addLast(new MessageToMessageDecoder<ByteBuf>() {
                    @Override
                    protected void decode(ChannelHandlerContext ctx, ByteBuf frame, List<Object> out) {
                        // The header as its 8 characters, then the body as the UTF-8 the encoder wrote.
                        int start = frame.readerIndex();
                        // ISO-8859-1 maps each byte to one char, so the header is always 8
                        // characters. toString leaves the reader index where it was, and
                        // MessageToMessageDecoder releases the frame after decode returns.
                        out.add(frame.toString(start, 8, StandardCharsets.ISO_8859_1)
                                + frame.toString(start + 8, frame.readableBytes() - 8, StandardCharsets.UTF_8));
                    }
                })
                .addLast(new NettyEncoder())
                .addLast(new NettyClientHandler(mHandler, mClientId));
    }
}
