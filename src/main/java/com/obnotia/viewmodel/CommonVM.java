/*
 * Base for screen view models owned by an activity or fragment. The constructor checks the owner
 * through ContextUtils before storing it, and isActive also defers to ContextUtils. The
 * IDataHandleProcess hooks get defaults that subclasses can override.
 */
package com.obnotia.viewmodel;

import android.support.v4.util.Pair;

import com.obnotia.net.IDataHandleProcess;
import com.obnotia.utils.ContextUtils;

import retrofit2.Call;

public abstract class CommonVM<AF> implements IViewModel, IDataHandleProcess {

    public final AF af;

    public CommonVM(AF af) {
        ContextUtils.assertActivityOrFragment(af);
        this.af = af;
    }

    @Override
    public boolean isActive() {
        return ContextUtils.isActive(af);
    }

    @Override
    public Pair<Boolean, Object> handleThisCall(int type, Call call) {
        // Returns the shared DEFAULT_CALL_RETURN unless a subclass handles the call itself.
        return DEFAULT_CALL_RETURN;
    }

    @Override
    public boolean handleDataWithoutContext() {
        return false;
    }

    @Override
    public void onEnd(int type, Boolean call) {

    }
}
