package com.lanvebex.xdp.bean.itf;

/**
 * Shared identity of CAD objects and relationships; the expand factory keys both on getId.
 */
public interface IXDPXCADIdentity {
	/**
	 * return the id of the 3DXML file
	 * @return
	 */
	public String getId();

	/**
	 * return the CAD object phid
	 * @return
	 */
	public String getPhid();
}
