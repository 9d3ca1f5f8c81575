/*
 * Stand-in for the host's translation core: the id of a translation storage.
 */
package com.e1c.langtool.storage;

import java.util.Objects;

/**
 * Id of a translation storage
 *
 */
public final class StorageID {

	private final String id;

	public StorageID(String id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof StorageID && Objects.equals(id, ((StorageID) obj).id);
	}

	@Override
	public String toString() {
		return id;
	}
}
