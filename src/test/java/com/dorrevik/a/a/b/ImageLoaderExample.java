package com.dorrevik.a.a.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start of the image loader: serves a PNG from 127.0.0.1, asks q for it twice and prints what
 * each listener hears. Run it with: mvn -q test -Dtest=ImageLoaderExample
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderExample {
    @Test
    public void run() throws Exception {
        Images images = new Images();
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        images.ask(images.url, first);
        images.ask(images.url, second);
        Images.await(first, second);
        images.server.stop(0);
        System.out.println("first caller heard:  " + first);
        System.out.println("second caller heard: " + second);
        System.out.println("fetches of " + images.url + ": " + images.fetches);
    }
}
