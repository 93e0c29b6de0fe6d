package com.dalvebex.webservice.orderrush.info;

/**
 * Declares no members, so its instances carry no state.
 */
public class GrabTakeInfo {
}
