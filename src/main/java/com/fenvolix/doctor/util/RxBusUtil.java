/*
 * Wraps one shared RxBus instance for registering, unregistering and posting events.
 */
package com.fenvolix.doctor.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

public class RxBusUtil {
    private static Bus bus  = RxBus.get();

    public static void register(Object object){
        bus.register(object);
    }

    public static void unRegister(Object object){
        // Unregistering an object that is unknown or already removed does nothing: the bus
        // refuses it with IllegalArgumentException.
        try {
            bus.unregister(object);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static void postEvent(Object object){
        bus.post(object);
    }
}
