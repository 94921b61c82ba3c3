/*
 * Keeps, per event type, the listeners registered for it, and calls them in registration order
 * when that type is sent. Registration, removal and clearing hold the instance lock. Sending
 * copies the list under the lock and calls the listeners outside it. A listener can therefore
 * register or unregister during delivery without a ConcurrentModificationException, and the change
 * takes effect from the next send.
 */
package lxkj.com.yugong.biz;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * In-process event bus of the app: screens register for event types and are told when another
 * screen sends one. Delivery is synchronous, on the sender's thread.
 */
public class EventCenter {

    public enum EventType {
        EVT_LOGIN, EVT_LOGOUT, EVT_TOHOME, EVT_TO_SETTING, EVT_UPDATAINFO, EVT_CHANGECITY,
        EVT_HOMETOTOP, EVT_PUSHSUCCESS, EVT_PAYSUCCESS, EVT_ADDATTENT, EVT_XIAJIA, EVT_LY,
        EVT_REPLY, EVT_DOCIRCLE, EVT_DELETE_TIE, EVT_DOORDER, EVT_DOTASKORDER, EVT_DOSKILLORDER,
        EVT_DOSPACEORDER, EVT_DOADVANCEORDER
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public synchronized void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // A duplicate registration is ignored, so a listener registered twice is still called once
        // per send, and one unregistEvent removes it.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendType(EventType type) {
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(type);
            if (list == null) {
                // No list exists for this type, so nothing is delivered and no event object is
                // created.
                return;
            }
            copy = new ArrayList<>(list);
        }
        HcbEvent event = new HcbEvent(type);
        for (EventListener listener : copy) {
            listener.onEvent(event);
        }
    }

    public synchronized void clear() {
        listeners.clear();
    }
}
