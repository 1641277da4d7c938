/*
 * Contract for a loading layout that reports its content size, holds one of the refresh states
 * below, and reacts to pull scale.
 */
package tv.vellator.heiba.ui.view.pullrefresh;

/**
 * This view's host must be an Activity for the clicks to work, because the clicks call
 * startActivityForResult on it. The holder must also have built its views through getContentView,
 * and bound a bean, before the clicks can do anything.
 */
public interface ILoadingLayout {

	
	public enum State{
		
		NONE,RESET,PULL_TO_REFRESH,RELEASE_TO_REFRESH,REFRESHING,@Deprecated LOADING,
		NO_MORE_DATA
	}
	
	public int getContentSize();
	
	public State getState();
	
	public void setState(State state);
	
	public void onPull(float scaleOfLayout);
}
