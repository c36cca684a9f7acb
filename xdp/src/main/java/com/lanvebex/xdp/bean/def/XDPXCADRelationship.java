/*
 * Builds a CAD relationship from a JSON response object, keeping its id and phid in an identity
 * holder, and optional text fields that stay as empty strings when their keys are absent. The
 * linked parent and child objects are not read from the JSON, so callers attach them afterwards
 * through the to and from setters. Equality and hashing depend on the phid alone, so two instances
 * with the same phid count as one in hash-based sets.
 */
package com.lanvebex.xdp.bean.def;

import com.lanvebex.xdp.bean.itf.IXDPXCADIdentity;
import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;

import jakarta.json.JsonObject;

/**
 * XDP XCAD relationship
 * 
 *
 */

public class XDPXCADRelationship implements IXDPXCADRelationship

{
	/** Identification */
	private IXDPXCADIdentity _identity;

	/** Child doc id */
	private String sChildDocId = "";

	/** Name */
	private String sName = "";

	/** Title */
	private String sTitle = "";

	/** Object Type */
	private String sType = "";

	/** Cad link type  */
	private String sCadlinktype = "";
	
	/** Parent Object on relationship */ 
	private IXDPXCADObject toObject;
	 
	 /** Child Object on relationship  */ 
	private IXDPXCADObject fromObject;

	public XDPXCADRelationship(JsonObject pRespObj)
	{
		// getString throws when id or phid is absent or not a string, so these two keys are
		// required, unlike the keys checked below.
		String id = pRespObj.getString("id");
		String phid = pRespObj.getString("phid");
		this._identity = new XDPXCADIdentity(id, phid);

		// An absent key keeps the empty-string default; a key that is present but holds a
		// non-string value still makes getString throw.
		if (pRespObj.containsKey("childdocid"))
			sChildDocId = pRespObj.getString("childdocid");

		if (pRespObj.containsKey("name"))
			sName = pRespObj.getString("name");

		if (pRespObj.containsKey("title"))
			sTitle = pRespObj.getString("title");

		if (pRespObj.containsKey("type"))
			sType = pRespObj.getString("type");

		if (pRespObj.containsKey("cadlinktype"))
			sCadlinktype = pRespObj.getString("cadlinktype");
	}

	public String getId()
	{
		return this._identity.getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPhid()
	{
		return this._identity.getPhid();
	}

	public String getChildDocId() {
		return sChildDocId;
	}

	/**
	 * Parent
	 * @return
	 */
	public IXDPXCADObject getToObject() {
		// Stays null until setToObject is called, because the constructor never assigns it.
		return toObject;
	}

	/**
	 * Set parent
	 * @param toObject
	 */
	public void setToObject(IXDPXCADObject toObject) {
		this.toObject = toObject;
	}

	/**
	 * Child
	 * @return
	 */
	public IXDPXCADObject getFromObject() {
		return fromObject;
	}

	/**
	 * Set child 
	 * @param fromObject
	 */
	public void setFromObject(IXDPXCADObject fromObject) {
		this.fromObject = fromObject;
	}

	public String getName() {
		return sName;
	}

	/**
	 * Update name
	 * @param sName
	 */
	public void setName(String sName) {
		this.sName = sName;
	}

	/**
	 * Title
	 * @return
	 */
	public String getTitle() {
		return sTitle;
	}

	/**
	 * Set title
	 * @param sTitle
	 */
	public void setTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	/**
	 * Relationship type
	 * @return
	 */
	public String getType() {
		return sType;
	}

	/**
	 * Cadlinktype
	 * @return
	 */
	public String getCadlinktype() {
		return sCadlinktype;
	}

	/**
	 * Set Cadlinktype
	 * @param sCadlinktype
	 */
	public void setCadlinktype(String sCadlinktype) {
		this.sCadlinktype = sCadlinktype;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() 
	{
		StringBuilder lBuilder = new StringBuilder();
		lBuilder.append("rel [phid=" + this.getPhid() + "]");

		return lBuilder.toString();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() 
	{
	    final int prime = 31;
	    int result = 1;
	    // Only the phid feeds the hash, giving 31 + phid.hashCode(); a null phid gives 31.
	    result = prime * result
	        + ((this.getPhid() == null) ? 0 : this.getPhid().hashCode());
	    return result;
	}
	
	/**
	 *{@inheritDoc}
	 */
	@Override
	public boolean equals(Object pObject) 
	{
		boolean lResult = false;

		if (null != pObject) 
		{
			// Any IXDPXCADRelationship implementation can match, not only this class.
			if (pObject instanceof IXDPXCADRelationship lObject) 
			{
				lResult = compareObjects(lObject);
			}
		}

		return lResult;
	}
	
	private boolean compareObjects(IXDPXCADRelationship pObject)
    {
        boolean lResult = false;
        
        String phid = pObject.getPhid();	
        // Relationships are equal only when their phids match as strings; id, name, type and the
        // linked objects are ignored.
        if (this.getPhid().equals(phid))
                lResult = true;
        
        return lResult;
    }

}
