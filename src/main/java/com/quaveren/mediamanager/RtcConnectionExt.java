/*
 * Adds the publish type, csrc, view and owning session to RtcConnection. The constructor only
 * forwards the id and observer.
 */
package com.quaveren.mediamanager;

import android.view.View;

import com.quaveren.sdk.RtcConnection;

public class RtcConnectionExt extends RtcConnection{
	public int pubType;
	public int csrc;
	public View	pubView ;
	public EMediaSession	ownConn;
	public RtcConnectionExt(String id, PeerConnectionEvents observer) {
	  super(id, observer);
	 
}
}
