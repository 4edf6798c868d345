/*
 * Checks that location fixes reach subscribers of LocationEvent on RxBus. The stub.location
 * property, read as latitude, longitude and region code, is set once before the tests so it is in
 * place when locating begins. The test subscribes, idles to receive the first fix, then asks for a
 * new location and expects a second event.
 */
package com.sylalio.android.app;

import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.event.LocationEvent;
import com.sylalio.android.manage.AppManager;
import com.zentalia.common.rx.RxBus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;

/**
 * The app starts locating when it starts (App.onCreate → AppManager.startLocation); each fix of the location
 * stand-in (from stub.location) arrives as a LocationEvent on RxBus.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @BeforeClass
    public static void placeDevice() {
        System.setProperty("stub.location", "22.54,113.93,440305");
    }

    @After
    public void tearDown() {
        // Stops the updates and clears the property so later tests start without them.
        AppManager.getInstance().stopLocation();
        System.clearProperty("stub.location");
    }

    @Test
    public void appStartLocatesAndRequestsAgain() {
        List<LocationEvent> events = new ArrayList<>();
        // Subscribed before idling, so the first fix reaches the list.
        Disposable d = RxBus.getDefault().toFlowable(LocationEvent.class).subscribe(events::add);

        TestBackend.idle();
        assertEquals(1, events.size());
        // The event's fields are read by reflection; the three values come from the property in
        // order.
        assertEquals(22.54, (double) ReflectionHelpers.getField(events.get(0), "latitude"), 1e-9);
        assertEquals(113.93, (double) ReflectionHelpers.getField(events.get(0), "longitude"), 1e-9);
        assertEquals("440305", ReflectionHelpers.getField(events.get(0), "regionCode"));

        // A fresh request after the first fix adds exactly one more event.
        AppManager.getInstance().requestLocation();
        TestBackend.idle();
        assertEquals(2, events.size());
        // Ends the subscription so later events do not reach this list.
        d.dispose();
    }
}
