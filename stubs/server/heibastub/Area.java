/*
 * Stand-in for the app's server (tv.vellator.heiba): one area of its API.
 */
package heibastub;

/**
 * An area of the API (account, files, groups, ...): registers its paths with the server. Each area
 * is one class; {@link Areas} lists them.
 */
public interface Area {

	void register(Http http);
}
