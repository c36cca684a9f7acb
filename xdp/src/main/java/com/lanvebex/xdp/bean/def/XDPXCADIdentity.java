/*
 * Holds the id and phid pair given at construction and returns each unchanged through its getter,
 * with no checks on either.
 */
package com.lanvebex.xdp.bean.def;

import com.lanvebex.xdp.bean.itf.IXDPXCADIdentity;

public class XDPXCADIdentity implements IXDPXCADIdentity {

	/** Identifier */
	private String id;
	/** Persistent Identifier */
	private String phid;

	public XDPXCADIdentity(String id, String phid) {

		this.id = id;
		this.phid = phid;

	}

	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getPhid() {
		return this.phid;
	}
	

}
