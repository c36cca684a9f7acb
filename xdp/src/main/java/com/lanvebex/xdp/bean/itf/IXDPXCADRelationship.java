package com.lanvebex.xdp.bean.itf;

/**
 * A link between two CAD objects; the from and to objects are attached after construction while
 * the structure tree is walked.
 */
public interface IXDPXCADRelationship  extends IXDPXCADIdentity{

	/**
	 * return the CAD document phid of the Child
	 * @return
	 */
	public String getChildDocId();

	/**
	 * Return the Child CAD Object
	 * @return
	 */
	public IXDPXCADObject getToObject();

	/**
	 * Set only when the structure node owning this relationship is a relationship id whose child
	 * is an object.
	 */
	public void setToObject(IXDPXCADObject object);

	public IXDPXCADObject getFromObject();

	/**
	 * Set only when the structure node is an object id and this relationship is among its
	 * children.
	 */
	public void setFromObject(IXDPXCADObject cadObject);

	public String getType();

	public String getCadlinktype();

}
