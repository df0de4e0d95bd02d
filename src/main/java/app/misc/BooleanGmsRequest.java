/*
 * An abstract request type with a Boolean result, built on a BaseGmsClient; subclasses supply the
 * work, and the constructor passes the client upward together with the value true.
 */
package app.misc;

import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

public abstract class BooleanGmsRequest extends zzc<Boolean> {

    @BinderThread
    public BooleanGmsRequest(
            BaseGmsClient client,
            @Nullable int length,
            Bundle bundle) {
        super(client, true);
    }

}
