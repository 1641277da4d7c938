/*
 * Declares a pair of methods for registering and removing a message broadcast.
 */
package tv.vellator.heiba.network;

public interface IMNWBroadcast {

	public void registerMessageBroadcast();

	public void removeMessageBroadcast();
}
