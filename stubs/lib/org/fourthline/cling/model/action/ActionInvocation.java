// Stand-in for Cling's org.fourthline.cling.model.action.ActionInvocation (the UPnP library under
// the DLNA casting library; not served by any registry): the UPnP action a callback answers; the
// stand-in renderer passes none.
package org.fourthline.cling.model.action;

public class ActionInvocation {
}
