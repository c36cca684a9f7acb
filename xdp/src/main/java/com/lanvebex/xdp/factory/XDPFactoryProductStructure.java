/*
 * Turns an expand response into a product structure: each "results" entry becomes a CAD object or
 * a relationship, stored by id, and each tree under "structures" is then walked recursively to
 * link objects and relationships in both directions. The two id maps are the state the walk
 * shares, so every result must be stored before any tree is walked. Their values are finally
 * handed to a product-structure class loaded by name.
 */
package com.lanvebex.xdp.factory;

import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;
import com.lanvebex.xdp.container.itf.IXDPXCADProductStructure;

import jakarta.json.JsonArray;
import jakarta.json.JsonObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class XDPFactoryProductStructure {

	private static final String sXDPXCADProductStructureImpl = "com.lanvebex.xdp.container.def.XDPXCADProductStructure";

	public static IXDPXCADProductStructure getXDPXCADProductStructure(List<IXDPXCADObject> objects, List<IXDPXCADRelationship> rels) throws Exception{

		Class clazz = Class.forName(sXDPXCADProductStructureImpl);
		Class[] cArg = new Class[2]; 
		cArg[0] = List.class;
		cArg[1] = List.class;
		Object[] args = new Object[] {objects,rels};
		// Only a public constructor declared exactly as (List, List) matches; objects are passed
		// first, relationships second.
		Constructor constructor = clazz.getConstructor(cArg);
		IXDPXCADProductStructure bean = (IXDPXCADProductStructure)constructor.newInstance(args);

		return bean;
	}

	public static IXDPXCADProductStructure getProductStructureFromExpandResponse(JsonObject response,Logger logger) throws Exception{

		IXDPXCADProductStructure prdStructure = null;

		try {
			Map<String,IXDPXCADObject> objectMap = new HashMap<String,IXDPXCADObject>();
			Map<String,IXDPXCADRelationship> relMap = new HashMap<String,IXDPXCADRelationship>();
			JsonArray results = response.getJsonArray("results");
			for (int cpt=0; cpt<results.size(); cpt++) {
				JsonObject object = results.getJsonObject(cpt);
				final String id = object.getString("id");
				// Any entry without a "validfile" key, whatever else it holds, is taken as a
				// relationship.
				if (object.containsKey("validfile")) {//its an CadObject
					// A duplicate id replaces the earlier entry.
					objectMap.put(id, XDPXCADObjectFactory.getXDPXCADObject(object,logger));
				} else {
					relMap.put(id, XDPXCADObjectFactory.getXDPXCADRelationship(object,logger));
				}
				// A failed build returned null (already logged): stop here rather than store it.
				if ((object.containsKey("validfile") ? objectMap.get(id) : relMap.get(id)) == null) {
					throw new IllegalArgumentException("XDP File Export error: results entry " + id + " could not be read");
				}
			}

			JsonArray structures = response.getJsonArray("structures");
			for (int cpt=0; cpt<structures.size(); cpt++) {
				JsonObject object = structures.getJsonObject(cpt);
				JsonArray structure = object.getJsonArray("structure");
				for (int idx=0; idx<structure.size(); idx++) {
					prepareStructure(structure.getJsonObject(idx),objectMap,relMap,logger);
				}
			}


			// HashMap values have no set order, so these lists need not follow the order of the
			// response.
			prdStructure = XDPFactoryProductStructure.getXDPXCADProductStructure(new ArrayList<IXDPXCADObject>(objectMap.values()),new ArrayList<IXDPXCADRelationship>(relMap.values()));
		}catch(Exception e) {
			e.printStackTrace();
			logger.error("XDP File Export error::",e);
			throw e;
		}
		return prdStructure;
	}

	private static void prepareStructure(JsonObject object,
			Map<String, IXDPXCADObject> objectMap,
			Map<String, IXDPXCADRelationship> relMap,
			Logger logger) {

		try {
			String parentId = object.getString("id"); 
			IXDPXCADObject parentObject = null;
			// A node without "children" is a leaf and ends the recursion.
			if (object.containsKey("children")) {
				JsonArray children = object.getJsonArray("children");
				for (int cpt=0; cpt<children.size(); cpt++) {
					JsonObject child = children.getJsonObject(cpt);
					String childId = child.getString("id");
					// The node's own id sets the link direction. For O1 > R1 > O2, O1 is in
					// objectMap, so R1 becomes its child relationship with O1 as from-object.
					// Recursing into R1, which is not in objectMap, makes R1 a parent relationship
					// of O2 with O2 as to-object.
					if (objectMap.containsKey(parentId)) {//from Object
						parentObject = objectMap.get(parentId);
						// A child id missing from relMap yields null, and the next line throws
						// NullPointerException.
						IXDPXCADRelationship childRel = relMap.get(childId);
						parentObject.addChildRelationship(childRel);
						childRel.setFromObject(parentObject);
					}else {
						IXDPXCADObject childObject = objectMap.get(childId);
						IXDPXCADRelationship parentRel = relMap.get(parentId);
						childObject.addParentRelationship(parentRel);
						parentRel.setToObject(childObject);
					}
					prepareStructure(child,objectMap,relMap,logger);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			logger.error("XDP File Export error::",e);
			// The exception is logged again at each recursion level it passes through on its way
			// up.
			throw e;
		}
	}


}
