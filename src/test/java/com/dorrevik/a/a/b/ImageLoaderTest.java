/*
 * Runs four asks through Images against its local server: the two plain callers of one URL expect
 * an immediate empty answer and then the 3x2 bitmap, the caller whose returned handle gets a()
 * expects only the immediate answer, and the missing path expects an immediate answer and then a
 * 404.
 */
package com.dorrevik.a.a.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void callersOfOneUrlShareOneFetchAndACancelledCallerHearsNothingMore() throws Exception {
        Images images = new Images();
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        List<String> cancelled = new ArrayList<String>();
        List<String> missing = new ArrayList<String>();
        images.ask(images.url, first);
        images.ask(images.url, cancelled).a();
        images.ask(images.url, second);
        images.ask(images.url + ".gone", missing);
        // The cancelled list is left out because it should hold one entry, and await waits for
        // two.
        Images.await(first, second, missing);
        images.server.stop(0);
        assertEquals(Arrays.asList("true no bitmap", "false 3x2"), first);
        assertEquals(first, second);
        assertEquals(Arrays.asList("true no bitmap"), cancelled);
        assertEquals(Arrays.asList("true no bitmap", "error 404"), missing);
        // The expected count is one hit for a.png across its three callers, plus one for the
        // missing path.
        assertEquals(2, images.fetches.get());
    }
}
