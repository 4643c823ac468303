/*
 * Unit tests of RouteFinder.findTransfer from A to Z. For every choice of forward or backward
 * direction on either line, it must use the direction running from A to the shared stop and the
 * one running on to Z. It must return null when no such pair exists.
 */
package com.mibeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mibeto.bean.Bus;
import com.mibeto.util.RouteFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteFinderTest {

	private static Bus bus(String name, String forward, String backward) {
		Bus bus = new Bus();
		bus.setLineName(name);
		bus.setStationsForward(forward);
		bus.setStationsBackward(backward);
		return bus;
	}

	private static String route(Bus first, Bus second) {
		// Encodes a found transfer as name:forward stops, so each case can be checked as one
		// string.
		Bus transfer = RouteFinder.findTransfer(first, second, "A", "Z");
		return transfer == null ? null : transfer.getLineName() + ":" + transfer.getStationsForward();
	}

	@Test
	public void eachDirectionPairChangesAtTheSharedStopUpToATerminus() {
		assertEquals("1转2:A-B-X 转乘 X-Y-Z", route(bus("1", "A-B-X", "X-B-A"), bus("2", "X-Y-Z", "Z-Y-X")));
		assertEquals("1转2:A-X 转乘 X-Y-Z", route(bus("1", "A-X", "X-A"), bus("2", "Z-Y-X", "X-Y-Z")));
		assertEquals("1转2:A-X 转乘 X-Z", route(bus("1", "X-A", "A-X"), bus("2", "X-Z", "Z-X")));
		assertEquals("1转2:A-X 转乘 X-Z", route(bus("1", "X-A", "A-X"), bus("2", "Z-X", "X-Z")));
		// Stop names are matched whole, so XB does not count as the shared stop B.
		assertEquals("1转2:A-XB-B 转乘 B-Z", route(bus("1", "A-XB-B", "B-XB-A"), bus("2", "B-Z", "Z-B")));
		assertEquals("", RouteFinder.findTransfer(bus("1", "A-X", ""), bus("2", "X-Z", ""), "A", "Z")
				.getStationsBackward());
	}

	@Test
	public void noTransferWithoutASharedStopAfterTheStart() {
		assertNull(route(bus("1", "A-B", "B-A"), bus("2", "C-Z", "Z-C")));
		assertNull(route(bus("1", "X-A", ""), bus("2", "X-Z", "")));
	}
}
