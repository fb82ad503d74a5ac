package m.b.a;

import org.greenrobot.eventbus.EventBus;

/** Adapter: obfuscated name of greenrobot EventBus 3.2.0's EventBus; hands on to the default bus. */
public final class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());
    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    public static c_2 c() {
        return DEFAULT;
    }

    public void p(Object subscriber) {
        bus.register(subscriber);
    }

    public void r(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void l(Object event) {
        bus.post(event);
    }

    public boolean j(Object subscriber) {
        return bus.isRegistered(subscriber);
    }
}
