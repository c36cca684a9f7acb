package com.lanvebex.xdp.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanvebex.xdp.bean.itf.IXDPXCADObject;
import com.lanvebex.xdp.bean.itf.IXDPXCADRelationship;
import com.lanvebex.xdp.container.itf.IXDPXCADProductStructure;

import jakarta.json.Json;
import jakarta.json.JsonObject;

import java.io.StringReader;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The library's jobs, run through the factories as a caller uses them.
 */
class XDPFactoryTest {

	private static final Logger logger = LoggerFactory.getLogger(XDPFactoryTest.class);

	private static JsonObject json(String text) {
		return Json.createReader(new StringReader(text)).readObject();
	}

	/** An object entry with every required key, followed by the given extra keys. */
	private static String objectEntry(String id, String phid, String extra) {
		// Removing any of these keys can make decoding fail; without "title", for example, the
		// factory returns null. Extra keys are appended after validfile, so they must start with a
		// comma.
		return "{\"id\":\"" + id + "\",\"phid\":\"" + phid + "\",\"cadmaster\":\"M\",\"status\":\"RELEASED\",\"title\":\"T" + phid
			+ "\",\"type\":\"Part\",\"name\":\"N\",\"revision\":\"A\",\"validfile\":true" + extra + "}";
	}

	private static IXDPXCADObject object(String id, String phid, String extra) throws Exception {
		return XDPXCADObjectFactory.getXDPXCADObject(json(objectEntry(id, phid, extra)), logger);
	}

	private static IXDPXCADRelationship rel(String phid) throws Exception {
		// The id is "r" plus the phid, so tests can tell the two fields apart: rel("L1") has id
		// "rL1".
		return XDPXCADObjectFactory.getXDPXCADRelationship(json("{\"id\":\"r" + phid + "\",\"phid\":\"" + phid + "\"}"), logger);
	}

	private static Set<String> phids(List<IXDPXCADRelationship> rels) {
		return rels.stream().map(IXDPXCADRelationship::getPhid).collect(Collectors.toSet());
	}

	/**
	 * This is an unclosed JSON prefix ending in a comma; each test appends "structures" and the
	 * final brace. Ids 1 to 3 are objects, with A300 having validfile false, and ids 11 and 12 are
	 * relationships.
	 */
	private static final String EXPAND_RESULTS = "{\"results\":[" + objectEntry("1", "A100", "") + ","
		+ objectEntry("2", "A200", "") + "," + objectEntry("3", "A300", "").replace("true", "false") + ","
		+ "{\"id\":\"11\",\"phid\":\"L110\"},{\"id\":\"12\",\"phid\":\"L120\"}],";

	@Test
	void expandResponseLinksObjectsThroughRelationships() throws Exception {
		// Tree: object 1 → relationship 11 → object 2, and object 1 → relationship 12 → object 3.
		IXDPXCADProductStructure structure = XDPFactoryProductStructure.getProductStructureFromExpandResponse(json(EXPAND_RESULTS
			+ """
			"structures":[{"structure":[{"id":"1","children":[
				{"id":"11","children":[{"id":"2"}]},
				{"id":"12","children":[{"id":"3"}]}]}]}]}
			"""), logger);

		// "validfile" marks an object even when false; entries without it are relationships.
		assertEquals(3, structure.getAllObjects().size());
		// getObject searches objects by phid only, so a relationship phid finds nothing.
		assertNull(structure.getObject("L110"));
		IXDPXCADObject root = structure.getObject("A100");
		assertEquals("TA100", root.getTitle());
		assertFalse(structure.getObject("A300").isValidFile());

		// Compared as a set so the assertion does not depend on the order of the children.
		assertEquals(Set.of("L110", "L120"), phids(root.getChildRelationship()));
		for (IXDPXCADRelationship rel : root.getChildRelationship()) {
			assertSame(root, rel.getFromObject());
			IXDPXCADObject child = rel.getToObject();
			assertEquals(rel.getPhid().equals("L110") ? "A200" : "A300", child.getPhid());
			assertEquals(List.of(rel), child.getParentRelationship());
			assertSame(root, child.getParentRelationship().get(0).getFromObject());
		}
	}

