package com.lanvebex.xdp.container.def;

import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;
import com.lanvebex.xdp.container.itf.IXDPXCADProductStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of XCAD Product structure interface
 * 
 *
 */
public class XDPXCADProductStructure implements IXDPXCADProductStructure
{
	/** List of CAD Objects requested */
	private Map<String,IXDPXCADObject> lRequestObjects = new LinkedHashMap<>();	
	
	/** List of ALL CAD Objects */
	private Map<String,IXDPXCADObject> lAllObjects = new HashMap<> ();
		
	/** List of CAD Relationships requested */
	private Map<String,IXDPXCADRelationship> lRequestRelationships = new HashMap<String,IXDPXCADRelationship> ();
	
	/** List of ALL CAD Relationships */
	private Map<String,IXDPXCADRelationship> lAllRelationships = new HashMap<String,IXDPXCADRelationship> ();


	
	/**
	 * Constructor
	 * Requested objects and requested relationships to create initial tree.
	 * 
	 * @param pRequestObjectList      List of objects
	 * @param pRequestRelationshipList List of relationships 
	 */
	public XDPXCADProductStructure(List<IXDPXCADObject> pRequestObjectList, 
								   List<IXDPXCADRelationship> pRequestRelationshipList) 
	{
		// Objects are added before relationships; both are keyed by phid.
		addRequestObjects(pRequestObjectList);		
		addRequestRelationships(pRequestRelationshipList);
	}
			

	/**
	 * Add request objects into initial list
	 * 
	 * @param pRequestObjects List of request objects
	 * 
	 */
	private void addRequestObjects(List<IXDPXCADObject> pRequestObjects)
	{
		for(IXDPXCADObject lCadObj : pRequestObjects)
    	{
			String lPHID = lCadObj.getPhid();

			// A later object with the same phid replaces the earlier one, keeping the first
			// insertion position in the LinkedHashMap. A null list throws NullPointerException.
			this.lRequestObjects.put( lPHID, lCadObj);
			// Every requested object is also recorded among all objects so lookups by phid find
			// it.
			this.lAllObjects.put( lPHID, lCadObj);
    	}		
	}
	
	/**
	 * Add request relationships into initial list
	 * 
	 * @param pRequestRelationships List of request relationships
	 * 
	 */
	private void addRequestRelationships(List<IXDPXCADRelationship> pRequestRelationships)
	{
		for(IXDPXCADRelationship lCadRel : pRequestRelationships)
    	{
			// Relationships with duplicate phid overwrite each other; the last one in the list
			// wins.
			String lPHID = lCadRel.getPhid();
			
			this.lRequestRelationships.put( lPHID, lCadRel);
			this.lAllRelationships.put( lPHID, lCadRel);
    	}		
	}
	 
	/**
	 * All known CAD objects
	 */
	public List<IXDPXCADObject> getAllObjects()
	{
		// Returns a fresh list in HashMap order, which is unrelated to request order.
		List<IXDPXCADObject> lResult = new ArrayList<IXDPXCADObject>();
		
		for(IXDPXCADObject lCadObj: this.lAllObjects.values())
		{
			lResult.add(lCadObj);
		}
		
		return lResult;
	}
	
	/**
	 * CAD object by physical id, or null if unknown
	 */
	public IXDPXCADObject getObject(String pPhId)
	{
		// Returns null when the phid is unknown; callers must check for null.
		return this.lAllObjects.get(pPhId);
	}

	
}
