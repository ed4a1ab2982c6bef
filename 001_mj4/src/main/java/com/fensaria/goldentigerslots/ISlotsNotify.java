package com.fensaria.goldentigerslots;

/**
 * Receives the GCM registration id from GCMIntentService.onRegistered.
 */
public interface ISlotsNotify {
	public void notifyGCMRegID(String id);
}
