package com.lanvebex.xdp.bean.def;

import com.lanvebex.xdp.bean.itf.IXDPXCADIdentity;
import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;

import jakarta.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * XCAD Object
 * 
 * 
 *
 */
public class XDPXCADObject implements IXDPXCADObject {

	/** Identification */
	private IXDPXCADIdentity _identity;

	/**
	 * cad master
	 */
	private String sCadMaster = "";
	
	/**
	 * Filename (NCZ) 
	 */
	private String sFilename = "";
	
	/** Status */
	private String sStatus = "";

	/** Title */
	private String sTitle = "";

	/** Object Type */
	private String sType = "";

	/** Object name */
	private String sName = "";

	/** Revision */
	private String sRevision = "";

	/** Filesize */
	private String sFilesize = "";
	
	/** Repository physicalid */
	private String sRepphid = "";
	
	/** Indicates if file is a valid file or not */
	private boolean bValidFile = false;
	
	/** Target filename (including extension) for CGR file */
	private String sTargetFilename = "";
	
	/** Target sub-directory path (w. trailing slash) */
	private String sTargetSubDirectory = "";
	
	/** 
	 * This CAD object is part of representation management
	 *  if it belongs to a representation family. 
	 * It contains representation family identifier  in this case.
	 */
	private String sFamilyId = "";
	
	/**
	 * List of parent relationship
	 */
	private Set<IXDPXCADRelationship> lParentRelationship;
	
	/**
	 * List of child relationship
	 */
	private Set<IXDPXCADRelationship> lChildRelationship;

	public XDPXCADObject(JsonObject pRespObj)  {
	 
		// getString throws if "id", "phid", "cadmaster", "status", "title", "type", "name",
		// "revision" or "validfile" is absent or not of the expected JSON type.
		String id = pRespObj.getString("id");
		String phid = pRespObj.getString("phid");
		this._identity = new XDPXCADIdentity(id,phid);
	
		sCadMaster = pRespObj.getString("cadmaster");
		
		//Filename can be null, in case NCZ Filename is not retrieved
		if (pRespObj.containsKey("filename")) {
			sFilename = pRespObj.getString("filename");
		}
		
		sStatus = pRespObj.getString("status");
		sTitle = pRespObj.getString("title");
		sType = pRespObj.getString("type");
		sName = pRespObj.getString("name");
		sRevision = pRespObj.getString("revision");
		
		//Filesize can be null
		if (pRespObj.containsKey("filesize")) {
			sFilesize = pRespObj.getString("filesize");
		}

		//Repository can be null
		if (pRespObj.containsKey("repphid")) {
			sRepphid = pRespObj.getString("repphid");
		}
		
		// getBoolean requires a JSON true or false; a string such as "true" throws
		// ClassCastException.
		bValidFile = pRespObj.getBoolean("validfile");
		
		if(pRespObj.containsKey("tgtsubdir")) {
		    sTargetSubDirectory = pRespObj.getString("tgtsubdir");
		}
		if(pRespObj.containsKey("tgtfilename")) {
		    sTargetFilename = pRespObj.getString("tgtfilename");
		}
		
		if (pRespObj.containsKey("familyid")) {
            sFamilyId = pRespObj.getString("familyid");
        }

	}
	
	/**
	 * Representation family id
	 */
    public String getFamilyId() {
        return sFamilyId;
    }

	/**
	 * Set representation family id
	 */
    public void setFamilyId(String sFamilyId) {
        this.sFamilyId = sFamilyId;
    }
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IXDPXCADRelationship> getChildRelationship() {
		// The relationship set is created lazily, so a missing set means no relationships and an
		// empty list is returned.
		if(null ==lChildRelationship) {
			return new ArrayList<>();
		}
		// Returns a copy, so callers cannot change the internal set; order follows HashSet
		// iteration and is not stable.
		return new ArrayList<>(lChildRelationship);
	}
	
