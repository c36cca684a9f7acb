/*
 * Command-line entry point that parses the JSON file named by the first argument, builds a product
 * structure from it through the factory, and prints each returned object with its child and parent
 * relationships.
 */
package com.lanvebex.xdp.example;

import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;
import com.lanvebex.xdp.container.itf.IXDPXCADProductStructure;
import com.lanvebex.xdp.factory.XDPFactoryProductStructure;

import jakarta.json.Json;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;

import java.io.FileReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads an expand response file (path given as the only argument) and prints its product structure.
 */
public class ExpandExample {

	public static void main(String[] args) throws Exception {
		Logger logger = LoggerFactory.getLogger(ExpandExample.class);
		JsonObject response;
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is read;
		// closing the JsonReader also closes the underlying FileReader.
		try (JsonReader reader = Json.createReader(new FileReader(args[0]))) {
			response = reader.readObject();
		}

		IXDPXCADProductStructure structure = XDPFactoryProductStructure.getProductStructureFromExpandResponse(response, logger);

		for (IXDPXCADObject object : structure.getAllObjects()) {
			System.out.println("object " + object.getPhid() + " \"" + object.getTitle() + "\" validfile=" + object.isValidFile()
				+ " file=" + object.getCompleteFilename() + " family=" + object.getFamilyId());
			// Child lines show the link type and the target's phid, while parent lines show only
			// the source's phid, so one relationship can be printed under both of its ends.
			for (IXDPXCADRelationship rel : object.getChildRelationship()) {
				System.out.println("  child rel " + rel.getPhid() + " (" + rel.getCadlinktype() + ") -> " + rel.getToObject().getPhid());
			}
			for (IXDPXCADRelationship rel : object.getParentRelationship()) {
				System.out.println("  parent rel " + rel.getPhid() + " <- " + rel.getFromObject().getPhid());
			}
		}
	}
}
