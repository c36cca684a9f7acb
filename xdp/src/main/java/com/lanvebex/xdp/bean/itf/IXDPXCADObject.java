package com.lanvebex.xdp.bean.itf;

import java.util.List;

/**
 * A CAD document node; its child and parent relationship lists are filled by the product structure
 * factory after construction.
 */
public interface IXDPXCADObject extends IXDPXCADIdentity{

	/**
	 * Returns the type to the CAD document
	 * @return
	 */
	public String getType();

	/**
	 * Returns the title of the CAD document
	 * @return
	 */
	public String getTitle();

	/**
	 * Returns the CAD Master object phid 
	 * @return
	 */
	public String getCadMaster();

	/**
	 * Returns the CAD filename
	 * @return
	 */
	public String getFilename();

	/**
	 * Returns the status of the CAD object
	 * @return
	 */
	public String getStatus();

	/**
	 * Returns true if the Document is in a valid status for export
	 * @return
	 */
	public boolean isValidFile();

	/**
	 * Returns the ID of the the document linked to the CAD file
	 * @return
	 */
	public String getRepphid();

	/**
	 * Returns the size of the CAD file on disk
	 * @return
	 */
	public String getFilesize();

	/**
	 * Returns the Revision of the CAD file
	 * @return
	 */
	public String getRevision();

	/**
	 * Returns the Name of the CAD file
	 * @return
	 */
	public String getName();

	/**
	 * Returns the children relationships for current product structure
	 * @return
	 */
	public List<IXDPXCADRelationship> getChildRelationship();

	/**
	 * Returns the parent relationship for current product structure
	 * @return
	 */
	public List<IXDPXCADRelationship> getParentRelationship();

	/**
	 * Add a child relationship
	 */
	public void addChildRelationship(IXDPXCADRelationship rel);

	/**
	 * Add a parent relationship
	 */
	public void addParentRelationship(IXDPXCADRelationship rel);

	/**
	 * Get the Target filename where to generate the file 
	 */
	public String getTargetFilename();

	/**
	 * set the target filename
	 */
	public void setTargetFilename(String fileName);

	/**
	 * Get the Target File location where to generate the file 
	 */
	public String getTargetSubDirectory();

	/**
	 * set the target sub directory filename
	 */
	public void setTargetSubDirectory(String dirName);

	/**
	 * get the full filename
	 * @return
	 */
	public String getCompleteFilename();

	/**
	 * manage the merge CAD objects
	 * @param cadObject
	 */
	public void merge(IXDPXCADObject cadObject);

	/**
	 * get the family id
	 * @return
	 */
	public String getFamilyId();

	/**
	 * set the family Id attached to the CAD file
	 * @param familyId
	 */
	public void setFamilyId(String familyId);


}
