/*
 * Subclasses the push SDK's service class without adding or changing any behavior.
 */
package com.miterix.PhoenixHealth.service;

import com.igexin.sdk.PushService;

public class GtPushService extends PushService {
}
