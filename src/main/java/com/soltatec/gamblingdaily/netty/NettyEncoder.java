/*
 * Frames each outgoing String for a Netty pipeline as an 8-byte length header followed by the
 * string's bytes. encode hands the message to getBytesFromObject, which builds the body and uses
 * long2Byte for the header, then writes the frame to the outbound buffer. The header value counts
 * its own 8 bytes plus the body.
 */
package com.soltatec.gamblingdaily.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 继承类，自定义编码器
 */

public class NettyEncoder extends MessageToByteEncoder<String>{
	@Override
	protected void encode(ChannelHandlerContext ctx, String msg, ByteBuf out)
			throws Exception {
		out.writeBytes(getBytesFromObject(msg));
		ctx.flush();
	}
	
    /**
     * 把可序列化对象转换成byte[] ，把数据包的总长度放在了header里
     *
     * @param obj
     * @return byte[] bytes
     */
    public static byte[] getBytesFromObject(Serializable obj) throws Exception {

        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayOutputStream bos2 = null;
        try {
            // The string is encoded with the platform default charset, so the body length is in
            // bytes, not characters.
            bos.write(obj.toString().getBytes());
            byte[] body = bos.toByteArray();

            // For a body "abc" of 3 bytes the header value is 8 + 3 = 11.
            Long length = Long.valueOf(8 + body.length);// length block首部'8个字节'+消息的body的长度

            bos2 = new ByteArrayOutputStream(length.intValue());

            // The header goes first so the receiver can read the total frame size before the body.
            bos2.write(long2Byte(length), 0, 8);

            bos2.write(body, 0, body.length);

            bytes = bos2.toByteArray();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                if (null != bos2) {
                    bos2.close();
                }
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If anything in the try block throws, this returns null.
        return bytes;
    }

    /**
     * 转换长整型为byte数组
     *
     * @param num
     * @return 8字节数组
     */
    public static byte[] long2Byte(long num) {
        // Little-endian order: the lowest byte is stored at index 0, so 11 becomes {11, 0, 0, 0,
        // 0, 0, 0, 0}.
        byte[] bytes = new byte[8];
        bytes[7] = (byte) (num >> 56);
        bytes[6] = (byte) (num >> 48);
        bytes[5] = (byte) (num >> 40);
        bytes[4] = (byte) (num >> 32);
        bytes[3] = (byte) (num >> 24);
        bytes[2] = (byte) (num >> 16);
        bytes[1] = (byte) (num >> 8);
        bytes[0] = (byte) (num);
        return bytes;
    }
		
}
