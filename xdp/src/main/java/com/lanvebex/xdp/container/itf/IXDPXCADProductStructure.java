package com.lanvebex.xdp.container.itf;

import com.lanvebex.xdp.bean.itf.IXDPXCADObject;

import java.util.List;

/**
 * Container built reflectively by the factory from lists of objects and relationships.
 */
public interface IXDPXCADProductStructure {

	/**
	 * Return all decoded 3DXML files for the Product Structure
	 * @return
	 */
	public List<IXDPXCADObject> getAllObjects();

	/**
	 * Return the decoded 3DXML file by its identifier 
	 * @param id
	 * @return
	 */
	public IXDPXCADObject getObject(String id);
}