	@Test
	void expandResponseFailsOnStructureIdMissingFromResultsOrBadEntry() {
		// Id 99 is in neither map, so linking fails. Any exception type is accepted here.
		JsonObject response = json(EXPAND_RESULTS + "\"structures\":[{\"structure\":[{\"id\":\"1\",\"children\":[{\"id\":\"99\"}]}]}]}");
		assertThrows(Exception.class, () -> XDPFactoryProductStructure.getProductStructureFromExpandResponse(response, logger));

		// An entry that does not decode stops the expand there, named, instead of a null in the maps.
		JsonObject badEntry = json(EXPAND_RESULTS.replace("\"title\":\"TA200\",", "")
			+ "\"structures\":[{\"structure\":[{\"id\":\"1\",\"children\":[{\"id\":\"11\",\"children\":[{\"id\":\"2\"}]}]}]}]}");
		// Without a title, entry 2 decodes to null, and the expand stops with that id in the
		// message.
		Exception e = assertThrows(IllegalArgumentException.class,
			() -> XDPFactoryProductStructure.getProductStructureFromExpandResponse(badEntry, logger));
		assertEquals("XDP File Export error: results entry 2 could not be read", e.getMessage());
	}

	@Test
	void productStructureFromListsKeysObjectsByPhid() throws Exception {
		// Two objects share phid P1 with ids 1 and 2. The later one replaces the earlier, so three
		// inputs give two objects.
		IXDPXCADObject later = object("2", "P1", "");
		IXDPXCADProductStructure structure = XDPFactoryProductStructure.getXDPXCADProductStructure(
			List.of(object("1", "P1", ""), object("3", "P2", ""), later), List.of(rel("L1")));

		assertEquals(2, structure.getAllObjects().size());
		assertSame(later, structure.getObject("P1"));
		assertNull(structure.getObject("unknown"));
	}

	@Test
	void singleEntriesDecodeWithDefaultsOrGiveNull() throws Exception {
		IXDPXCADObject object = object("1", "P1", "");
		// Optional keys that are absent decode to empty strings, not null.
		assertEquals(List.of("", "", "", "", "", ""), List.of(object.getFilename(), object.getFilesize(), object.getRepphid(),
			object.getTargetSubDirectory(), object.getTargetFilename(), object.getFamilyId()));

		assertNull(XDPXCADObjectFactory.getXDPXCADObject(json(objectEntry("1", "P1", "").replace("\"title\":\"TP1\",", "")), logger));

		IXDPXCADRelationship rel = rel("L1");
		assertEquals("rL1", rel.getId());
		assertEquals(List.of("", "", ""), List.of(rel.getChildDocId(), rel.getType(), rel.getCadlinktype()));
		assertNull(XDPXCADObjectFactory.getXDPXCADRelationship(json("{\"id\":\"1\"}"), logger));
	}

	@Test
	void exportTargetJoinsSubDirectoryAndFilename() throws Exception {
		IXDPXCADObject object = object("1", "P1", ",\"tgtsubdir\":\"parts/\",\"tgtfilename\":\"a.cgr\",\"familyid\":\"F1\"");
		// "parts/" + "a.cgr" gives "parts/a.cgr"; no separator is inserted.
		assertEquals("parts/a.cgr", object.getCompleteFilename());
		assertEquals("F1", object.getFamilyId());

		// The complete name is computed from the current fields, so setters change it.
		object.setTargetSubDirectory("out/");
		object.setTargetFilename("b.cgr");
		assertEquals("out/b.cgr", object.getCompleteFilename());
	}

	@Test
	void mergeAddsOnlyRelationshipsNotYetHeld() throws Exception {
		IXDPXCADObject object = object("1", "P1", "");
		object.addChildRelationship(rel("C1"));
		object.addParentRelationship(rel("U1"));
		// The twin holds separate instances with the same phids. The size of 2 after the merge
		// shows duplicates are found by phid, not identity: C1 and U1 are kept once, and C2 and U2
		// are added.
		IXDPXCADObject twin = object("1", "P1", "");
		twin.addChildRelationship(rel("C1"));
		twin.addChildRelationship(rel("C2"));
		twin.addParentRelationship(rel("U1"));
		twin.addParentRelationship(rel("U2"));

		object.merge(twin);
		assertEquals(Set.of("C1", "C2"), phids(object.getChildRelationship()));
		assertEquals(2, object.getChildRelationship().size());
		assertEquals(Set.of("U1", "U2"), phids(object.getParentRelationship()));
		assertEquals(2, object.getParentRelationship().size());
	}
}
