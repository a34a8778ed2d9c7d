/*
 * Runs the client pipeline from NettyClientInitializer in an EmbeddedChannel, with no network. A
 * string written outbound comes out as one frame whose first eight bytes, read little-endian,
 * equal the frame's full length, header included. Feeding the frame back in two pieces checks that
 * the pipeline joins them. The handler must then get a MSG_CON message first and a MSG_REC
 * carrying the push's body field second.
 */
package com.soltatec.gamblingdaily.netty;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

/**
 * The push connection's framing: what NettyEncoder writes is what the client's pipeline reads.
 */
@RunWith(RobolectricTestRunner.class)
public class NettyFramesTest {

    @Test
    public void anEncodedFrameIsReadBackAsItsBody() {
        List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles msg after handleMessage returns, so a copy is kept.
                received.add(Message.obtain(msg));
            }
        };
        EmbeddedChannel channel = new EmbeddedChannel(new NettyClientInitializer(handler, "client-1"));

        // The body field is itself JSON text, escaped once more inside the push.
        String push = "{\"type\":\"2\",\"body\":\"{\\\"dc\\\":\\\"60\\\",\\\"data\\\":{\\\"sicode\\\":\\\"上证\\\"}}\"}";
        channel.writeOutbound(push);
        ByteBuf frame = channel.readOutbound();
        // getLong at index 0 leaves the reader index alone, so readableBytes is still the whole
        // frame.
        long length = frame.order(ByteOrder.LITTLE_ENDIAN).getLong(0);
        assertEquals(frame.readableBytes(), length);

        // Split in two, as TCP may deliver it.
        channel.writeInbound(frame.readRetainedSlice(5), frame);
        // The handler's messages are posted to the main looper, which must run before checking.
        ShadowLooper.idleMainLooper();

        assertEquals(MsgType.MSG_CON, received.get(0).what);
        assertEquals(MsgType.MSG_REC, received.get(1).what);
        // The body arrives unescaped by one level, as its own JSON string.
        assertEquals("{\"dc\":\"60\",\"data\":{\"sicode\":\"上证\"}}", received.get(1).obj);
    }
}