	/**
	 * Add a child relationship
	 */
	public void addChildRelationship(IXDPXCADRelationship pChildRelationship) {
		if(null == lChildRelationship) {
			// A HashSet drops a second relationship with the same phid, since relationship
			// equality is by phid only.
			lChildRelationship = new HashSet<>();  
		}
		lChildRelationship.add(pChildRelationship);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IXDPXCADRelationship> getParentRelationship() {
		if(null ==lParentRelationship) {
			return new ArrayList<>();
		}
		return new ArrayList<>(lParentRelationship);
	}
	
	/**
	 * Add a parent relationship
	 */
	public void addParentRelationship(IXDPXCADRelationship pParentRelationship) {
		if(null ==lParentRelationship) {
			lParentRelationship = new HashSet<>();  
		}
		lParentRelationship.add(pParentRelationship);
	}

	public String getStatus() {
		return sStatus;
	}

	public String getName() {
		return sName;
	}
	
	public String getRevision() {
		return sRevision;
	}
	
	public String getFilesize() {
		return sFilesize;
	}	
	
	public String getRepphid() {
		return sRepphid;
	}

	public boolean isValidFile() 
	{
		return this.bValidFile;
	}
	
	public String getId() {
		return this._identity.getId();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPhid() {
		return this._identity.getPhid();
	}
	
	public String getType() {
		return sType;
	}		

	public String getTitle() {
		return this.sTitle;
	}
	
	public String getCadMaster() {
		return this.sCadMaster;
	}	
	
	public String getFilename() {
		return sFilename;
	}		

	public String getTargetFilename() {
		return sTargetFilename;
	}		

	/**
	 * Set target filename (w. extension)
	 */
	public void setTargetFilename(String pTargetFilename) {
		this.sTargetFilename = pTargetFilename;
	}

	public String getTargetSubDirectory() {
		return sTargetSubDirectory;
	}

	/**
	 * Set target sub-directory (w. trailing slash)
	 */
	public void setTargetSubDirectory(String pTargetSubDirectory) {
		this.sTargetSubDirectory = pTargetSubDirectory;
	}

	/**
	 * Target sub-directory followed by target filename
	 */
	public String getCompleteFilename() {
		// Plain concatenation: the subdirectory must carry its trailing slash, e.g. "parts/" +
		// "a.cgr" gives "parts/a.cgr".
		return sTargetSubDirectory + sTargetFilename;
	}
	
	/**
	 *{@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder lBuilder = new StringBuilder();
		lBuilder.append("obj [phid=" + this.getPhid() + "]");

		return lBuilder.toString();

	}

	/**
	{@inheritDoc}
	*/
	@Override
	public int hashCode() {
	    // Hash depends only on phid, matching equals, so objects with equal phid share a hash
	    // bucket.
	    final int prime = 31;
	    int result = 1;
	    result = prime * result
	        + ((this.getPhid() == null) ? 0 : this.getPhid().hashCode());
	    return result;
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public boolean equals(Object pObject) {

		boolean lResult = false;

		if (null != pObject) {
			// Matches any IXDPXCADObject implementation, not only this class, as long as its phid
			// is equal.
			if (pObject instanceof IXDPXCADObject lObject) {
				lResult = compareObjects(lObject);
			}
		}

		return lResult;
	}
	
	private boolean compareObjects(IXDPXCADObject pObject)
    {
        boolean lResult = false;
        
        String phid = pObject.getPhid();
        
        // Throws NullPointerException if this object's phid is null, even though hashCode
        // tolerates a null phid.
        if (this.getPhid().equals(phid))
                lResult = true;
        
        return lResult;
    }

	/**
	 * Only relationships are merged; scalar fields of the other object are ignored. Duplicates by
	 * phid are dropped by the sets.
	 */
	public void merge(IXDPXCADObject pCADObjectToMerge) {
		
		pCADObjectToMerge.getChildRelationship().stream()
			             .forEach(rel -> this.addChildRelationship(rel));
		
		pCADObjectToMerge.getParentRelationship().stream()
	                     .forEach(rel -> this.addParentRelationship(rel));		
	}	
	
}
