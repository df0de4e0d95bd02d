package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services client base that app.misc.BooleanGmsRequest names. The served
 * play-services-basement releases don't fit that file's lines (their zzc is either not generic or
 * takes no client), so this and {@link zzc} are the smallest bases those lines need.
 */
public abstract class BaseGmsClient {
}
