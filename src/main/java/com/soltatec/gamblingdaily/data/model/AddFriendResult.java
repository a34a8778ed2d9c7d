package com.soltatec.gamblingdaily.data.model;

/**
 * 添加好友请求返回结果
 * <p>
 * The request only sends an invitation, so callers read nothing from the result beyond the
 * status of the Resp around it; the class holds no fields.
 */
public class AddFriendResult {
}
