// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (not served by any
// registry): the result of a command; the app only logs it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
