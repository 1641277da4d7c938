/*
 * A ModuleBean whose data payload is a TrainFeedShare, with no logic beyond the getter and setter.
 */
package tv.vellator.heiba.im.message;

import tv.vellator.heiba.protocol.clazz.activity.TrainFeedShare;

public class ShareTrainModule extends ModuleBean {
	private TrainFeedShare data;

	public TrainFeedShare getData() {
		return data;
	}

	public void setData(TrainFeedShare data) {
		this.data = data;
	}
}
