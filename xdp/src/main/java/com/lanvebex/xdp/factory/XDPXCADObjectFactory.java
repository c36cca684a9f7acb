/*
 * Creates CAD object and relationship beans by loading implementation classes by name and calling
 * their public constructor that takes the JSON entry. Neither method throws on failure: each logs
 * the error and returns null, and the caller checks for that.
 */
package com.lanvebex.xdp.factory;

import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;

import jakarta.json.JsonObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;

public class XDPXCADObjectFactory {

	/**
	 * Both classes must offer a public constructor with a single JsonObject parameter.
	 */
	private static final String sXDPXCADObjectImpl = "com.lanvebex.xdp.bean.def.XDPXCADObject";
	private static final String sXDPXCADRelationshipImpl = "com.lanvebex.xdp.bean.def.XDPXCADRelationship";

	public static IXDPXCADObject getXDPXCADObject(JsonObject object,Logger logger) throws Exception {
		IXDPXCADObject bean = null;
		try {
			Class clazz = Class.forName(sXDPXCADObjectImpl);
			Class[] cArg = new Class[1]; 
			cArg[0] = JsonObject.class;
			Object[] args = new Object[] {object};
			Constructor constructor = clazz.getConstructor(cArg);
			bean = (IXDPXCADObject)constructor.newInstance(args);
		}catch(InvocationTargetException e) {
			// InvocationTargetException means the constructor itself threw; its cause carries the
			// underlying message, which is logged separately.
			e.printStackTrace();
			logger.error("XDP File Export error 1-a::"+e.getMessage(),e);
			logger.error(e.getCause().getMessage());
		}catch(Exception e) {
			// Any other failure, such as a missing class or constructor or a failed cast, also
			// leaves bean null.
			e.printStackTrace();
			logger.error("XDP File Export error 1-b::"+e.getMessage(),e);
		}

		return bean;
	}

	public static IXDPXCADRelationship getXDPXCADRelationship(JsonObject object,Logger logger) throws Exception {
		IXDPXCADRelationship bean = null;
		try {

			Class clazz = Class.forName(sXDPXCADRelationshipImpl);
			Class[] cArg = new Class[1]; 
			cArg[0] = JsonObject.class;
			Object[] args = new Object[] {object};
			Constructor constructor = clazz.getConstructor(cArg);
			bean = (IXDPXCADRelationship)constructor.newInstance(args);
		}catch(InvocationTargetException e) {
			// As above, the constructor threw and its cause's message is logged on its own line.
			e.printStackTrace();
			logger.error("XDP File Export error 2-a::"+e.getMessage(),e);
			logger.error(e.getCause().getMessage());
		}catch(Exception e) {
			e.printStackTrace();
			logger.error("XDP File Export error 2-b::"+e.getMessage(),e);
		}
		return bean;
	}
}
