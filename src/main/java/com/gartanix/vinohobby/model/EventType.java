package com.gartanix.vinohobby.model;

/**
 * EventBus event telling the screens that something of the current user changed.
 */
public class EventType {

	public enum Type {
		/** a bottle was added to or removed from my cellar */
		AddBottle,
		/** I posted a dynamic */
		AddDynamic,
		/** my avatar or profile changed */
		UpdateHeader,
		/** my profile must be fetched again */
		ReloadInfo
	}

	private Type type;

	public EventType(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
