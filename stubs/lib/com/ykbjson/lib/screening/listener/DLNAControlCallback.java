// Stand-in for the DLNA casting library's DLNAControlCallback (not served by any registry): the
// answer to a play command.
package com.ykbjson.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface DLNAControlCallback {
    int ERROR_CODE_NO_ERROR = 0;
    int ERROR_CODE_BAD_REQUEST = 3;

    void onSuccess(ActionInvocation invocation);

    void onReceived(ActionInvocation invocation, Object... extra);

    void onFailure(ActionInvocation invocation, int errorCode, String errorMsg);
}
