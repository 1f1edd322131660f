/*
 * Stand-in for the WeChat SDK (a sign-in service): the base of every request the app sends to
 * WeChat.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request to WeChat. Its transaction comes back unchanged in the reply.
 */
public abstract class BaseReq {
    /** The caller's tag for this request, returned in the reply's transaction. */
    public String transaction;

    /**
     * @return the kind of request, as the matching reply's getType() returns it
     */
    public abstract int getType();
}
