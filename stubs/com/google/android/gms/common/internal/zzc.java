package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services request base that app.misc.BooleanGmsRequest extends: a request
 * of a client that delivers one listener value (see {@link BaseGmsClient}).
 */
public abstract class zzc<TListener> {
    protected final BaseGmsClient client;
    protected TListener listener;

    public zzc(BaseGmsClient client, TListener listener) {
        this.client = client;
        this.listener = listener;
    }
}
