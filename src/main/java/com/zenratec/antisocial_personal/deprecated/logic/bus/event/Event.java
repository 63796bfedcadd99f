/*
 * Base class for bus events: any event can hold a subscriber string, settable after construction,
 * and EventType groups integer code constants under Api.Success, Api.Error, Network and Profile.
 */
package com.zenratec.antisocial_personal.deprecated.logic.bus.event;

public abstract class Event {
	public Event() {
	}

	public static class EventType {

		public static class Api {
			/**
			 * Success and Error are inner rather than static classes, but their static final
			 * constants are still reachable by class name, with no instance needed.
			 */
			public class Success {
				public static final int NEW_FRATCHY_MESSAGE = 0;
				public static final int UNLOCKED_MESSAGE = 1;
				public static final int NEW_CHAT_MESSAGE = 2;
				public static final int ALL_ITEMS_LOADED = 100;
				public static final int ITEM_LOADED = 101;
				public static final int SIGN_IN_COMPLETED = 102;
				public static final int SIGN_UP_COMPLETED = 103;
				public static final int SIGN_OUT_COMPLETED = 104;
				public static final int GCM_REG_ID_SENT_ON_SERVER = 105;
				public static final int GCM_REG_ID_RECEIVED = 106;

			}

			public class Error {
				public static final int NO_NETWORK = 201;
				public static final int PAGE_NOT_FOUND = 202;
				public static final int BAD_REQUEST = 203;
				public static final int UNAUTHORIZED = 204;
				public static final int UNHANDLED_ERROR = 299;
			}
		}

		public static class Network {
			public static final int CONNECTED = 302;
			public static final int DISCONNECTED = 303;
		}

		public static class Profile {
			public static final int PROFILE_DATA_CHANGED = 401;
		}
	}

	/**
	 * Stays null until setSubscriber is called, as some subclass constructors do.
	 */
	private String subscriber;

	public String getSubscriber() {
		return subscriber;
	}

	public void setSubscriber(String subscriber) {
		this.subscriber = subscriber;
	}
}
